/*
 * Serializable record of userId, userName, noticeSub and noticeText as Strings plus a long
 * timeCreated, each with a plain getter and setter.
 */
package com.lormedex.where_ami.Models;

import java.io.Serializable;

public class Notice implements Serializable {

    private String userId,userName,noticeSub,noticeText;
    private long timeCreated;

    /**
     * Leaves all four Strings null and timeCreated at 0.
     */
    public Notice(){

    }

    /**
     * The arguments follow the field declaration order. All four before timeCreated are Strings,
     * so swapping noticeSub and noticeText still compiles and stores each value in the other's
     * field.
     */
    public Notice(String userId, String userName, String noticeSub, String noticeText, long timeCreated) {
        this.userId = userId;
        this.userName = userName;
        this.noticeSub = noticeSub;
        this.noticeText = noticeText;
        this.timeCreated = timeCreated;
    }

    public String getNoticeSub() {
        return noticeSub;
    }

    public String getNoticeText() {
        return noticeText;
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

    public void setNoticeSub(String noticeSub) {
        this.noticeSub = noticeSub;
    }

    public void setNoticeText(String noticeText) {
        this.noticeText = noticeText;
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
