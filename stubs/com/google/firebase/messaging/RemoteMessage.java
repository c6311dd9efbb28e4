// Stand-in for Firebase Messaging's RemoteMessage (plain stand-in): a data message.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    /** getData() */
    public Map<String, String> getData() {
        return data;
    }

    /** getNotification(): data messages carry none. */
    public Object getNotification() {
        return null;
    }
}
