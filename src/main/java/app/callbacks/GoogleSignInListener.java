package app.callbacks;

import android.content.Intent;

import com.lormedex.where_ami.FriendsAllActivity;
import com.lormedex.where_ami.GoogleActivity;
import com.lormedex.where_ami.Models.UserInfo;

import java.util.Map;

public class GoogleSignInListener implements c.d.d.r.w {
    public final GoogleActivity activity;
    public final c.d.d.p.s session;
    public GoogleSignInListener(GoogleActivity activity, c.d.d.p.s session) {
        this.activity = activity;
        this.session = session;
    }
    @Override
    public void e(c.d.d.r.d_2 error) {
    }

    @Override
    public void g(c.d.d.r.c_2 snapshot) {
        Intent intent;
        // An existing record goes straight to the friends list; otherwise a new UserInfo with
        // placeholder values is stored first under the signed-in uid.
        if (snapshot.b()) {
            intent = new Intent(this.activity, FriendsAllActivity.class);
        } else {
           // The literal string "null" is the fallback when "SP Database" holds no token.
           String token = activity.getSharedPreferences("SP Database", 0).getString("token", "null");

            String uid = this.session.U0();
            String displayName = this.session.O0();
            String email = this.session.N0();
            Map<String, String> serverTime = c.d.d.r.r.a;
            // searchName is the lower-cased email, so lookups by email are case-insensitive.
            String searchName = email.toLowerCase();
            Double latitude = Double.valueOf("0");
            Double longitude = Double.valueOf("0");
            UserInfo infoUser = new UserInfo(uid, email, displayName, "default", "online", searchName, token, serverTime, "GuestUser", serverTime, 0L, latitude, longitude, "undefined", "Hey there!", serverTime, "0", "f", "not set", "empty", "0", "0", "0", "0", "0", "0", "0");
            this.activity.usersRef.m(this.session.U0()).q(infoUser);
            intent = new Intent(this.activity, FriendsAllActivity.class);
        }

        // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so the back stack is
        // cleared and Back cannot return to sign-in.
        intent.addFlags(268468224);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

}
