/*
 * Context wrapper that registers one notification channel and builds notifications for it. The
 * constructor creates the channel through the lazily fetched notification manager, so it exists
 * before any builder is made. buildNotification only returns a builder and leaves posting to the
 * caller.
 */
package app.notify.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;

public class NotificationHelper extends ContextWrapper {
    private static final String CHANEL_ID="com.lormedex.where_ami";
    private static final String CHANEL_NAME="mylocation";

    public NotificationManager notificationManager;

    public NotificationHelper(Context base) {
        super(base);

        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            // IMPORTANCE_DEFAULT lets the notification make a sound but not appear as a heads-up.
            NotificationChannel notificationChannel=new NotificationChannel(CHANEL_ID,CHANEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(true);
            notificationChannel.getSound();
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            // Creating a channel whose id already exists keeps the user's settings, so building
            // the helper again does not reset them.
            getNotificationManager().createNotificationChannel(notificationChannel);

        }

    }

    /**
     * The manager is fetched on first use and then cached, so the constructor and later callers
     * share it.
     */
    public NotificationManager getNotificationManager() {
        if (notificationManager==null)
            notificationManager=(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager;
    }

    public Notification.Builder buildNotification(String title,String body, PendingIntent intent, Uri soundUri,String notificationIcon){
        return  new Notification.Builder(getApplicationContext(),CHANEL_ID)
                .setContentIntent(intent)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(Integer.parseInt(notificationIcon))
                .setSound(soundUri)
                .setAutoCancel(true);
    }
}
