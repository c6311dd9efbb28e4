/*
 * Opens ChatActivity4 for one user listed by UserListAdapter, passing that user's uid as the
 * "user_id" extra and starting the activity from the adapter's context.
 */
package app.social.adapters;

import android.content.Intent;
import android.view.View;

import com.lormedex.where_ami.ChatActivity4;
import com.lormedex.where_ami.Models.UserInfo;

public class UserChatClickListener implements View.OnClickListener {

    public final UserListAdapter adapter;
    public final UserInfo user;

    public UserChatClickListener(UserListAdapter adapter, UserInfo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ChatActivity4.class);
        intent.putExtra("user_id", user.getUid());
        adapter.context.startActivity(intent);
    }
}
