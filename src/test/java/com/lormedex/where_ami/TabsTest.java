/*
 * Robolectric tests of the three tabs of FriendsAllActivity: chats at index 0, friends at 1 and
 * requests at 2. Each test signs a user in, writes data with set, opens the home screen and clicks
 * a tab. It then reads the rows of that tab's list and the intents that clicks start. The row
 * helpers rely on the RecyclerView stub, whose single child is a vertical LinearLayout holding one
 * view per item. Some data is written while the screen is already up, so the tabs are expected to
 * follow later changes.
 */
package com.lormedex.where_ami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lormedex.where_ami.ChatHome.AllCountryChat;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TabsTest extends AppTest {

    /** Clicks tab i of the home screen and returns its page. */
    static View tab(Activity home, int i) {
        ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(i).performClick();
        // Runs the work the click posted before the page is read.
        idle();
        // Page i is the ith child of view_pager, so pages must be added in tab order; the assert
        // fails if the click left that page hidden.
        View page = ((ViewGroup) home.findViewById(R.id.view_pager)).getChildAt(i);
        assertEquals(View.VISIBLE, page.getVisibility());
        return page;
    }

    static View row(View rv, int i) {
        // Child 0 of the RecyclerView stub is its LinearLayout of rows, so i counts rows as
        // displayed from the top; with a reverse layout that is the reverse of adapter order.
        return ((ViewGroup) ((ViewGroup) rv).getChildAt(0)).getChildAt(i);
    }

    static int rows(View rv) {
        return ((ViewGroup) ((ViewGroup) rv).getChildAt(0)).getChildCount();
    }

    /**
     * Arguments alternate key and value: map("id", "bob", "ts", 1L) gives {id=bob, ts=1}. An odd
     * count throws ArrayIndexOutOfBoundsException, a non-String key throws ClassCastException, and
     * a repeated key keeps its last value.
     */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static void opened(Activity from, Class<?> type, String key, String value) {
        // Consumes the earliest started intent not yet taken; if none was started, next is null
        // and the test fails with a NullPointerException. A null key checks only the class.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        if (key != null) assertEquals(value, next.getStringExtra(key));
    }

    @Test
    public void chatsTabListsConversationsNewestFirst() {
        String me = signIn("ann@example.com", "Ann");
        addUser("bob", "Bob");
        addUser("cat", "Cat");
        set("user_info/cat/status", "1000");
        set("Chatlist/" + me + "/bob", map("id", "bob", "ts", 1L));
        set("Chatlist/" + me + "/cat", map("id", "cat", "ts", 2L));
        // One minute in the past. The expected text uses the same pattern and default locale, so
        // the assert does not depend on the machine's locale.
        long t = System.currentTimeMillis() - 60000;
        set("Chats/k1", map("from", "bob", "to", me, "message", "hi Ann", "time", t));
        Activity home = start(FriendsAllActivity.class);
        View page = tab(home, 0);
        View rv = page.findViewById(R.id.recycler_view);
        assertEquals(2, rows(rv));
        // Cat's ts 2 is above Bob's 1, so Cat comes first even though only Bob has a message.
        View cat = row(rv, 0), bob = row(rv, 1);
        assertEquals("Cat", text(cat, R.id.prof_name));
        // Cat has no Chats entry.
        assertEquals("No Message", text(cat, R.id.last_msg));
        // Cat's status 1000 gives the offline icon; Bob's status is left as addUser set it.
        assertEquals(View.VISIBLE, cat.findViewById(R.id.img_off).getVisibility());
        assertEquals(View.GONE, cat.findViewById(R.id.img_on).getVisibility());
        assertEquals("Bob", text(bob, R.id.prof_name));
        assertEquals("hi Ann", text(bob, R.id.last_msg));
        assertEquals(new SimpleDateFormat("h:mm a", Locale.getDefault()).format(t), text(bob, R.id.last_tim));
        assertEquals(View.VISIBLE, bob.findViewById(R.id.img_on).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.empty_lin).getVisibility());
        bob.performClick();
        opened(home, ChatActivity4.class, "user_id", "bob");
    }

    @Test
    public void newUserSeesEmptyTabsThatOfferRooms() {
        String me = signIn("ann@example.com", "Ann");
        Activity home = start(FriendsAllActivity.class);
        View chats = tab(home, 0);
        assertEquals(View.VISIBLE, chats.findViewById(R.id.empty_lin).getVisibility());
        assertEquals(View.GONE, chats.findViewById(R.id.recycler_view).getVisibility());
        chats.findViewById(R.id.empty_but).performClick();
        opened(home, AllCountryChat.class, null, null);
        View friends = tab(home, 1);
        assertEquals(View.VISIBLE, friends.findViewById(R.id.empty_lin).getVisibility());
        friends.findViewById(R.id.empty_but2).performClick();
        idle();
        opened(home, AllCountryChat.class, null, null);
        assertEquals(View.VISIBLE, tab(home, 2).findViewById(R.id.txtNoData).getVisibility());

        // No idle follows these writes: the open tabs must switch from empty to list as soon as
        // the data is written.
        addUser("bob", "Bob");
        set("Chatlist/" + me + "/bob", map("id", "bob", "ts", 1L));
        set("Friends/" + me + "/bob", map("id", "bob", "date", "today"));
        assertEquals(View.GONE, chats.findViewById(R.id.empty_lin).getVisibility());
        assertEquals(View.VISIBLE, chats.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(View.GONE, friends.findViewById(R.id.empty_lin).getVisibility());
        assertEquals(View.VISIBLE, friends.findViewById(R.id.friends_rv).getVisibility());
    }

    @Test
    public void friendsTabListsFriendsWithStatus() {
        String me = signIn("ann@example.com", "Ann");
        addUser("bob", "Bob");
        addUser("cat", "Cat");
        set("user_info/bob/momenttext", "Busy");
        set("Friends/" + me + "/bob", map("id", "bob", "date", "today"));
        Activity home = start(FriendsAllActivity.class);
        View page = tab(home, 1);
        View rv = page.findViewById(R.id.friends_rv);
        assertEquals(1, rows(rv));
        View bob = row(rv, 0);
        assertEquals("Bob", text(bob, R.id.prof_name));
        assertEquals("Busy", text(bob, R.id.last_msg));
        assertEquals(View.VISIBLE, bob.findViewById(R.id.img_on).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.empty_lin).getVisibility());
        bob.performClick();
        opened(home, ChatActivity4.class, "user_id", "bob");
    }

    @Test
    public void recreatedFriendsTabLeavesOldViewsAlone() {
        String me = signIn("ann@example.com", "Ann");
        addUser("bob", "Bob");
        addUser("cat", "Cat");
        // Built directly rather than through start, so the controller stays at hand for recreate.
        ActivityController<FriendsAllActivity> home = Robolectric.buildActivity(FriendsAllActivity.class).setup();
        idle();
        View old = tab(home.get(), 1);
        // recreate destroys the first activity, whose fragments get onDestroyView, and builds a
        // new one; old still refers to the first page's view.
        home.recreate();
        idle();
        set("Friends/" + me + "/bob", map("id", "bob", "date", "today"));
        View rv = tab(home.get(), 1).findViewById(R.id.friends_rv);
        assertEquals(1, rows(rv));
        // The destroyed page's listener is gone: the old view still shows no friends.
        assertEquals(View.VISIBLE, old.findViewById(R.id.empty_lin).getVisibility());
        assertEquals(0, rows(old.findViewById(R.id.friends_rv)));

        // A new friend rebuilds the list; the row it replaced no longer follows Bob's status text.
        View bob = row(rv, 0);
        set("Friends/" + me + "/cat", map("id", "cat", "date", "today"));
        set("user_info/bob/momenttext", "Away");
        // bob still refers to the replaced row, which keeps its earlier text rather than Away.
        assertEquals("Hey there!", text(bob, R.id.last_msg));
        assertEquals(2, rows(rv));
    }

    @Test
    public void requestsTabAcceptsDeclinesAndSuggests() {
        String me = signIn("ann@example.com", "Ann");
        addUser("bob", "Bob");
        addUser("cat", "Cat");
        addUser("dan", "Dan");
        set("Friendreq/" + me + "/bob", map("req_type", "received"));
        set("Friendreq/bob/" + me, map("req_type", "sent"));
        set("Friendreq/" + me + "/cat", map("req_type", "received"));
        set("Friendreq/cat/" + me, map("req_type", "sent"));
        set("Friendreq/" + me + "/dan", map("req_type", "sent"));
        Activity home = start(FriendsAllActivity.class);
        View page = tab(home, 2);
        assertEquals(View.GONE, page.findViewById(R.id.txtNoData).getVisibility());
        View rv = page.findViewById(R.id.friends_rv);
        assertEquals(2, rows(rv));
        View bob = row(rv, 1), cat = row(rv, 0);
        assertEquals("Bob", text(bob, R.id.prof_name));
        assertEquals("Cat", text(cat, R.id.prof_name));
        bob.performClick();
        opened(home, ProfileActivity.class, "from_user_id", "bob");

        // Accepting writes Friends both ways, deletes both request entries and drops Bob's row,
        // while the view still held in bob shows the confirmation text.
        bob.findViewById(R.id.btn_accept).performClick();
        idle();
        assertEquals("You are now friends", text(bob, R.id.mom_ttext));
        assertEquals("bob", get("Friends/" + me + "/bob/id"));
        assertEquals(me, get("Friends/bob/" + me + "/id"));
        assertNull(get("Friendreq/" + me + "/bob"));
        assertNull(get("Friendreq/bob/" + me));
        assertEquals(1, rows(rv));
        assertEquals("Cat", text(row(rv, 0), R.id.prof_name));
        assertEquals("Wants to be your friend", text(row(rv, 0), R.id.mom_ttext));

        // cat still refers to Cat's row, which is row 0 now that Bob's is gone.
        cat.findViewById(R.id.btn_decline).performClick();
        idle();
        assertEquals("Request Removed", text(cat, R.id.mom_ttext));
        assertNull(get("Friendreq/" + me + "/cat"));
        assertNull(get("Friendreq/cat/" + me));
        assertNull(get("Friends/" + me + "/cat"));

        View sugg = page.findViewById(R.id.fSugg_rv);
        // Of the four users, the three suggestion rows must leave out the signed-in Ann; row 0 is
        // Dan.
        assertEquals(3, rows(sugg));
        for (int i = 0; i < 3; i++) {
            assertEquals(false, "Ann".equals(text(row(sugg, i), R.id.prof_name)));
        }
        row(sugg, 0).performClick();
        opened(home, ProfileActivity.class, "from_user_id", "dan");
    }
}
