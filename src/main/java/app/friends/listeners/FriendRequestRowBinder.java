package app.friends.listeners;

import c.d.d.r.w;

import com.lormedex.where_ami.Fragments.FriendRequestsFragment;
import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.R;

/**
 * Fills a request row with the sender's name and picture. A snapshot that does not map to a
 * UserInfo leaves the row unchanged.
 */
public class FriendRequestRowBinder implements w {

    public final FriendRequestsFragment.RequestViewHolder holder;
    public final FriendRequestsFragment.RequestsAdapter owner;

    public FriendRequestRowBinder(FriendRequestsFragment.RequestsAdapter owner, FriendRequestsFragment.RequestViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void g(c.d.d.r.c_2 snapshot) {
        final UserInfo user = c.d.d.r.a0.d1.p.a_2.b(snapshot.a.n.getValue(), UserInfo.class);
        if (user != null) {
            holder.nameText.setText(user.getUsername());
            // An image URL of exactly "default" means no picture was set, so the bundled avatar is
            // used.
            if (user.getImageURL().equals("default")) {
                holder.profileImage.setImageResource(R.drawable.default_avatar);
            } else {
                c.b.a.b_2.d(owner.fragment.n()).j(user.getImageURL()).v(holder.profileImage);
            }
        }
    }

    @Override
    public void e(c.d.d.r.d_2 databaseError) {

    }
}
