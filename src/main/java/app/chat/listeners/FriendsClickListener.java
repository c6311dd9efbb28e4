/*
 * Click handler that opens the friends list, using the chat activity as both the intent's context
 * and its launcher.
 */
package app.chat.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lormedex.where_ami.ChatHome.AllCountryChat;
import com.lormedex.where_ami.FriendsAllActivity;

public final class FriendsClickListener implements View.OnClickListener {

    public final AllCountryChat chat;

     public FriendsClickListener(AllCountryChat chat) {
         this.chat = chat;
    }

    @Override
    public final void onClick(View view) {
        Activity temp = chat;
        // With CLEAR_TOP, a friends screen already in the task is brought forward and the
        // activities above it are closed.
        Intent intent = new Intent(temp, FriendsAllActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        temp.startActivity(intent);
    }
}
