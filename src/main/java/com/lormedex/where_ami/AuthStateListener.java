package com.lormedex.where_ami;

import android.content.Context;
import android.content.Intent;

import c.d.d.p.s;
import c.d.d.r.c_2;
import c.d.d.r.d_2;
import c.d.d.r.j_2;
import c.d.d.r.r;
import c.d.d.r.w;

import com.google.firebase.auth.FirebaseAuth;
import com.lormedex.where_ami.Models.UserInfo;

/**
 * Reacts to sign-in state on behalf of the activity in the activity field. That field must be set
 * before a() is called, because both branches dereference it.
 */
public class AuthStateListener implements FirebaseAuth.a_2 {

    public FriendsAllActivity activity;

    @Override
    public void a(FirebaseAuth firebaseAuth) {

        if (firebaseAuth.f == null) {

            // user is signed Out

            //Send user back to the sign-in screen
            activity.startActivity(new Intent(activity, GoogleActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {

            // user is signed in

            activity.database = j_2.b();

            activity.usersRef = activity.database.c().m("user_info");

            final s user = firebaseAuth.f;

            activity.uid = user.U0();

            //Create UserInfo object for each new user and add it to database.
            activity.usersRef.m(activity.uid).b(new w() {
                @Override
                public void g(c_2 dataSnapshot) {
                    // the user uid with nick, status and profile
                    // picture is added to the Firebase Database
                    if(!dataSnapshot.h("a")){
                        // When no token is stored, the text "null" is saved as the token.
                        String fcmToken = activity.getSharedPreferences("SP Database", Context.MODE_PRIVATE).getString("token", "null");

                        // The image value "default" is what FriendsAllActivity checks to show the
                        // bundled avatar. The sixth value is a lower-cased copy of the second.
                        UserInfo userInfo = new UserInfo(user.U0(), user.N0(), user.O0(), "default", "online",
                                user.N0().toLowerCase(), fcmToken, r.a, "GuestUser", r.a, 0L,
                                Double.valueOf("0"), Double.valueOf("0"), "undefined", "Hey there!", r.a, "0", "f",
                                "not set", "empty", "0", "0", "0", "0", "0",
                                "0", "0");
                        activity.usersRef.m(user.U0()).q(userInfo);



                    }else{
                        activity.usersRef.m(user.U0()).m("status").q("online");
                        activity.usersRef.m(user.U0()).m("onlinetime").q(r.a);
                    }
                }

                @Override
                public void e(d_2 databaseError) {
                    /*NOTHING*/
                }

            });
        }
    }


}
