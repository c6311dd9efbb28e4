/*
 * Keeps an online-list row's name and picture tied to a user's live record. The outer event's
 * snapshot is not read; the event only triggers attaching a listener to owner.usersRef/userId.
 * That listener rewrites the row's name_online text and onlineImage on every change to the entry.
 * The holder records the reference and listener it is bound to, so rebinding a recycled row first
 * removes the old listener and the row stops following its previous user.
 */
package app.callbacks;

import android.widget.TextView;

import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.OnlineActivity;
import com.lormedex.where_ami.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.NetworkPolicy;

public class OnlineUserInfoListener implements ValueEventListener {
    public final String userId;
    public final OnlineActivity.OnlineViewHolder holder;
    public final OnlineActivity owner;
    public OnlineUserInfoListener(OnlineActivity owner, String userId, OnlineActivity.OnlineViewHolder holder) {
        this.owner = owner;
        this.userId = userId;
        this.holder = holder;
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onDataChange(DataSnapshot userSnapshot) {
        // Taken from owner.usersRef and this listener's userId when the event fires, independent
        // of the snapshot argument.
        Query userRef = owner.usersRef.child(userId);
        
        final ValueEventListener userInfoListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot userSnapshot) {
                // Converts the raw node value into a UserInfo to read the username and image URL.
                final UserInfo info = CustomClassMapper.convertToCustomClass(userSnapshot.node.node.getValue(), UserInfo.class);
                // A user whose user_info entry is missing leaves the row's name and picture as
                // they are.
                if (info == null) return;
                
                String username = info.getUsername();
                ((TextView) holder.itemView.findViewById(R.id.name_online)).setText(username);
                
                // "default" shows the bundled avatar; any other value is fetched as an image URL.
                if (info.getImageURL().equals("default")) {
                    holder.onlineImage.setImageResource(R.drawable.default_avatar);
                } else {
                    RequestCreator request = Picasso.get().load(info.getImageURL());
                    // The first load comes from Picasso's caches only, so a picture already
                    // fetched appears with no network access.
                    request.networkPolicy(NetworkPolicy.OFFLINE);
					// On failure the same URL is requested once more, without the offline policy and with a null
					// callback, so a second failure cannot trigger another retry.
					request.into(holder.onlineImage, new Callback() {
						@Override
						public void onError(Exception e) {
	                            RequestCreator request = Picasso.get().load(info.getImageURL());
	                            request.into(holder.onlineImage, null);
						}

						@Override
						public void onSuccess() {
						}
					});
                }
            }

            @Override
            public void onCancelled(DatabaseError e) {
            }
        };
        
        // register the listener on the user's reference, replacing the one this row held before
        if (holder.userListener != null) {
            holder.userRef.removeEventListener(holder.userListener);
        }
        // Kept before registering, so the row's next bind can detach this very listener from this
        // very reference.
        holder.userRef = userRef;
        holder.userListener = userInfoListener;
        // Registers through a ValueEventRegistration made from the query's repo and spec; the
        // listener first gets the current value, then every later change until removed.
        userRef.addEventRegistration(new ValueEventRegistration(userRef.repo, userInfoListener, userRef.getSpec()));
    }

}
