// Stand-in for AndroidX NotificationCompat with its Builder (working replacement): build() makes a
// framework Notification with the title, text, sound, auto-cancel, content intent and the icon and
// vibrate set on mNotification.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class NotificationCompat {
    public static class Builder {
        public final Notification mNotification = new Notification();
        public PendingIntent mContentIntent;
        private final Context context;
        private final String channel;
        private CharSequence title, text;
        private boolean autoCancel;
        private Uri sound;

        public Builder(Context context, String channel) {
            this.context = context;
            this.channel = channel;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setSound(Uri sound) {
            this.sound = sound;
            return this;
        }

        /**
         * Only icon and vibrate are read from mNotification; its other fields, such as flags and
         * defaults, are ignored here, unlike AndroidX, which builds on them.
         */
        public Notification build() {
            return new Notification.Builder(context, channel).setSmallIcon(mNotification.icon).setContentTitle(title)
                    .setContentText(text).setAutoCancel(autoCancel).setSound(sound).setVibrate(mNotification.vibrate)
                    .setContentIntent(mContentIntent).build();
        }
    }
}
