/*
 * Covers the room list, a room's chat, its online list and the room's exit prompt. Data is seeded
 * with set() or direct FirebaseDatabase pushes before the activity starts, and the TabsTest
 * helpers count and read RecyclerView rows and check started activities. Several tests check,
 * after restart() or after closing a dialog, that the old rows stop following user_info and the
 * new ones pick up a later username change. allchat() reads every room's messages from one shared
 * node, so counts there span all rooms while a room's list shows only its own "rn".
 */
package com.lormedex.where_ami;

import static com.lormedex.where_ami.TabsTest.map;
import static com.lormedex.where_ami.TabsTest.opened;
import static com.lormedex.where_ami.TabsTest.row;
import static com.lormedex.where_ami.TabsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.database.FirebaseDatabase;
import com.lormedex.where_ami.ChatHome.AllCountryChat;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RoomChatTest extends AppTest {

    static ChatActivity enter(String room) {
        // The room name travels in the "room_n" extra.
        return start(ChatActivity.class, "room_n", room);
    }

    static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.shout_text)).setText(text);
        click(chat, R.id.shout_but);
    }

    static Map<?, ?> allchat() {
        Map<?, ?> all = (Map<?, ?>) get("allchat");
        // An absent node becomes an empty map, so size() and loops work before any message exists.
        return all == null ? new TreeMap<>() : all;
    }

    @Test
    public void roomsShowCountsAndOpenTheirChat() {
        signIn("ann@example.com", "Ann");
        String[] rooms = {"USA", "Russia-1", "UAE", "Russia-2", "Global", "Saudi Arabia", "India", "Pakistan"};
        int[] cards = {R.id.dis_card1, R.id.dis_card2, R.id.dis_card3, R.id.dis_card4, R.id.dis_card5, R.id.dis_card6, R.id.dis_card7, R.id.dis_card8};
        int[] counts = {R.id.textView11, R.id.textView13, R.id.textView14, R.id.textView15, R.id.textView16, R.id.textView17, R.id.textView18, R.id.textView19};
        // The three arrays are parallel. Room i gets i + 1 online users, so the counts read "1 /
        // 100" up to "8 / 100" and a mismatch names the room.
        for (int i = 0; i < rooms.length; i++) {
            for (int u = 0; u <= i; u++) set("online/" + rooms[i] + "/u" + u, map("id", "u" + u));
        }
        AllCountryChat home = start(AllCountryChat.class);
        for (int i = 0; i < rooms.length; i++) {
            assertEquals(rooms[i], (i + 1) + " / 100", text(home.getWindow().getDecorView(), counts[i]));
            click(home, cards[i]);
            opened(home, ChatActivity.class, "room_n", rooms[i]);
        }
        View info = home.findViewById(R.id.textView12);
        int shown = info.getVisibility();
        click(home, R.id.imageView4);
        // The info line's starting visibility is not assumed; one tap must flip it and a second
        // must restore it.
        assertEquals(shown == View.VISIBLE ? View.GONE : View.VISIBLE, info.getVisibility());
        click(home, R.id.imageView4);
        assertEquals(shown, info.getVisibility());
        click(home, R.id.li_arrow);
        opened(home, FriendsAllActivity.class, null, null);
    }

    @Test
    public void roomChatListsAndSendsMessages() {
        String me = signIn("ann@example.com", "Ann");
        addUser("bob", "Bob");
        // A minute in the past, so the row's "h:mm a" time, in the default locale, can be
        // predicted.
        long t = System.currentTimeMillis() - 60000;
        FirebaseDatabase.getInstance().getReference("allchat").push().setValue(map("by", "bob", "text", "hello", "timestamp", t, "rn", "USA"));
        FirebaseDatabase.getInstance().getReference("allchat").push().setValue(map("by", "bob", "text", "privet", "timestamp", t, "rn", "India"));
        // Of the two seeded messages only the "USA" one may appear as a row. Entering also marks
        // the user online in that room.
        ChatActivity chat = enter("USA");
        assertEquals("USA", text(chat.getWindow().getDecorView(), R.id.txtTitle));
        assertEquals(me, get("online/USA/" + me + "/id"));
        View rv = chat.findViewById(R.id.posts_rv);
        assertEquals(1, rows(rv));
        View m1 = row(rv, 0);
        assertEquals("hello", text(m1, R.id.mom_text_item));
        assertEquals("Bob", text(m1, R.id.mom_name));
        assertEquals(new SimpleDateFormat("h:mm a", Locale.getDefault()).format(t), text(m1, R.id.mom_text_time));
        m1.findViewById(R.id.prof_image2).performClick();
        opened(chat, ProfileActivity.class, "from_user_id", "bob");

        // Surrounding spaces are trimmed before saving, the box is cleared, and the third entry in
        // allchat is this one.
        send(chat, " Hi all ");
        assertEquals("", text(chat.getWindow().getDecorView(), R.id.shout_text));
        assertEquals(3, allchat().size());
        Map<?, ?> sent = null;
        // The message is found by author because the generated keys are unknown.
        for (Object m : allchat().values()) if (me.equals(((Map<?, ?>) m).get("by"))) sent = (Map<?, ?>) m;
        assertEquals("Hi all", sent.get("text"));
        assertEquals("USA", sent.get("rn"));
        assertEquals(2, rows(rv));
        assertEquals("Hi all", text(row(rv, 1), R.id.mom_text_item));

        // Leaving and coming back builds new rows; the old rows stop listening, the new ones do.
        View before = row(rv, 0);
        restart(chat);
        set("user_info/bob/username", "Robert");
        assertEquals("Bob", text(before, R.id.mom_name));
        assertEquals("Robert", text(row(rv, 0), R.id.mom_name));
    }

    /**
     * Runs pause, stop, restart, start and resume on the same instance, so the list is rebuilt in
     * place. idle() then lets the new listeners deliver.
     */
    static void restart(android.app.Activity activity) {
        android.app.Instrumentation in = new android.app.Instrumentation();
        in.callActivityOnPause(activity);
        in.callActivityOnStop(activity);
        in.callActivityOnRestart(activity);
        in.callActivityOnStart(activity);
        in.callActivityOnResume(activity);
        idle();
    }

    @Test
    public void roomChatSharesAndShowsWhoIsOnline() {
        signIn("ann@example.com", "Ann");
        addUser("bob", "Bob");
        set("online/USA/bob/id", "bob");
        ChatActivity chat = enter("USA");
        click(chat, R.id.iv_share3);
        Intent share = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is a store link ending in "id=" plus this app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Come to chat here https://play."));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + chat.getPackageName()));
        View closed = null;
        // Title and online icon must each open the same "Online" popup, listing Ann, who joined on
        // entering, and Bob. The order is not fixed, so names are compared as sets.
        for (int id : new int[] {R.id.txtTitle, R.id.iv_online}) {
            click(chat, id);
            Dialog online = ShadowDialog.getLatestDialog();
            assertTrue(online.isShowing());
            assertEquals("Online", text(online.getWindow().getDecorView(), R.id.txtTitle));
            View rv = online.findViewById(R.id.online_rv);
            assertEquals(2, rows(rv));
            assertEquals(new TreeSet<>(Arrays.asList("Ann", "Bob")),
                    new TreeSet<>(Arrays.asList(text(row(rv, 0), R.id.name_online), text(row(rv, 1), R.id.name_online))));
            // Bob's row from the last popup is kept before imageView6 closes it.
            closed = "Bob".equals(text(row(rv, 0), R.id.name_online)) ? row(rv, 0) : row(rv, 1);
            online.findViewById(R.id.imageView6).performClick();
            assertEquals(false, online.isShowing());
        }
        // A closed popup's rows no longer follow user_info; a new one shows the change.
        set("user_info/bob/username", "Robert");
        assertEquals("Bob", text(closed, R.id.name_online));
        click(chat, R.id.iv_online);
        View rv = ShadowDialog.getLatestDialog().findViewById(R.id.online_rv);
        assertEquals(new TreeSet<>(Arrays.asList("Ann", "Robert")),
                new TreeSet<>(Arrays.asList(text(row(rv, 0), R.id.name_online), text(row(rv, 1), R.id.name_online))));
    }

    /**
     * Idles so the prompt appears, checks its question, then presses the positive button for "Yes"
     * and the negative one for anything else.
     */
    static AlertDialog confirm(String answer) {
        idle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit from this chat room?", shadowOf(ask).getMessage().toString());
        ask.getButton(answer.equals("Yes") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        return ask;
    }

    @Test
    public void exitAndBackAskBeforeLeavingTheRoom() {
        String me = signIn("ann@example.com", "Ann");
        ChatActivity chat = enter("USA");
        click(chat, R.id.buttonExit);
        confirm("Yes");
        // Confirming exit removes the user's online entry and reopens the room list with
        // FLAG_ACTIVITY_CLEAR_TOP.
        assertNull(get("online/USA/" + me));
        Intent rooms = shadowOf(chat).getNextStartedActivity();
        assertEquals(AllCountryChat.class.getName(), rooms.getComponent().getClassName());
        assertTrue((rooms.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        set("online/USA/" + me + "/id", me);
        shadowOf(chat).clearNextStartedActivities();
        chat.onBackPressed();
        confirm("Cancel");
        assertEquals(me, get("online/USA/" + me + "/id"));
        assertNull(shadowOf(chat).getNextStartedActivity());
        // Cancelling leaves status, started activities and the activity itself untouched.
        assertEquals(false, chat.isFinishing());
        chat.onBackPressed();
        confirm("Yes");
        assertNull(get("online/USA/" + me));
        opened(chat, AllCountryChat.class, null, null);
    }

    @Test
    public void emptyOrBlankMessageIsNotSent() {
        signIn("ann@example.com", "Ann");
        ChatActivity chat = enter("USA");
        for (String input : new String[] {"", "  \n "}) {
            // The toast is reset each time, so both the empty and the whitespace-only input must
            // raise "Nothing to send.." on their own.
            ShadowToast.reset();
            send(chat, input);
            assertEquals("Nothing to send..", ShadowToast.getTextOfLatestToast());
            assertEquals(0, allchat().size());
        }
    }

    @Test
    public void roomTrimsFiftyOldestAtThousandMessages() {
        signIn("ann@example.com", "Ann");
        addUser("bob", "Bob");
        Map<String, Object> old = new TreeMap<>();
        // Keys run opposite to timestamps: i = 1 gets key m0999 and timestamp 1, and i = 999 gets
        // m0001. Only i = 1 to 3 belong to USA.
        for (int i = 1; i <= 999; i++) {
            old.put(String.format("m%04d", 1000 - i), map("by", "bob", "text", "t" + i, "timestamp", (long) i, "rn", i <= 3 ? "USA" : "India"));
        }
        set("allchat", old);
        ChatActivity chat = enter("USA");
        View rv = chat.findViewById(R.id.posts_rv);
        send(chat, "one");
        // Reaching exactly 1000 trims nothing, so the three old USA rows plus "one" make four.
        assertEquals(1000, allchat().size());
        assertEquals(4, rows(rv));
        send(chat, "two");
        Map<?, ?> all = allchat();
        // The 1001st message drops fifty: 1001 - 50 = 951. The keys gone are m0999 to m0950,
        // timestamps 1 to 50, so the smallest timestamps go, not the first keys. m0949 (i = 51)
        // remains.
        assertEquals(951, all.size());
        for (int i = 1; i <= 50; i++) assertNull(all.get(String.format("m%04d", 1000 - i)));
        assertNotNull(all.get(String.format("m%04d", 1000 - 51)));
        // All three old USA messages fell among the fifty, leaving only the two just sent.
        assertEquals(2, rows(rv));
        assertEquals("one", text(row(rv, 0), R.id.mom_text_item));
        assertEquals("two", text(row(rv, 1), R.id.mom_text_item));
    }

    @Test
    public void onlineListShowsTheRoomsUsers() {
        signIn("ann@example.com", "Ann");
        addUser("bob", "Bob");
        addUser("cat", "Cat");
        set("online/USA/bob/id", "bob");
        set("online/USA/cat/id", "cat");
        set("online/India/ann/id", "ann");
        OnlineActivity online = start(OnlineActivity.class, "room_n", "USA");
        assertEquals("USA", text(online.getWindow().getDecorView(), R.id.txtTitle));
        View rv = online.findViewById(R.id.online_rv);
        // Only the USA entries appear; the India entry is ignored, and Cat is listed before Bob.
        assertEquals(2, rows(rv));
        assertEquals("Cat", text(row(rv, 0), R.id.name_online));
        assertEquals("Bob", text(row(rv, 1), R.id.name_online));

        View before = row(rv, 1);
        // As in the room chat, the row held from before the restart must keep "Bob" while the
        // rebuilt one shows "Robert".
        restart(online);
        set("user_info/bob/username", "Robert");
        assertEquals("Bob", text(before, R.id.name_online));
        assertEquals("Robert", text(row(rv, 1), R.id.name_online));
    }
}
