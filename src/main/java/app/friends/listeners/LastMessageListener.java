/*
 * Finds the latest message between the signed-in user and one other user in a snapshot of all
 * chats, and writes its text and formatted time into two row views. The found text passes through
 * the fragment's shared listKey and friendsKey fields, with "default" meaning no match. listKey is
 * reset afterwards so the next row starts clean.
 */
package app.friends.listeners;

import android.widget.TextView;

import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.auth.FirebaseUser;

import app.callbacks.TimestampFormatter;

import com.lormedex.where_ami.Fragments.ChatsFragment;
import com.lormedex.where_ami.Models.Messages;

import java.util.Iterator;

public class LastMessageListener implements ValueEventListener {

    public final ChatsFragment fragment;
    public final FirebaseUser currentUser;
    public final String otherUid;
    public final TextView lastMessageView;
    public final TextView timeView;

    public LastMessageListener(ChatsFragment fragment, FirebaseUser currentUser, String otherUid, TextView lastMessageView, TextView timeView) {
        this.fragment = fragment;
        this.currentUser = currentUser;
        this.otherUid = otherUid;
        this.lastMessageView = lastMessageView;
        this.timeView = timeView;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Iterator<DataSnapshot> iterator = snapshot.getChildren().iterator();
        while (iterator.hasNext()) {
            DataSnapshot dataSnapshot1 = iterator.next();
            Messages chat = CustomClassMapper.convertToCustomClass(dataSnapshot1.node.node.getValue(), Messages.class);
            if (currentUser != null && chat != null) {
                // Matches either direction of the pair. Each match overwrites the previous one, so
                // the last matching child in snapshot order wins. Example: with otherUid X,
                // children A (me to X), B (X to Y) and C (X to me) leave C's text and time.
                if (chat.getTo().equals(currentUser.getUid()) && chat.getFrom().equals(otherUid) ||
                        chat.getTo().equals(otherUid) && chat.getFrom().equals(currentUser.getUid())) {
                    fragment.listKey = chat.getMessage();
                    long time_millis = chat.getTime();
                    TimestampFormatter tsf = new TimestampFormatter();
                    fragment.friendsKey = tsf.formatTimestamp(time_millis);
                }
            }
        }
        // If no message matched, listKey still holds its value from before this call. The binder
        // sets it to "default" before registering, and the reset below keeps it there between
        // calls.
        switch (fragment.listKey){
            case "default":
                lastMessageView.setText("No Message");
                timeView.setText("");
                break;
            default:
                lastMessageView.setText(fragment.listKey);
                timeView.setText(fragment.friendsKey);
                break;
        }
        fragment.listKey = "default";
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
