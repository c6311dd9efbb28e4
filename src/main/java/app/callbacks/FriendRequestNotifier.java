/*
 * Sends one push notification for each user_info record in a query result, announcing a friend
 * request. Each Data names the current user as sender, the add-user icon, a message with the
 * requester's name, the other user's id and the extra type string. A Sender then pairs that Data
 * with the record's device token. Every call is enqueued through activity.fcmService, so sending
 * is asynchronous, and a failed call is ignored.
 */
package app.callbacks;

import app.notify.fcm.FcmResponse;

import com.lormedex.where_ami.Notifications.Data;
import com.lormedex.where_ami.Notifications.Sender;
import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.ProfileActivity;
import com.lormedex.where_ami.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendRequestNotifier implements ValueEventListener {
    public final ProfileActivity activity;
    public final String username;
    public final String extra;
    public FriendRequestNotifier(ProfileActivity activity, String username, String extra) {
        this.activity = activity;
        this.username = username;
        this.extra = extra;
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // One request per matching child; an empty result sends nothing.
        for (DataSnapshot child : snapshot.getChildren()) {
            final UserInfo token = CustomClassMapper.convertToCustomClass(child.node.node.getValue(), UserInfo.class);
            String senderId = activity.currentUserId;
            // The body text is built by concatenation, e.g. a username of "user42" gives "New
            // friend request from user42".
            Data data = new Data(senderId, R.drawable.ic_adduser, "New friend request from " + username, activity.otherUserId, extra);
            // The target device token is read from each record's own token field.
            Sender sender = new Sender(data, token.getToken());
            activity.fcmService.sendNotification(sender).enqueue(new Callback<FcmResponse>() {
                @Override
                public void onResponse(Call<FcmResponse> call, Response<FcmResponse> response) {
                    if (response.raw().code() == 200) {
                        response.body().getClass();
                    }
                }

                @Override
                public void onFailure(Call<FcmResponse> call, Throwable t) {
                }
            });
        }
    }
}
