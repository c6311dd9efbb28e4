/*
 * Serializable record of nine private String fields and a long timeCreated, each reached only
 * through a plain getter and setter with no checks. It shares the field names cname, cclass and
 * crollno with Student, and noticeSub and noticeText with Notice.
 */
package com.lormedex.where_ami.Models;

import java.io.Serializable;

public class Gardian implements Serializable {

    private String userId,cclass,userName,gname,mobilenu,cname,crollno,noticeSub,noticeText;
    private long timeCreated;

    /**
     * Leaves every String null and timeCreated at 0.
     */
    public Gardian(){

    }

    /**
     * The parameter order is userId, userName, gname, mobilenu, cname, cclass, crollno and then
     * the notice pair, which differs from the field declaration order. All but the last parameter
     * are Strings, so a caller who follows the declaration order compiles without error but stores
     * the cclass value in userName, and shifts the values that follow in the same way.
     */
    public Gardian(String userId, String userName, String gname, String mobilenu, String cname, String cclass, String crollno
    , String noticeSub, String noticeText,  long timeCreated) {
        this.userId = userId;
        this.userName = userName;
        this.gname = gname;
        this.mobilenu = mobilenu;
        this.cname = cname;
        this.cclass = cclass;
        this.crollno = crollno;
        this.noticeSub = noticeSub;
        this.noticeText = noticeText;
        this.timeCreated = timeCreated;
    }

    public String getCclass() {
        return cclass;
    }

    public String getCname() {
        return cname;
    }

    public String getCrollno() {
        return crollno;
    }

    public String getGname() {
        return gname;
    }

    public String getMobilenu() {
        return mobilenu;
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

    public void setCclass(String cclass) {
        this.cclass = cclass;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setCrollno(String crollno) {
        this.crollno = crollno;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public void setMobilenu(String mobilenu) {
        this.mobilenu = mobilenu;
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
