/*
 * Sends a friend-request push once, gated by ProfileActivity.acceptPending. The snapshot is
 * converted to a UserInfo, and its username is used as the requester's name. When the flag is set,
 * a single-value query on user_info matching uid to otherUserId passes every matching record to
 * FriendRequestNotifier with the type "fRequest".
 */
package app.callbacks;

import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.ProfileActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

public class FriendRequestListener implements ValueEventListener {
    public final ProfileActivity owner;
    public FriendRequestListener(ProfileActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onDataChange(DataSnapshot userSnapshot) {
        // Converted on every event, but only read when the flag is set.
        final UserInfo info = CustomClassMapper.convertToCustomClass(userSnapshot.node.node.getValue(), UserInfo.class);
        ProfileActivity profileUser = owner;
        if (profileUser.acceptPending) {
            String otherUserId = profileUser.otherUserId;
            String username = info.getUsername();
            // notify every device token of the other user
            FirebaseDatabase.getInstance().getReference("user_info").orderByChild("uid").equalTo(otherUserId).addListenerForSingleValueEvent(new FriendRequestNotifier(profileUser, username, "fRequest"));
        }

        // Cleared on every event, set or not, so repeated data changes do not resend the request
        // notification.
        owner.acceptPending = false;
    }

}
