/*
 * Marks incoming messages as seen. A child qualifies when it maps to a message addressed to the
 * current user, has a "seen" field and is not yet seen. For each such child it writes seen=true
 * and a server timestamp under Chats/<key> of the activity's chats reference.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.lormedex.where_ami.ChatActivity4;
import com.lormedex.where_ami.Models.Messages;

import java.util.HashMap;
import java.util.Map;

public class MessageSeenMarker implements ValueEventListener{
    private final ChatActivity4 activity;

    public MessageSeenMarker(ChatActivity4 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {}

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if(dataSnapshot.exists()){
            for(DataSnapshot shot : dataSnapshot.getChildren()){
                Messages message = shot.getValue(Messages.class);
                // hasChild("seen") skips records without that field, so such a message is left
                // alone rather than gaining one.
                if (message != null && shot.hasChild("seen") && !message.isSeen() && message.getTo().equals(activity.myUserId)) {
                    String key = shot.getKey();
                    Map<String, Object> childUpdates = new HashMap<>();
                    childUpdates.put("seen", true);
                    // ServerValue.TIMESTAMP is filled in by the database server, so the stored
                    // time does not depend on the device clock; it replaces the message's existing
                    // timestamp.
                    childUpdates.put("timestamp", ServerValue.TIMESTAMP);

                    // updateChildren changes only these two fields and leaves the rest of the
                    // message as it is.
                    if(key!=null) activity.chatsRef.child("Chats").child(key).updateChildren(childUpdates, null);
                }
            }
        }
    }
}
