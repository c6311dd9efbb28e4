/*
 * Serializable record of twenty-four private String fields and a long tc, each exposed through a
 * plain getter and setter with no checks or derived values. The full constructor fills every field
 * except mi, which can be set only afterwards through setMi. The no-argument constructor leaves
 * all the Strings null and tc at 0. The accessors are declared in alphabetical order, not field
 * order, so they do not show the constructor's argument order.
 */
package com.lormedex.where_ami.Models;

import java.io.Serializable;

public class Members implements Serializable {

    private String userId,na,fn,murl,mn,cn,nn,bg,bd,sn,no,nr,nurl,pi,ca,vn,th,di,ap,ifurl,iburl,email,mi,ta;
    private long tc;

    /**
     * Every String starts null and tc at 0, so code that reads a default-built instance must
     * handle null for each field.
     */
    public Members() {
    }

    /**
     * Twenty-four String parameters come before tc. na1 sits between na and fn and fills no field,
     * and email and ta come last, which is not the field declaration order. Because they are all
     * Strings, a shifted argument compiles and fills the wrong fields.
     */
    public Members(String userId, String na, String na1, String fn, String murl, String mn, String cn, String nn, String bg, String bd, String sn, String no, String nr, String nurl, String pi, String ca, String vn, String th, String di, String ap, String ifurl, String iburl, String email, String ta , long tc) {
        // Each assignment names its field explicitly, so na1 is never read and mi is never
        // assigned here. An instance built by this constructor therefore always has mi null until
        // setMi runs.
        this.userId = userId;
        // Only the second argument reaches na. In a call such as new Members(u, x, y, z, ...), x
        // is stored in na, z in fn, and y is lost.
        this.na = na;
        this.fn = fn;
        this.murl = murl;
        this.mn = mn;
        this.cn = cn;
        this.nn = nn;
        this.bg = bg;
        this.bd = bd;
        this.sn = sn;
        this.no = no;
        this.nr = nr;
        this.nurl = nurl;
        this.pi = pi;
        this.ca = ca;
        this.vn = vn;
        this.th = th;
        this.di = di;
        this.ap = ap;
        this.ifurl = ifurl;
        this.iburl = iburl;
        // email and ta are the last two Strings, after iburl and just before tc. Any change to
        // this list must keep callers' argument positions in step, because the compiler cannot
        // tell these Strings apart.
        this.email = email;
        this.ta = ta;
        this.tc = tc;
    }

    public String getAp() {
        return ap;
    }

    public String getBd() {
        return bd;
    }

    public String getBg() {
        return bg;
    }

    public String getCa() {
        return ca;
    }

    public String getCn() {
        return cn;
    }

    public String getDi() {
        return di;
    }

    public String getEmail() {
        return email;
    }

    public String getFn() {
        return fn;
    }

    public String getIburl() {
        return iburl;
    }

    public String getIfurl() {
        return ifurl;
    }

    /**
     * Returns null on any instance whose setMi was never called, because neither constructor
     * assigns mi.
     */
    public String getMi() {
        return mi;
    }

    public String getMn() {
        return mn;
    }

    public String getMurl() {
        return murl;
    }

    public String getNa() {
        return na;
    }

    public String getNn() {
        return nn;
    }

    public String getNo() {
        return no;
    }

    public String getNr() {
        return nr;
    }

    public String getNurl() {
        return nurl;
    }

    public String getPi() {
        return pi;
    }

    public String getSn() {
        return sn;
    }

    public String getTa() {
        return ta;
    }

    public long getTc() {
        return tc;
    }

    public String getTh() {
        return th;
    }

    public String getUserId() {
        return userId;
    }

    public String getVn() {
        return vn;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public void setBd(String bd) {
        this.bd = bd;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setCa(String ca) {
        this.ca = ca;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setDi(String di) {
        this.di = di;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public void setIburl(String iburl) {
        this.iburl = iburl;
    }

    public void setIfurl(String ifurl) {
        this.ifurl = ifurl;
    }

    public void setMi(String mi) {
        this.mi = mi;
    }

    public void setMn(String mn) {
        this.mn = mn;
    }

    public void setMurl(String murl) {
        this.murl = murl;
    }

    public void setNa(String na) {
        this.na = na;
    }

    public void setNn(String nn) {
        this.nn = nn;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public void setNurl(String nurl) {
        this.nurl = nurl;
    }

    public void setPi(String pi) {
        this.pi = pi;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTa(String ta) {
        this.ta = ta;
    }

    public void setTc(long tc) {
        this.tc = tc;
    }

    public void setTh(String th) {
        this.th = th;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVn(String vn) {
        this.vn = vn;
    }
}
