/*
 * Public fields are matched by name to the Chats entries and have getters and setters. The
 * messages ChatTest stores carry from, to, message, im_url, seen, time and timestamp, and the
 * full-screen image screen reads im_url back from the extra.
 */
package com.lormedex.where_ami.Models;

import java.io.Serializable;

/**
 * One message of a one-to-one chat, kept under Chats/<key>. im_url is "d" for a text message and
 * the picture's URL otherwise. Serializable, so the full-screen image screen gets it as an extra.
 */
public class Messages implements Serializable {

    public String from, to, message, im_url, ty, a, b, c;
    /**
     * time is in milliseconds. ChatTest stores a time one minute before now and sets timestamp to
     * 0.
     */
    public long time, timestamp;
    /**
     * ChatTest expects this to turn true once the receiver has the chat open, and to stay false
     * for the sender's own messages until then.
     */
    public boolean seen;

    public String getFrom() {
        return from;
    }

    public String getIm_url() {
        return im_url;
    }

    public String getMessage() {
        return message;
    }

    public long getTime() {
        return time;
    }

    public String getTo() {
        return to;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setIm_url(String im_url) {
        this.im_url = im_url;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTy(String ty) {
        this.ty = ty;
    }
}
