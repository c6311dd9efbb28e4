/*
 * Accepts a pending friend request when a row's accept button is clicked. One multi-path update
 * writes the friendship under Friends for both users with a shared timestamp and deletes the
 * request entries in both directions. Only after that update succeeds does the row text change and
 * the follower and following entries get written. A one-time read of the current user's info runs
 * alongside and consumes the listRestored flag that the click sets.
 */
package app.friends.listeners;

import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import com.lormedex.where_ami.Fragments.FriendRequestsFragment;
import com.lormedex.where_ami.Models.UserInfo;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AcceptFriendClickListener implements View.OnClickListener {

    public final String friendUid;
    public final FriendRequestsFragment.RequestsAdapter owner;
    public final FriendRequestsFragment.RequestViewHolder holder;

    public AcceptFriendClickListener(FriendRequestsFragment.RequestsAdapter owner, String friendUid, FriendRequestsFragment.RequestViewHolder holder) {
        this.owner = owner;
        this.friendUid = friendUid;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The flag is raised here and cleared by the single read below, so it stays true only
        // between the click and that read's answer.
        owner.fragment.listRestored = true;
        DateFormat df = DateFormat.getDateTimeInstance();
        // One date-time string, formatted in the device's default locale, is stored on both sides
        // so the two friendship records match.
        String friendReq = df.format(new Date());
        Map accMap = new HashMap();
        accMap.put("Friends/" + owner.fragment.currentUserId + "/" + friendUid + "/id", friendUid);
        accMap.put("Friends/" + owner.fragment.currentUserId + "/" + friendUid + "/date", friendReq);
        accMap.put("Friends/" + friendUid + "/" + owner.fragment.currentUserId + "/id", owner.fragment.currentUserId);
        accMap.put("Friends/" + friendUid + "/" + owner.fragment.currentUserId + "/date", friendReq);
        // A null value in updateChildren deletes that path, so both request entries are removed in
        // the same update as the friendship records, and the request and the friendship change
        // together.
        accMap.put("Friendreq/" + owner.fragment.currentUserId + "/" + friendUid, null);
        accMap.put("Friendreq/" + friendUid + "/" + owner.fragment.currentUserId, null);
        owner.fragment.rootRef.updateChildren(accMap, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                // A failed write leaves the request as it was and says so.
                if (databaseError != null) {
                    Toast.makeText(owner.fragment.getContext(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                holder.mutualText.setText("You are now friends");
                // The current user becomes a follower of friendUid, and friendUid is added to what
                // the current user follows. These two writes are not awaited and can fail
                // separately.
                owner.fragment.followerRef.child(friendUid).child(owner.fragment.currentUserId).child("id").setValue(owner.fragment.currentUserId);
                owner.fragment.followingRef.child(owner.fragment.currentUserId).child(friendUid).child("id").setValue(friendUid);
            }
        });
        // This read starts at once, not after the update above, so its answer may arrive before or
        // after the write completes.
        owner.fragment.userInfoRef.child(owner.fragment.currentUserId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        UserInfo user = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), UserInfo.class);
                        boolean feeds_on = owner.fragment.listRestored;
                        owner.fragment.listRestored = false;

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }
}
