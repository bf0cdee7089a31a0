/*
 * Serializable product record with id, name, attribute code and name, an install-check interval,
 * the isPvPlus flag and an isChecked flag starting false.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class GFProductInfoBean implements Serializable {
    public String id;
    public String name;
    public int attribute;//0:普通，1:以旧换新，2:团购，3:捆绑销售
    public String attributeName;//产品属性同买断属性
    public int surveyInstalled;//免安装检测时间
    public boolean isPvPlus;
    public boolean isChecked = false;
}
