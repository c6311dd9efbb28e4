/*
 * Opens FullScreenImageActivity for one chat message when its image is tapped, passing the whole
 * Messages object as the "EXTRA_POST" extra and starting the activity from the adapter's context.
 */
package app.social.adapters;

import android.content.Intent;
import android.view.View;

import com.lormedex.where_ami.Fragments.FullScreenImageActivity;
import com.lormedex.where_ami.Models.Messages;

public class MessageImageClickListener implements View.OnClickListener {

    public final ChatMessageAdapter adapter;
    public final Messages message;

    public MessageImageClickListener(ChatMessageAdapter adapter, Messages message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, FullScreenImageActivity.class);
        intent.putExtra("EXTRA_POST", message);
        adapter.context.startActivity(intent);
    }
}
