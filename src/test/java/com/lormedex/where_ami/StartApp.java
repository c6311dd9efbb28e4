/*
 * Walks the app screen by screen under Robolectric. Each activity is built from the intent that
 * opened it, and the main looper is advanced one second. Its window is then drawn into a 480x800
 * PNG named by screen number and class. The intent that screen started becomes the next screen.
 */
package com.lormedex.where_ami;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (see README): Robolectric creates the Application named in the manifest, this
 * starts the manifest's launcher activity, runs the main looper past the splash delay and follows
 * each screen that is opened, saving a PNG of every screen reached under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.setProperty("where_ami.fcm_url", localhost.LocalServer.url());
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Ten screens at most, so screens that keep starting one another cannot loop forever; a
        // null intent ends the walk early.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Advances the paused main looper's clock by one second and runs whatever was posted
            // to fall due in that span, before the snapshot.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            save(activity, new File("target/screens", screen + "-" + type.getSimpleName() + ".png"));
            // Takes the oldest started intent not yet consumed, or null when this screen started
            // none.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The EXACTLY specs force 480x800 whatever the emulated display is, and layout has to
        // follow measure before draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + activity.getClass().getSimpleName() + ": " + file.getAbsolutePath());
    }
}
