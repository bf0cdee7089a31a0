/*
 * Carries the values for creating an order and moves them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same 20 values in the same
 * order. That order is not the declaration order: houseNumber comes right after address, and
 * csType comes after attribute. CREATOR rebuilds instances through the Parcel constructor, while
 * the no-argument constructor leaves every string null and knowProfitType at 0.
 */
package com.obbetia.user.http.modelbean;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateOrderBean implements Parcelable {
    public String agentId;//代理商
    public String aeId;//安装师傅ID
    public String address;//地址
    public String province;//省ID
    public String city;//城市ID
    public String district;//地区ID
    public String town;//镇ID
    public String village;//村ID
    public String houseNumber;//详细地址
    public String knowProfit;//了解公司途径
    public int knowProfitType;
    public String bacId;//银行卡ID
    public String userAttribute;//用户属性
    public String csType;//用户买断方式
    public String productType;//指定产品
    public String type;//订单类型
    public String year;//免费续租的年限
    public String attribute;//产品属性
    public String filingMethod; //备案方式

    public String rentYear;//租费
    /**
     * Used when filling fields by hand before the bean is written to a Parcel.
     */
    public CreateOrderBean() {
    }
    /**
     * A Parcel stores no field names, so each read must match the write at the same position;
     * inserting a field in only one method shifts every later value.
     */
    public CreateOrderBean(Parcel in) {
        agentId = in.readString();
        aeId = in.readString();
        address = in.readString();
        houseNumber = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        town = in.readString();
        village = in.readString();
        knowProfit = in.readString();
        // knowProfitType is the only int, so readInt must sit exactly where writeInt sits in
        // writeToParcel.
        knowProfitType = in.readInt();
        bacId = in.readString();
        userAttribute = in.readString();
        productType = in.readString(); //产品类型
        type = in.readString(); //订单类型
        year = in.readString(); //年限
        attribute = in.readString();
        csType = in.readString();
        filingMethod = in.readString();
        rentYear = in.readString();
    }

    /**
     * The Parcelable contract requires this static CREATOR so that Parcel readers can rebuild the
     * object.
     */
    public static final Creator<CreateOrderBean> CREATOR = new Creator<CreateOrderBean>() {
        @Override
        public CreateOrderBean createFromParcel(Parcel in) {
            return new CreateOrderBean(in);
        }

        @Override
        public CreateOrderBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new CreateOrderBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(agentId);
        dest.writeString(aeId);
        dest.writeString(address);
        dest.writeString(houseNumber);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(town);
        dest.writeString(village);
        dest.writeString(knowProfit);
        // Written as an int between strings; its position must match the readInt in the
        // constructor.
        dest.writeInt(knowProfitType);
        dest.writeString(bacId);
        dest.writeString(userAttribute);
        dest.writeString(productType);//产品类型
        dest.writeString(type);//订单类型
        dest.writeString(year);//年限
        dest.writeString(attribute);
        dest.writeString(csType);
        dest.writeString(filingMethod);
        // rentYear is last in both directions, so a new value is best appended after it in both
        // methods.
        dest.writeString(rentYear);
    }
}
