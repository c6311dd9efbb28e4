/*
 * Sends a one-off message notification, gated by the activity's notifyOnSend flag. The incoming
 * snapshot is converted to a UserInfo, and its username is passed on together with this listener's
 * username. When the flag is set, a single-value query on user_info matching uid to userId hands
 * the result to ChatNotifier with the type "sendMessage".
 */
package app.callbacks;

import com.lormedex.where_ami.ChatActivity4;
import com.lormedex.where_ami.Models.UserInfo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

public class ChatMessageNotifier implements ValueEventListener {
    public final ChatActivity4 activity;
    public final String userId;
    public final String username;
    public ChatMessageNotifier(ChatActivity4 activity, String userId, String username) {
        this.activity = activity;
        this.userId = userId;
        this.username = username;
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Converted on every event, though only read when a notification goes out.
        UserInfo info = CustomClassMapper.convertToCustomClass(snapshot.node.node.getValue(), UserInfo.class);
        if (this.activity.notifyOnSend) {
            // notify every device token of the receiving user
            FirebaseDatabase.getInstance().getReference("user_info").orderByChild("uid").equalTo(this.userId).addListenerForSingleValueEvent(new ChatNotifier(this.activity, info.getUsername(), this.username, "sendMessage"));
        }

        // The flag is cleared on every event, whether or not it was set, so later data changes do
        // not notify again until the activity sets it once more.
        this.activity.notifyOnSend = false;
    }

}
