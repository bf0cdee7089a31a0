/*
 * Wraps a list of ad entries under data, each a title plus a picture URI string; the outer class
 * has no getter, so callers read data directly.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;
import java.util.List;

//广告信息列表

public class GFLiveBean implements Serializable {
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String title;
        public String picUri;

        public String getTitle() {
            return title;
        }

        public String getPicUri() {
            return picUri;
        }
    }
}
