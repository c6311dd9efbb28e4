/*
 * Feeds data messages straight into MyFirebaseMessaging and checks whether a notification is
 * posted and where its tap leads. push() builds the data map FCM would deliver, clears earlier
 * notifications, runs the service and returns the intent inside the first posted notification's
 * PendingIntent, or null when none was posted. Tests first cover each message type, then the cases
 * where nothing may be shown.
 */
package com.lormedex.where_ami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lormedex.where_ami.Notifications.MyFirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTest {

    /** Delivers a data message as FCM does; returns the intent of the notification posted, or null. */
    static Intent push(String type, String from, String to) {
        // "user" is the sender and "sented" the recipient uid; "icon" carries a drawable resource
        // id as text.
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("user", from);
        data.put("sented", to);
        data.put("body", "Ann: hello");
        data.put("icon", String.valueOf(R.drawable.ic_adduser));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first makes posted.get(0) the notification from this call alone, since tests
        // push several messages in a row.
        manager.cancelAll();
        Robolectric.buildService(MyFirebaseMessaging.class).create().get().onMessageReceived(new RemoteMessage(data));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // The saved intent is the one the notification will launch when tapped.
        return posted.isEmpty() ? null : shadowOf(posted.get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void eachMessageTypePostsNotificationOpeningItsScreen() {
        String me = signIn("ann@example.com", "Ann");
        Intent chat = push("sendMessage", "bob1", me);
        assertEquals(ChatActivity4.class.getName(), chat.getComponent().getClassName());
        assertEquals("bob1", chat.getStringExtra("user_id"));
        Intent photo = push("sendPhoto", "bob2", me);
        assertEquals(ChatActivity4.class.getName(), photo.getComponent().getClassName());
        assertEquals("bob2", photo.getStringExtra("user_id"));
        Intent request = push("fRequest", "bob3", me);
        // A request opens FriendsAllActivity with "to_fragment" under "fn". An accepted request
        // uses "fn3" and "to_fragment3".
        assertEquals(FriendsAllActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("to_fragment", request.getStringExtra("fn"));
        Intent accepted = push("aRequest", "bob4", me);
        assertEquals(FriendsAllActivity.class.getName(), accepted.getComponent().getClassName());
        assertEquals("to_fragment3", accepted.getStringExtra("fn3"));
        // uids with no digits or more digits than an int holds
        assertEquals("bob", push("sendMessage", "bob", me).getStringExtra("user_id"));
        assertEquals("a12345678901b", push("sendPhoto", "a12345678901b", me).getStringExtra("user_id"));
        assertEquals("to_fragment", push("fRequest", "carl", me).getStringExtra("fn"));
        assertEquals("to_fragment3", push("aRequest", "d98765432109x", me).getStringExtra("fn3"));
    }

    @Test
    public void noNotificationForSomeoneElseFromOpenChatOrSignedOut() {
        String me = signIn("ann@example.com", "Ann");
        // The recipient "carol" is not the signed-in user, so nothing is posted.
        assertNull(push("sendMessage", "bob2", "carol"));
        // The "currentuser" preference stays set for the rest of the test. Both chat and request
        // messages from bob3 are then suppressed, while bob4 still gets through.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putString("currentuser", "bob3").commit();
        assertNull(push("sendMessage", "bob3", me));
        assertNull(push("fRequest", "bob3", me));
        assertEquals("bob4", push("sendMessage", "bob4", me).getStringExtra("user_id"));
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
        // After sign-out, even a message addressed to the former user posts nothing.
        assertNull(push("sendMessage", "bob5", me));
    }
}
