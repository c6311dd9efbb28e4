/*
 * Serializable record of a String uId, two nullable Double values la and lo, and a long ts, each
 * with a plain getter and setter.
 */
package com.lormedex.where_ami.Models;

import java.io.Serializable;

public class Location implements Serializable {

    private String uId;
    private Double la,lo;
    private long ts;

    public Location() {
    }

    public Location(String uId, Double la, Double lo, long ts) {
        this.uId = uId;
        this.la = la;
        this.lo = lo;
        this.ts = ts;
    }

    public Double getLa() {
        return la;
    }

    public Double getLo() {
        return lo;
    }

    public long getTs() {
        return ts;
    }

    /**
     * The accessors are named getuId and setuId, keeping the field's lowercase u, so code that
     * looks for getUId will not find them.
     */
    public String getuId() {
        return uId;
    }

    public void setLa(Double la) {
        this.la = la;
    }

    public void setLo(Double lo) {
        this.lo = lo;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
