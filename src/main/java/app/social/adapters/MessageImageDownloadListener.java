package app.social.adapters;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageTaskScheduler;
import com.google.firebase.storage.DeleteStorageTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.internal.Util;

import com.lormedex.where_ami.Models.Messages;

import java.io.UnsupportedEncodingException;

public class MessageImageDownloadListener implements View.OnClickListener {

    public final Messages message;
    /**
     * The holder this listener was wired to at bind time; by the time the delete finishes, it may
     * show another message.
     */
    public final ChatMessageAdapter.ChatMessageViewHolder holder;


    public MessageImageDownloadListener(ChatMessageAdapter adapter, Messages message, ChatMessageAdapter.ChatMessageViewHolder holder) {
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Resolve the storage reference for the image URL and run the storage task on it
        FirebaseStorage storage = FirebaseStorage.getInstance();
        String im_url = message.getIm_url();
        Preconditions.checkArgument(!TextUtils.isEmpty(im_url), "location must not be null or empty");
        // Lower-cased only for the scheme test; the original string is what gets normalised.
        String lowerCaseLocation = im_url.toLowerCase();
        if (!lowerCaseLocation.startsWith("gs://") && !lowerCaseLocation.startsWith("https://") && !lowerCaseLocation.startsWith("http://")) {
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        } else {
            StorageReference reference;
            try {
                Uri uri = Util.normalize(im_url);
                if (uri != null) {
                    reference = storage.getReference(uri);
                } else {
                    throw new IllegalArgumentException("The storage Uri could not be parsed.");
                }
            } catch (UnsupportedEncodingException e) {
                // An encoding failure is logged with the URL, then reported as the same
                // IllegalArgumentException as the other parse failures.
                Log.e("FirebaseStorage", "Unable to parse location:" + im_url, e);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
            // The delete task completes this source. Only success is observed, so a failed delete
            // leaves the row as it was.
            TaskCompletionSource<Void> source = new TaskCompletionSource<>();
            DeleteStorageTask deleteTask = new DeleteStorageTask(reference, source);
            StorageTaskScheduler.COMMAND_POOL_EXECUTOR.execute(deleteTask);
            Task<Void> task = source.getTask();
            OnSuccessListener<Void> listener = new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void result) {
                    // The holder was captured at bind time, so the row changes only if it still
                    // shows this message.
                    if (holder.message == message) {
                        holder.deleteMessageText.setVisibility(View.VISIBLE);
                        holder.imageContainer.setVisibility(View.GONE);
                    }
                }
            };
            // MAIN_THREAD is needed because the listener changes view visibility.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        }
    }

}
