package app.social.adapters;

import android.view.View;

import c.f.a.s;

import com.lormedex.where_ami.Models.Messages;

/**
 * Image-load callback for one chat row, holding that row's holder and message.
 */
public class MessageImageCallback implements c.f.a.e_2 {

    public final ChatMessageAdapter.ChatMessageViewHolder holder;
    public final Messages message;

    public MessageImageCallback(ChatMessageAdapter adapter, ChatMessageAdapter.ChatMessageViewHolder holder, Messages message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void b() {
        // Hides the spinner once b() is invoked.
        holder.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void a(Exception e) {
        // On failure, hides the spinner and loads the same URL once more with no callback.
        holder.progressBar.setVisibility(View.INVISIBLE);
        s.d().e(message.getIm_url()).b(holder.postImage, null);
    }
}
