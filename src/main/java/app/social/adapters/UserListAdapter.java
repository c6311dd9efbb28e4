/*
 * Lists users to chat with in a RecyclerView. Each row shows a name, an avatar, an online or
 * offline icon and the user's momenttext, and tapping it opens a chat through
 * UserChatClickListener. Each bound row also keeps a live value listener on that user's user_info
 * node, held in the holder's statusRef and statusListener, so a changed momenttext is written into
 * the row. Every created holder is kept in holders, so that release() can detach the listeners
 * still registered.
 */
package app.social.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.Query;
import com.google.firebase.database.FirebaseDatabase;
import app.callbacks.RelativeTimeFormatter;

import com.google.firebase.auth.FirebaseAuth;
import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> {
    public Context context;
    public List<UserInfo> users;
    /**
     * Grows by one on each onCreateViewHolder and is never trimmed, so release() reaches every
     * holder this adapter made.
     */
    public final List<UserViewHolder> holders = new ArrayList<>();


    public UserListAdapter(Context context, List<UserInfo> users) {
        this.context = context;
        this.users = users;

    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_f_item, parent, false);
        UserViewHolder holder = new UserViewHolder(view);
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, final int position) {

        UserInfo user = users.get(position);
        // Outside the "online" case the status is parsed as a long, so it must then be a numeric
        // string such as "12345", or Long.parseLong throws NumberFormatException. getStatus() must
        // be non-null, since equals is called on it.
        String status = String.valueOf(user.getStatus());
        user.getUsername();
        String momenttext = user.getMomenttext();


        holder.nameText.setText(user.getUsername());
        // getImageURL() must be non-null; "default" selects the bundled avatar.
        if (user.getImageURL().equals("default")) {
            holder.profileImage.setImageResource(R.drawable.default_avatar);

        } else {
            Glide.with(context).load(user.getImageURL()).into(holder.profileImage);
        }
        // Both branches set both icons, so a recycled row never shows both icons or neither.
        // lastMessageText gets momenttext in either case.
        if (user.getStatus().equals("online")) {

            holder.lastMessageText.setText(momenttext);
            holder.onlineIcon.setVisibility(View.VISIBLE);
            holder.offlineIcon.setVisibility(View.GONE);
        } else {
            holder.onlineIcon.setVisibility(View.GONE);
            holder.offlineIcon.setVisibility(View.VISIBLE);
            RelativeTimeFormatter relativeTimeFormatter =new RelativeTimeFormatter();
            relativeTimeFormatter.formatRelativeTime(Long.parseLong(status));
            holder.lastMessageText.setText(momenttext);

        }

        holder.itemView.setOnClickListener(new UserChatClickListener(this, user));
        String userId = user.getUid();
        TextView textView = holder.lastMessageText;
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // Every bind attaches a new listener on user_info/<uid> and removes the one this holder got
        // on its previous bind. When data arrives, it overwrites the momenttext set above in this
        // holder's lastMessageText.
        Query chatRef = FirebaseDatabase.getInstance().getReference("user_info").child(userId);
        StatusTextListener listener = new StatusTextListener(this, textView);
        // The null check skips removal on a holder's first bind, when statusRef is not yet set.
        if (holder.statusListener != null) holder.statusRef.removeEventListener(holder.statusListener);
        holder.statusRef = chatRef;
        holder.statusListener = listener;
        // Registered through a ValueEventRegistration built from the query's repo and spec;
        // removeEventListener with the same listener object undoes it.
        chatRef.addEventRegistration(new ValueEventRegistration(chatRef.repo, listener, chatRef.getSpec()));

    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Removes every row's user_info listener, when this adapter is replaced or its view goes away.
     */
    public void release() {
        // Holders that were created but never bound have a null statusListener and are skipped.
        for (UserViewHolder holder : holders) {
            if (holder.statusListener != null) holder.statusRef.removeEventListener(holder.statusListener);
        }
    }


    /**
     * statusRef and statusListener are the pair currently registered for this row; each bind
     * replaces them, and release() reads them.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView lastMessageText;
        public ImageView profileImage;
        public ImageView onlineIcon;
        public ImageView offlineIcon;
        public Query statusRef;
        public StatusTextListener statusListener;

        public UserViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.prof_name);
            profileImage = (ImageView) itemView.findViewById(R.id.prof_image);
            onlineIcon = itemView.findViewById(R.id.img_on);
            offlineIcon = itemView.findViewById(R.id.img_off);
            lastMessageText = itemView.findViewById(R.id.last_msg);
        }
    }

}
