/*
 * Marks a search result whose request already exists: when the watched snapshot exists, the row's
 * button reads "Request Sent" and is disabled.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.SearchActivity;

public class RequestSentListener implements ValueEventListener{

    private final SearchActivity.UserViewHolder resultHolder;

        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            // The mapped UserInfo is not used afterwards; only existence matters.
            UserInfo data = dataSnapshot.getValue(UserInfo.class);
            // An absent snapshot leaves the button unchanged.
            if (dataSnapshot.exists()) {
                resultHolder.actionButton.setText("Request Sent");
                resultHolder.actionButton.setEnabled(false);
            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {

        }

/**
 * searchTask is taken but not kept; only the row holder is needed.
 */
public RequestSentListener(SearchActivity.SearchTask searchTask, SearchActivity

        .UserViewHolder resultHolder) {

            this.resultHolder = resultHolder;
        }}
