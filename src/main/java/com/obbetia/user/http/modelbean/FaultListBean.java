/*
 * Wraps a list of reported problems under data; each entry holds content, creation time, problem
 * text, picture strings and a status code, all reachable through getters.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;
import java.util.List;

//我的问题列表

public class FaultListBean implements Serializable {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One reported problem; only status 1 has a meaning noted here, and no other value is mapped.
     */
    public static class DataBean implements Serializable {
        public String content;
        public String createTime;
        public String faultProblem;
        /**
         * Stays null until assigned, like every reference field in these classes.
         */
        public List<String> picList;
        public int status;//1已处理

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFaultProblem() {
            return faultProblem;
        }

        public List<String> getPicList() {
            return picList;
        }

        public int getStatus() {
            return status;
        }
    }
}
