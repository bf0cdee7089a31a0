/*
 * Serializable message with id, title, text, creation time and a status code with its name; the
 * nested MessageUploadBean holds the paging and message-type values.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class MessageBean implements Serializable {

    public String createTime;
    public String statusName;
    public String title;
    public String message;
    public int id;
    public int status; // 1未读，2已读，3已删除

    public static class MessageUploadBean implements  Serializable {
        public int pageNum;
        public int pageSize;
        public int msgType; //1:个人消息，2:系统消息
    }
}
