package app.callbacks;

import android.widget.TextView;

import c.d.d.r.a0.w0;

import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.OnlineActivity;
import com.lormedex.where_ami.R;

/**
 * Fires once per snapshot and attaches a second listener to the entry for userId under usersRef;
 * that inner listener fills the online row's name and image.
 */
public class OnlineUserInfoListener implements c.d.d.r.w {
    public final String userId;
    public final OnlineActivity.OnlineViewHolder holder;
    public final OnlineActivity owner;
    public OnlineUserInfoListener(OnlineActivity owner, String userId, OnlineActivity.OnlineViewHolder holder) {
        this.owner = owner;
        this.userId = userId;
        this.holder = holder;
    }

    @Override
    public void e(c.d.d.r.d_2 error) {
    }

    @Override
    public void g(c.d.d.r.c_2 userSnapshot) {
        // The outer snapshot is never read; it only triggers the lookup by userId.
        c.d.d.r.q userRef = owner.usersRef.m(userId);
        
        final c.d.d.r.w userInfoListener = new c.d.d.r.w() {
            @Override
            public void g(c.d.d.r.c_2 userSnapshot) {
                final UserInfo info = c.d.d.r.a0.d1.p.a_2.b(userSnapshot.a.n.getValue(), UserInfo.class);
                // A user whose user_info entry is missing leaves the row's name and picture as
                // they are.
                if (info == null) return;
                
                // The name view is looked up through itemView by R.id.name_online each time,
                // because the holder has no field for it.
                String username = info.getUsername();
                ((TextView) holder.itemView.findViewById(R.id.name_online)).setText(username);
                
                // "default" marks a user with no picture of their own, so the bundled avatar is
                // shown and no URL is requested.
                if (info.getImageURL().equals("default")) {
                    holder.onlineImage.setImageResource(R.drawable.default_avatar);
                } else {
                    c.f.a.w request = c.f.a.s.d().e(info.getImageURL());
                    request.c(3);
					// On failure the same URL is requested once more, without c(3) and with a null
					// callback, so a second failure cannot trigger another retry.
					request.b(holder.onlineImage, new c.f.a.e_2() {
						@Override
						public void a(Exception e) {
	                            c.f.a.w request = c.f.a.s.d().e(info.getImageURL());
	                            request.b(holder.onlineImage, null);
						}

						@Override
						public void b() {
						}
					});
                }
            }

            @Override
            public void e(c.d.d.r.d_2 e) {
            }
        };
        
        // register the listener on the user's reference, replacing the one this row held before
        if (holder.userListener != null) {
            holder.userRef.h(holder.userListener);
        }
        holder.userRef = userRef;
        holder.userListener = userInfoListener;
        userRef.a(new w0(userRef.a, userInfoListener, userRef.e()));
    }

}
