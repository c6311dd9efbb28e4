/*
 * Shows the signed-in user's friends as a list. It listens on that user's entry under Friends.
 * Each change toggles between an empty-state layout and the list, rebuilds the friends list, then
 * re-registers a FriendsListListener on the whole user_info node; that listener picks the matching
 * users and installs a new adapter. The fields are public because that listener reads and writes
 * them. onDestroyView removes both listeners and releases the adapter's row listeners.
 */
package app.friends.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import app.social.adapters.UserListAdapter;

import com.google.firebase.auth.FirebaseAuth;
import com.lormedex.where_ami.ChatHome.AllCountryChat;
import com.lormedex.where_ami.Models.Friends;
import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FriendsFragment extends Fragment {


    public DatabaseReference friendsRef, userInfoRef;
    /**
     * Rebuilt from scratch on each Friends update and read by FriendsListListener to filter users;
     * its order follows the Friends children.
     */
    public List<Friends> friends;
    /**
     * Replaced with a new list on each Friends update before the user_info listener is registered,
     * so it is set before any FriendsListListener runs.
     */
    public List<UserInfo> users;
    public UserListAdapter adapter;
    public RecyclerView friendsRecycler;
    public LinearLayout emptyLayout;
    public Button emptyButton;
    public DatabaseReference chatRef;
    public FirebaseUser currentUser;
    public String currentUid;
    /**
     * Kept so onDestroyView can remove the exact listener registered on the Friends entry.
     */
    public ValueEventListener friendsListener;
    /**
     * At most one is registered at a time, because each Friends update removes the previous one
     * before adding a new one.
     */
    public FriendsListListener usersListener;

    public FriendsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_friends, container, false);
        friendsRef = FirebaseDatabase.getInstance().getReference("Friends");
        userInfoRef = FirebaseDatabase.getInstance().getReference("user_info");
        chatRef = FirebaseDatabase.getInstance().getReference().child("district_chat/others");
        FirebaseDatabase.getInstance().getReference().child("district_chat/online/others");
        friendsRecycler = view.findViewById(R.id.friends_rv);
        friendsRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Reverse layout draws the list from the bottom up, so the last user in adapter order
        // appears at the top.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        friendsRecycler.setLayoutManager(linearLayoutManager);
        emptyLayout = view.findViewById(R.id.empty_lin);
        emptyButton = view.findViewById(R.id.empty_but2);
        //get friends
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // Requires a signed-in user: with no current user, getCurrentUser returns null and this
        // call throws.
        currentUid =  currentUser.getUid();
        friends = new ArrayList<>();
        // Keeps the whole Friends node synced locally, not only this user's entry.
        friendsRef.keepSynced(true);
        Query friendsQuery = friendsRef.child(currentUid);
        friendsQuery.addEventRegistration(new ValueEventRegistration(friendsQuery.repo, friendsListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // With no children the empty layout is shown, but the code still goes on to
                // rebuild both lists, so an emptied friends entry also clears the shown users.
                if (dataSnapshot.getChildrenCount() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    friendsRecycler.setVisibility(View.GONE);
                    // The button opens AllCountryChat only after a one-time read of chatRef
                    // returns; if that read is cancelled, nothing opens. The click handler is set
                    // again on each empty update.
                    emptyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            chatRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    Intent intent = new Intent(getContext(), AllCountryChat.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                }
                            });
                        }
                    });
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    friendsRecycler.setVisibility(View.VISIBLE);
                }
                friends.clear();
                Iterator<DataSnapshot> iterator = dataSnapshot.getChildren().iterator();
                while (iterator.hasNext()) {
                    DataSnapshot dataSnapshot1 = iterator.next();
                    Friends friend = CustomClassMapper.convertToCustomClass(dataSnapshot1.node.node.getValue(), Friends.class);
                    friends.add(friend);
                }
                //get users info; the user_info listener of the previous update is dropped first
                users = new ArrayList<>();
                Query usersQuery = userInfoRef;
                if (usersListener != null) usersQuery.removeEventListener(usersListener);
                usersListener = new FriendsListListener(FriendsFragment.this);
                // Registers on the entire user_info node, so a change to any user's info reruns
                // the filter, not only a friend's.
                usersQuery.addEventRegistration(new ValueEventRegistration(usersQuery.repo, usersListener, usersQuery.getSpec()));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        }, friendsQuery.getSpec()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view goes away, so the listeners added for it and its rows are removed.
        friendsRef.child(currentUid).removeEventListener(friendsListener);
        if (usersListener != null) userInfoRef.removeEventListener(usersListener);
        if (adapter != null) adapter.release();
    }


}
