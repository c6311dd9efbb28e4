/*
 * The constructor fills every field except title, which stays null unless it is assigned directly.
 * ChatTest finds text such as Ann: hello in the posted body.
 */
package com.lormedex.where_ami.Notifications;

/**
 * The data part of an FCM message. MyFirebaseMessaging reads the fields back by these names:
 * user is the sender, sented the receiver, type what happened.
 */
public class Data {

    public String user, title, body, sented, type;
    public int icon;

    public Data(String user, int icon, String body, String sented, String type) {
        this.user = user;
        this.icon = icon;
        this.body = body;
        this.sented = sented;
        this.type = type;
    }
}
