/*
 * Exercises SearchActivity: typing into txtsearch, waiting with idle(), then finding result rows
 * by the name they show. Each row's button reflects the signed-in user's relation to that person
 * and can send a request. Other tests check that an outdated query's adapter stops changing and
 * that results update again after leaving and coming back.
 */
package com.lormedex.where_ami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {

    static SearchActivity search(String typed) {
        SearchActivity s = start(SearchActivity.class);
        ((EditText) s.findViewById(R.id.txtsearch)).setText(typed);
        // Idling lets the query's results arrive before rows are read.
        idle();
        return s;
    }

    static View row(SearchActivity s, String name) {
        // The first child of rv_users is taken as the container of result rows. A name with no row
        // yields null, and button() would then throw.
        ViewGroup rows = (ViewGroup) ((ViewGroup) s.findViewById(R.id.rv_users)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i), R.id.prof_name).equals(name)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    static Button button(SearchActivity s, String name) {
        return row(s, name).findViewById(R.id.button5);
    }

    @Test
    public void searchFindsByPrefixSendsRequestAndOpensProfile() {
        String me = signIn("ann@example.com", "Ann");
        addUser("bob", "Bob");
        addUser("boris", "Boris");
        addUser("carl", "Carl");
        // The prefix "Bo" matches Bob and Boris but not Carl.
        SearchActivity s = search("Bo");
        assertEquals(2, ((ViewGroup) ((ViewGroup) s.findViewById(R.id.rv_users)).getChildAt(0)).getChildCount());
        assertEquals(null, row(s, "Carl"));
        Button b = button(s, "Bob");
        assertEquals("Send Request", b.getText().toString());
        // Sending disables the button and writes the same request, notification and Following
        // entries as the profile screen.
        b.performClick();
        idle();
        assertEquals("Request sent", ShadowToast.getTextOfLatestToast());
        assertFalse(b.isEnabled());
        assertEquals("sent", get("Friendreq/" + me + "/bob/req_type"));
        assertEquals("received", get("Friendreq/bob/" + me + "/req_type"));
        assertTrue(get("Notifications/bob") != null);
        assertEquals("bob", get("Following/" + me + "/bob/id"));
        // Tapping a row opens that person's profile, uid in "from_user_id".
        row(s, "Boris").performClick();
        Intent profile = shadowOf(s).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("boris", profile.getStringExtra("from_user_id"));
    }

    @Test
    public void onlyTheShownResultsListenAndTheyResumeOnReturn() {
        signIn("ann@example.com", "Ann");
        addUser("bob", "Bob");
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity s = c.get();
        EditText box = s.findViewById(R.id.txtsearch);
        box.setText("b");
        idle();
        // The adapter built for "b" is kept. After the query changes to "bo", adding Bea, who
        // matches "b", must leave its count at 1.
        RecyclerView.Adapter<?> typedB = s.adapter;
        box.setText("bo");
        idle();
        addUser("bea", "Bea");
        assertEquals(1, typedB.getItemCount());
        // A profile is opened from the results and the user comes back.
        c.pause().stop().restart().start().resume();
        addUser("boris", "Boris");
        assertTrue(row(s, "Boris") != null);
    }

    @Test
    public void rowButtonFollowsRelationToMe() {
        String me = signIn("ann@example.com", "Ann");
        addUser("abe", "Abe");
        addUser("al", "Al");
        addUser("amy", "Amy");
        set("Friends/" + me + "/abe/id", "abe");
        set("Friends/abe/" + me + "/id", me);
        set("Friendreq/" + me + "/al/req_type", "sent");
        set("Friendreq/al/" + me + "/req_type", "received");
        set("Friends/amy/zed/id", "zed");
        set("Friendreq/amy/zed/req_type", "received");
        // "a" matches all four, including Ann herself, whose own row button is disabled. Amy's
        // friend and request involve only zed, so she still gets an enabled "Send Request".
        SearchActivity s = search("a");
        assertFalse(button(s, "Ann").isEnabled());
        assertEquals("Friend", button(s, "Abe").getText().toString());
        assertFalse(button(s, "Abe").isEnabled());
        assertEquals("Request Sent", button(s, "Al").getText().toString());
        assertFalse(button(s, "Al").isEnabled());
        assertEquals("Send Request", button(s, "Amy").getText().toString());
        assertTrue(button(s, "Amy").isEnabled());
    }
}
