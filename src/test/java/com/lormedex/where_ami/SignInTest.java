package com.lormedex.where_ami;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class SignInTest extends AppTest {

    @Test
    public void splashOpensSignInAfterDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GoogleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void signInCreatesUserAndOpensHome() {
        String uid = signIn("Ann.Lee@Example.com", "Ann Lee");
        Map<?, ?> user = (Map<?, ?>) get("user_info/" + uid);
        assertEquals("Ann Lee", user.get("username"));
        assertEquals("Ann.Lee@Example.com", user.get("email"));
        assertEquals("ann.lee@example.com", user.get("search"));
        assertEquals("online", user.get("status"));
        FriendsAllActivity home = start(FriendsAllActivity.class);
    }
}
