/*
 * Shows the signed-in user's chat list from Chatlist/<uid>, ordered by ts with the largest ts at
 * the top, plus an empty state whose button opens the country chat. onCreateView resolves the uid,
 * the database references and the views. onActivityCreated then attaches a value listener that
 * toggles the empty view, and builds a FirebaseRecyclerAdapter whose rows each read the partner's
 * user_info once through ChatUserRowBinder. onStart and onResume start the adapter and onStop
 * stops it. onDestroyView removes the empty-state listener and, for each created holder, its
 * lastMessageListener on Chats, which is why holders are collected in the adapter.
 */
package com.lormedex.where_ami.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.firebase.ui.database.ClassSnapshotParser;
import com.firebase.ui.database.FirebaseArray;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import app.friends.listeners.ChatUserRowBinder;
import app.friends.listeners.LastMessageListener;
import app.notify.fcm.FcmService;
import app.notify.fcm.RetrofitClient;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.lormedex.where_ami.ChatHome.AllCountryChat;
import com.lormedex.where_ami.Models.Chatlist;
import com.lormedex.where_ami.R;

import java.util.ArrayList;
import java.util.List;

public class ChatsFragment extends Fragment {

    /**
     * Assigned in onActivityCreated, always as a ChatsAdapter subclass, which onDestroyView relies
     * on when it casts it to reach holders.
     */
    public FirebaseRecyclerAdapter<Chatlist, ChatViewHolder> adapter;
    public LinearLayout emptyLayout;
    public Button emptyButton;
    public RecyclerView chatsRecycler;
    public FcmService apiService;
    public Activity activity;
    public String currentUserId;
    public DatabaseReference chatlistRef, userInfoRef, friendsRef, friendReqRef;
    public String listKey, friendsKey;
    /**
     * Set to true by every bind in bindChat; nothing in this class sets it back to false.
     */
    public boolean openingChat;
    /**
     * Kept so onDestroyView can remove the same listener instance that onActivityCreated
     * registered for the empty state.
     */
    public ValueEventListener chatlistListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and references are set up here because onActivityCreated reads chatsRecycler,
        // chatlistRef and userInfoRef and would fail if they were still null.
        View view = inflater.inflate(R.layout.fragment_chats, container, false);
        // getCurrentUser() is dereferenced directly, so a user must be signed in before this view
        // is created; the uid keys the Chatlist path below.
        currentUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Builds the FcmService client through RetrofitClient; nothing else in this class calls
        // it.
        apiService = RetrofitClient.getRetrofit("https://fcm.googleapis.com/").create(FcmService.class);
        friendsRef = FirebaseDatabase.getInstance().getReference().child("Friends");
        FirebaseDatabase.getInstance().getReference();
        userInfoRef = FirebaseDatabase.getInstance().getReference().child("user_info");
        friendReqRef = FirebaseDatabase.getInstance().getReference().child("Friendreq");
        // Only this user's branch is read, and each child key under it is later used as a
        // user_info id in bindChat; keepSynced keeps the branch cached locally.
        chatlistRef = FirebaseDatabase.getInstance().getReference("Chatlist").child(currentUserId);
        chatlistRef.keepSynced(true);
        FirebaseDatabase.getInstance().getReference().child("Friends");
        FirebaseDatabase.getInstance().getReference().child("Follower");
        FirebaseDatabase.getInstance().getReference().child("Following");
        chatsRecycler = (RecyclerView) view.findViewById(R.id.recycler_view);
        emptyLayout = view.findViewById(R.id.empty_lin);
        emptyButton = view.findViewById(R.id.empty_but);
        chatsRecycler.setHasFixedSize(true);
        friendsRef.keepSynced(true);
        userInfoRef.keepSynced(true);
        friendReqRef.keepSynced(true);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is only created in onActivityCreated, so it can still be null when this runs; the
        // check skips starting it in that case.
        if (adapter != null) adapter.startListening();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (adapter != null) adapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) adapter.stopListening();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // The query sorts ascending by ts and a reversed layout draws the last adapter item first,
        // so the entry with the largest ts appears at the top.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        chatsRecycler.setLayoutManager(layoutManager);

        Query query = chatlistRef.orderByChild("ts");
        // Shows the empty view with a shortcut to the country chat when there are no chats
        query.addEventRegistration(new ValueEventRegistration(query.repo, chatlistListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Example: with no Chatlist children the count is 0, so the recycler is hidden and
                // the button is armed; the click listener is set again on each empty update.
                if (snapshot.getChildrenCount() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    chatsRecycler.setVisibility(View.GONE);
                    emptyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), AllCountryChat.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    chatsRecycler.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        }, query.getSpec()));

        ClassSnapshotParser<Chatlist> parser = new ClassSnapshotParser<Chatlist>(Chatlist.class);
        // The FirebaseArray parses each child of the same ts-ordered query into a Chatlist and
        // supplies the adapter's rows in that order.
        FirebaseArray snapshotArray = new FirebaseArray(query, parser);
        FirebaseRecyclerOptions<Chatlist> options = new FirebaseRecyclerOptions<>(snapshotArray, null, null);

        adapter = new ChatsAdapter(options) {

            @NonNull
            @Override
            public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return createChatViewHolder(parent);
            }

            @NonNull
            public ChatViewHolder createChatViewHolder(@NonNull ViewGroup parent) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                ChatViewHolder holder = new ChatViewHolder(inflater.inflate(R.layout.user_item, parent, false));
                // RecyclerView creates holders only for new rows, so each holder is added once;
                // the list is what onDestroyView walks to reach lastMessageListener.
                holders.add(holder);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull ChatViewHolder holder, int position, @NonNull Chatlist model) {
                // The Chatlist model is not used; the row is bound from its position instead.
                bindChat(holder, position);
            }

            public void bindChat(@NonNull ChatViewHolder chatViewHolder, int i) {
                // The snapshot key is used as a user id to read user_info/<id> once;
                // ChatUserRowBinder receives the adapter, and through its fragment field this
                // fragment, to fill the holder.
                String id = mSnapshots.getSnapshot(i).query.getKey();
                openingChat = true;
                userInfoRef.child(id).addListenerForSingleValueEvent(new ChatUserRowBinder(this, chatViewHolder));

            }
        };
        chatsRecycler.setAdapter(adapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view goes away, so the empty-state listener and the rows' Chats listeners are removed.
        chatlistRef.orderByChild("ts").removeEventListener(chatlistListener);
        // Listeners are removed from the root Chats reference only for holders whose
        // lastMessageListener has been set.
        for (ChatViewHolder holder : ((ChatsAdapter) adapter).holders) {
            if (holder.lastMessageListener != null) FirebaseDatabase.getInstance().getReference("Chats").removeEventListener(holder.lastMessageListener);
        }
    }

    /**
     * The chat list adapter; its row binder reaches this fragment through fragment.
     */
    public abstract class ChatsAdapter extends FirebaseRecyclerAdapter<Chatlist, ChatViewHolder> {
        /**
         * Gives binders and listeners outside this class, such as ChatUserRowBinder, access to the
         * enclosing fragment's fields.
         */
        public final ChatsFragment fragment = ChatsFragment.this;
        public final List<ChatViewHolder> holders = new ArrayList<>();

        public ChatsAdapter(FirebaseRecyclerOptions<Chatlist> options) {
            super(options);
        }
    }

    public static class ChatViewHolder extends RecyclerView.ViewHolder {

        public ImageView profileImage, onlineIcon, offlineIcon;
        public TextView nameText, lastMessageText, lastTimeText;
        public View itemView;
        /**
         * Assigned outside this class; onDestroyView removes it from Chats when it is not null.
         */
        public LastMessageListener lastMessageListener;

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.prof_name);
            profileImage = (ImageView) itemView.findViewById(R.id.prof_image);
            onlineIcon = (ImageView) itemView.findViewById(R.id.img_on);
            offlineIcon = (ImageView) itemView.findViewById(R.id.img_off);
            lastMessageText = (TextView) itemView.findViewById(R.id.last_msg);
            lastTimeText = (TextView) itemView.findViewById(R.id.last_tim);

        }

    }
}
