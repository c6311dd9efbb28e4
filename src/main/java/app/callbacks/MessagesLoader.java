/*
 * Rebuilds the conversation between two users from all chat messages. Each data change clears the
 * activity's message list and keeps messages whose sender and recipient are the two given ids, in
 * either direction. It then sets a new ChatMessageAdapter on the message list.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import app.social.adapters.ChatMessageAdapter;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.lormedex.where_ami.ChatActivity4;
import com.lormedex.where_ami.Models.Messages;

public class MessagesLoader implements ValueEventListener{
        private final ChatActivity4 activity;

        private final String myId;

        private final String otherId;

        /**
         * Passed on as the adapter's third argument; UserInfoLoader supplies the partner's image
         * URL in this position.
         */
        private final String chatId;

    @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            activity.messages.clear();
            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                Messages message = snapshot.getValue(Messages.class);
                // Both directions match: with myId A and otherId B, messages A to B and B to A are
                // kept, while A to C is not.
                if (message.getTo().equals(myId) && message.getFrom().equals(otherId) ||
                        message.getTo().equals(otherId) && message.getFrom().equals(myId)) {
                    activity.messages.add(message);
                }
                // The adapter is created and set once per child inside the loop, so the list ends
                // bound to the one made after the last child; with no children no adapter is set.
                activity.chatAdapter = new ChatMessageAdapter(activity, activity.messages, chatId);
                activity.messageList.setAdapter(activity.chatAdapter);

            }
        }

    @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }


public MessagesLoader(

        ChatActivity4 activity, String myId, String otherId, String chatId) {
            this.activity = activity;
            this.myId = myId;
            this.otherId = otherId;
            this.chatId = chatId;
        }}
