/*
 * Public fields matched to the stored keys by name, with a getter for id only.
 */
package com.lormedex.where_ami.Models;

/**
 * One friend of a user: Friends/<me>/<other> = {id, date}, date when the two became friends.
 */
public class Friends {

    public String id, date;

    public String getId() {
        return id;
    }
}
