/*
 * Declines a friend request by deleting both request entries under the fragment's request
 * reference, one after the other. The reverse entry is deleted only after the first deletion
 * succeeds. RemoveRequestSuccessListener updates the row text only after the second deletion
 * succeeds, so a failure at either step leaves the row text unchanged.
 */
package app.friends.listeners;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;

import com.lormedex.where_ami.Fragments.FriendRequestsFragment;

public class RemoveRequestClickListener implements View.OnClickListener {

    public final String friendUid;
    public final FriendRequestsFragment.RequestsAdapter owner;
    public final FriendRequestsFragment.RequestViewHolder holder;

    public RemoveRequestClickListener(FriendRequestsFragment.RequestsAdapter owner, String friendUid, FriendRequestsFragment.RequestViewHolder holder) {
        this.owner = owner;
        this.friendUid = friendUid;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        owner.fragment.friendReqRef.child(owner.fragment.currentUserId).child(friendUid).removeValue().addOnSuccessListener(new OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                owner.fragment.friendReqRef.child(friendUid).child(owner.fragment.currentUserId).removeValue().addOnSuccessListener(new RemoveRequestSuccessListener(RemoveRequestClickListener.this));
            }
        });
    }
}
