// Stand-in for NotificationCompat.Builder (working replacement): a() builds a framework
// Notification with the title, text, sound, auto-cancel, content intent g and s's icon and vibrate.
package b.i.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class m {
    public final Notification s = new Notification();
    public PendingIntent g;
    private final Context context;
    private final String channel;
    private CharSequence title, text;
    private boolean autoCancel;
    private Uri sound;

    public m(Context context, String channel) {
        this.context = context;
        this.channel = channel;
    }

    /** setAutoCancel. */
    public m c(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    /** setContentText. */
    public m d(CharSequence text) {
        this.text = text;
        return this;
    }

    /** setContentTitle. */
    public m e(CharSequence title) {
        this.title = title;
        return this;
    }

    /** setSound. */
    public m g(Uri sound) {
        this.sound = sound;
        return this;
    }

    /** build. */
    public Notification a() {
        return new Notification.Builder(context, channel).setSmallIcon(s.icon).setContentTitle(title)
                .setContentText(text).setAutoCancel(autoCancel).setSound(sound).setVibrate(s.vibrate)
                .setContentIntent(g).build();
    }
}
