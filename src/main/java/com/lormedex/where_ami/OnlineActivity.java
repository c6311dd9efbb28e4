/*
 * Lists the users stored under online/<room> for the room named by the room_n extra, with a banner
 * ad below. onStart calls setUpRecyclerView, which builds a new FirebaseRecyclerAdapter over that
 * node, and then starts listening. Each bound row reads its child of the room once and hands the
 * result to OnlineUserInfoListener together with the row's holder. Each created holder is kept in
 * holders, and onStop stops the adapter and removes the user_info listener of each holder before
 * the list is cleared.
 */
package com.lormedex.where_ami;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.callbacks.OnlineUserInfoListener;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.ClassSnapshotParser;
import com.firebase.ui.database.FirebaseArray;
import com.google.firebase.auth.FirebaseAuth;
import com.lormedex.where_ami.Models.COnline;

import java.util.ArrayList;
import java.util.List;

public class OnlineActivity extends AppCompatActivity {

    /**
     * Taken from the room_n extra. It sets both the title and the online child that is read.
     */
    public String roomName;
    /**
     * Replaced on each onStart by setUpRecyclerView.
     */
    public FirebaseRecyclerAdapter<COnline, OnlineActivity.OnlineViewHolder> adapter;
    public TextView titleText;
    public RecyclerView recyclerView;
    public FirebaseDatabase database;
    public DatabaseReference usersRef;
    public DatabaseReference onlineRoomRef;
    // The rows made since the list started, whose listeners are released when it stops.
    public final List<OnlineViewHolder> holders = new ArrayList<>();


    public LinearLayout adLayout;

    /**
     * Each call builds a new layout manager, snapshot array and adapter over onlineRoomRef,
     * replacing whatever the previous onStart built.
     */
    public final void setUpRecyclerView() {


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(null);

        // Reverse the layout and stack items from the end
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        DatabaseReference query = onlineRoomRef;
        ClassSnapshotParser parser = new ClassSnapshotParser<>(COnline.class);
        // FirebaseArray holds the room's children as snapshots parsed into COnline, and the
        // adapter shows one row for each child.
        FirebaseArray snapshotArray = new FirebaseArray(query, parser);
        // onStart and onStop start and stop listening on this adapter.
        FirebaseRecyclerOptions options = new FirebaseRecyclerOptions<>(snapshotArray, null, null);

        adapter = new FirebaseRecyclerAdapter<COnline, OnlineActivity.OnlineViewHolder>(options) {

            @Override
            public void onDataChanged() {

            }

            @Override
            public OnlineActivity.OnlineViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                return createViewHolder(viewGroup);
            }

            // Every created holder goes into holders so onStop can release its listener.
            // RecyclerView reuses holders, so the list grows with the number of views created, not
            // with the number of binds.
            public OnlineActivity.OnlineViewHolder createViewHolder(ViewGroup viewGroup) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.user_online, viewGroup, false);
                OnlineActivity.OnlineViewHolder holder = new OnlineActivity.OnlineViewHolder(view);
                holders.add(holder);
                return holder;
            }

            @Override
            public int getItemCount() {
                return super.getItemCount();
            }

            @Override
            public void onBindViewHolder(OnlineActivity.OnlineViewHolder holder, int position, COnline model) {
                final String adapterUserID = model.getId();
                // The snapshot key at this position selects a child of the same room node, which
                // is read once per bind; the adapter binds the row again when it changes. The
                // model's id and the holder are handed to that listener.
                final String message_user_id = mSnapshots.getSnapshot(position).query.getKey();

                TextView userNameView = holder.itemView.findViewById(R.id.name_online);
                holder.onlineImage = holder.itemView.findViewById(R.id.prof_online);

                Query query = onlineRoomRef.child(message_user_id);
                // OnlineUserInfoListener receives the activity, the model's user id and the
                // holder, whose onlineImage was set just above.
                query.addListenerForSingleValueEvent(new OnlineUserInfoListener(OnlineActivity.this, adapterUserID, holder));


            }
        };

        recyclerView.setAdapter(adapter);

        // On each insert, positionStart is passed to smoothScrollToPosition, so the inserted row is
        // scrolled into view.
        adapter.mObservable.registerObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                recyclerView.smoothScrollToPosition(positionStart);
            }
        });

    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_online);


        roomName = getIntent().getStringExtra("room_n");
        titleText = findViewById(R.id.txtTitle);
        Button exitBtn = findViewById(R.id.buttonExit);
        titleText.setText(roomName);

        final COnline onlineRoomUser = new COnline();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.grey_100));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.li_arrow);
        ImageView shareButton = (ImageView) findViewById(R.id.iv_share3);
        ImageView iv_online = (ImageView) findViewById(R.id.iv_online);

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        String uid = firebaseAuth.getCurrentUser().getUid();
        database = FirebaseDatabase.getInstance();
        usersRef = database.getReference().child("user_info");

        // A slash in the child path makes a nested reference, so room_n "Lobby" gives
        // online/Lobby.
        onlineRoomRef = FirebaseDatabase.getInstance().getReference().child("online/" + roomName);

        // keepSynced keeps both locations cached and up to date, even while no listener is
        // attached.
        usersRef.keepSynced(true);
        onlineRoomRef.keepSynced(true);


        recyclerView = (RecyclerView) findViewById(R.id.online_rv);
        recyclerView.setHasFixedSize(true);

        RelativeLayout adMobLayout = (RelativeLayout) findViewById(R.id.adMobView);
        CardView cardView = findViewById(R.id.card1);

        adLayout = (LinearLayout) findViewById(R.id.lin_ad);
        // The banner container starts hidden, and only the listener's onAdLoaded() callback shows
        // it.
        adLayout.setVisibility(View.GONE);
        // As on the friends screen, the banner is built in code, and only onAdLoaded reveals its
        // container.
        AdView mAdView = new AdView(OnlineActivity.this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("");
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

    }



