/*
 * Searches users by prefix of their "search" field and lists the matches, each row with its own
 * action button. onCreate checks that a user is signed in and sets up references under
 * "user_info", "Friendreq" and "Friends". It then hooks searchUsers to text changes and to the
 * search icon. For each bound row, the adapter fills in the name and image from UserInfo and
 * starts three one-time reads whose listeners receive the row's holder. It also attaches the
 * button and row click listeners, all keyed by the row's user id.
 */
package com.lormedex.where_ami;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearSmoothScroller;

import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import app.callbacks.FriendRequestClickListener;
import app.callbacks.FriendStatusListener;
import app.callbacks.OpenProfileClickListener2;
import app.callbacks.RequestSentListener;
import app.callbacks.ScrollOnInsertObserver;
import app.callbacks.SearchButtonStateListener;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.ClassSnapshotParser;
import com.firebase.ui.database.FirebaseArray;
import com.google.firebase.auth.FirebaseAuth;
import com.lormedex.where_ami.Models.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchActivity extends AppCompatActivity {


    public FirebaseUser currentUser;

    public FirebaseDatabase database;

    /**
     * These are set only after the sign-in check. For a signed-out user they stay null, and
     * adapter stays null too, which onStart and onStop test for.
     */
    public DatabaseReference rootRef, notificationsRef, userInfoRef, followerRef, followingRef;
    public DatabaseReference friendRequestRef, friendsRef;
    /**
     * The signed-in user's uid. Each row's friend-request and friend lookups are keyed first by
     * this value, then by the row's user key.
     */
    public String userId;

    public ImageView searchImage;
    public EditText searchText;
    public RecyclerView userList;

    /**
     * Null until the first search runs.
     */
    public FirebaseRecyclerAdapter<UserInfo, UserViewHolder> adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_search);

        TextView noResultSet = findViewById(R.id.txtTitle);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        searchText = (EditText) findViewById(R.id.txtsearch);

        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // Without a signed-in user, the activity opens GoogleActivity and finishes before any
        // reference or listener is set up, so no search can run.
        if (currentUser == null) {

            startActivity(new Intent(this, GoogleActivity.class));
            finish();
            return;
        }


        database = FirebaseDatabase.getInstance();
        userInfoRef = database.getReference().child("user_info");
        rootRef = FirebaseDatabase.getInstance().getReference();
        notificationsRef = rootRef.child("Notifications");
        friendRequestRef = FirebaseDatabase.getInstance().getReference().child("Friendreq");
        friendsRef = FirebaseDatabase.getInstance().getReference().child("Friends");
        followerRef = FirebaseDatabase.getInstance().getReference().child("Follower");
        followingRef = FirebaseDatabase.getInstance().getReference().child("Following");
        userId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        UserInfo currentUserInfo = new UserInfo();


        userList = (RecyclerView) findViewById(R.id.rv_users);
        userList.setNestedScrollingEnabled(false);
        userList.setHasFixedSize(true);

        searchImage = (ImageView) findViewById(R.id.ivsearch);

        userInfoRef.keepSynced(true);

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box runs no query, so clearing the text leaves the last results on
                // screen.
                if (searchText.length() > 0) {
                    searchUsers(SearchActivity.this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((searchText.length() > 0)) {
                    searchUsers(SearchActivity.this);
                }
            }
        });

    }

    /**
     * Every call, and so every keystroke, builds a fresh layout manager, query and adapter. The
     * previous adapter stops listening; the adapter field always holds the newest one, and that is
     * the one onStop stops and onStart starts again.
     */
    public static void searchUsers(final SearchActivity activity) {
        // A new manager is made for each search and set before the adapter; the smooth scroll at
        // the end is started on this same instance.
        LinearLayoutManager layoutManager = new LinearLayoutManager(1, false);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        activity.userList.setLayoutManager(layoutManager);

        String searchTextContent = activity.searchText.getText().toString().toLowerCase();
        // "\uf8ff" closes the range, so every "search" value starting with the typed text matches
        Query sQuery = activity.userInfoRef.orderByChild("search")
                .startAt(searchTextContent)
                .endAt(searchTextContent + "\uf8ff");

        ClassSnapshotParser parser = new ClassSnapshotParser<>(UserInfo.class);

        // FirebaseArray turns the query's children into an ordered snapshot list, which the
        // adapter reads through mSnapshots.
        FirebaseArray snapshots = new FirebaseArray(sQuery, parser);

        FirebaseRecyclerOptions options = new FirebaseRecyclerOptions<>(snapshots, null, null);

        // The old adapter stops before its replacement is built, so its query listener stops
        // delivering changes.
        if (activity.adapter != null) {
            activity.adapter.stopListening();
        }
        activity.adapter = new SearchTask(options, activity) {

            @Override

            public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                UserViewHolder viewHolder = inflateViewHolder(parent);
                return viewHolder;
            }

            public UserViewHolder inflateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_search, parent, false);
                return new UserViewHolder(view);
            }

            @Override
            public void onBindViewHolder(UserViewHolder viewHolder, int position, UserInfo model) {
                // The snapshot key is the matched user's id under user_info; it keys the three
                // lookups and both click listeners below.
                String _id = mSnapshots.getSnapshot(position).query.getKey();

                // actionButton is looked up on every bind rather than in the holder constructor.
                viewHolder.actionButton = (Button) viewHolder.rowView.findViewById(R.id.button5);

                String prof_name = model.getUsername();
                TextView prName = (TextView) viewHolder.rowView.findViewById(R.id.prof_name);
                prName.setText(prof_name);

                String prof_image = model.getImageURL();
                activity.getApplicationContext();
                CircleImageView prImage = (CircleImageView) viewHolder.rowView.findViewById(R.id.prof_image);



                // Picasso.get() returns the instance installed in myApp; the placeholder shows
                // while the image loads.
                RequestCreator imageLoader = Picasso.get().load(prof_image);
                imageLoader.placeholder(R.drawable.ic_person_black_24dp);
                imageLoader.into(prImage, null);

                // Three independent one-time reads: the user's own record, a pending request at
                // Friendreq/userId/_id, and a friendship at Friends/userId/_id. Each listener
                // receives this adapter and the row's holder.
                activity.userInfoRef.child(_id).addListenerForSingleValueEvent(new SearchButtonStateListener(this, viewHolder));
                activity.friendRequestRef.child(activity.userId).child(_id).addListenerForSingleValueEvent(new RequestSentListener(this, viewHolder));
                activity.friendsRef.child(activity.userId).child(_id).addListenerForSingleValueEvent(new FriendStatusListener(this, viewHolder));

                viewHolder.actionButton.setOnClickListener(new FriendRequestClickListener(this, _id, viewHolder));
                viewHolder.rowView.setOnClickListener(new OpenProfileClickListener2(this, _id));

            }


            // Overridden with an empty body, so a completed data load triggers nothing here.
            @Override
            public void onDataChanged() {
            }


        };
        // The adapter gets data only after startListening. onStop undoes this with stopListening
        // and onStart listens again.
        activity.adapter.startListening();
        activity.userList.setAdapter(activity.adapter);

        // Position 0 is targeted by setting the field directly, and the scroll starts right after
        // the adapter is set, which can be before any result has arrived.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(activity.userList.getContext());
        smoothScroller.mTargetPosition = 0;
        layoutManager.startSmoothScroll(smoothScroller);

        // The observer is registered on the new adapter only; an earlier adapter keeps its own
        // observer but no longer listens.
        ScrollOnInsertObserver watcher = new ScrollOnInsertObserver(activity);
        activity.adapter.mObservable.registerObserver(watcher);
    }

    /**
     * The search results adapter; its row listeners reach the screen through searchActivity.
     */
    public abstract static class SearchTask extends FirebaseRecyclerAdapter<UserInfo, UserViewHolder> {
        public final SearchActivity searchActivity;

        public SearchTask(FirebaseRecyclerOptions<UserInfo> options, SearchActivity searchActivity) {
            super(options);
            this.searchActivity = searchActivity;
        }
    }

    /**
     * Wraps an inflated user_search row; actionButton stays null until the first bind sets it.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public View rowView;
        public Button actionButton;

        public UserViewHolder(View itemView) {
            super(itemView);
            rowView = itemView;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Null when no search has run yet or the user was signed out.
        if (adapter != null)
            adapter.startListening();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();

        if (adapter != null)

            adapter.stopListening();
    }
}
