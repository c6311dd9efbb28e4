/*
 * On click, opens ProfileActivity from the ChatActivity for the user id fixed at construction. The
 * chat stays beneath it on the back stack.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.lormedex.where_ami.ChatActivity;
import com.lormedex.where_ami.ProfileActivity;

public class OpenProfileClickListener implements View.OnClickListener {
    public final ChatActivity owner;
    public final String userId;
    public OpenProfileClickListener(ChatActivity owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.owner, ProfileActivity.class);
        // The id travels under the from_user_id extra key.
        intent.putExtra("from_user_id", this.userId);
        this.owner.startActivity(intent);
    }
}
