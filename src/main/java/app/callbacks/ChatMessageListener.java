package app.callbacks;

import android.widget.TextView;

import c.d.d.r.a0.w0;

import com.lormedex.where_ami.ChatActivity;
import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Fills one chat row: message text and a time label from this snapshot, then a nested listener for
 * the sender's name and avatar.
 */
public class ChatMessageListener implements c.d.d.r.w {
    public final ChatActivity.ChatViewHolder holder;
    public final String userId;
    public final ChatActivity owner;
    public ChatMessageListener(ChatActivity owner, ChatActivity.ChatViewHolder holder, String userId) {
        this.owner = owner;
        this.holder = holder;
        this.userId = userId;
    }

    @Override
    public void e(c.d.d.r.d_2 error) {
    }

    @Override
    public void g(c.d.d.r.c_2 snapshot) {
        // A deleted message (the room trim) leaves its row alone.
        if (!snapshot.b()) return;
        // Both values are read as strings; "timestamp" must hold a plain integer, or
        // Long.parseLong throws NumberFormatException.
        String msg = snapshot.a("text").f().toString();
        String timeStamp = snapshot.a("timestamp").f().toString();
        ((TextView) holder.itemView.findViewById(R.id.mom_text_item)).setText(msg.toString());
        long parsed = Long.parseLong(timeStamp);
        long millis = parsed;
        // timestamps given in seconds are turned into milliseconds
        if (parsed < 1000000000000L) {
            millis = parsed * 1000L;
        }

        long now = System.currentTimeMillis();
        String timeText;
        // Zero, negative and future times leave the label null.
        if (millis <= now && millis > 0L) {
            long diff = now - millis;
            SimpleDateFormat day = new SimpleDateFormat("h:mm a", Locale.getDefault());
            SimpleDateFormat oneWeek = new SimpleDateFormat("EEE h:mm a", Locale.getDefault());
            SimpleDateFormat withOutYear = new SimpleDateFormat("d MMM h:mm a", Locale.getDefault());
            SimpleDateFormat full = new SimpleDateFormat("d MMM yyyy h:mm a", Locale.getDefault());
            oneWeek.format(new Date(millis));
            String formatted;
            // Under 24 hours shows only the time, under a week the weekday, under a year
            // (31536000000 ms) day and month, and older times add the year.
            if (diff < 86400000L) {
                formatted = day.format(new Date(millis));
            } else if (diff < 604800000L) {
                formatted = oneWeek.format(new Date(millis));
            } else if (diff < 31536000000L) {
                formatted = withOutYear.format(new Date(millis));
            } else {
                formatted = full.format(new Date(millis));
            }

            timeText = formatted;
        } else {
            timeText = null;
        }

        // The time label goes into nameText, while the sender's name goes into R.id.mom_name
        // inside the nested listener.
        holder.nameText.setText(timeText);
        final c.d.d.r.q userRef = this.owner.userInfoRef.m(this.userId);

        final c.d.d.r.w userInfoListener = new c.d.d.r.w() {
            @Override
            public void g(c.d.d.r.c_2 userSnapshot) {
                final UserInfo info = c.d.d.r.a0.d1.p.a_2.b(userSnapshot.a.n.getValue(), UserInfo.class);
                // A sender whose user_info entry is missing leaves the row's name and picture as
                // they are.
                if (info == null) return;
                String username = info.getUsername();
                ((TextView) holder.itemView.findViewById(R.id.mom_name)).setText(username);

                // "default" marks a user with no picture of their own, so the bundled avatar is
                // shown and no URL is requested.
                if (info.getImageURL().equals("default")) {
                    holder.profileImage.setImageResource(R.drawable.default_avatar);
                } else {
                    c.f.a.w request = c.f.a.s.d().e(info.getImageURL());
                    request.c(3);
					// On failure the same URL is requested once more, without c(3) and with a null
					// callback, so a second failure cannot trigger another retry.
					request.b(holder.profileImage, new c.f.a.e_2() {
						@Override
						public void a(Exception e) {
	                            c.f.a.w request = c.f.a.s.d().e(info.getImageURL());
	                            request.b(holder.profileImage, null);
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
