/*
 * Fills the chat header from the partner's user record and restarts the message feed. On each
 * change it shows the username and loads the avatar through Picasso, cache first, or shows the
 * default drawable. It shows "Online" or a relative time taken from the status value. It then
 * gives the activity a new message list and registers a fresh MessagesLoader on Chats, detaching
 * the one it added before so only one stays attached.
 */
package app.callbacks;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.NetworkPolicy;
import com.lormedex.where_ami.ChatActivity4;
import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.R;

import java.util.ArrayList;

public class UserInfoLoader implements ValueEventListener{
private final ChatActivity4 activity;
/**
 * Holds the loader registered on the last change so it can be detached on the next.
 */
private MessagesLoader messagesLoader;
public UserInfoLoader(ChatActivity4 activity) {
            this.activity = activity;
        }

        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            // keepSynced keeps the user records cached on the device and up to date even while no
            // listener is attached.
            activity.userInfoRef.keepSynced(true);
			 UserInfo userInfo = dataSnapshot.getValue(UserInfo.class);
            if (userInfo != null) {
                // status holds either "online" or text that is parsed as a number below.
                String lastSeenString = dataSnapshot.child("status").getValue().toString();
                activity.profileName.setText(userInfo.getUsername());
                // The literal "default" means no stored image, and the bundled avatar is shown
                // instead.
                if (!userInfo.getImageURL().equals("default")) {
                    RequestCreator requestCreator = Picasso.get().load(userInfo.getImageURL());
                    // OFFLINE makes Picasso try only its cache on this first attempt.
                    requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
                    // on failure, load the image again without the restriction set above
                    requestCreator.into(activity.profileImage, new Callback() {
                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(userInfo.getImageURL()).into(activity.profileImage, null);
                        }

                        @Override
                        public void onSuccess() {}
                    });
                } else {
                    activity.profileImage.setImageResource(R.drawable.default_avatar);
                }
                if (lastSeenString.equals("online")) {
                    activity.lastSeenText.setText("Online");
                } else {
					RelativeTimeFormatter relativeTimeFormatter = new RelativeTimeFormatter();
					// A status that is neither "online" nor a number makes parseLong throw
					// NumberFormatException.
					String timeString = relativeTimeFormatter.formatRelativeTime(Long.parseLong(lastSeenString));
                    activity.lastSeenText.setText(timeString);
                }
                activity.lastSeenText.setVisibility(View.VISIBLE);
            }
            // These steps run even when the record is null, so messages still load without a
            // profile.
            String myId = activity.myUserId;
            String otherId = activity.otherUserId;
            // The image URL, or "default" when there is no record, goes into the loader's chatId
            // slot and from there to the adapter.
            String imageUrl = userInfo != null ? userInfo.getImageURL() : "default";
            // The list is replaced before the loader is attached, and the loader then clears and
            // fills it.
            activity.messages = new ArrayList<>();
            Query chatsQuery = activity.chatsRef.child("Chats");
            // Each change to the record comes back here, so the previous loader is removed first.
            if (messagesLoader != null) chatsQuery.removeEventListener(messagesLoader);
            messagesLoader = new MessagesLoader(activity, myId, otherId, imageUrl);
            chatsQuery.addValueEventListener(messagesLoader);
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {}
    }
