/*
 * Shows a dialog that lists the children of the online/null database node, with each row filled by
 * a DialogUserInfoListener. onCreateDialog only inflates the view and sets the references. onStart
 * builds and starts the adapter, and onStop stops it and removes the per-row user_info listeners
 * collected in holders. onStart builds a fresh adapter each time, and holders is cleared on stop,
 * so the list only ever holds rows of the current adapter.
 */
package com.lormedex.where_ami;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import app.callbacks.DialogUserInfoListener;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.ClassSnapshotParser;
import com.firebase.ui.database.FirebaseArray;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.lormedex.where_ami.Models.COnline;

import java.util.ArrayList;
import java.util.List;

public class Dialog extends DialogFragment implements View.OnClickListener {
    public DatabaseReference onlineRef,userInfoRef;
    public FirebaseDatabase database;
    public View dialog;
    public RecyclerView onlineList;
    public Dialog() {
        // Required empty public constructor
    }
    public FirebaseRecyclerAdapter<COnline, OnlineViewHolder> adapter;
    // The rows made since the list started, whose listeners are released when it stops.
    public final List<OnlineViewHolder> holders = new ArrayList<>();
    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder aa;

        aa = new AlertDialog.Builder(getActivity());
        COnline info=new COnline();
        ProgressDialog dlg=new ProgressDialog(getActivity());
        dialog=getActivity().getLayoutInflater().inflate(R.layout.dialog_online,null);
        onlineList=(RecyclerView)dialog.findViewById(R.id.online_rv);



        FirebaseAuth firebaseAuth=FirebaseAuth.getInstance();
        FirebaseUser currentUser=firebaseAuth.getCurrentUser();
        String uid=currentUser.getUid();
        database=FirebaseDatabase.getInstance();
        userInfoRef=database.getReference().child("user_info");
        onlineRef=FirebaseDatabase.getInstance().getReference().child("online/null");
        // keepSynced keeps both nodes cached, so row lookups can be answered locally.
        userInfoRef.keepSynced(true);
        onlineRef.keepSynced(true);

        // The returned dialog only holds the layout; nothing listens to the database until
        // onStart.
        aa.setView(dialog);
        return aa.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // If building the list throws, the toast is shown and the return skips startListening,
        // which leaves the list empty.
        try {
            setupOnlineList();
        }catch (Exception e){
            Toast.makeText(getActivity(),"Something went wrong, please try again",Toast.LENGTH_SHORT).show();
            return;
        }

        if(adapter!=null) {
            adapter.startListening();
        }

    }

    /**
     * Connects a FirebaseArray over onlineRef, which parses each child into COnline, to a
     * FirebaseRecyclerAdapter. Reverse layout with stackFromEnd puts position 0 at the bottom and
     * fills the list upwards.
     */
    public final void setupOnlineList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        onlineList.setLayoutManager(linearLayoutManager);
        ClassSnapshotParser parser = new ClassSnapshotParser<>(COnline.class);
        FirebaseArray snapshots = new FirebaseArray(onlineRef, parser);
        FirebaseRecyclerOptions options = new FirebaseRecyclerOptions<>(snapshots, null, null);
        adapter = new FirebaseRecyclerAdapter<COnline, OnlineViewHolder>(options) {

            @Override
            public OnlineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.user_online,parent,false);
                OnlineViewHolder holder=new OnlineViewHolder(view);
                // Every created holder is recorded, not only the visible ones, so onStop can reach
                // each row's listener.
                holders.add(holder);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull OnlineViewHolder holder, int position, @NonNull COnline model) {
                // model.getId() is the user id stored in the presence entry, while userKey is the
                // entry's own key under online/null; the two need not be equal.
                final String presence_user_id = model.getId();
                final String userKey = mSnapshots.getSnapshot(position).query.getKey();

                // Views are looked up again on every bind, because the holder's constructor keeps
                // only the root view.
                holder.nameText=holder.rootView.findViewById(R.id.name_online);
                holder.profileImage=holder.rootView.findViewById(R.id.prof_online);

                // The presence entry is read once per bind; the adapter binds the row again when it
                // changes.
                Query assignProfile=onlineRef.child(userKey);
                ValueEventListener profileOnline=new DialogUserInfoListener(Dialog.this,presence_user_id,holder);
                assignProfile.addListenerForSingleValueEvent(profileOnline);

            }

            @Override
            public void onDataChanged() {
            }

            @Override
            public int getItemCount() {
                return super.getItemCount();
            }
        };
        onlineList.setAdapter(adapter);
        // Passes positionStart to smoothScrollToPosition, so an inserted row is scrolled into view.
        adapter.mObservable.registerObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int docCount) {
                onlineList.smoothScrollToPosition(positionStart);

            }
        });

    }


    @Override
    public void onStop() {
        super.onStop();
        if(adapter!=null) {
            adapter.stopListening();
        }
        // onStart builds new rows, so the old rows' user_info listeners go with them.
        for (OnlineViewHolder holder : holders) {
            if (holder.userListener!=null) {
                holder.userRef.removeEventListener(holder.userListener);
            }
        }
        holders.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    /**
     * The view fields start as null and are filled in onBindViewHolder; userRef and userListener
     * are set only once a row's user_info listener is attached.
     */
    public static class OnlineViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameText;
        public ImageView profileImage;
        // The user's user_info listener this row holds, removed when the row is bound again.
        public Query userRef;
        public ValueEventListener userListener;
        public OnlineViewHolder (View view) {
            super(view);
            rootView = view;
        }
    }



}
