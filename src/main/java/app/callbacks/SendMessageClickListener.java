/*
 * Sends a typed text message. A tap trims the input and, if the text is not empty, fills the
 * activity's shared message object and stores it under a new push key in Chats. It then clears the
 * input and starts single reads on both users' Chatlist entries and on the sender's user record,
 * handing them to ChatActiveIdWriter, ChatBoundIdWriter and ChatMessageNotifier. Empty input only
 * shows a toast, and the input is cleared in both cases.
 */
package app.callbacks;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.lormedex.where_ami.ChatActivity4;

public class SendMessageClickListener implements View.OnClickListener {
    private final ChatActivity4 activity;

    public SendMessageClickListener(ChatActivity4 activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before the empty check, so it becomes true even when nothing is sent.
        activity.notifyOnSend = true;
        String message = activity.messageInput.getText().toString().trim();
        if (!message.equals("")) {
            String sender = activity.myUserId;
            String receiver = activity.otherUserId;
            if (!TextUtils.isEmpty(message)) {
                // push().getKey() generates a new unique key on the device, so each send creates a
                // new record instead of overwriting one.
                activity.chatKey = activity.chatsRef.child("Chats").push().getKey();
                // time keeps the send moment in milliseconds, while timestamp ends as 0 from the
                // later call.
                activity.m.setTimestamp(System.currentTimeMillis());
                activity.m.setMessage(message);
                activity.m.setSeen(false);
                activity.m.setTo(receiver);
                activity.m.setTime(System.currentTimeMillis());
                activity.m.setFrom(sender);
                activity.m.setIm_url("d");
                activity.m.setTimestamp(Long.parseLong("0"));
                activity.m.setTy("0");
                activity.m.setA("0");
                activity.m.setB("0");
                activity.m.setC("0");
                // If no key was produced the write is skipped, but the input is still cleared.
                if (activity.chatKey != null) {
                    activity.chatsRef.child("Chats").child(activity.chatKey).setValue(activity.m);
                }
                activity.messageInput.setText("");
            }
            // Chatlist entries are keyed owner then partner, so the two references mirror each
            // other: with ids A and B they are Chatlist/A/B and Chatlist/B/A.
            DatabaseReference myChatListRef =
                    FirebaseDatabase.getInstance().getReference("Chatlist")
                            .child(activity.myUserId)
                            .child(activity.otherUserId);

            myChatListRef.addListenerForSingleValueEvent(new ChatActiveIdWriter(activity, myChatListRef));

            DatabaseReference otherChatListRef =
                    FirebaseDatabase.getInstance().getReference("Chatlist")
                            .child(activity.otherUserId)
                            .child(activity.myUserId);

            otherChatListRef.addListenerForSingleValueEvent(new ChatBoundIdWriter(activity, otherChatListRef));
            // The notifier gets the receiver and the trimmed text and reads the sender's own user
            // record.
            activity.userInfoRef
                    .child(activity.myUserId)
                    .addListenerForSingleValueEvent(new ChatMessageNotifier(activity, receiver, message));
        } else {
            Toast.makeText(activity, "You can't send empty message", Toast.LENGTH_SHORT).show();
        }
        // Runs on both branches, so rejected blank input is cleared too.
        activity.messageInput.setText("");
    }

}
