/*
 * After a friend request is cancelled, puts ProfileActivity's request button back into its
 * sendable state and shows a toast. It also deletes the follower and following entries that link
 * the two users, and hides the decline and cancel buttons.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.lormedex.where_ami.ProfileActivity;
import com.lormedex.where_ami.R;
import com.google.android.gms.tasks.OnSuccessListener;

public class RequestCanceledListener implements OnSuccessListener {
    public final ProfileActivity owner;
    public RequestCanceledListener(ProfileActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        Void it = (Void) result;
        owner.friendRequestButton.setEnabled(true);
        owner.friendRequestButton.setBackgroundResource(R.drawable.rounded_border_button);
        owner.friendRequestButton.setText("Send Request");
        Toast.makeText(this.owner, "Request canceled", Toast.LENGTH_SHORT).show();
        // Entries are keyed follower/other/current and following/current/other, so both sides of
        // the link are deleted; neither removal is awaited.
        owner.followerRef.child(owner.otherUserId).child(owner.currentUserId).removeValue();
        owner.followingRef.child(owner.currentUserId).child(owner.otherUserId).removeValue();
        owner.declineButton.setVisibility(View.GONE);
        owner.declineButton.setEnabled(false);
        owner.cancelButton.setVisibility(View.GONE);

    }

}
