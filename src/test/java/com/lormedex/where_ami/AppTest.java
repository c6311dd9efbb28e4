/*
 * Base class for the Robolectric tests of the app's screens. Its static helpers sign in, start
 * activities with string extras, read and write database paths, seed other users, click views, and
 * answer permission and picker flows with a new picture. Each helper that sets off asynchronous
 * work ends with idle(), so a test can assert right after the call.
 */
package com.lormedex.where_ami;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Shared steps for the job tests: each test runs in a new Application, so the database stand-in
 * starts empty and nobody is signed in. FCM posts go to the local stand-in endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void pointFcmAtLocalServer() {
        // Set before each test and before any screen starts, so LocalServer.fcmBodies() holds only
        // the pushes sent during that test.
        System.setProperty("where_ami.fcm_url", localhost.LocalServer.url());
    }

    /** Runs posted main-thread work, giving background work (uploads, images, HTTP) time to land. */
    public static void idle() {
        // Five rounds of one second of looper time, each followed by a 40 ms real sleep, let work
        // from other threads be posted back and run. The last call drains whatever the final round
        // posted.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Signs in through GoogleActivity as a person does, the device answering the sign-in intent. */
    public static String signIn(String email, String name) {
        GoogleActivity google = Robolectric.buildActivity(GoogleActivity.class).setup().get();
        google.findViewById(R.id.signInButton).performClick();
        // The button starts the sign-in flow for a result. The test answers that intent with an
        // account built from email and name.
        Intent asked = shadowOf(google).getNextStartedActivityForResult().intent;
        shadowOf(google).receiveResult(asked, Activity.RESULT_OK, GoogleSignInAccount.resultFor(email, name));
        idle();
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    public static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent();
        // extras alternate key and value, so ("user_id", "bob") puts user_id=bob. An odd count
        // fails on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static void set(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        idle();
    }

    public static Object get(String path) {
        // A one-slot array carries the value out of the listener. It stays null when the path is
        // empty or when nothing arrives before idle() returns.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    /** Stores another user's record as the app itself writes one. */
    public static void addUser(String uid, String name) {
        Map<String, Object> user = new HashMap<>();
        user.put("uid", uid);
        user.put("username", name);
        user.put("email", name.toLowerCase() + "@example.com");
        user.put("search", name.toLowerCase() + "@example.com");
        user.put("imageURL", "default");
        user.put("status", "online");
        user.put("momenttext", "Hey there!");
        user.put("token", "token-" + uid);
        user.put("onlinetime", 1000L);
        set("user_info/" + uid, user);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** A picture on the device: a PNG of the given size in the app's cache, as a file Uri. */
    public static Uri png(Context context, int width, int height) throws IOException {
        // A blank bitmap is enough, because tests only read its size back, such as a width of 37,
        // to see which picture a view loaded.
        File file = File.createTempFile("pic", ".png", context.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps id, grants the permission it asks for and answers the picker with a new PNG. */
    public static void pick(Activity activity, int id) throws IOException {
        click(activity, id);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Answers with a single grant (0 is PERMISSION_GRANTED). The click must have requested a
        // permission, or there is no request to answer.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0});
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(png(activity, 400, 300)));
        idle();
    }
}
