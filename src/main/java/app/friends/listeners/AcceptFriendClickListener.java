package app.friends.listeners;

import android.view.View;
import android.widget.Toast;

import c.d.d.r.w;

import com.lormedex.where_ami.Fragments.FriendRequestsFragment;
import com.lormedex.where_ami.Models.UserInfo;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Accepts friendUid's request. It writes the friendship under both uids and sets the pending
 * request paths under both uids to null.
 */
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
        // listRestored is set here and cleared again in the user-info callback below, after being
        // read.
        owner.fragment.listRestored = true;
        DateFormat df = DateFormat.getDateTimeInstance();
        // Both friendship entries get the same locale-formatted date string.
        String friendReq = df.format(new Date());
        // All six paths go in one map passed to a single rootRef call, rather than as separate
        // writes.
        Map accMap = new HashMap();
        accMap.put("Friends/" + owner.fragment.currentUserId + "/" + friendUid + "/id", friendUid);
        accMap.put("Friends/" + owner.fragment.currentUserId + "/" + friendUid + "/date", friendReq);
        accMap.put("Friends/" + friendUid + "/" + owner.fragment.currentUserId + "/id", owner.fragment.currentUserId);
        accMap.put("Friends/" + friendUid + "/" + owner.fragment.currentUserId + "/date", friendReq);
        accMap.put("Friendreq/" + owner.fragment.currentUserId + "/" + friendUid, null);
        accMap.put("Friendreq/" + friendUid + "/" + owner.fragment.currentUserId, null);
        owner.fragment.rootRef.r(accMap, new c.d.d.r.g_2.b_2() {
            @Override
            public void a(c.d.d.r.d_2 databaseError, c.d.d.r.g_2 databaseReference) {
                // A failed write leaves the request as it was and says so.
                if (databaseError != null) {
                    Toast.makeText(owner.fragment.n(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                holder.mutualText.setText("You are now friends");
                // Records the follow both ways: the current user as a follower of friendUid, and
                // friendUid among the current user's following.
                owner.fragment.followerRef.m(friendUid).m(owner.fragment.currentUserId).m("id").q(owner.fragment.currentUserId);
                owner.fragment.followingRef.m(owner.fragment.currentUserId).m(friendUid).m("id").q(friendUid);
            }
        });
        owner.fragment.userInfoRef.m(owner.fragment.currentUserId)
                .b(new w() {
                    @Override
                    public void g(c.d.d.r.c_2 dataSnapshot) {
                        UserInfo user = c.d.d.r.a0.d1.p.a_2.b(dataSnapshot.a.n.getValue(), UserInfo.class);
                        boolean feeds_on = owner.fragment.listRestored;
                        owner.fragment.listRestored = false;

                    }

                    @Override
                    public void e(c.d.d.r.d_2 databaseError) {

                    }
                });
    }
}
