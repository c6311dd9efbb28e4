/*
 * Serializable record of six private Strings and a long timeCreated, each with a plain getter and
 * setter and no validation.
 */
package com.lormedex.where_ami.Models;

import java.io.Serializable;

public class Student implements Serializable {

    private String userId,cname,crollno,cclass,cyear,csearch;
    private long timeCreated;

    /**
     * Leaves every String null and timeCreated at 0.
     */
    public Student(){

    }

    /**
     * The parameters put cclass before crollno, the reverse of the field declaration order. The
     * assignments use names, so each value still lands in its own field. Callers must follow this
     * parameter order, because swapping the two Strings would compile and go unnoticed.
     */
    public Student(String userId, String cname, String cclass, String crollno, String cyear, String csearch, long timeCreated) {
        this.userId = userId;
        this.cname = cname;
        this.crollno = crollno;
        this.cclass = cclass;
        this.cyear = cyear;
        this.csearch = csearch;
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

    public String getCsearch() {
        return csearch;
    }

    public String getCyear() {
        return cyear;
    }

    public long getTimeCreated() {
        return timeCreated;
    }

    public String getUserId() {
        return userId;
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

    public void setCsearch(String csearch) {
        this.csearch = csearch;
    }

    public void setCyear(String cyear) {
        this.cyear = cyear;
    }

    public void setTimeCreated(long timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
