package app.callbacks;

import c.d.d.r.a0.w0;

import com.lormedex.where_ami.Dialog;
import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.R;

/**
 * Fires once per snapshot and attaches a second listener to the entry for userId under
 * userInfoRef; that inner listener fills the row's name and avatar.
 */
public class DialogUserInfoListener implements c.d.d.r.w {
    public final String userId;
    public final Dialog.OnlineViewHolder viewHolder;
    public final Dialog dialog;
    public DialogUserInfoListener(Dialog dialog, String userId, Dialog.OnlineViewHolder viewHolder) {
        this.dialog = dialog;
        this.userId = userId;
        this.viewHolder = viewHolder;
    }

    @Override
    public void e(c.d.d.r.d_2 error) {
    }

    @Override
    public void g(c.d.d.r.c_2 userSnapshot) {
        // The outer snapshot is never read; it only triggers the lookup by userId.
        c.d.d.r.q userRef = dialog.userInfoRef.m(this.userId);

        final c.d.d.r.w userInfoListener = new c.d.d.r.w() {
            @Override
            public void g(c.d.d.r.c_2 userSnapshot) {
                final UserInfo info = c.d.d.r.a0.d1.p.a_2.b(userSnapshot.a.n.getValue(), UserInfo.class);
                // A user whose user_info entry is missing leaves the row's name and picture as
                // they are.
                if (info == null) return;
                String username = info.getUsername();
                viewHolder.nameText.setText(username);

                // "default" marks a user with no picture of their own, so the bundled avatar is
                // shown and no URL is requested.
                if (info.getImageURL().equals("default")) {
                    viewHolder.profileImage.setImageResource(R.drawable.default_avatar);
                } else {
                    c.f.a.w request = c.f.a.s.d().e(info.getImageURL());
                    request.c(3);
					// On failure the same URL is requested once more, without c(3) and with a null
					// callback, so a second failure cannot trigger another retry.
					request.b(viewHolder.profileImage, new c.f.a.e_2() {
						@Override
						public void a(Exception e) {
	                            c.f.a.w request = c.f.a.s.d().e(info.getImageURL());
	                            request.b(viewHolder.profileImage, null);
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
        if (viewHolder.userListener != null) {
            viewHolder.userRef.h(viewHolder.userListener);
        }
        viewHolder.userRef = userRef;
        viewHolder.userListener = userInfoListener;
        userRef.a(new w0(userRef.a, userInfoListener, userRef.e()));

    }
}
