/*
 * Fills a friend-request row's name and avatar from the requesting user's info each time that info
 * changes, loading remote images into the row with Glide.
 */
package app.friends.listeners;

import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import com.lormedex.where_ami.Fragments.FriendRequestsFragment;
import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.R;
import com.bumptech.glide.Glide;

public class FriendRequestRowBinder implements ValueEventListener {

    public final FriendRequestsFragment.RequestViewHolder holder;
    public final FriendRequestsFragment.RequestsAdapter owner;

    public FriendRequestRowBinder(FriendRequestsFragment.RequestsAdapter owner, FriendRequestsFragment.RequestViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // A null mapping leaves the row's previous name and image in place.
        final UserInfo user = CustomClassMapper.convertToCustomClass(snapshot.node.node.getValue(), UserInfo.class);
        if (user != null) {
            holder.nameText.setText(user.getUsername());
            // The literal "default" picks the bundled avatar; any other value is loaded as an
            // image URL.
            if (user.getImageURL().equals("default")) {
                holder.profileImage.setImageResource(R.drawable.default_avatar);
            } else {
                Glide.with(owner.fragment.getContext()).load(user.getImageURL()).into(holder.profileImage);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
