/*
 * Completes Google sign-in by going to FriendsAllActivity, and creates a profile record first when
 * the user has none. Whether the snapshot exists decides the branch. On a first sign-in a UserInfo
 * is built from the FirebaseUser's uid, display name and email, the stored messaging token and
 * fixed starting values, then written under usersRef/uid. In both branches the new activity starts
 * before this one finishes.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;

import com.lormedex.where_ami.FriendsAllActivity;
import com.lormedex.where_ami.GoogleActivity;
import com.lormedex.where_ami.Models.UserInfo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.auth.FirebaseUser;

import java.util.Map;

public class GoogleSignInListener implements ValueEventListener {
    public final GoogleActivity activity;
    public final FirebaseUser session;
    public GoogleSignInListener(GoogleActivity activity, FirebaseUser session) {
        this.activity = activity;
        this.session = session;
    }
    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Intent intent;
        if (snapshot.exists()) {
            intent = new Intent(this.activity, FriendsAllActivity.class);
        } else {
           // Reads the token from the private "SP Database" preferences; a missing entry yields
           // the four-letter string "null", not a Java null.
           String token = activity.getSharedPreferences("SP Database", Context.MODE_PRIVATE).getString("token", "null");

            String uid = this.session.getUid();
            String displayName = this.session.getDisplayName();
            String email = this.session.getEmail();
            // One server-timestamp placeholder fills several time fields; each resolves to server
            // time when written.
            Map<String, String> serverTime = ServerValue.TIMESTAMP;
            String searchName = email.toLowerCase();
            // Both coordinates start at 0.0.
            Double latitude = Double.valueOf("0");
            Double longitude = Double.valueOf("0");
            UserInfo infoUser = new UserInfo(uid, email, displayName, "default", "online", searchName, token, serverTime, "GuestUser", serverTime, 0L, latitude, longitude, "undefined", "Hey there!", serverTime, "0", "f", "not set", "empty", "0", "0", "0", "0", "0", "0", "0");
            // The write is not awaited, so navigation goes ahead at once.
            this.activity.usersRef.child(this.session.getUid()).setValue(infoUser);
            intent = new Intent(this.activity, FriendsAllActivity.class);
        }

        // The back stack is cleared, so Back cannot return to sign-in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

}
