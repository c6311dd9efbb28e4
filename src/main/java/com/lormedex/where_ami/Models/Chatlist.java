/*
 * Two public fields matched to the stored keys by name: id and ts.
 */
package com.lormedex.where_ami.Models;

/**
 * One conversation in a user's chat list: Chatlist/<me>/<other> = {id, ts}, ts the last send time.
 */
public class Chatlist {

    public String id;
    public long ts;
}
