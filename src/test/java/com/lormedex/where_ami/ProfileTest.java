/*
 * Drives ProfileActivity against seeded database paths and checks what it shows and writes for
 * each relation between the signed-in user and the profile owner. A profile's owner comes from
 * user(), and extra state is written with set() before profile() starts the activity, because the
 * screen reads that state as it opens. state() turns the button bar into one string, so a single
 * assertion covers each relation. The request tests check both users' sides of Friendreq, plus
 * Follower/Following, Notifications and the recorded FCM body, then the button bar again.
 */
package com.lormedex.where_ami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Button;

import java.util.Map;

import localhost.LocalServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTest {

    /** The visible buttons in order, each "text" or "text (off)" when disabled. */
    static String state(ProfileActivity p) {
        // The send-request button's parent is taken as the bar, so every visible Button beside it
        // is reported in layout order and hidden ones are skipped.
        ViewGroup bar = (ViewGroup) p.findViewById(R.id.prof_frreq_but).getParent();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            View b = bar.getChildAt(i);
            if (b instanceof Button && b.getVisibility() == View.VISIBLE) {
                // A separator goes in only once something is already appended: an enabled "Send
                // Request" then a disabled "Message" gives "Send Request, Message (off)", and no
                // visible buttons give "".
                s.append(s.length() > 0 ? ", " : "").append(((Button) b).getText()).append(b.isEnabled() ? "" : " (off)");
            }
        }
        return s.toString();
    }

    static ProfileActivity profile(String uid) {
        // The profile owner's uid is passed in the "from_user_id" extra.
        return start(ProfileActivity.class, "from_user_id", uid);
    }

    static String user(String uid, String name) {
        // The curlocation written next is what the profile shows in txtDistrict, and returning the
        // uid lets calls nest as profile(user(...)).
        addUser(uid, name);
        set("user_info/" + uid + "/curlocation", "Dhaka");
        return uid;
    }

    static int width(View image) {
        // This assumes the image holds a BitmapDrawable and throws ClassCastException otherwise.
        // The pixel width, 37 from png(..., 37, 23), shows which picture was loaded.
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void showsProfileCountsPictureAndMenu() throws Exception {
        signIn("ann@example.com", "Ann");
        user("bob", "Bob");
        set("user_info/bob/imageURL", png(RuntimeEnvironment.getApplication(), 37, 23).toString());
        set("Friends/bob/x/id", "x");
        set("Friends/bob/y/id", "y");
        set("Friendreq/bob/x/req_type", "received");
        set("Friendreq/bob/z/req_type", "sent");
        // Two Friends children give "2 friends". There are two Friendreq entries but the count is
        // 1, so the "sent" one is not counted.
        ProfileActivity p = profile("bob");
        View root = p.getWindow().getDecorView();
        assertEquals("Bob", text(root, R.id.prof_name));
        assertEquals("Hey there!", text(root, R.id.prof_status));
        assertEquals("Dhaka", text(root, R.id.txtDistrict));
        assertEquals("2 friends", text(root, R.id.textView7));
        assertEquals("Pending Requests: 1", text(root, R.id.textView10));
        assertEquals(37, width(p.findViewById(R.id.prof_image)));
        // Tapping the picture opens a dialog, which must hold the same 37-pixel-wide image.
        click(p, R.id.prof_image);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(37, width(d.findViewById(R.id.imageView)));
        // The block menu item starts BlockActivity with the owner's uid under "user_id".
        shadowOf(p).clickMenuItem(R.id.pro_block);
        Intent block = shadowOf(p).getNextStartedActivity();
        assertEquals(BlockActivity.class.getName(), block.getComponent().getClassName());
        assertEquals("bob", block.getStringExtra("user_id"));
    }

    @Test
    public void closedProfileNoLongerFollowsChanges() {
        String me = signIn("ann@example.com", "Ann");
        user("bob", "Bob");
        ActivityController<ProfileActivity> c = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("from_user_id", "bob")).setup();
        // Idling before destroy lets the first data reach the views. The writes after destroy must
        // then leave the name as "Bob" and the bar in its not-friends state.
        idle();
        c.pause().stop().destroy();
        set("user_info/bob/username", "Robert");
        set("Friends/" + me + "/bob/id", "bob");
        assertEquals("Bob", text(c.get().getWindow().getDecorView(), R.id.prof_name));
        assertEquals("Send Request, Message (off)", state(c.get()));
    }

    @Test
    public void sendRequestWritesBothSidesAndPushes() {
        String me = signIn("ann@example.com", "Ann");
        user("bob", "Bob");
        ProfileActivity p = profile("bob");
        // With no relation, only sending is offered and Message stays disabled.
        assertEquals("Send Request, Message (off)", state(p));
        click(p, R.id.prof_frreq_but);
        assertEquals("Request sent Succesfully", ShadowToast.getTextOfLatestToast());
        assertEquals("sent", get("Friendreq/" + me + "/bob/req_type"));
        assertEquals("received", get("Friendreq/bob/" + me + "/req_type"));
        // Notifications/bob holds generated child keys; the first value is taken because exactly
        // one is expected.
        Map<?, ?> note = (Map<?, ?>) ((Map<?, ?>) get("Notifications/bob")).values().iterator().next();
        assertEquals(me, note.get("from"));
        assertEquals("request", note.get("type"));
        assertEquals(me, get("Follower/bob/" + me + "/id"));
        assertEquals("bob", get("Following/" + me + "/bob/id"));
        assertEquals("Request Sent (off), Message (off), Cancel Request", state(p));
        // The first recorded FCM body must address bob's token and carry the sender's display
        // name.
        String body = LocalServer.fcmBodies().get(0);
        assertTrue(body, body.contains("token-bob") && body.contains("New friend request from Ann"));
    }

    @Test
    public void cancelRemovesRequest() {
        String me = signIn("ann@example.com", "Ann");
        user("bob", "Bob");
        set("Friendreq/" + me + "/bob/req_type", "sent");
        set("Friendreq/bob/" + me + "/req_type", "received");
        set("Following/" + me + "/bob/id", "bob");
        ProfileActivity p = profile("bob");
        click(p, R.id.pro_can_fr_but);
        assertEquals("Request canceled", ShadowToast.getTextOfLatestToast());
        // Both request entries were the only ones under Friendreq, so cancelling must leave the
        // whole node absent.
        assertEquals(null, get("Friendreq"));
        assertEquals(null, get("Following/" + me + "/bob"));
        assertEquals("Send Request, Message (off)", state(p));
    }

    /**
     * Seeds bob having sent the signed-in user a request, the starting state for accept and
     * decline.
     */
    static ProfileActivity received(String me) {
        user("bob", "Bob");
        set("Friendreq/" + me + "/bob/req_type", "received");
        set("Friendreq/bob/" + me + "/req_type", "sent");
        return profile("bob");
    }

    @Test
    public void acceptMakesFriendsAndMessageOpensChat() {
        String me = signIn("ann@example.com", "Ann");
        ProfileActivity p = received(me);
        click(p, R.id.prof_acce_f_r);
        assertEquals("bob", get("Friends/" + me + "/bob/id"));
        assertEquals(me, get("Friends/bob/" + me + "/id"));
        assertEquals(null, get("Friendreq"));
        // Once they are friends, Friend is shown disabled and Message becomes usable.
        assertEquals("Friend (off), Message", state(p));
        click(p, R.id.btn_send_msg);
        // Message starts ChatActivity4 with the other user's uid under "user_id".
        Intent chat = shadowOf(p).getNextStartedActivity();
        assertEquals(ChatActivity4.class.getName(), chat.getComponent().getClassName());
        assertEquals("bob", chat.getStringExtra("user_id"));
    }

    @Test
    public void declineRemovesRequest() {
        String me = signIn("ann@example.com", "Ann");
        ProfileActivity p = received(me);
        click(p, R.id.prof_frreq_decline_but);
        assertEquals(null, get("Friendreq"));
        assertEquals("Send Request, Message (off)", state(p));
    }

    @Test
    public void buttonsFollowRelation() {
        String me = signIn("ann@example.com", "Ann");
        set("Friends/" + me + "/bob/id", "bob");
        assertEquals("Friend (off), Message", state(profile(user("bob", "Bob"))));
        user("carl", "Carl");
        set("Friendreq/" + me + "/carl/req_type", "received");
        assertEquals("Accept, Decline", state(profile("carl")));
        set("Friendreq/" + me + "/carl/req_type", "sent");
        assertEquals("Request Sent (off), Message (off), Cancel Request", state(profile("carl")));
        set("Block/bob/" + me, "true");
        assertEquals("Friend (off), Message (off)", state(profile("bob")));
        // On one's own profile no button is visible, so the state is the empty string.
        assertEquals("", state(profile(me)));
    }
}
