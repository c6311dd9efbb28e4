/*
 * Tests the screens for the signed-in user's own data. These are EditProfileActivity's header,
 * share action, navigation, sign out and picture upload, plus EditNameActivity and
 * EditStatusActivity saving to user_info. BlockActivity's confirmed switch is also checked as it
 * writes and clears a Block entry.
 */
package com.lormedex.where_ami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.google.firebase.auth.FirebaseAuth;

import localhost.LocalServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class EditProfileTest extends AppTest {

    /**
     * Returns the class name of the next activity started by a, and throws if a started none.
     */
    static String next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void editProfileShowsMeAndOpensScreens() throws Exception {
        String me = signIn("ann@example.com", "Ann");
        set("user_info/" + me + "/imageURL", png(RuntimeEnvironment.getApplication(), 37, 23).toString());
        EditProfileActivity e = start(EditProfileActivity.class);
        View root = e.getWindow().getDecorView();
        assertEquals("Ann", text(root, R.id.tvnme));
        assertEquals("ann@example.com", text(root, R.id.tvemail));
        // The 37x23 PNG set as imageURL is loaded into the header picture, and its width confirms
        // which image was shown.
        assertEquals(37, ProfileTest.width(e.findViewById(R.id.prof_image)));
        click(e, R.id.txshare);
        Intent share = shadowOf(e).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Come to chat here "));
        click(e, R.id.lin_edt_name);
        assertEquals(EditNameActivity.class.getName(), next(e));
        click(e, R.id.lin_edt_sta);
        assertEquals(EditStatusActivity.class.getName(), next(e));
        click(e, R.id.imgArrow);
        assertTrue(e.isFinishing());
    }

    @Test
    public void closedEditProfileNoLongerFollowsChanges() {
        String me = signIn("ann@example.com", "Ann");
        // The controller is destroyed before the write, so the header still reading Ann shows that
        // the destroyed screen's database listener was removed.
        ActivityController<EditProfileActivity> c = Robolectric.buildActivity(EditProfileActivity.class).setup();
        idle();
        c.pause().stop().destroy();
        set("user_info/" + me + "/username", "Ann Lee");
        assertEquals("Ann", text(c.get().getWindow().getDecorView(), R.id.tvnme));
    }

    @Test
    public void signOutReturnsToSignIn() {
        String me = signIn("ann@example.com", "Ann");
        addUser("bob", "Bob");
        // The home screen is started first, so sign out is tested with another screen already
        // open. The test still expects the sign-in screen next and this screen finishing.
        start(FriendsAllActivity.class);
        EditProfileActivity e = start(EditProfileActivity.class);
        click(e, R.id.txsignout);
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(GoogleActivity.class.getName(), next(e));
        assertTrue(e.isFinishing());
        // Sign out also records offlinetime as a Long in the user's record.
        assertTrue(get("user_info/" + me + "/offlinetime") instanceof Long);
    }

    @Test
    public void changePictureUploadsAndStoresUrl() throws Exception {
        String me = signIn("ann@example.com", "Ann");
        EditProfileActivity e = start(EditProfileActivity.class);
        pick(e, R.id.change_pic);
        // The picked picture is stored as pro_image/<uid>.WEBP, one file per user, and its
        // download URL replaces imageURL.
        assertTrue(LocalServer.storageFile("pro_image/" + me + ".WEBP").isFile());
        String url = (String) get("user_info/" + me + "/imageURL");
        assertTrue(url, url.startsWith(LocalServer.url()) && url.contains("pro_image/" + me + ".WEBP"));
    }

    @Test
    public void editNameSavesAfterWait() {
        String me = signIn("ann@example.com", "Ann");
        EditNameActivity n = start(EditNameActivity.class);
        EditText name = n.findViewById(R.id.et_name);
        // The field starts with the current username. "Ann Lee " is saved trimmed as "Ann Lee",
        // and the screen then finishes.
        assertEquals("Ann", name.getText().toString());
        name.setText("Ann Lee ");
        click(n, R.id.bt_upName);
        assertEquals("Successfully updated!", ShadowToast.getTextOfLatestToast());
        assertEquals("Ann Lee", get("user_info/" + me + "/username"));
        assertTrue(n.isFinishing());
    }

    @Test
    public void emptyNameIsRequired() {
        String me = signIn("ann@example.com", "Ann");
        EditNameActivity n = start(EditNameActivity.class);
        EditText name = n.findViewById(R.id.et_name);
        name.setText("");
        click(n, R.id.bt_upName);
        // An empty name sets the field error Required, writes nothing and keeps the screen open.
        assertEquals("Required", name.getError().toString());
        assertEquals("Ann", get("user_info/" + me + "/username"));
        assertFalse(n.isFinishing());
    }

    @Test
    public void editStatusSaves() {
        String me = signIn("ann@example.com", "Ann");
        EditStatusActivity s = start(EditStatusActivity.class);
        EditText status = s.findViewById(R.id.et_name);
        // The status field also uses R.id.et_name and is prefilled from momenttext, which starts
        // as Hey there! for a new user.
        assertEquals("Hey there!", status.getText().toString());
        status.setText("Busy");
        click(s, R.id.bt_upName);
        assertEquals("Successfully updated!", ShadowToast.getTextOfLatestToast());
        assertEquals("Busy", get("user_info/" + me + "/momenttext"));
        assertTrue(s.isFinishing());
    }

    static void answer(Switch sw, int button) {
        // Tapping the switch asks for confirmation first. answer clicks the given dialog button
        // after checking the question text.
        sw.performClick();
        idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really want to block this person?", shadowOf(d).getMessage().toString());
        d.getButton(button).performClick();
        idle();
    }

    @Test
    public void blockSwitchWritesAndRemovesEntry() {
        String me = signIn("ann@example.com", "Ann");
        addUser("bob", "Bob");
        BlockActivity b = start(BlockActivity.class, "user_id", "bob");
        Switch sw = b.findViewById(R.id.sw_block);
        // The negative button leaves the switch off and writes no Block entry. The positive button
        // writes Block/<me>/bob = "true", and a further tap removes it with no dialog answered.
        answer(sw, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(sw.isChecked());
        assertEquals(null, get("Block"));
        answer(sw, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Blocked!", ShadowToast.getTextOfLatestToast());
        assertEquals("true", get("Block/" + me + "/bob"));
        sw.performClick();
        idle();
        assertEquals(null, get("Block"));
    }
}
