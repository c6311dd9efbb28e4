package app.friends.listeners;

import android.view.View;

import c.d.b.b.n.g_2;

import com.lormedex.where_ami.Fragments.FriendRequestsFragment;

/**
 * Removes a friend request in two steps, one path under each uid.
 */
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
        // The reverse path is handled only from the first call's listener, so the row text changes
        // only after both calls report back.
        owner.fragment.friendReqRef.child(owner.fragment.currentUserId).child(friendUid).removeValue().i(new g_2() {
            @Override
            public void b(Object result) {
                owner.fragment.friendReqRef.child(friendUid).child(owner.fragment.currentUserId).removeValue().i(new RemoveRequestSuccessListener(RemoveRequestClickListener.this));
            }
        });
    }
}
