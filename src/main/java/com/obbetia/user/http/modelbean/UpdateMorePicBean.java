/*
 * A per-file upload record: an isSuccess flag, fileUrl, filepath and an int UpdateType.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//多图文件上传

public class UpdateMorePicBean implements Serializable {
	public boolean isSuccess;
	public String fileUrl;
	public String filepath;
	public int UpdateType;

}
