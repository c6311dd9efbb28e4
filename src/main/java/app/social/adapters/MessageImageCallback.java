package app.social.adapters;

import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Callback;

import com.lormedex.where_ami.Models.Messages;

/**
 * Image-load callback for one chat row, holding that row's holder and message.
 */
public class MessageImageCallback implements Callback {

    public final ChatMessageAdapter.ChatMessageViewHolder holder;
    public final Messages message;

    public MessageImageCallback(ChatMessageAdapter adapter, ChatMessageAdapter.ChatMessageViewHolder holder, Messages message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onSuccess() {
        // Hides the spinner once onSuccess() is invoked.
        holder.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(Exception e) {
        // On failure, hides the spinner and loads the same URL once more with no callback.
        holder.progressBar.setVisibility(View.INVISIBLE);
        Picasso.get().load(message.getIm_url()).into(holder.postImage, null);
    }
}
