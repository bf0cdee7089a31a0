/*
 * Serializable dictionary result: a code plus a list of DataBean entries, each with name, int
 * value, code and an isSelected flag starting false.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;
import java.util.List;

public class DicInfo implements Serializable {
    public String code;

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String name;
        public int value;
        public String code;
        public boolean isSelected;
    }
}
