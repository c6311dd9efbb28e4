/*
 * Drives ChatActivity4 against a partner seeded with addUser. The tests cover how a conversation
 * is loaded and shown, and what sending text or a photo writes to Chats, Chatlist, storage and the
 * push endpoint. They also check how block entries in either direction swap the input panel, and
 * that the menu opens the block and profile screens. rows() reaches into the message list so each
 * shown message can be checked.
 */
package com.lormedex.where_ami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.lormedex.where_ami.Fragments.FullScreenImageActivity;
import com.lormedex.where_ami.Models.Messages;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import localhost.LocalServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ChatTest extends AppTest {

    /**
     * A text message in the form the app stores it: im_url "d" marks text, seen starts false, and
     * time is a minute ago so the row gets a formatted time.
     */
    static Map<String, Object> message(String from, String to, String text) {
        Map<String, Object> m = new HashMap<>();
        m.put("from", from);
        m.put("to", to);
        m.put("message", text);
        m.put("im_url", "d");
        m.put("seen", false);
        m.put("time", System.currentTimeMillis() - 60000);
        m.put("timestamp", 0L);
        return m;
    }

    static ViewGroup rows(ChatActivity4 chat) {
        // Child 0 of the message list is taken as the container of message rows, and the tests
        // index its children in chat order, so k1 comes before k2.
        return (ViewGroup) ((ViewGroup) chat.findViewById(R.id.recycleViewMessageList)).getChildAt(0);
    }

    @Test
    public void showsHeaderConversationAndMarksMineSeen() throws Exception {
        String me = signIn("ann@example.com", "Ann");
        addUser("bob", "Bob");
        set("user_info/bob/imageURL", png(RuntimeEnvironment.getApplication(), 37, 23).toString());
        set("Chats/k1", message("bob", me, "hi Ann"));
        set("Chats/k2", message(me, "bob", "hi Bob"));
        set("Chats/k3", message("bob", "carl", "not ours"));
        ChatActivity4 chat = chat("bob");
        assertEquals("Bob", text(chat.getWindow().getDecorView(), R.id.prof_name));
        assertEquals("Online", text(chat.getWindow().getDecorView(), R.id.chat_user_last_seen));
        assertEquals(37, ProfileTest.width(chat.findViewById(R.id.prof_image)));
        // There are two rows, not three: k3 is between bob and carl, so only messages between the
        // signed-in user and the partner are listed.
        assertEquals(2, rows(chat).getChildCount());
        View theirs = rows(chat).getChildAt(0), mine = rows(chat).getChildAt(1);
        assertEquals("hi Ann", text(theirs, R.id.show_message));
        assertFalse(text(theirs, R.id.txt_time).isEmpty());
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.prof_image).getVisibility());
        assertEquals("hi Bob", text(mine, R.id.show_message));
        assertEquals(View.GONE, mine.findViewById(R.id.prof_image).getVisibility());
        // Opening the chat marks only messages sent to the signed-in user as seen: k1 becomes true
        // while the user's own k2 stays false.
        assertEquals(true, get("Chats/k1/seen"));
        theirs = rows(chat).getChildAt(0);
        assertEquals(R.drawable.moment_bg, shadowOf(((ImageView) theirs.findViewById(R.id.txt_seen)).getDrawable()).getCreatedFromResId());
        assertEquals(false, get("Chats/k2/seen"));
        // Opening a chat stores the partner's id in the PREFS file under currentuser.
        assertEquals("bob", chat.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString("currentuser", null));
    }

    static ChatActivity4 chat(String uid) {
        return start(ChatActivity4.class, "user_id", uid);
    }

    /**
     * Opens a chat with bob, types text into the input and taps send. Callers must sign in and add
     * bob first.
     */
    static ChatActivity4 send(String text) {
        ChatActivity4 chat = chat("bob");
        ((EditText) chat.findViewById(R.id.chatMessageView)).setText(text);
        click(chat, R.id.chatSendButton);
        return chat;
    }

    /**
     * Reads a whole path as a map, asserts that it holds exactly one child and returns that child,
     * ignoring its generated key.
     */
    static Map<?, ?> only(String path) {
        Map<?, ?> all = (Map<?, ?>) get(path);
        assertEquals(1, all.size());
        return (Map<?, ?>) all.values().iterator().next();
    }

    @Test
    public void sendTextWritesChatChatlistsAndPush() {
        String me = signIn("ann@example.com", "Ann");
        addUser("bob", "Bob");
        send(" hello ");
        Map<?, ?> m = only("Chats");
        // The message is stored trimmed, so " hello " becomes "hello", and the push body carries
        // the sender's name and the text as "Ann: hello".
        assertEquals("hello", m.get("message"));
        assertEquals(me, m.get("from"));
        assertEquals("bob", m.get("to"));
        assertEquals("d", m.get("im_url"));
        // Sending writes a Chatlist entry on both sides, each keyed by the other user's uid.
        assertEquals("bob", get("Chatlist/" + me + "/bob/id"));
        assertEquals(me, get("Chatlist/bob/" + me + "/id"));
        String body = LocalServer.fcmBodies().get(0);
        assertTrue(body, body.contains("token-bob") && body.contains("Ann: hello"));
    }

    @Test
    public void blankMessageIsRefused() {
        signIn("ann@example.com", "Ann");
        addUser("bob", "Bob");
        send("   ");
        // Text made only of whitespace counts as empty after trimming: nothing reaches Chats and
        // no push is posted.
        assertEquals("You can't send empty message", ShadowToast.getTextOfLatestToast());
        assertEquals(null, get("Chats"));
        assertEquals(0, LocalServer.fcmBodies().size());
    }

    @Test
    public void pickedPhotoIsSentOpenedAndDeleted() throws Exception {
        String me = signIn("ann@example.com", "Ann");
        addUser("bob", "Bob");
        ChatActivity4 chat = chat("bob");
        pick(chat, R.id.add_but);
        Map<?, ?> m = only("Chats");
        assertEquals("Photo", m.get("message"));
        String url = (String) m.get("im_url");
        // The upload lands in chat_im as <me>_bob_….WEBP and is scaled down so the 400-wide
        // picture is stored 200 wide. The message text is Photo, and im_url is the download URL
        // served by LocalServer.
        File[] stored = LocalServer.storageFile("chat_im").listFiles();
        assertEquals(1, stored.length);
        assertTrue(stored[0].getName(), stored[0].getName().startsWith(me + "_bob_") && stored[0].getName().endsWith(".WEBP"));
        assertEquals(200, BitmapFactory.decodeFile(stored[0].getPath()).getWidth());
        assertTrue(url, url.startsWith(LocalServer.url()) && url.contains(stored[0].getName()));
        assertEquals(me, get("Chatlist/bob/" + me + "/id"));
        String body = LocalServer.fcmBodies().get(0);
        assertTrue(body, body.contains("token-bob") && body.contains("Ann: Photo"));

        // A photo row shows the image block. Tapping the picture opens FullScreenImageActivity
        // with the whole Messages record as EXTRA_POST.
        View row = rows(chat).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.lin_image).getVisibility());
        row.findViewById(R.id.iv_post_display).performClick();
        Intent full = shadowOf(chat).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(url, ((Messages) full.getSerializableExtra("EXTRA_POST")).getIm_url());
        // Deleting removes the stored file and swaps the row's image block for the deleted-message
        // view.
        row.findViewById(R.id.delImage).performClick();
        idle();
        assertFalse(stored[0].exists());
        assertEquals(View.VISIBLE, row.findViewById(R.id.delete_message).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.lin_image).getVisibility());
    }

    @Test
    public void blockPanelsFollowBothBlockEntries() {
        String me = signIn("ann@example.com", "Ann");
        addUser("bob", "Bob");
        addUser("carl", "Carl");
        set("Block/bob/" + me, "true");
        set("Block/" + me + "/carl", "true");
        // Block/bob/<me> means bob blocked the user, so the closed-chat panel shows and the input
        // row hides. Block/<me>/carl means the user blocked carl, so the unblock panel shows
        // instead.
        ChatActivity4 blockedByBob = chat("bob");
        assertEquals(View.VISIBLE, blockedByBob.findViewById(R.id.lin_closechat).getVisibility());
        assertEquals(View.GONE, blockedByBob.findViewById(R.id.linearLayout).getVisibility());
        assertEquals(View.GONE, blockedByBob.findViewById(R.id.lin_unblock).getVisibility());
        ChatActivity4 carlBlocked = chat("carl");
        assertEquals(View.VISIBLE, carlBlocked.findViewById(R.id.lin_unblock).getVisibility());
        assertEquals(View.GONE, carlBlocked.findViewById(R.id.linearLayout).getVisibility());
        // Unblock hands over to BlockActivity with carl's id.
        click(carlBlocked, R.id.btnUnblock);
        Intent next = shadowOf(carlBlocked).getNextStartedActivity();
        assertEquals(BlockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("carl", next.getStringExtra("user_id"));
        // a later change to my block list opens nothing
        shadowOf(carlBlocked).clearNextStartedActivities();
        set("Block/" + me + "/dan", "true");
        assertNull(shadowOf(carlBlocked).getNextStartedActivity());
    }

    @Test
    public void missingPartnerRecordStillShowsConversation() {
        String me = signIn("ann@example.com", "Ann");
        set("Chats/k1", message("gone", me, "old hello"));
        // With no user_info record for gone, the header has nothing to load, yet the single
        // message is still listed.
        ChatActivity4 chat = chat("gone");
        assertEquals(1, rows(chat).getChildCount());
        assertEquals("old hello", text(rows(chat).getChildAt(0), R.id.show_message));
    }

    @Test
    public void returningToChatKeepsMarkingSeen() {
        String me = signIn("ann@example.com", "Ann");
        addUser("bob", "Bob");
        // The controller is built directly so the screen can be paused, stopped and brought back.
        // The message written after the resume must still be marked seen, so the seen listener has
        // to be active again after the restart.
        ActivityController<ChatActivity4> screen = Robolectric.buildActivity(ChatActivity4.class, new Intent().putExtra("user_id", "bob")).setup();
        idle();
        screen.pause().stop();
        screen.restart().start().resume();
        idle();
        set("Chats/k1", message("bob", me, "back again"));
        assertEquals(true, get("Chats/k1/seen"));
    }

    @Test
    public void menuOpensBlockAndProfile() {
        signIn("ann@example.com", "Ann");
        addUser("bob", "Bob");
        ChatActivity4 chat = chat("bob");
        // pro_block opens BlockActivity with user_id, and pro_view opens ProfileActivity with
        // from_user_id, both set to the partner's uid.
        shadowOf(chat).clickMenuItem(R.id.pro_block);
        Intent block = shadowOf(chat).getNextStartedActivity();
        assertEquals(BlockActivity.class.getName(), block.getComponent().getClassName());
        assertEquals("bob", block.getStringExtra("user_id"));
        shadowOf(chat).clickMenuItem(R.id.pro_view);
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("bob", profile.getStringExtra("from_user_id"));
    }
}
