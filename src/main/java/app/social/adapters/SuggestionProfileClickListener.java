/*
 * Starts ProfileActivity for one suggested user, with its uid under "from_user_id", from the
 * adapter's context. FriendSuggestionAdapter sets it on the whole row, matching the row's button.
 */
package app.social.adapters;

import android.content.Intent;
import android.view.View;

import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.ProfileActivity;

public class SuggestionProfileClickListener implements View.OnClickListener {

    public final FriendSuggestionAdapter adapter;
    public final UserInfo user;

    public SuggestionProfileClickListener(FriendSuggestionAdapter adapter, UserInfo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ProfileActivity.class);
        intent.putExtra("from_user_id", user.getUid());
        adapter.context.startActivity(intent);
    }
}
