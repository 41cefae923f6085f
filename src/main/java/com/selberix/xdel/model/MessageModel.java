/*
 * Holds one message as read-only strings. The list fragments find a message by comparing getId
 * with equals, and the detail screen takes its title, createtime, content and url.
 */
package com.selberix.xdel.model;

/**
 * 消息。status:"0"未读
 */
public class MessageModel extends BaseModel {

    private String id;
    private String title;
    private String content;
    private String createtime;
    private String status;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
