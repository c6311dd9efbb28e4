/*
 * Shows chat Messages in a RecyclerView, choosing a right-hand layout for messages sent by the
 * signed-in user and a left-hand one for all others. Each bind fills the text, the formatted time,
 * one shared profile picture and a seen icon, then shows either the text block or the message
 * image, which is loaded with Picasso. An image load reports to MessageImageCallback. Every row
 * also gets MessageImageClickListener, which opens the image full screen, and
 * MessageImageDownloadListener on the delete button, which reads the holder's message field to
 * tell whether the row still shows the same message.
 */
package app.social.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseUser;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.NetworkPolicy;
import app.callbacks.TimestampFormatter;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.lormedex.where_ami.Models.Messages;
import com.lormedex.where_ami.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ChatMessageViewHolder> {

    public Context context;
    public List<Messages> messages;
    /**
     * One image URL used for every row on both sides; the literal "default" selects the bundled
     * avatar instead of a download.
     */
    public String profileImageUrl;

    /**
     * Refreshed on each getItemViewType call; the binding code never reads it.
     */
    public FirebaseUser currentUser;


    public ChatMessageAdapter(Context context, List<Messages> messages, String profileImage) {
        this.messages = messages;
        this.context = context;
        this.profileImageUrl = profileImage;
    }

    @Override
    public int getItemViewType(int position) {
        // Requires a signed-in user and a non-null getFrom(). Type 1 means getFrom() equals
        // currentUser.getUid(); anything else is 0.
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (messages.get(position).getFrom().equals(currentUser.getUid())) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public ChatMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 1 (sent by the current user) inflates
        // chat_item_right, and any other value inflates chat_item_left. attachToRoot is false
        // because RecyclerView adds the view itself.
        if (viewType == 1) {

            View view = LayoutInflater.from(context).inflate(R.layout.chat_item_right, parent, false);
            return new ChatMessageViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.chat_item_left, parent, false);
            return new ChatMessageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(ChatMessageViewHolder holder, int position) {

        FirebaseDatabase.getInstance().getReference().child("Chats");

        Messages messagep = messages.get(position);
        // Recorded so the delete listener's success callback can check, by identity, whether this
        // holder has since been rebound to another message.
        holder.message = messagep;
        long time = messagep.getTime();


        TimestampFormatter timestampFormatter = new TimestampFormatter();
        // The same string goes to both time views, because only one of the two containers is
        // visible in a row.
        String formattedTimestamp = timestampFormatter.formatTimestamp(time);

        holder.messageText.setText(messagep.getMessage());
        holder.timeText.setText(formattedTimestamp);
        holder.timeTextImage.setText(formattedTimestamp);

        // profileImageUrl must be non-null, since equals is called on it.
        if (profileImageUrl.equals("default")) {
            holder.profileImage.setImageResource(R.drawable.default_avatar);

        } else {
            Glide.with(context).load(profileImageUrl).into(holder.profileImage);
        }

        // The seen state is set again on every bind, so a recycled row never keeps an earlier
        // message's icon. Both icons get the same drawable so text rows and image rows agree.
        if (messagep.isSeen()) {

            holder.seenIcon.setImageResource(R.drawable.moment_bg);
            holder.seenIconAlt.setImageResource(R.drawable.moment_bg);


        } else {
            holder.seenIcon.setImageResource(R.drawable.user_status_image);
            holder.seenIconAlt.setImageResource(R.drawable.user_status_image);

        }

        // A recycled holder may still show an earlier message's "deleted" text.
        holder.deleteMessageText.setVisibility(View.GONE);
        // An im_url of "d" marks a message with no image, and getIm_url() must not return null.
        // Clearing the bitmap stops a recycled row from keeping an earlier picture in the hidden
        // container.
        if (messagep.getIm_url().equals("d")) {
            holder.postImage.setImageBitmap(null);
            holder.imageContainer.setVisibility(View.GONE);
            holder.textContainer.setVisibility(View.VISIBLE);
            holder.seenIcon.setVisibility(View.VISIBLE);
        } else {
            holder.imageContainer.setVisibility(View.VISIBLE);
            holder.textContainer.setVisibility(View.GONE);
            // Hidden for image rows; the text branch above shows it again.
            holder.seenIcon.setVisibility(View.GONE);
            Callback callback = new MessageImageCallback(this, holder, messagep);

            RequestCreator request = Picasso.get().load(messagep.getIm_url());
            // OFFLINE makes Picasso serve this first attempt from its caches only. A cache miss
            // reaches MessageImageCallback.onError, whose second load sets no such policy.
            request.networkPolicy(NetworkPolicy.OFFLINE);
            // The callback hides progressBar when onSuccess() is called and retries the URL on
            // failure.
            request.into(holder.postImage, callback);
        }

        // Attached on every row, text or image; in a text row the image view sits inside the
        // hidden container.
        holder.postImage.setOnClickListener(new MessageImageClickListener(this, messagep));

        // The handler removes the stored file named by getIm_url() and expects a gs, http or https
        // URL there.
        holder.deleteImageButton.setOnClickListener(new MessageImageDownloadListener(this, messagep, holder));


    }


    @Override
    public int getItemCount() {
        // Reads the live list size, so whoever changes messages must notify the adapter.
        return messages.size();
    }


    /**
     * One holder class serves both layouts, so each id below is expected in both chat_item_right
     * and chat_item_left; findViewById returns null for any id that is missing.
     */
    public class ChatMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;
        public TextView timeText;
        public TextView deleteMessageText;
        public TextView timeTextImage;
        public ImageView profileImage;
        public ImageView seenIcon;
        public ImageView seenIconAlt;
        public ImageView postImage;
        public ImageView deleteImageButton;
        public LinearLayout imageContainer;
        public LinearLayout textContainer;
        public ProgressBar progressBar;
        /**
         * The message this holder was last bound to; it is overwritten on each bind.
         */
        public Messages message;


        public ChatMessageViewHolder(View view) {
            super(view);
            messageText = (TextView) view.findViewById(R.id.show_message);
            profileImage = (ImageView) view.findViewById(R.id.prof_image);
            postImage = (ImageView) view.findViewById(R.id.iv_post_display);
            timeText = (TextView) view.findViewById(R.id.txt_time);
            seenIcon = (ImageView) view.findViewById(R.id.txt_seen);
            imageContainer = view.findViewById(R.id.lin_image);
            progressBar = view.findViewById(R.id.progressBar);
            deleteImageButton = view.findViewById(R.id.delImage);
            deleteMessageText = view.findViewById(R.id.delete_message);
            textContainer = view.findViewById(R.id.lin);
            seenIconAlt = view.findViewById(R.id.txt_seen2);
            timeTextImage = view.findViewById(R.id.txtIm_time);
        }
    }
}
