/*
 * Firebase database listener bound to the chat screen that reads the "banner2" child on each data
 * change and ignores cancellation.
 */
package app.chat.listeners;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;

import com.lormedex.where_ami.ChatHome.AllCountryChat;

public class BannerAdListener implements ValueEventListener {
    public final AllCountryChat chat;

    public BannerAdListener(AllCountryChat chat) {
        this.chat = chat;
    }

    @Override
    public void onDataChange(DataSnapshot configRemoteConfig) {
        // String.valueOf turns a missing child's null into the text "null" rather than throwing.
        String.valueOf(configRemoteConfig.child("banner2").getValue());
    }

    @Override
    public void onCancelled(DatabaseError throwable) {

    }
}
