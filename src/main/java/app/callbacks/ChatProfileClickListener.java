/*
 * Opens ProfileActivity for the chat partner when the attached view is tapped, passing the
 * activity's otherUserId as the "from_user_id" extra.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.lormedex.where_ami.ChatActivity4;
import com.lormedex.where_ami.ProfileActivity;

public class ChatProfileClickListener implements View.OnClickListener{
    private final ChatActivity4 activity;

    public ChatProfileClickListener(ChatActivity4 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent profilePageLoadIntent = new Intent(activity, ProfileActivity.class);
        // The id is read at tap time, not at construction, so it follows the activity's current
        // field.
        profilePageLoadIntent.putExtra("from_user_id", activity.otherUserId);
        activity.startActivity(profilePageLoadIntent);
    }
}
