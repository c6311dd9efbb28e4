/*
 * Serializable record that ties a replyText to a postId, together with a userId, a userName and a
 * long timeCreated. Every field is private and has a plain getter and setter.
 */
package com.lormedex.where_ami.Models;

import java.io.Serializable;

public class GardianReply implements Serializable {

    private String userId, userName, postId , replyText;
    private long timeCreated;

    public GardianReply() {
    }

    /**
     * The parameters follow the field declaration order. All four are Strings, so swapping postId
     * and replyText would compile and go unnoticed.
     */
    public GardianReply(String userId, String userName, String postId, String replyText, long timeCreated) {
        this.userId = userId;
        this.userName = userName;
        this.postId = postId;
        this.replyText = replyText;
        this.timeCreated = timeCreated;
    }

    public String getPostId() {
        return postId;
    }

    public String getReplyText() {
        return replyText;
    }

    public long getTimeCreated() {
        return timeCreated;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public void setTimeCreated(long timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
