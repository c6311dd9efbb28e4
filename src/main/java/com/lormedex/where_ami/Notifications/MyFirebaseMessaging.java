/*
 * Receives push data messages, turns them into system notifications, and records refreshed
 * messaging tokens. onMessageReceived reads the "sented", "user" and "type" values and checks them
 * against the signed-in user and the "currentuser" value kept in the "PREFS" preferences. It then
 * dispatches on type: "sendMessage" and "sendPhoto" go to showNotificationOreo or
 * showNotificationLegacy, which open ChatActivity4 for the sender, while "fRequest" and "aRequest"
 * build inline notifications that open FriendsAllActivity with differing extras. On API 26 and
 * above, NotificationHelper builds and posts the notification; below that, a NotificationCompat
 * builder is filled by hand and posted through the system NotificationManager. Every path derives
 * its notification id and PendingIntent request code from the digits of the "user" value.
 */
package com.lormedex.where_ami.Notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat.Builder;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.auth.FirebaseUser;
import app.notify.fcm.NotificationHelper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.lormedex.where_ami.ChatActivity4;
import com.lormedex.where_ami.FriendsAllActivity;

import java.math.BigInteger;

/**
 * A notification is posted only when firebaseUser is non-null, sented matches
 * firebaseUser.getUid(), and the "user" value differs from the stored "currentuser".
 */
public class MyFirebaseMessaging extends FirebaseMessagingService
{

    // Handles incoming push data: chat messages, photos, friend and add requests.
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {

        // All three keys come from the message's data map, and a key missing from that map yields
        // null.
        String sented = remoteMessage.getData().get("sented");
        String userof = remoteMessage.getData().get("user");
        String post = remoteMessage.getData().get("type");

        SharedPreferences preferences = getSharedPreferences("PREFS", MODE_PRIVATE);
        // Falls back to "none" when nothing has been stored, so with no stored value only a "user"
        // value of exactly "none" is suppressed.
        String currentuser = preferences.getString("currentuser", "none");


        // Fetched once per message; it is null when no one is signed in, which skips every branch
        // below.
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();



        // The null check comes first so that && short-circuits and getUid() is never called on a
        // null firebaseUser. The four type checks are separate ifs, but post holds one value, so at
        // most one branch runs.
        if (firebaseUser != null && post.equals("sendMessage") && sented.equals(firebaseUser.getUid()))
        {
            if (!currentuser.equals(userof))
            {
                // Oreo (API 26) is the split point: from there on NotificationHelper builds and
                // posts the notification, and below it the compat builder is configured directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    showNotificationOreo(remoteMessage);
                }
                else
                {
                    showNotificationLegacy(remoteMessage);
                }
            }
        }


