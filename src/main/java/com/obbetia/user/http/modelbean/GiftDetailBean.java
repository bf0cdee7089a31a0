/*
 * Serializable gift details: title, price, status, description, brand, type, model and
 * specification, dimensions and counts as strings, and lists of main and other pictures.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;
import java.util.List;

public class GiftDetailBean implements Serializable {
    public String id;

    public String title;

    /**
     * A boxed Double stays null when no price is set, unlike the primitive status field, which
     * defaults to 0; unboxing it while null throws NullPointerException.
     */
    public Double price;

    public int status;

    public String description;

    public String brandName;

    public String type;

    public String model;

    public String specification;

    public String ciName;

    public String length;

    public String width;

    public String hight;

    public String num;

    public String lockedNum;
    public String settlementPrice;
    public List<PicBean> otherPicList;
    public List<PicBean> mainPicList;

    public static class PicBean implements Serializable{
        public String pic;
    }
}
