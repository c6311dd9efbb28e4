/*
 * Starts ProfileActivity for one suggested user, passing its uid as "from_user_id" and starting
 * from the adapter's context. FriendSuggestionAdapter attaches it to each row's action button.
 */
package app.social.adapters;

import android.content.Intent;
import android.view.View;

import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.ProfileActivity;

public class SuggestionProfileButtonListener implements View.OnClickListener {

    public final FriendSuggestionAdapter adapter;
    public final UserInfo user;

    public SuggestionProfileButtonListener(FriendSuggestionAdapter adapter, UserInfo user) {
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
