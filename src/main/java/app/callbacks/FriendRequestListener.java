package app.callbacks;

import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.ProfileActivity;

/**
 * Sends the friend-request notification at most once, guarded by acceptPending on the profile
 * screen.
 */
public class FriendRequestListener implements c.d.d.r.w {
    public final ProfileActivity owner;
    public FriendRequestListener(ProfileActivity owner) {
        this.owner = owner;
    }

    @Override
    public void e(c.d.d.r.d_2 error) {
    }

    @Override
    public void g(c.d.d.r.c_2 userSnapshot) {
        final UserInfo info = c.d.d.r.a0.d1.p.a_2.b(userSnapshot.a.n.getValue(), UserInfo.class);
        ProfileActivity profileUser = owner;
        // acceptPending is cleared after every snapshot, so later changes to the same entry do not
        // notify again.
        if (profileUser.acceptPending) {
            String otherUserId = profileUser.otherUserId;
            String username = info.getUsername();
            // notify every device token of the other user
            c.d.d.r.j_2.b().d("user_info").g("uid").d(otherUserId).b(new FriendRequestNotifier(profileUser, username, "fRequest"));
        }

        owner.acceptPending = false;
    }

}
