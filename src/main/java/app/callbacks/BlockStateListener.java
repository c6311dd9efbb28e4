/*
 * Watches a block node and, when the current user's id appears as a child of the snapshot, hides
 * the chat and unblock panels, shows the closed-chat panel and disables typing and sending.
 */
package app.callbacks;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.lormedex.where_ami.ChatActivity4;

public class BlockStateListener implements ValueEventListener{

    private final ChatActivity4 activity;

    public BlockStateListener(ChatActivity4 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {}

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // Nothing is restored when the id is absent, so once hidden the panels stay hidden until
        // other code changes them.
        if(dataSnapshot.hasChild(activity.myUserId)){
            activity.chatLayout.setVisibility(View.GONE);
            activity.unblockLayout.setVisibility(View.GONE);
            activity.closeChatLayout.setVisibility(View.VISIBLE);
            activity.messageInput.setEnabled(false);
            activity.sendButton.setEnabled(false);
        }
    }
}
