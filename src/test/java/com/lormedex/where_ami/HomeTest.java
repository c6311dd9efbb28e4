/*
 * Drives FriendsAllActivity, the tabbed home screen, covering its three tabs and the extras that
 * pick one, the header picture and the token stored by MyFirebaseMessaging. It also covers the
 * screens its buttons open, and what the signed-in state and Back do to the user's status, online
 * times and total. The last test checks that Back finishes several other screens.
 */
package com.lormedex.where_ami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.lormedex.where_ami.ChatHome.AllCountryChat;
import com.lormedex.where_ami.Notifications.MyFirebaseMessaging;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTest {

    /**
     * Returns the class name of the next started activity, and fails if home started none.
     */
    static String opened(FriendsAllActivity home) {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    static boolean onTab(FriendsAllActivity home, int tab) {
        // A tab counts as shown when its view in tab_layout is selected.
        return ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(tab).isSelected();
    }

    @Test
    public void homeScreenShowsTabsPictureTokenAndOpensScreens() throws Exception {
        String uid = signIn("ann@example.com", "Ann");
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        set("user_info/" + uid + "/imageURL", Uri.fromFile(png).toString());
        // The service is created and given a token before the home screen opens, and token-42 must
        // still end up on the signed-in user's record.
        Robolectric.buildService(MyFirebaseMessaging.class).create().get().onNewToken("token-42");
        FriendsAllActivity home = start(FriendsAllActivity.class);
        ViewGroup tabs = home.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getChildCount());
        assertEquals("Chats", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Friends", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("Friend Requests", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertTrue(onTab(home, 0));
        assertEquals("token-42", get("user_info/" + uid + "/token"));
        assertEquals(30, ((BitmapDrawable) ((ImageView) home.findViewById(R.id.prof_image3)).getDrawable()).getBitmap().getWidth());
        click(home, R.id.prof_image3);
        assertEquals(EditProfileActivity.class.getName(), opened(home));
        click(home, R.id.btmCr);
        assertEquals(AllCountryChat.class.getName(), opened(home));
        shadowOf(home).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), opened(home));
        // Back from the Friends tab returns to the Chats tab and leaves the screen open, unlike
        // Back on the first tab.
        tabs.getChildAt(1).performClick();
        home.onBackPressed();
        idle();
        assertTrue(onTab(home, 0));
        assertFalse(home.isFinishing());
    }

    @Test
    public void extrasOpenRequestsOrFriendsTab() {
        signIn("ann@example.com", "Ann");
        // fn=to_fragment selects tab 2, Friend Requests, and fn3=to_fragment3 selects tab 1,
        // Friends.
        assertTrue(onTab(start(FriendsAllActivity.class, "fn", "to_fragment"), 2));
        assertTrue(onTab(start(FriendsAllActivity.class, "fn3", "to_fragment3"), 1));
    }

    @Test
    public void signedOutUserIsSentToSignIn() {
        Robolectric.buildService(MyFirebaseMessaging.class).create().get().onNewToken("token-42");
        FriendsAllActivity home = start(FriendsAllActivity.class);
        // With nobody signed in, the home screen starts GoogleActivity and finishes itself.
        assertEquals(GoogleActivity.class.getName(), opened(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void processStartWithSignedInUserMarksOnline() {
        String uid = signIn("ann@example.com", "Ann");
        set("user_info/" + uid + "/status", "offline");
        set("user_info/" + uid + "/onlinetime", 1L);
        // a new process finds the user still signed in; myApp runs again before any screen
        RuntimeEnvironment.getApplication().onCreate();
        // After the stale offline status and onlinetime of 1 written above, the Application's
        // onCreate must set status back to online and write a newer onlinetime.
        idle();
        assertEquals("online", get("user_info/" + uid + "/status"));
        assertTrue((Long) get("user_info/" + uid + "/onlinetime") > 1L);
    }

    @Test
    public void authStateMarksReturningUserOnlineAndSendsSignedOutUserToSignIn() {
        String uid = signIn("ann@example.com", "Ann");
        set("user_info/" + uid + "/status", "offline");
        set("user_info/" + uid + "/onlinetime", 1L);
        FriendsAllActivity home = start(FriendsAllActivity.class);
        assertEquals("online", get("user_info/" + uid + "/status"));
        assertTrue((Long) get("user_info/" + uid + "/onlinetime") > 1L);
        // Signing out while home is open makes it start GoogleActivity, so home reacts to auth
        // changes after it has started, not only when it is created.
        FirebaseAuth.getInstance().signOut();
        idle();
        assertEquals(GoogleActivity.class.getName(), opened(home));
    }

    @Test
    public void backOnFirstTabClosesAndAddsSessionMinutes() {
        String uid = signIn("ann@example.com", "Ann");
        FriendsAllActivity home = start(FriendsAllActivity.class);
        set("user_info/" + uid + "/onlinetime", System.currentTimeMillis() - 190000);
        set("user_info/" + uid + "/totalonlinetime", 5L);
        // Back on the first tab closes the screen and adds the session length in whole minutes. An
        // onlinetime 190 s ago gives 3 minutes, so totalonlinetime goes from 5 to 8, and
        // offlinetime is set to about now.
        home.onBackPressed();
        idle();
        assertTrue(home.isFinishing());
        Map<?, ?> user = (Map<?, ?>) get("user_info/" + uid);
        assertTrue((Long) user.get("offlinetime") >= System.currentTimeMillis() - 5000);
        assertEquals(8L, ((Number) user.get("totalonlinetime")).longValue());
    }

    @Test
    public void backClosesScreensThroughBackPressHandler() {
        signIn("ann@example.com", "Ann");
        addUser("bob", "Bob");
        set("user_info/bob/curlocation", "undefined");
        // Each screen is started with the extras it needs and must be finishing after a single
        // Back.
        back(start(AllCountryChat.class));
        back(start(ProfileActivity.class, "from_user_id", "bob"));
        back(start(ChatActivity4.class, "user_id", "bob"));
        back(start(OnlineActivity.class, "room_n", "USA"));
    }

    static void back(Activity screen) {
        // onBackPressed is followed directly by the check with no idle(), so finishing must happen
        // within the call.
        screen.onBackPressed();
        assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
    }
}
