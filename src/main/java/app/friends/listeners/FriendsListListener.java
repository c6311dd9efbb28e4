/*
 * Turns a snapshot of every user's info into the fragment's list of friends' info and shows it. A
 * user is kept when its uid equals the id of any entry in the fragment's friends list. The result
 * fills the fragment's users list, and a new adapter over it is set on the list.
 */
package app.friends.listeners;

import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import app.social.adapters.UserListAdapter;

import com.lormedex.where_ami.Models.Friends;
import com.lormedex.where_ami.Models.UserInfo;

import java.util.Iterator;

public class FriendsListListener implements ValueEventListener {

    public final FriendsFragment fragment;

    public FriendsListListener(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // This clears in place the list the fragment created just before registering this
        // listener, so repeated user_info updates do not pile up entries.
        fragment.users.clear();
        Iterator<DataSnapshot> iterator = dataSnapshot.getChildren().iterator();
        while (iterator.hasNext()) {
            DataSnapshot dataSnapshot1 = iterator.next();
            UserInfo user = CustomClassMapper.convertToCustomClass(dataSnapshot1.node.node.getValue(), UserInfo.class);
            // Output follows user_info order, not friends order. A friend id listed twice adds the
            // same user twice, and a friend with no user_info entry is left out.
            for (Friends friend : fragment.friends) {
                if (user != null) {
                    if (user.getUid().equals(friend.getId())) {
                        fragment.users.add(user);
                    }
                }
            }
        }
        // A new adapter replaces the old one on every update; the existing one is not refreshed,
        // only its rows' listeners are removed.
        if (fragment.adapter != null) fragment.adapter.release();
        fragment.adapter = new UserListAdapter(fragment.getContext(), fragment.users);
        fragment.friendsRecycler.setAdapter(fragment.adapter);

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
