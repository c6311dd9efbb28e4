package app.callbacks;

import android.widget.TextView;

import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import com.lormedex.where_ami.ChatActivity;
import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.NetworkPolicy;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Fills one chat row: message text and a time label from this snapshot, then a nested listener for
 * the sender's name and avatar.
 */
public class ChatMessageListener implements ValueEventListener {
    public final ChatActivity.ChatViewHolder holder;
    public final String userId;
    public final ChatActivity owner;
    public ChatMessageListener(ChatActivity owner, ChatActivity.ChatViewHolder holder, String userId) {
        this.owner = owner;
        this.holder = holder;
        this.userId = userId;
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // A deleted message (the room trim) leaves its row alone.
        if (!snapshot.exists()) return;
        // Both values are read as strings; "timestamp" must hold a plain integer, or
        // Long.parseLong throws NumberFormatException.
        String msg = snapshot.child("text").getValue().toString();
        String timeStamp = snapshot.child("timestamp").getValue().toString();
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
        final Query userRef = this.owner.userInfoRef.child(this.userId);

        final ValueEventListener userInfoListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot userSnapshot) {
                final UserInfo info = CustomClassMapper.convertToCustomClass(userSnapshot.node.node.getValue(), UserInfo.class);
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
                    RequestCreator request = Picasso.get().load(info.getImageURL());
                    request.networkPolicy(NetworkPolicy.OFFLINE);
					// On failure the same URL is requested once more, without the offline policy and with a null
					// callback, so a second failure cannot trigger another retry.
					request.into(holder.profileImage, new Callback() {
						@Override
						public void onError(Exception e) {
	                            RequestCreator request = Picasso.get().load(info.getImageURL());
	                            request.into(holder.profileImage, null);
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
        holder.userRef = userRef;
        holder.userListener = userInfoListener;
        userRef.addEventRegistration(new ValueEventRegistration(userRef.repo, userInfoListener, userRef.getSpec()));
    }

}
