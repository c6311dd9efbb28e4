/*
 * A record with a single id field, read through getId.
 */
package com.lormedex.where_ami.Models;

/**
 * One user present in a country chat room: online/<room>/<uid> = {id}.
 */
public class COnline {

    public String id;

    public String getId() {
        return id;
    }
}
