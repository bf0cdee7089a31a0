/*
 * Serializable record of the newest app version as the server reports it, read through plain
 * getters; remark is the only field without one.
 */
package com.obbetia.user.http.modelbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//最新版本信息

public class VersionBean implements Serializable {
    /**
     * Gson fills codeX from the JSON key "code", whatever the field itself is named.
     */
    @SerializedName("code")
    public int codeX;//版本号
    public int isForce;//1强制更新
    public String name;//版本名
    public String uri;//安装包地址
    public String remark;

    public int getCodeX() {
        return codeX;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }
}
