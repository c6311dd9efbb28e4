/*
 * Runs the main signed-in screen: a three-tab pager for chats, friends and friend requests, the
 * user's avatar in the app bar, banner and interstitial ads, and presence writes to the user's
 * user_info entry. onCreate loads the interstitial unit id from the ad node, starts the banner,
 * and sends a signed-out user to GoogleActivity before anything that needs the uid. For a
 * signed-in user it pushes the stored messaging token, builds the pager, picks a tab from intent
 * extras and watches the user's entry to refresh the avatar. Between onStart and onStop the shared
 * AuthStateListener is registered; it fills database, usersRef and uid and writes status and
 * online time. Back on the first tab writes offlinetime and runs an OnlineTimeTransaction on the
 * entry.
 */
package com.lormedex.where_ami;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.DatabaseReference.TransactionRunnable;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.FirebaseDatabase;

import app.callbacks.OnlineTimeTransaction;
import app.friends.listeners.FriendsFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.lormedex.where_ami.ChatHome.AllCountryChat;
import com.lormedex.where_ami.Fragments.ChatsFragment;
import com.lormedex.where_ami.Fragments.FriendRequestsFragment;
import com.lormedex.where_ami.Models.UserInfo;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.NetworkPolicy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class FriendsAllActivity extends AppCompatActivity {

    public static final int DEFAULT_TAB = 0;
    /**
     * Set in onCreate from the signed-in user and set again by AuthStateListener when it reports a
     * signed-in user. It is the key of the profile query.
     */
    public String uid;
    public LinearLayout adLayout;
    public CircleImageView profileImage;
    public ViewPager viewPager;
    public FirebaseUser currentUser;
    public TextView countryChatText;
    public FirebaseDatabase database;
    /**
     * Points at the user_info node. It is assigned in onCreate and again by AuthStateListener.
     */
    public DatabaseReference usersRef;
    public String interstitialAdUnitId;
    public DatabaseReference adRef;
    public DatabaseReference currentUserRef;
    /**
     * Replaced with a new ad, loaded at once, each time the ad node reports a value.
     */
    public InterstitialAd interstitialAd;
    /**
     * One instance per activity, so onStop removes the same object that onStart added.
     */
    public AuthStateListener authStateListener = new AuthStateListener();

    /**
     * fragments and titles are parallel lists filled in onCreate. getPageTitle(i) reads titles at
     * positions up to fragments.size() - 1, so titles needs one entry for each fragment, in the
     * same order.
     */
    public class FriendsPagerAdapter extends FragmentPagerAdapter {

        public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        public ArrayList<String> titles = new ArrayList<String>();

        public FriendsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return this.fragments.get(i);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return this.titles.get(i);
        }
    }


    @Override
    public void onBackPressed(){
     // On tab 1 or 2, back only returns to the Chats tab. The offline write runs only when back is
     // pressed on tab 0.
     if(viewPager.getCurrentItem() != 0){
     viewPager.setCurrentItem(0);
     } else {
        BackPressHandler.handle();
        // Store the offline time, then run a transaction on the user's entry
        DatabaseReference userRef = FirebaseDatabase.getInstance().getReference("user_info").child(currentUser.getUid());
        // ServerValue.TIMESTAMP stores the database server's time, not the device clock.
        userRef.child("offlinetime").setValue(ServerValue.TIMESTAMP);
        OnlineTimeTransaction transactionHandler = new OnlineTimeTransaction(this);
        // Throws before anything is queued if the path is not writable. A user_info/<uid> path
        // passes.
        Validation.validateWritablePath(userRef.path);
        // Queues the OnlineTimeTransaction on the database's run loop, so it runs after this
        // method returns. The true argument asks for local events during the transaction.
        userRef.repo.scheduleNow(new TransactionRunnable(userRef, transactionHandler, true));
     }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allfriends);



        // setStatusBarColor exists only from API 21, so the colour is applied only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.coolred));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // Signed out, uid stays null and the check further down sends the user to sign in.
        uid = firebaseAuth.getCurrentUser() != null ? firebaseAuth.getCurrentUser().getUid() : null;
        database = FirebaseDatabase.getInstance();
        usersRef = database.getReference().child("user_info");

        adRef = FirebaseDatabase.getInstance().getReference().child("ad");
        // Registers a value listener on the ad node. Each value builds a new InterstitialAd from
        // the inter child and loads it straight away.
        adRef.addEventRegistration(new ValueEventRegistration(adRef.repo, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // If getValue() yields null, String.valueOf turns it into the text "null" rather
                // than a null reference.
                String banner = String.valueOf(dataSnapshot.child("banner").getValue());
                String i = String.valueOf(dataSnapshot.child("inter").getValue());
                interstitialAdUnitId = i;
                interstitialAd = new InterstitialAd(FriendsAllActivity.this);
                interstitialAd.setAdUnitId(interstitialAdUnitId);
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }

        }, adRef.getSpec()));

        RelativeLayout adMobLayout = (RelativeLayout) findViewById(R.id.adMobView);
        CardView cardView = findViewById(R.id.card1);

        adLayout = (LinearLayout) findViewById(R.id.lin_ad);
        // The banner container starts hidden. Only the listener's onAdLoaded() callback makes it
        // visible.
        adLayout.setVisibility(View.GONE);
        // The banner is built in code and added to adMobLayout. Of its callbacks, only onAdLoaded
        // does anything.
        AdView mAdView = new AdView(FriendsAllActivity.this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adMobLayout.addView(mAdView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened(){

            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                adLayout.setVisibility(View.VISIBLE);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // currentUser is read again here. When it is null, the activity finishes before the token
        // write, the pager and the profile query, which all need a signed-in user.
        currentUser = firebaseAuth.getCurrentUser();
        if (currentUser == null) {
            startActivity(new Intent(FriendsAllActivity.this, GoogleActivity.class));
            // The rest of the screen needs the user's entry.
            finish();
            return;
        } else {
            currentUserRef = FirebaseDatabase.getInstance().getReference("user_info").child(currentUser.getUid());
        }
        // This is the preferences file and key that AuthStateListener reads when it creates a new
        // user entry.
        SharedPreferences prefs = getSharedPreferences("SP Database", MODE_PRIVATE);

        if(prefs.contains("token")){
            String token = prefs.getString("token", "null");

            HashMap<String, Object> map = new HashMap<>();
            map.put("token", token);

            // updateChildren changes only the token child and keeps the entry's other fields. The
            // null listener means there is no completion callback.
            currentUserRef.updateChildren(map, null);
        }

        countryChatText = findViewById(R.id.btmCr);
        profileImage = findViewById(R.id.prof_image3);

        // region: ViewPager and TabLayout
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        FriendsPagerAdapter pagerAdapter = new FriendsPagerAdapter(getSupportFragmentManager());
        ChatsFragment chatsFragment = new ChatsFragment();

        pagerAdapter.fragments.add(chatsFragment);

        pagerAdapter.titles.add("Chats");

        FriendsFragment friendsFragment = new FriendsFragment();

        pagerAdapter.fragments.add(friendsFragment);

        pagerAdapter.titles.add("Friends");

        FriendRequestsFragment friendRequestsFragment = new FriendRequestsFragment();

        pagerAdapter.fragments.add(friendRequestsFragment);

        pagerAdapter.titles.add("Friend Requests");


        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        // fn selects tab 2, Friend Requests, and fn3 selects tab 1, Friends. The checks run in
        // order, so an intent that carries both ends on tab 1. Any other value leaves the first
        // tab shown.
        if(getIntent().hasExtra("fn") && getIntent().getStringExtra("fn").equals("to_fragment")){

                    viewPager.setCurrentItem(2);

        }

        if(getIntent().hasExtra("fn3") && getIntent().getStringExtra("fn3").equals("to_fragment3")){

            viewPager.setCurrentItem(1);

        }

        // uid is not null here, because the signed-out case returned above.
        Query query = usersRef.child(uid);

        //Load the current user's profile picture into the app bar.
        query.addEventRegistration(new ValueEventRegistration(query.repo, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // Maps the raw node value to UserInfo. An exception from the mapping, or from
                    // a null image URL at the equals call, falls to the catch and shows the toast.
                    UserInfo userInfo = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), UserInfo.class);
                    if (userInfo.getImageURL().equals("default")) {
                        profileImage.setImageResource(R.drawable.default_avatar);
                    } else {
                        RequestCreator requestCreator = Picasso.get().load(userInfo.getImageURL());
                        // OFFLINE makes Picasso try only its cache on this first attempt. A cache
                        // miss reaches onError, which then loads from the network.
                        requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
                        requestCreator.into(profileImage, new Callback() {
                            @Override
                            public void onSuccess() {
                                //Nothing to do
                            }

                            @Override
                            public void onError(Exception exception) {
                                // On failure the same URL is requested once more without the
                                // offline policy and with a null callback, so a second failure does
                                // not retry again.
                                Picasso.get().load(userInfo.getImageURL()).into(profileImage, null);
                            }
                        });
                    }

                }catch (Exception e){
                    Toast.makeText(FriendsAllActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }


        }, query.getSpec()));


        // The avatar opens EditProfileActivity, and the country-chat text below opens
        // AllCountryChat.
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent profile_Activity = new Intent(FriendsAllActivity.this, EditProfileActivity.class);
                FriendsAllActivity.this.startActivity(profile_Activity);
            }
        });

        countryChatText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent countryChat_Activity = new Intent(FriendsAllActivity.this, AllCountryChat.class);
                FriendsAllActivity.this.startActivity(countryChat_Activity);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The search item opens SearchActivity. Every item, this one included, is still passed to
        // the superclass, and its result is returned.
        if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // activity must be set before the listener is registered, because FirebaseAuth calls it
        // once on registration and both of its branches dereference activity.
        authStateListener.activity = this;
        FirebaseAuth.getInstance().addAuthStateListener(authStateListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once the listener is removed, no sign-in callback touches this activity while it is
        // stopped. onStart adds it back.
        FirebaseAuth.getInstance().removeAuthStateListener(authStateListener);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();

    }


}
