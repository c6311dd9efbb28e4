/*
 * Pairs one Data with a device token. ChatTest finds the receiver's token, such as token-bob, in
 * the posted body.
 */
package com.lormedex.where_ami.Notifications;

/**
 * The body posted to fcm/send: the data part and the token of the device it goes to.
 */
public class Sender {

    public Data data;
    public String to;

    public Sender(Data data, String to) {
        this.data = data;
        this.to = to;
    }
}