@Override

public void onBackPressed(){
        BackPressHandler.handle();
        }

@Override
public void onDestroy() {
        super.onDestroy();
        }

@Override
public void onStart() {
        super.onStart();

        // A failure while building the adapter shows a toast and returns before listening starts.
        try {
        setUpRecyclerView();
        }catch(Exception e){
        Toast.makeText(OnlineActivity.this,"Something went wrong, please try again",Toast.LENGTH_SHORT).show();
        return;
        }

        // adapter is still null only if the first setup threw before the adapter was assigned.
        if (adapter != null) {

        adapter.startListening();
        }
        }

@Override
public void onResume() {
        super.onResume();

        }

@Override
public void onPause() {
        super.onPause();


        }


@Override
public void onStop() {
        super.onStop();

        // The adapter's room listener is stopped first, then each row's user_info listener is
        // removed.
        if (adapter != null) {
        adapter.stopListening();
        }
        // onStart builds new rows, so the old rows' user_info listeners go with them.
        for (OnlineViewHolder holder : holders) {
        if (holder.userListener != null) {
        holder.userRef.removeEventListener(holder.userListener);
        }
        }
        // Cleared so the next onStart tracks only the rows its new adapter creates.
        holders.clear();

        }

/**
 * onlineImage is not set here; it is assigned in the adapter's onBindViewHolder each time a row is
 * bound.
 */
public static class OnlineViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keeps its own reference to the row view; onBindViewHolder finds the row's child views
     * through it.
     */
    public View itemView;
    public ImageView onlineImage;
    // The user's user_info listener this row holds, removed when the row is bound again.
    public Query userRef;
    /**
     * Stays null until a listener is assigned. onStop checks it before removing it from userRef.
     */
    public ValueEventListener userListener;

    public OnlineViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;

    }

}

}
