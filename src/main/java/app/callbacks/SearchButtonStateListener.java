/*
 * Sets a search result's action button from the looked-up user record. When the record's uid
 * equals the current user's id the button is disabled. Otherwise it is enabled and reads "Send
 * Request".
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.SearchActivity;

public class SearchButtonStateListener implements ValueEventListener{

        private final SearchActivity.UserViewHolder resultHolder;
        private final SearchActivity.SearchTask searchTask;
    @Override
        public void onDataChange(@NonNull DataSnapshot requestSnapshot) {
            UserInfo userInfo = requestSnapshot.getValue(UserInfo.class);
            // Compares against the searching user's own id, so the row showing oneself cannot be
            // used to send a request.
            if (userInfo.getUid().equals(searchTask.searchActivity.userId)){
                // The text is left as it was in this branch; only the other branch sets it.
                resultHolder.actionButton.setEnabled(false);
            }
            else {
                resultHolder.actionButton.setEnabled(true);
                resultHolder.actionButton.setText("Send Request");
            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {

        }


/**
 * The task provides the current user id, and the holder provides the button.
 */
public SearchButtonStateListener(SearchActivity.SearchTask searchTask, SearchActivity.UserViewHolder resultHolder) {
            this.resultHolder = resultHolder;
            this.searchTask = searchTask;
        }
}
