/*
 * Parcelable pair of a title and a url string, so pictures can be passed through Intents or
 * Bundles.
 */
package com.obbetia.user.ui.insurance.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PicInfo implements Parcelable {

    public String title;

    public String url;

    public PicInfo() {

    }

    /**
     * Reads fields in the exact order writeToParcel writes them, title then url. Changing the
     * order in only one place would swap the two values.
     */
    public PicInfo(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
    }

    public PicInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }

    /**
     * Android looks up this static CREATOR by reflection to rebuild instances, so it must stay
     * public static final.
     */
    public static final Creator<PicInfo> CREATOR = new Creator<PicInfo>() {
        @Override
        public PicInfo createFromParcel(Parcel in) {
            return new PicInfo(in);
        }

        @Override
        public PicInfo[] newArray(int size) {
            return new PicInfo[size];
        }
    };
}
