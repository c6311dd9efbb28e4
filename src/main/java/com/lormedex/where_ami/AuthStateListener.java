package com.lormedex.where_ami;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import com.google.firebase.auth.FirebaseAuth;
import com.lormedex.where_ami.Models.UserInfo;

/**
 * Reacts to sign-in state on behalf of the activity in the activity field. That field must be set
 * before onAuthStateChanged is called, because both branches dereference it.
 */
public class AuthStateListener implements FirebaseAuth.AuthStateListener {

    public FriendsAllActivity activity;

    @Override
    public void onAuthStateChanged(FirebaseAuth firebaseAuth) {

        if (firebaseAuth.getCurrentUser() == null) {

            // user is signed Out

            //Send user back to the sign-in screen
            activity.startActivity(new Intent(activity, GoogleActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {

            // user is signed in

            activity.database = FirebaseDatabase.getInstance();

            activity.usersRef = activity.database.getReference().child("user_info");

            final FirebaseUser user = firebaseAuth.getCurrentUser();

            activity.uid = user.getUid();

            //Create UserInfo object for each new user and add it to database.
            activity.usersRef.child(activity.uid).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // the user uid with nick, status and profile
                    // picture is added to the Firebase Database
                    if(!dataSnapshot.hasChild("a")){
                        // When no token is stored, the text "null" is saved as the token.
                        String fcmToken = activity.getSharedPreferences("SP Database", Context.MODE_PRIVATE).getString("token", "null");

                        // The image value "default" is what FriendsAllActivity checks to show the
                        // bundled avatar. The sixth value is a lower-cased copy of the second.
                        UserInfo userInfo = new UserInfo(user.getUid(), user.getEmail(), user.getDisplayName(), "default", "online",
                                user.getEmail().toLowerCase(), fcmToken, ServerValue.TIMESTAMP, "GuestUser", ServerValue.TIMESTAMP, 0L,
                                Double.valueOf("0"), Double.valueOf("0"), "undefined", "Hey there!", ServerValue.TIMESTAMP, "0", "f",
                                "not set", "empty", "0", "0", "0", "0", "0",
                                "0", "0");
                        activity.usersRef.child(user.getUid()).setValue(userInfo);



                    }else{
                        activity.usersRef.child(user.getUid()).child("status").setValue("online");
                        activity.usersRef.child(user.getUid()).child("onlinetime").setValue(ServerValue.TIMESTAMP);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    /*NOTHING*/
                }

            });
        }
    }


}
