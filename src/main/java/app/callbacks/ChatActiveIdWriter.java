/*
 * Records the chat partner's id and a server-side time under the reference given at construction,
 * every time the watched value changes. Both writes go out as two separate setValue calls on the
 * id and ts children, and a cancelled read writes nothing.
 */
package app.callbacks;

import com.lormedex.where_ami.ChatActivity4;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

public class ChatActiveIdWriter implements ValueEventListener {
    public final ChatActivity4 activity;
    /**
     * Parent reference whose id and ts children are overwritten on every data change.
     */
    public final DatabaseReference writer;
    public ChatActiveIdWriter(ChatActivity4 activity, DatabaseReference wr) {
        this.activity = activity;
        this.writer = wr;
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Each snapshot pairs "id" with otherUserId and "ts" with ServerValue.TIMESTAMP on writer;
        // the snapshot is not read.
        this.writer.child("id").setValue(this.activity.otherUserId);
        // The placeholder is replaced by the server's clock in milliseconds when the write lands,
        // not by the device time.
        this.writer.child("ts").setValue(ServerValue.TIMESTAMP);
    }

}
