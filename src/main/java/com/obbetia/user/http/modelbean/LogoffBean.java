/*
 * Parcelable pair of an int hdId and a detail string, with getters and setters. writeToParcel
 * writes the int and then the string, and the Parcel constructor reads them back in that same
 * order. CREATOR builds instances through that constructor, while the no-argument constructor
 * leaves hdId at 0 and detail null.
 */
package com.obbetia.user.http.modelbean;

import android.os.Parcel;
import android.os.Parcelable;

public class LogoffBean  implements Parcelable {

    public int hdId;//编号
    public String detail;//说明

    public LogoffBean() {
    }

    /**
     * The read order must mirror writeToParcel; swapping the two reads would treat string data as
     * the int.
     */
    public LogoffBean(Parcel in) {
        hdId = in.readInt();
        detail = in.readString();
    }

    public static final Creator<LogoffBean> CREATOR = new Creator<LogoffBean>() {
        @Override
        public LogoffBean createFromParcel(Parcel in) {
            return new LogoffBean(in);
        }

        @Override
        public LogoffBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new LogoffBean[size];
        }
    };

    public String getDetail() {
        return detail;
    }

    public int getHdId() {
        return hdId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setHdId(int hdId) {
        this.hdId = hdId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first, matching readInt in the Parcel constructor.
        dest.writeInt(hdId);
        dest.writeString(detail);
    }
}
