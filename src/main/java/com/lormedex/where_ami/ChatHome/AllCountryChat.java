/*
 * Shows a list of country chat rooms and opens ChatActivity for the room whose card is tapped.
 * Each card is labeled with how many entries sit under that room's key in the database "online"
 * node. onCreate sets up the layout, a medium-rectangle banner and a one-time read of the ad
 * settings, and keeps eight "online/<room>" paths synced. It then calls bindCountCard once per
 * room, so each count view gets a single read of its path. onClick maps card ids to the same room
 * strings used as keys under "online", and one extra clickable view shows or hides a text. All
 * eight reference fields must be set before bindCountCard runs, because it touches every one of
 * them.
 */
package com.lormedex.where_ami.ChatHome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.FirebaseDatabase;
import app.chat.listeners.AdCallbackAdapter;
import app.chat.listeners.BannerAdListener;
import app.chat.listeners.FriendsClickListener;

import com.google.firebase.auth.FirebaseAuth;
import com.lormedex.where_ami.BackPressHandler;
import com.lormedex.where_ami.ChatActivity;
import com.lormedex.where_ami.R;

public class AllCountryChat extends AppCompatActivity implements View.OnClickListener {

    /**
     * Hidden in onCreate and never shown again in this class, but it is public, and the ad
     * listeners built here are handed this activity.
     */
    public LinearLayout adLayout;

    public static final int INITIAL_COUNT =
            0;

    public TextView usaCountView, russia1CountView, globalCountView, uaeCountView, saudiCountView, indiaCountView,
            pakistanCountView, russia2CountView, expandedText, titleView;

    public FirebaseDatabase database;
    /**
     * One reference per room under "online". bindCountCard calls keepSynced on all eight, so they
     * must all be assigned before its first call or it throws a NullPointerException.
     */
    public DatabaseReference usaRef, russia1Ref, uaeRef, saudiRef, indiaRef, pakistanRef, russia2Ref, globalRef;

    @Override

    public void onBackPressed() {
        // super.onBackPressed() is not called, so back does not finish this screen by default; the
        // outcome rests entirely on BackPressHandler.handle().
        BackPressHandler.handle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chat_home);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        titleView = (TextView) findViewById(R.id.txtTitle);
        titleView.setText("Chat Rooms");

        LinearLayout li_arrow = findViewById(R.id.li_arrow);
        li_arrow.setOnClickListener(new FriendsClickListener(this));

        String user_id = FirebaseAuth.getInstance().getCurrentUser().getUid();
        database = FirebaseDatabase.getInstance();
        DatabaseReference user_infoRef =
                database.getReference().child("user_info");
        DatabaseReference allchatRef = database.getReference().child("allchat");

        Query adRef = FirebaseDatabase.getInstance().getReference().child("ad");
        BannerAdListener adListener = new BannerAdListener(this);
        // the ad settings are read once
        adRef.addListenerForSingleValueEvent(adListener);

        // The banner is created in code and added to the adMobView container. Its load callbacks
        // go to an AdCallbackAdapter that receives this activity.
        RelativeLayout bannerContainer = findViewById(R.id.adMobView);
        CardView c = findViewById(R.id.card1);
        adLayout = (LinearLayout) findViewById(R.id.lin_ad);
        adLayout.setVisibility(View.GONE);
        AdView mBanner = new AdView(this);
        mBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mBanner.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        bannerContainer.addView(mBanner);
        mBanner.setAdListener(new AdCallbackAdapter(this));

        AdRequest adRequest = new AdRequest.Builder().build();
        mBanner.loadAd(adRequest);


        usaRef = database.getReference().child("online").child("USA");
        russia1Ref = database.getReference().child("online").child("Russia-1");
        uaeRef = database.getReference().child("online").child("UAE");
        saudiRef = database.getReference().child("online").child("Saudi Arabia");
        indiaRef = database.getReference().child("online").child("India");
        pakistanRef = database.getReference().child("online").child("Pakistan");
        russia2Ref = database.getReference().child("online").child("Russia-2");
        globalRef = database.getReference().child("online").child("Global");

        // keepSynced(true) makes the client keep each path's local copy current even with no
        // active listener, so the one-time reads below see recent data.
        usaRef.keepSynced(true);
        russia1Ref.keepSynced(true);
        uaeRef.keepSynced(true);
        saudiRef.keepSynced(true);
        indiaRef.keepSynced(true);
        pakistanRef.keepSynced(true);
        russia2Ref.keepSynced(true);
        globalRef.keepSynced(true);

        usaCountView = (TextView) findViewById(R.id.textView11);
        russia1CountView = (TextView) findViewById(R.id.textView13);
        uaeCountView = (TextView) findViewById(R.id.textView14);
        saudiCountView = (TextView) findViewById(R.id.textView17);
        indiaCountView = (TextView) findViewById(R.id.textView18);
        pakistanCountView = (TextView) findViewById(R.id.textView19);
        russia2CountView = (TextView) findViewById(R.id.textView15);
        globalCountView = (TextView) findViewById(R.id.textView16);
        expandedText = (TextView) findViewById(R.id.textView12);

