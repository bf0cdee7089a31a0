/*
 * Holds the single address string returned for an uploaded file.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//上传文件结果

public class UploadFileBean implements Serializable {
    public String uri;//文件地址
}
