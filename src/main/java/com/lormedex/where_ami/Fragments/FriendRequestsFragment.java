/*
 * Shows friend requests the user has received, meaning Friendreq/<uid> children whose req_type is
 * "received", and a second list of up to 99 users from user_info ordered by onlinetime as
 * suggestions, leaving out the user themself. onCreateView sets up the references and views.
 * onActivityCreated attaches a value listener that toggles the no-data text and builds
 * RequestsAdapter, whose rows read user_info once and wire accept, decline and profile clicks.
 * onStart starts the adapter and calls loadOnlineUsers to register the suggestions listener;
 * onStop stops both, and onDestroyView removes the no-data listener. Every suggestions update
 * rebuilds FriendSuggestionAdapter from a fresh list.
 */
package com.lormedex.where_ami.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.firebase.ui.database.ClassSnapshotParser;
import com.firebase.ui.database.FirebaseArray;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.core.view.QueryParams;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import app.notify.fcm.FcmService;
import app.notify.fcm.RetrofitClient;
import app.friends.listeners.AcceptFriendClickListener;
import app.friends.listeners.FriendRequestRowBinder;
import app.friends.listeners.OpenProfileClickListener;
import app.friends.listeners.RemoveRequestClickListener;
import app.social.adapters.FriendSuggestionAdapter;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.lormedex.where_ami.Models.Frequests;
import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.R;

import java.util.ArrayList;

public class FriendRequestsFragment extends Fragment {


