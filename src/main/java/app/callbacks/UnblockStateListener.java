/*
 * Watches a block node and, when the chat partner's id appears as a child, hides the chat and
 * closed-chat panels, shows the unblock panel and disables typing and sending.
 */
package app.callbacks;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.lormedex.where_ami.ChatActivity4;

public class UnblockStateListener implements ValueEventListener{
    private final ChatActivity4 activity;

    public UnblockStateListener(ChatActivity4 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {}

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // Nothing changes when the id is absent, so a later removal does not bring the chat panel
        // back from here.
        if(dataSnapshot.hasChild(activity.otherUserId)){
            activity.closeChatLayout.setVisibility(View.GONE);
            activity.chatLayout.setVisibility(View.GONE);
            activity.unblockLayout.setVisibility(View.VISIBLE);
            activity.messageInput.setEnabled(false);
            activity.sendButton.setEnabled(false);
        }
    }
}
