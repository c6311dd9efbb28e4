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

import k.b0;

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
        // One push per child, each with its own Token; the text names the requesting user and
        // carries extra as its tag.
        for (DataSnapshot child : snapshot.getChildren()) {
            final UserInfo token = CustomClassMapper.convertToCustomClass(child.node.node.getValue(), UserInfo.class);
            String senderId = activity.currentUserId;
            Data data = new Data(senderId, R.drawable.ic_adduser, "New friend request from " + username, activity.otherUserId, extra);
            Sender sender = new Sender(data, token.getToken());
            activity.fcmService.sendNotification(sender).z0(new k.d_2<FcmResponse>() {
                @Override
                public void a(k.b_2<FcmResponse> call, b0<FcmResponse> response) {
                    // Only a 200 response is looked at. Other codes and transport failures are
                    // dropped without a retry.
                    if (response.a.q == 200) {
                        response.b.getClass();
                    }
                }

                @Override
                public void b(k.b_2<FcmResponse> call, Throwable t) {
                }
            });
        }
    }
}