    public DatabaseReference friendReqRef,  friendsRef, followerRef, followingRef;
    public DatabaseReference userInfoRef, rootRef;
    public FirebaseRecyclerAdapter<Frequests, RequestViewHolder> adapter;
    public RecyclerView requestsRecycler, suggestionsRecycler;
    public TextView noDataText;
    /**
     * Manager of the suggestions list, assigned in loadOnlineUsers; the requests list uses a local
     * manager, so onSaveInstanceState saves only the suggestions list's state.
     */
    public LinearLayoutManager layoutManager;
    public String currentUserId;
    /**
     * Replaced with a new list on each suggestions update; it holds every user in that snapshot
     * except the current one.
     */
    public ArrayList<UserInfo> users;
    public FriendSuggestionAdapter suggestionsAdapter;
    /**
     * hostActivity is set by loadOnlineUsers for the suggestions list, and activity by
     * onActivityCreated for the requests list.
     */
    public Activity hostActivity, activity;
    public boolean listRestored = false;
    public Parcelable listState;
    public FcmService apiService;
    /**
     * Kept so onStop and onDestroyView remove listeners from the exact queries they were added to.
     */
    public Query requestsQuery, suggestionsQuery;
    public ValueEventListener requestsListener, suggestionsListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_friend_req, container, false);
        // getCurrentUser() is dereferenced directly, so a user must be signed in; the uid selects
        // the Friendreq branch and is filtered out of suggestions.
        currentUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        apiService = RetrofitClient.getRetrofit("https://fcm.googleapis.com/").create(FcmService.class);
        friendsRef = FirebaseDatabase.getInstance().getReference().child("Friends");
        rootRef = FirebaseDatabase.getInstance().getReference();
        userInfoRef = FirebaseDatabase.getInstance().getReference().child("user_info");
        friendReqRef = FirebaseDatabase.getInstance().getReference().child("Friendreq");
        FirebaseDatabase.getInstance().getReference().child("Friends");
        followerRef = FirebaseDatabase.getInstance().getReference().child("Follower");
        followingRef = FirebaseDatabase.getInstance().getReference().child("Following");
        // onActivityCreated reads requestsRecycler and friendReqRef, and loadOnlineUsers reads
        // suggestionsRecycler and userInfoRef, so all of them are assigned here first.
        requestsRecycler = view.findViewById(R.id.friends_rv);
        noDataText = view.findViewById(R.id.txtNoData);
        requestsRecycler.setHasFixedSize(false);
        friendsRef.keepSynced(true);
        userInfoRef.keepSynced(true);
        friendReqRef.keepSynced(true);
        suggestionsRecycler = view.findViewById(R.id.fSugg_rv);
        suggestionsRecycler.setHasFixedSize(true);
        new ArrayList<>();

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onActivityCreated runs before the first onStart, so the adapter exists here; on later
        // starts this resumes it after onStop.
        if (adapter != null) adapter.startListening();

        try{
            // Each onStart registers a new suggestions listener and overwrites suggestionsQuery
            // and suggestionsListener; the matching onStop removes it, so starts and stops stay
            // paired.
            loadOnlineUsers();
        }catch (Exception e){
            Toast.makeText(getContext(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // adapter is created in onActivityCreated and may still be null; this stop pairs with the
        // start in onStart, as does the removal of the suggestions listener that loadOnlineUsers
        // adds.
        if (adapter != null) adapter.stopListening();
        if (suggestionsListener != null) suggestionsQuery.removeEventListener(suggestionsListener);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Stores the suggestions list's scroll state under "recyler_state"; layoutManager is
            // assigned in loadOnlineUsers, which runs from onStart.
            listState = layoutManager.onSaveInstanceState();
            outState.putParcelable("recyler_state", listState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // The requests are ordered by key within the equalTo filter, and the reversed layout draws
        // the last of them at the top.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        requestsRecycler.setLayoutManager(layoutManager);
        // Only children of Friendreq/<uid> whose req_type equals "received" are listed, so entries
        // with any other req_type are left out.
        Query query = friendReqRef.child(currentUserId)
                .orderByChild("req_type")
                .equalTo("received");

        requestsQuery = query;
        // A value listener on the same filtered query drives the no-data text and is stored in
        // requestsListener for removal in onDestroyView.
        query.addEventRegistration(new ValueEventRegistration(query.repo, requestsListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Example: two received requests give a count of 2 and hide the text; once none
                // remain the count is 0 and the text shows again.
                long noRequests = snapshot.getChildrenCount();
                if (noRequests == 0) {
                    noDataText.setVisibility(View.VISIBLE);
                } else {
                    noDataText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        }, query.getSpec()));

        ClassSnapshotParser<Frequests> parser = new ClassSnapshotParser<>(Frequests.class);
        // The FirebaseArray parses each matching child into a Frequests and supplies the adapter's
        // rows in query order.
        FirebaseArray snapshotArray = new FirebaseArray(query, parser);
        FirebaseRecyclerOptions<Frequests> options = new FirebaseRecyclerOptions<>(snapshotArray, null, null);

        adapter = new RequestsAdapter(options) {
            @NonNull
            @Override
            public RequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return createRequestViewHolder(parent);
            }

            @NonNull
            public RequestViewHolder createRequestViewHolder(@NonNull ViewGroup parent) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                return new RequestViewHolder(inflater.inflate(R.layout.user_item_f_r, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RequestViewHolder holder, int position, @NonNull Frequests model) {
                bindRequest(holder, position);
            }

            @Override
            public void onDataChanged() {

            }

            public void bindRequest(@NonNull RequestViewHolder requestViewHolder, int i) {
                // The request's key is used as a user id: user_info/<id> is read once and
                // FriendRequestRowBinder fills the holder from it.
                String id = mSnapshots.getSnapshot(i).query.getKey();
                userInfoRef.child(id).addListenerForSingleValueEvent(new FriendRequestRowBinder(this, requestViewHolder));

                // Click listeners are set again on every bind, so a recycled holder always acts on
                // the id of the row it now shows; each receives the adapter, whose fragment field
                // leads back here.
                requestViewHolder.acceptButton.setOnClickListener(new AcceptFriendClickListener(this, id, requestViewHolder));
                requestViewHolder.declineButton.setOnClickListener(new RemoveRequestClickListener(this, id, requestViewHolder));
                requestViewHolder.itemView.setOnClickListener(new OpenProfileClickListener(this, id));
            }
        };
        requestsRecycler.setAdapter(adapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view goes away, so the listener added for its hint in onActivityCreated is removed.
        requestsQuery.removeEventListener(requestsListener);
    }

    public final void loadOnlineUsers() {

        hostActivity = getActivity();
        // A new manager is made on each call, so every onStart resets the suggestions list's
        // layout and the manager that onSaveInstanceState reads.
        layoutManager = new LinearLayoutManager(hostActivity);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        suggestionsRecycler.setLayoutManager(layoutManager);
        userInfoRef.keepSynced(true);
        listState = layoutManager.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable("recyler_state", listState);

        // Sorted ascending by onlinetime; with the reversed layout the last of the fetched users
        // is drawn at the top.
        Query query = userInfoRef.orderByChild("onlinetime");
        if (query.params.hasLimit()) {
            throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
        }
        // Same query, limited to its last 99 children
        Repo repo = query.repo;
        Path path = query.path;
        // params are copied so the limit and direction go on a new Query and the ordered query is
        // left unchanged; ViewFrom.RIGHT takes the 99 from the end, so 150 users yield the 99 with
        // the largest onlinetime.
        QueryParams params = query.params.copy();
        params.limit = 99;
        params.viewFrom = QueryParams.ViewFrom.RIGHT;
        boolean orderByCalled = query.orderByCalled;
        // orderByCalled is carried over so the new Query keeps its onlinetime ordering state.
        Query reference = new Query(repo, path, params, orderByCalled);
        suggestionsQuery = reference;

        reference.addEventRegistration(new ValueEventRegistration(repo, suggestionsListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // The list is rebuilt from scratch on each update, and a new
                // FriendSuggestionAdapter replaces the old one below.
                users = new ArrayList<>();
                for (DataSnapshot post : snapshot.getChildren()) {
                    // Converts each child's raw node value directly into a UserInfo; the current
                    // user is skipped by uid, so 99 fetched users can yield 98 suggestions.
                    UserInfo user = CustomClassMapper.convertToCustomClass(post.node.node.getValue(), UserInfo.class);
                    if (!user.getUid().equals(currentUserId)) {

                        users.add(user);
                    }
                }

                suggestionsAdapter = new FriendSuggestionAdapter(hostActivity, users);
                suggestionsRecycler.setAdapter(suggestionsAdapter);

            }


            @Override
            public void onCancelled(DatabaseError error) {

            }
        }, reference.getSpec()));

    }

    /**
     * The received requests adapter; its row listeners reach this fragment through fragment.
     */
    public abstract class RequestsAdapter extends FirebaseRecyclerAdapter<Frequests, RequestViewHolder> {
        /**
         * Gives the row listeners and binders outside this class access to the enclosing
         * fragment's fields.
         */
        public final FriendRequestsFragment fragment = FriendRequestsFragment.this;

        public RequestsAdapter(FirebaseRecyclerOptions<Frequests> options) {
            super(options);
        }
    }

    public static class RequestViewHolder extends RecyclerView.ViewHolder {

        public ImageView profileImage;
        public TextView nameText, mutualText;
        public Button acceptButton, declineButton;


        public RequestViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.prof_name);
            profileImage = (ImageView) itemView.findViewById(R.id.prof_image);
            mutualText = (TextView) itemView.findViewById(R.id.mom_ttext);
            acceptButton = (Button) itemView.findViewById(R.id.btn_accept);
            declineButton = (Button) itemView.findViewById(R.id.btn_decline);


        }

    }

}