        if (firebaseUser != null && post.equals("fRequest") && sented.equals(firebaseUser.getUid()))
        {
            if (!currentuser.equals(userof))
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    // Re-reads the data map rather than reusing userof; both hold the same "user"
                    // value.
                    String userof_android = remoteMessage.getData().get("user");
                    String icon_android = remoteMessage.getData().get("icon");
                    String title_android = remoteMessage.getData().get("title");
                    String body_android = remoteMessage.getData().get("body");
                    remoteMessage.getNotification();
                    // The digits of the "user" value give the id: none gives 0, and a number too
                    // large for an int keeps only its low 31 bits. For example, "ab12c3" gives 123.
                    int j_android = new BigInteger("0" + userof_android.replaceAll("[\\D]", "")).intValue() & Integer.MAX_VALUE;

                    Intent intent_android = new Intent(this, FriendsAllActivity.class);

                    Bundle b_android = new Bundle();
                    // This extra pair is the only difference from the aRequest route, which puts
                    // "fn3" = "to_fragment3" instead, so FriendsAllActivity can tell the two
                    // apart.
                    b_android.putString("fn", "to_fragment");
                    intent_android.putExtras(b_android);

                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing FriendsAllActivity in the task to
                    // the front and finishes the activities above it, instead of stacking another
                    // copy.
                    intent_android.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // Using the derived id as the request code keeps PendingIntents for different
                    // senders apart, and FLAG_ONE_SHOT lets each one be sent only once.
                    PendingIntent pendingIntent_android = PendingIntent.getActivity(this, j_android, intent_android, PendingIntent.FLAG_ONE_SHOT);
                    Uri defaultSound_android = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                    NotificationHelper dbflow_android = new NotificationHelper(this);
                    // NotificationHelper receives the icon as the raw string, unlike the pre-Oreo
                    // branch, which parses it into an int.
                    Notification.Builder builder_android = dbflow_android.buildNotification(title_android, body_android, pendingIntent_android, defaultSound_android, icon_android);

                    int i_android = 0;
                    if (j_android > 0)
                    {
                        i_android = j_android;
                    }
                    // The value is built from digits and masked, so it is never negative. A
                    // repeated id replaces the earlier notification, so "a1b2" and "12x" both map
                    // to 12 and overwrite each other.
                    dbflow_android.getNotificationManager().notify(i_android, builder_android.build());
                }
                else
                {
                    String userof_other = remoteMessage.getData().get("user");
                    String icon_other = remoteMessage.getData().get("icon");
                    String title_other = remoteMessage.getData().get("title");
                    String body_other = remoteMessage.getData().get("body");

                    remoteMessage.getNotification();
                    int j_other = new BigInteger("0" + userof_other.replaceAll("[\\D]", "")).intValue() & Integer.MAX_VALUE;
                    Intent intent_other = new Intent(this, FriendsAllActivity.class);


                    Bundle b_other = new Bundle();
                    b_other.putString("fn", "to_fragment");
                    intent_other.putExtras(b_other);


                    intent_other.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    PendingIntent pendingIntent_other = PendingIntent.getActivity(this, j_other, intent_other, PendingIntent.FLAG_ONE_SHOT);

                    Uri defaultSound_other = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    // The compat builder gets a null channel id, since notification channels do
                    // not apply on these pre-Oreo versions.
                    Builder builder_other = new Builder(this, null);
                    // The icon value must be a decimal resource-id string, because
                    // Integer.parseInt throws NumberFormatException for anything else; the parsed
                    // value is written straight into the Notification's icon field.
                    builder_other.mNotification.icon = Integer.parseInt(icon_other);
                    builder_other.setContentTitle(title_other);
                    builder_other.setContentText(body_other);
                    builder_other.setAutoCancel(true);
                    builder_other.setSound(defaultSound_other);
                    // Vibration pattern in milliseconds: wait 0, vibrate 1000, pause 500, vibrate
                    // 1000.
                    builder_other.mNotification.vibrate = new long[]
                            {0, 1000, 500, 1000};
                    // Sets the content intent through the builder's public field, as
                    // setContentIntent would, so a tap opens FriendsAllActivity; setAutoCancel
                    // above removes the notification after that tap.
                    builder_other.mContentIntent = pendingIntent_other;

                    NotificationManager noti_other = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                    int i_other = 0;
                    if (j_other > 0)
                    {
                        i_other = j_other;
                    }
                    // Posted through the system NotificationManager obtained above rather than
                    // through NotificationHelper.
                    noti_other.notify(i_other, builder_other.build());
                }
            }
        }


        // Identical to the fRequest branch except for the extra placed in the bundle below.
        if (firebaseUser != null && post.equals("aRequest") && sented.equals(firebaseUser.getUid()))
        {
            if (!currentuser.equals(userof))
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    String userof_android = remoteMessage.getData().get("user");
                    String icon_android = remoteMessage.getData().get("icon");
                    String title_android = remoteMessage.getData().get("title");
                    String body_android = remoteMessage.getData().get("body");
                    remoteMessage.getNotification();
                    int j_android = new BigInteger("0" + userof_android.replaceAll("[\\D]", "")).intValue() & Integer.MAX_VALUE;

                    Intent intent_android = new Intent(this, FriendsAllActivity.class);

                    Bundle b_android = new Bundle();
                    b_android.putString("fn3", "to_fragment3");
                    intent_android.putExtras(b_android);

                    intent_android.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    PendingIntent pendingIntent_android = PendingIntent.getActivity(this, j_android, intent_android, PendingIntent.FLAG_ONE_SHOT);
                    Uri defaultSound_android = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                    NotificationHelper dbflow_android = new NotificationHelper(this);
                    Notification.Builder builder_android = dbflow_android.buildNotification(title_android, body_android, pendingIntent_android, defaultSound_android, icon_android);

                    int i_android = 0;
                    if (j_android > 0)
                    {
                        i_android = j_android;
                    }
                    dbflow_android.getNotificationManager().notify(i_android, builder_android.build());
                }
                else
                {
                    String userof_other = remoteMessage.getData().get("user");
                    String icon_other = remoteMessage.getData().get("icon");
                    String title_other = remoteMessage.getData().get("title");
                    String body_other = remoteMessage.getData().get("body");

                    remoteMessage.getNotification();
                    int j_other = new BigInteger("0" + userof_other.replaceAll("[\\D]", "")).intValue() & Integer.MAX_VALUE;
                    Intent intent_other = new Intent(this, FriendsAllActivity.class);


                    Bundle b_other = new Bundle();
                    b_other.putString("fn3", "to_fragment3");
                    intent_other.putExtras(b_other);


                    intent_other.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    PendingIntent pendingIntent_other = PendingIntent.getActivity(this, j_other, intent_other, PendingIntent.FLAG_ONE_SHOT);

                    Uri defaultSound_other = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    Builder builder_other = new Builder(this, null);
                    builder_other.mNotification.icon = Integer.parseInt(icon_other);
                    builder_other.setContentTitle(title_other);
                    builder_other.setContentText(body_other);
                    builder_other.setAutoCancel(true);
                    builder_other.setSound(defaultSound_other);
                    builder_other.mNotification.vibrate = new long[]
                            {0, 1000, 500, 1000};
                    builder_other.mContentIntent = pendingIntent_other;

                    NotificationManager noti_other = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                    int i_other = 0;
                    if (j_other > 0)
                    {
                        i_other = j_other;
                    }
                    noti_other.notify(i_other, builder_other.build());
                }
            }
        }

        // Photos share the chat-message path, so this notification opens the same chat screen as a
        // text message does.
        if (firebaseUser != null && post.equals("sendPhoto") && sented.equals(firebaseUser.getUid()))
        {
            if (!currentuser.equals(userof))
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    showNotificationOreo(remoteMessage);
                }
                else
                {
                    showNotificationLegacy(remoteMessage);
                }
            }
        }

    }

    // Stores the refreshed messaging token.
    @Override
    public void onNewToken(String s)
    {
        // Uses the "SP Database" file, separate from the "PREFS" file read in onMessageReceived,
        // and stores the value under the key "token".
        SharedPreferences sharedPreferences = getSharedPreferences("SP Database", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("token", s);
        // commit() writes synchronously on this thread and returns a success flag, which is
        // ignored here.
        editor.commit();
    }


    /**
     * Builds and posts a pre-Oreo chat notification from the message's "user", "icon", "title" and
     * "body" values; tapping it opens ChatActivity4 with the sender as "user_id". The same
     * digit-derived value serves as both request code and notification id, so a later message from
     * the same sender replaces the earlier notification.
     */
    public final void showNotificationLegacy(RemoteMessage remoteMessage)
    {
        String userof_other = remoteMessage.getData().get("user");
        String icon_other = remoteMessage.getData().get("icon");
        String title_other = remoteMessage.getData().get("title");
        String body_other = remoteMessage.getData().get("body");

        remoteMessage.getNotification();
        // Notification id is built from the digits of the sender's id
        int j_other = new BigInteger("0" + userof_other.replaceAll("[\\D]", "")).intValue() & Integer.MAX_VALUE;
        Intent intent_other = new Intent(this, ChatActivity4.class);

        Bundle b_other = new Bundle();
        // ChatActivity4 receives the raw "user" value, not the digit-derived id.
        b_other.putString("user_id", userof_other);

        intent_other.putExtras(b_other);

        intent_other.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent_other = PendingIntent.getActivity(this, j_other, intent_other, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSound_other = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Builder builder_other = new Builder(this, null);
        builder_other.mNotification.icon = Integer.parseInt(icon_other);
        builder_other.setContentTitle(title_other);
        builder_other.setContentText(body_other);
        builder_other.setAutoCancel(true);
        builder_other.setSound(defaultSound_other);
        builder_other.mNotification.vibrate = new long[]
                {0, 1000, 500, 1000};
        // Set through the public field; together with setAutoCancel, a tap opens ChatActivity4 and
        // dismisses the notification.
        builder_other.mContentIntent = pendingIntent_other;

        NotificationManager noti_other = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        int i_other = 0;
        if (j_other > 0)
        {
            i_other = j_other;
        }
        noti_other.notify(i_other, builder_other.build());
    }

    /**
     * API 26+ counterpart of showNotificationLegacy: it uses the same data, intent and id, but
     * NotificationHelper does the building and posting and takes the icon as its raw string.
     */
    public final void showNotificationOreo(RemoteMessage remoteMessage)
    {
        String userof_android = remoteMessage.getData().get("user");
        String icon_android = remoteMessage.getData().get("icon");
        String title_android = remoteMessage.getData().get("title");
        String body_android = remoteMessage.getData().get("body");
        Uri defaultSound_android = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        remoteMessage.getNotification();
        int j_android = new BigInteger("0" + userof_android.replaceAll("[\\D]", "")).intValue() & Integer.MAX_VALUE;
        Intent intent_android = new Intent(this, ChatActivity4.class);

        Bundle b_android = new Bundle();
        b_android.putString("user_id", userof_android);

        intent_android.putExtras(b_android);

        intent_android.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code keeps each sender's PendingIntent distinct, and with FLAG_ONE_SHOT it
        // can be fired only once.
        PendingIntent pendingIntent_android = PendingIntent.getActivity(this, j_android, intent_android, PendingIntent.FLAG_ONE_SHOT);

        NotificationHelper dbflow_android = new NotificationHelper(this);
        Notification.Builder builder_android = dbflow_android.buildNotification(title_android, body_android, pendingIntent_android, defaultSound_android, icon_android);

        int i_android = 0;
        if (j_android > 0)
        {
            i_android = j_android;
        }

        dbflow_android.getNotificationManager().notify(i_android, builder_android.build());
    }
}
