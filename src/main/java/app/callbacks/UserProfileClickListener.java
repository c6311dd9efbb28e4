/*
 * Opens ProfileActivity for the chat partner on tap, passing the activity's otherUserId, read at
 * click time, as the "from_user_id" extra.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.lormedex.where_ami.ChatActivity4;
import com.lormedex.where_ami.ProfileActivity;

public class UserProfileClickListener implements View.OnClickListener {
private final ChatActivity4 activity;

    @Override
    public void onClick(View v) {
        Intent profilePageLoadIntent = new Intent(activity, ProfileActivity.class);
        profilePageLoadIntent.putExtra("from_user_id", activity.otherUserId);
        activity.startActivity(profilePageLoadIntent);
    }
/**
 * Keeps the activity so that both the partner id and the screen launch come from it.
 */
public UserProfileClickListener(ChatActivity4 activity) {
        this.activity = activity;
    }
}
