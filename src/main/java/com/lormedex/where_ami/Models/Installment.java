/*
 * Serializable record of thirteen private String fields and a long tc, each with a plain getter
 * and setter and no validation or derived values. The accessors are declared in alphabetical
 * order, not field order, so they do not mirror the constructor.
 */
package com.lormedex.where_ami.Models;

import java.io.Serializable;

public class Installment implements Serializable {

    private String userId,imi,in,iurl,im,iy,id,ii,ib,ise,imy,ick,idc;
    private long tc;

    /**
     * Leaves tc at 0 and every String null, and because no setter checks the other fields, an
     * instance can stay partly filled.
     */
    public Installment() {
    }

    /**
     * Takes the thirteen Strings in declaration order and then tc. Since every argument before tc
     * has the same type, two swapped arguments compile and land in each other's fields.
     */
    public Installment(String userId, String imi, String in, String iurl, String im, String iy, String id, String ii, String ib, String ise, String imy, String ick, String idc, long tc) {
        this.userId = userId;
        this.imi = imi;
        this.in = in;
        this.iurl = iurl;
        this.im = im;
        this.iy = iy;
        this.id = id;
        this.ii = ii;
        this.ib = ib;
        this.ise = ise;
        this.imy = imy;
        this.ick = ick;
        this.idc = idc;
        this.tc = tc;
    }

    public String getIb() {
        return ib;
    }

    public String getIck() {
        return ick;
    }

    /**
     * id is an ordinary field. equals and hashCode are not overridden, so two instances with the
     * same id are still unequal objects.
     */
    public String getId() {
        return id;
    }

    public String getIdc() {
        return idc;
    }

    public String getIi() {
        return ii;
    }

    public String getIm() {
        return im;
    }

    public String getImi() {
        return imi;
    }

    public String getImy() {
        return imy;
    }

    public String getIn() {
        return in;
    }

    public String getIse() {
        return ise;
    }

    public String getIurl() {
        return iurl;
    }

    public String getIy() {
        return iy;
    }

    public long getTc() {
        return tc;
    }

    public String getUserId() {
        return userId;
    }

    public void setIb(String ib) {
        this.ib = ib;
    }

    public void setIck(String ick) {
        this.ick = ick;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public void setIi(String ii) {
        this.ii = ii;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public void setImi(String imi) {
        this.imi = imi;
    }

    public void setImy(String imy) {
        this.imy = imy;
    }

    public void setIn(String in) {
        this.in = in;
    }

    public void setIse(String ise) {
        this.ise = ise;
    }

    public void setIurl(String iurl) {
        this.iurl = iurl;
    }

    public void setIy(String iy) {
        this.iy = iy;
    }

    public void setTc(long tc) {
        this.tc = tc;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
