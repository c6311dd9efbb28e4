/*
 * Holds one user's profile, presence and location values as a plain mutable record with no logic.
 * Instances are built in one of two ways: empty through the no-argument constructor and then
 * filled by setters, or all at once through the 27-argument constructor. Values are read back
 * through getters. Each getter returns exactly the field it names, and each setter overwrites that
 * field without checks, so null, empty or duplicate values pass straight through. onlinetime,
 * totalonlinetime and offlinetime are also public, so they can be read or written directly,
 * bypassing their accessors.
 */
package com.lormedex.where_ami.Models;

public class UserInfo
{

    private String uid;
    private String email;
    private String username;
    private String imageURL;
    /**
     * status, and timestamp below, are typed Object, so any kind of value can be stored here, and
     * callers must check or cast what they read back.
     */
    private Object status;
    private String search;
    private String token;
    private Object timestamp;

    private String userType;
    /**
     * Public and Object-typed like offlinetime; a write through the field and a write through
     * setOnlinetime reach the same storage.
     */
    public Object onlinetime;
    /**
     * A primitive long, so an instance built by the empty constructor holds 0 here rather than
     * null.
     */
    public long totalonlinetime;
    /**
     * Both coordinates are boxed Doubles, so a missing position is null, and unboxing it into a
     * double throws NullPointerException.
     */
    private Double longitude;
    private Double latitude;
    private String curlocation;
    private String momenttext;

    public Object offlinetime;

    private String point;

    private String block;
    private String memberid;
    private String laNam;
    private String verfd;

    private String a;
    private String b;
    private String c;
    private String d;
    private String e;
    private String f;



    /**
     * Leaves every reference field null and totalonlinetime at 0 until setters fill them.
     */
    public UserInfo() {
    }

    /**
     * Assigns each argument to the field of the same name, in declaration order; most parameters
     * are Strings, so swapping two of them still compiles and silently stores values in the wrong
     * fields.
     */
    public UserInfo(String uid, String email, String username, String imageURL, Object status, String search, String token, Object timestamp, String userType, Object onlinetime, long totalonlinetime, Double longitude, Double latitude, String curlocation, String momenttext, Object offlinetime, String point, String block, String memberid, String laNam, String verfd, String a, String b, String c, String d, String e, String f) {
        this.uid = uid;
        this.email = email;
        this.username = username;
        this.imageURL = imageURL;
        this.status = status;
        this.search = search;
        this.token = token;
        this.timestamp = timestamp;
        this.userType = userType;
        this.onlinetime = onlinetime;
        this.totalonlinetime = totalonlinetime;
        this.longitude = longitude;
        this.latitude = latitude;
        this.curlocation = curlocation;
        this.momenttext = momenttext;
        this.offlinetime = offlinetime;
        this.point = point;
        this.block = block;
        this.memberid = memberid;
        this.laNam = laNam;
        this.verfd = verfd;

        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;

    }

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getBlock() {
        return block;
    }

    public String getC() {
        return c;
    }

    public String getCurlocation() {
        return curlocation;
    }

    public String getD() {
        return d;
    }

    public String getE() {
        return e;
    }

    public String getEmail() {
        return email;
    }

    public String getF() {
        return f;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getLaNam() {
        return laNam;
    }

    /**
     * Returns null when no latitude was set, so check the result before doing arithmetic with it.
     */
    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getMemberid() {
        return memberid;
    }

    public String getMomenttext() {
        return momenttext;
    }

    public Object getOfflinetime() {
        return offlinetime;
    }

    public Object getOnlinetime() {
        return onlinetime;
    }

    public String getPoint() {
        return point;
    }

    public String getSearch() {
        return search;
    }

    public Object getStatus() {
        return status;
    }

    public Object getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public long getTotalonlinetime() {
        return totalonlinetime;
    }

    public String getUid() {
        return uid;
    }

    public String getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }

    public String getVerfd() {
        return verfd;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setCurlocation(String curlocation) {
        this.curlocation = curlocation;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setE(String e) {
        this.e = e;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setF(String f) {
        this.f = f;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setLaNam(String laNam) {
        this.laNam = laNam;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public void setMomenttext(String momenttext) {
        this.momenttext = momenttext;
    }

    public void setOfflinetime(Object offlinetime) {
        this.offlinetime = offlinetime;
    }

    public void setOnlinetime(Object onlinetime) {
        this.onlinetime = onlinetime;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Overwrites the total rather than adding to it, so a caller accumulating time must read, add
     * and then set.
     */
    public void setTotalonlinetime(long totalonlinetime) {
        this.totalonlinetime = totalonlinetime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVerfd(String verfd) {
        this.verfd = verfd;
    }
}
