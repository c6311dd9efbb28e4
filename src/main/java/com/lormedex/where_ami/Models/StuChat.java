/*
 * Chat entry with a public long timestamp and public Strings by and text. text has no accessor
 * that carries its own name and is otherwise reached only through the field itself.
 */
package com.lormedex.where_ami.Models;

public class StuChat {

    public long timestamp;
    public String by,text;


    /**
     * Leaves timestamp at 0 and both by and text null.
     */
    public StuChat() {

    }

    public StuChat(long timestamp, String by, String text) {
        this.timestamp = timestamp;
        this.by = by;
        this.text = text;
    }

    public String getBy() {
        return by;
    }

    // "liked" accessors read and write the text field
    public String getLiked() {
        return text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setBy(String by) {
        this.by = by;
    }

    public void setLiked(String liked) {
        this.text = liked;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
