/*
 * Pairs a long timestamp with a String by, both changed through setters; the no-argument
 * constructor leaves timestamp at 0 and by null.
 */
package com.lormedex.where_ami.Models;

public class Frequests {

    public long timestamp;
    public String by;


    public Frequests() {

    }

    public Frequests(long timestamp, String by) {
        this.timestamp = timestamp;
        this.by = by;
    }

    public String getBy() {
        return by;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setBy(String by) {
        this.by = by;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
