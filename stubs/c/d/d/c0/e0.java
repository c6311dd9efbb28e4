// Stand-in for Firebase Messaging's RemoteMessage (plain stand-in): a data message.
package c.d.d.c0;

import java.util.Map;

public class e0 {
    private final Map<String, String> data;

    public e0(Map<String, String> data) {
        this.data = data;
    }

    /** getData() */
    public Map<String, String> N0() {
        return data;
    }

    /** getNotification(): data messages carry none. */
    public Object O0() {
        return null;
    }
}
