/*
 * Opens ProfileActivity for a user shown in search results, passing the target id as the
 * "from_user_id" extra and starting the screen from the search task's activity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.lormedex.where_ami.ProfileActivity;
import com.lormedex.where_ami.SearchActivity;

public class OpenProfileClickListener2 implements View.OnClickListener {
        private final SearchActivity.SearchTask searchTask;
        private final String targetUserId;

    @Override
        public void onClick(View v) {
            Intent profilePageLoadIntent = new Intent(searchTask.searchActivity, ProfileActivity.class);
            profilePageLoadIntent.putExtra("from_user_id", targetUserId);
            searchTask.searchActivity.startActivity(profilePageLoadIntent);
        }


/**
 * The target id is fixed at construction, so each result row needs its own listener.
 */
public OpenProfileClickListener2(SearchActivity.SearchTask searchTask, String targetUserId) {
            this.searchTask = searchTask;
            this.targetUserId = targetUserId;
        }
}
