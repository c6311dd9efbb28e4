/*
 * Covers start-up and sign-in: the splash screen reads the ad id and hands over to GoogleActivity
 * after a delay, and GoogleActivity handles the sign-in result. answer() taps the sign-in button
 * and feeds back a result for the intent it started, so each test controls the outcome. A
 * successful result creates the user_info record and opens FriendsAllActivity. A cancelled or
 * malformed one leaves no signed-in user.
 */
package com.lormedex.where_ami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {

    @Test
    public void splashReadsAdsAndOpensSignInAfterDelay() {
        set("ad/inter", "inter-id");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 700 ms the ad id has been read but nothing has started. By 900 ms GoogleActivity is
        // started and the splash finishes, so the hand-over falls between the two.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertEquals("inter-id", splash.interstitialAdUnitId);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(GoogleActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signInCreatesUserAndOpensHome() {
        GoogleActivity google = Robolectric.buildActivity(GoogleActivity.class).setup().get();
        ShadowActivity.IntentForResult asked = answer(google, Activity.RESULT_OK, GoogleSignInAccount.resultFor("Ann.Lee@Example.com", "Ann Lee"));
        // The sign-in intent is started with request code 9001.
        assertEquals(9001, asked.requestCode);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<?, ?> user = (Map<?, ?>) get("user_info/" + uid);
        assertEquals("Ann Lee", user.get("username"));
        assertEquals("Ann.Lee@Example.com", user.get("email"));
        // The email is stored as given, and "search" holds its lower-case form. Status, image and
        // moment text start with fixed defaults.
        assertEquals("ann.lee@example.com", user.get("search"));
        assertEquals("online", user.get("status"));
        assertEquals("default", user.get("imageURL"));
        assertEquals("Hey there!", user.get("momenttext"));
        assertEquals(FriendsAllActivity.class.getName(), shadowOf(google).getNextStartedActivity().getComponent().getClassName());
        assertTrue(google.isFinishing());
    }

    @Test
    public void cancelledSignInOnlyLogsAndFailedSignInShowsSnackbar() {
        GoogleActivity google = Robolectric.buildActivity(GoogleActivity.class).setup().get();
        answer(google, Activity.RESULT_CANCELED, new Intent());
        // A cancelled result shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        // A plain intent carrying only extras is treated as a failure. The progress bar is hidden
        // again, no user is signed in and the activity stays open.
        answer(google, Activity.RESULT_OK, new Intent().putExtra("email", "a@b.com").putExtra("displayName", "A"));
        assertEquals("Authentication Failed.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, google.findViewById(R.id.progressBar1).getVisibility());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(google.isFinishing());
    }

    @Test
    public void signedInUserGoesStraightHome() {
        signIn("ann@example.com", "Ann");
        // An existing session sends the user straight to FriendsAllActivity without the sign-in
        // button.
        GoogleActivity google = start(GoogleActivity.class);
        assertEquals(FriendsAllActivity.class.getName(), shadowOf(google).getNextStartedActivity().getComponent().getClassName());
        assertTrue(google.isFinishing());
    }

    /**
     * Returns the captured request so callers can check its code. idle() lets the result's
     * asynchronous work finish before assertions.
     */
    private static ShadowActivity.IntentForResult answer(Activity google, int code, Intent result) {
        click(google, R.id.signInButton);
        ShadowActivity.IntentForResult asked = shadowOf(google).getNextStartedActivityForResult();
        shadowOf(google).receiveResult(asked.intent, code, result);
        idle();
        return asked;
    }
}
