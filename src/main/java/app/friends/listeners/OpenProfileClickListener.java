/*
 * Opens ProfileActivity for the requesting user when a friend-request row is clicked, passing that
 * user's uid under the extra key from_user_id.
 */
package app.friends.listeners;

import android.content.Intent;
import android.view.View;

import com.lormedex.where_ami.Fragments.FriendRequestsFragment;
import com.lormedex.where_ami.ProfileActivity;

public class OpenProfileClickListener implements View.OnClickListener {

    public final FriendRequestsFragment.RequestsAdapter owner;
    public final String friendUid;

    public OpenProfileClickListener(FriendRequestsFragment.RequestsAdapter owner, String friendUid) {
        this.owner = owner;
        this.friendUid = friendUid;
    }

    @Override
    public void onClick(View view) {
        final Intent profile_intent = new Intent(owner.fragment.getActivity    (), ProfileActivity.class);
        profile_intent.putExtra("from_user_id", friendUid);
        owner.fragment.startActivity(profile_intent);
    }
}
