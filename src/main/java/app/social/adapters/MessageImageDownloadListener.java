package app.social.adapters;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import c.d.b.b.a.o;
import c.d.b.b.n.j0;
import c.d.b.b.n.k_2;
import c.d.b.b.n.l;
import c.d.d.e0.c0;
import c.d.d.e0.r;
import c.d.d.e0.s;
import c.d.d.e0.z;

import com.lormedex.where_ami.Models.Messages;

import java.io.UnsupportedEncodingException;

/**
 * Handler for a message's image button. It resolves im_url to a storage reference and runs a task
 * on it. On success, it replaces the image with the deleted-message text.
 */
public class MessageImageDownloadListener implements View.OnClickListener {

    public final Messages message;
    public final ChatMessageAdapter.ChatMessageViewHolder holder;


    public MessageImageDownloadListener(ChatMessageAdapter adapter, Messages message, ChatMessageAdapter.ChatMessageViewHolder holder) {
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Resolve the storage reference for the image URL and run the storage task on it
        s storage = s.c();
        String im_url = message.getIm_url();
        // A null or empty im_url fails here before any parsing.
        o.b(!TextUtils.isEmpty(im_url), "location must not be null or empty");
        String lowerCaseLocation = im_url.toLowerCase();
        if (!lowerCaseLocation.startsWith("gs://") && !lowerCaseLocation.startsWith("https://") && !lowerCaseLocation.startsWith("http://")) {
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        } else {
            z reference;
            try {
                Uri uri = c.d.d.e0.f0.g_2.c(im_url);
                if (uri != null) {
                    reference = storage.f(uri);
                } else {
                    throw new IllegalArgumentException("The storage Uri could not be parsed.");
                }
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse location:" + im_url, e);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
            k_2<Void> source = new k_2<>();
            c0 executor1 = c0.a;
            c0 executor2 = c0.a;
            r fetchRunnable = new r(reference, source);
            c0.c_4.execute(fetchRunnable);
            j0 task = source.a;
            // Only success changes the row; a failed task leaves the image showing.
            c.d.b.b.n.g_2<Void> listener = new c.d.b.b.n.g_2<Void>() {
                @Override
                public void b(Void result) {
                    // The holder was captured at bind time, so the row changes only if it still
                    // shows this message.
                    if (holder.message == message) {
                        holder.deleteMessageText.setVisibility(View.VISIBLE);
                        holder.imageContainer.setVisibility(View.GONE);
                    }
                }
            };
            task.j(l.a, listener);
        }
    }

}
