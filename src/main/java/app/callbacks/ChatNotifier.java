/*
 * Sends a push notification for a chat message to each device record in a snapshot. Each child is
 * read as UserInfo, and its token and a Data payload are wrapped in a Sender. The payload holds
 * the current user as sender, the launcher icon, the text "title: body", the other user as
 * recipient and the chat id. The Sender is then enqueued through the activity's apiService.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import app.notify.fcm.FcmResponse;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.lormedex.where_ami.ChatActivity4;
import com.lormedex.where_ami.Notifications.Data;
import com.lormedex.where_ami.Notifications.Sender;
import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatNotifier implements ValueEventListener{

        private final ChatActivity4 activity;

        /**
         * title and body are joined with a colon and space, e.g. "Ann" and "hi" give "Ann: hi".
         */
        private final String title;

        private final String body;

        /**
         * Passed through unchanged as the last Data argument.
         */
        private final String chatId;

    @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            // One request is sent per child, so an empty snapshot sends none.
            for (DataSnapshot shot : dataSnapshot.getChildren()) {
                UserInfo token = shot.getValue(UserInfo.class);
                Data data = new Data(
                        activity.myUserId,
                        R.mipmap.ic_launcher,
                        title + ": " + body,
                        activity.otherUserId,
                        chatId
                );
                Sender sender = new Sender(data, token.getToken());
                // enqueue returns at once and runs the request in the background, so the loop does
                // not wait for one send before starting the next.
                activity.apiService.sendNotification(sender)
                        .enqueue(new Callback<FcmResponse>() {
                            @Override
                            public void onResponse(Call<FcmResponse> call, Response<FcmResponse> response) {
                                if (response.code() == 200) {
                                }
                            }

                            @Override
                            public void onFailure(Call<FcmResponse> call, Throwable t) {
                            }
                        });

            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }


/**
 * The values are fixed for the listener's life, so every notification it sends carries the same
 * title, body and chat id.
 */
public ChatNotifier(ChatActivity4 activity, String title, String body, String chatId) {
            this.activity = activity;
            this.title = title;
            this.body = body;
            this.chatId = chatId;
        }

}
