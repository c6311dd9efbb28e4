/*
 * Marks a search result as already a friend: when the watched snapshot exists, the row's action
 * button reads "Friend" and is disabled.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.SearchActivity;

public class FriendStatusListener implements ValueEventListener{

        private final SearchActivity.UserViewHolder resultHolder;

    @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            // The mapped value is not used afterwards; only the snapshot's existence decides.
            UserInfo data = dataSnapshot.getValue(UserInfo.class);
            // A missing snapshot leaves the button's text and state as they were.
            if (dataSnapshot.exists()) {
                resultHolder.actionButton.setText("Friend");
                resultHolder.actionButton.setEnabled(false);
            }
        }

    @Override
        public void onCancelled(@NonNull DatabaseError error) {

        }


/**
 * searchTask is accepted but not stored; only the row holder is kept.
 */
public FriendStatusListener(

        SearchActivity.SearchTask searchTask, SearchActivity.UserViewHolder resultHolder) {
            this.resultHolder = resultHolder;
        }}