        // Eight cards open rooms and imageView4 shows or hides expandedText; all of them route
        // through onClick, which switches on the view id.
        findViewById(R.id.dis_card1).setOnClickListener(this);
        findViewById(R.id.dis_card2).setOnClickListener(this);
        findViewById(R.id.dis_card3).setOnClickListener(this);
        findViewById(R.id.dis_card4).setOnClickListener(this);
        findViewById(R.id.dis_card5).setOnClickListener(this);
        findViewById(R.id.dis_card6).setOnClickListener(this);
        findViewById(R.id.dis_card7).setOnClickListener(this);
        findViewById(R.id.dis_card8).setOnClickListener(this);
        findViewById(R.id.imageView4).setOnClickListener(this);

        // Each call registers its own independent one-time read, so the order of these calls does
        // not matter.
        bindCountCard(usaRef, usaCountView);
        bindCountCard(russia1Ref, russia1CountView);
        bindCountCard(uaeRef, uaeCountView);
        bindCountCard(saudiRef, saudiCountView);
        bindCountCard(indiaRef, indiaCountView);
        bindCountCard(pakistanRef, pakistanCountView);
        bindCountCard(russia2Ref, russia2CountView);
        bindCountCard(globalRef, globalCountView);

    }

    /**
     * Gets a room's occupancy with one addListenerForSingleValueEvent read and writes the number
     * of direct children of countRef into countView as "n / 100". For example, 37 children gives
     * "37 / 100". The read is not repeated, so the label keeps the count from when the activity
     * was created until it is created again.
     */
    public final void bindCountCard(DatabaseReference countRef, final TextView countView) {
        usaRef.keepSynced(true);
        russia1Ref.keepSynced(true);
        uaeRef.keepSynced(true);
        saudiRef.keepSynced(true);
        indiaRef.keepSynced(true);
        pakistanRef.keepSynced(true);
        russia2Ref.keepSynced(true);
        globalRef.keepSynced(true);

        ValueEventListener valueEventListener = new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                usaRef.keepSynced(true);
                russia1Ref.keepSynced(true);
                uaeRef.keepSynced(true);
                saudiRef.keepSynced(true);
                indiaRef.keepSynced(true);
                pakistanRef.keepSynced(true);
                russia2Ref.keepSynced(true);
                globalRef.keepSynced(true);
                // When exists() is false, the view keeps whatever text it already shows.
                if (snapshot.exists()) {
                    long count = snapshot.getChildrenCount();
                    // The cast changes the value only past Integer.MAX_VALUE children.
                    int count2 = (int) count;
                    countView.setText(count2+" / 100");
                }
            }


            // A cancelled read, for example one denied by database rules, leaves the label
            // unchanged.
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        countRef.addListenerForSingleValueEvent(valueEventListener);
    }


    @Override

    public void onClick(View v) {
        Intent intent;
        // Each room string must equal the child key read under "online" in onCreate, or a card's
        // count and the room it opens will not match. Card numbering does not follow room order:
        // dis_card4 is Russia-2 and dis_card5 is Global.
        switch (v.getId()) {
            case R.id.dis_card1:
                intent =
                        new Intent(AllCountryChat.this, ChatActivity.class);
                intent.putExtra("room_n", "USA");
                startActivity(intent);
                return;
            case R.id.dis_card2:
                intent =
                        new Intent(AllCountryChat.this, ChatActivity.class);
                intent.putExtra("room_n", "Russia-1");
                startActivity(intent);
                return;
            case R.id.dis_card3:
                intent =
                        new Intent(AllCountryChat.this, ChatActivity.class);
                intent.putExtra("room_n", "UAE");
                startActivity(intent);
                return;
            case R.id.dis_card4:
                intent =
                        new Intent(AllCountryChat.this, ChatActivity.class);
                intent.putExtra("room_n", "Russia-2");
                startActivity(intent);
                return;
            case R.id.dis_card5:
                intent =
                        new Intent(AllCountryChat.this, ChatActivity.class);
                intent.putExtra("room_n", "Global");
                startActivity(intent);
                return;
            case R.id.dis_card6:
                intent =
                        new Intent(AllCountryChat.this, ChatActivity.class);
                intent.putExtra("room_n", "Saudi Arabia");
                startActivity(intent);
                return;
            case R.id.dis_card7:
                intent =
                        new Intent(AllCountryChat.this, ChatActivity.class);
                intent.putExtra("room_n", "India");
                startActivity(intent);
                return;
            case R.id.dis_card8:
                intent =
                        new Intent(AllCountryChat.this, ChatActivity.class);
                intent.putExtra("room_n", "Pakistan");
                startActivity(intent);
                return;
            case R.id.imageView4:
                TextView textView = expandedText;
                // 0 is View.VISIBLE, so a visible text becomes GONE, and an INVISIBLE or GONE one
                // becomes VISIBLE.
                int i = expandedText.getVisibility() == 0 ? View.GONE : View.VISIBLE;
                textView.setVisibility(i);
                return;
            // Any other view id is ignored.
            default:
                return;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


}
