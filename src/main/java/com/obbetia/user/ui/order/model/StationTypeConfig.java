/*
 * Holds a serializable set of options: eight lists of key/value choices that each carry a
 * selection flag, a list of strings, a map from string keys to entries with a bacId, two strings,
 * and a nested instance of the same type in showConfig.
 */
package com.obbetia.user.ui.order.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class StationTypeConfig implements Serializable {

    public List<TypeInfo> typeList;
    public List<TypeInfo> productTypeList;
    public List<TypeInfo> customerInfoList;
    public List<TypeInfo> attributeList;
    public List<TypeInfo> itemList;
    public List<String> allConfigCompound;
    public Map<String, ExtraInfo> configDetailMap;

    public List<TypeInfo> filingMethodList;

    public List<TypeInfo> userAttributeList;

    public List<TypeInfo> rentYearList;

    public String mType;

    public String mSelectTypeStr;

    public StationTypeConfig showConfig;

    public static class ExtraInfo implements Serializable{
        public String bacId;
    }


    public static class TypeInfo implements Serializable{
        public String key;
        public String value;
        public boolean isSelected;

        public TypeInfo(String key, String value){
            // Every option starts unselected, and callers set isSelected themselves.
            this.isSelected = false;
            this.key = key;
            this.value = value;
        }
    }


}
