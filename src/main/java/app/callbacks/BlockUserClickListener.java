/*
 * On each tap, reads the current user's node under the activity's block reference once and opens
 * BlockActivity for the other user, passing that id as the "user_id" extra, only if that id is a
 * child there.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.lormedex.where_ami.BlockActivity;
import com.lormedex.where_ami.ChatActivity4;

public class BlockUserClickListener implements View.OnClickListener {
    private final ChatActivity4 activity;

    @Override
    public void onClick(View v) {
        	Query query = activity.blockRef.child(activity.myUserId);
		ValueEventListener valueEventListener = new ValueEventListener() {

    @Override
    public void onCancelled(@NonNull DatabaseError error) {}

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // A tap when the other user is not listed under the current user's node opens nothing.
        if(dataSnapshot.hasChild(activity.otherUserId)){
            Intent blockIntent = new Intent(activity, BlockActivity.class);
            blockIntent.putExtra("user_id", activity.otherUserId);
            activity.startActivity(blockIntent);
        }
    }
};

				// A single read per tap, so later changes under this node do not open BlockActivity
				// again.
				query.addListenerForSingleValueEvent(valueEventListener);

    }

    public BlockUserClickListener(ChatActivity4 activity) {
        this.activity = activity;
    }

}
