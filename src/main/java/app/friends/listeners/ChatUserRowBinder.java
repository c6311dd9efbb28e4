/*
 * Fills one chat-list row whenever the other user's info changes. It sets the name and avatar.
 * When the fragment's openingChat flag is on, it attaches a LastMessageListener on the whole Chats
 * node for the row's preview text and shows the online state; otherwise the preview and status
 * views are hidden. Clicking the row opens ChatActivity4 for that user.
 */
package app.friends.listeners;

import android.content.Intent;
import android.view.View;

import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.NetworkPolicy;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.lormedex.where_ami.ChatActivity4;
import com.lormedex.where_ami.Fragments.ChatsFragment;
import com.lormedex.where_ami.Models.UserInfo;
import com.lormedex.where_ami.R;

public class ChatUserRowBinder implements ValueEventListener {

    public final ChatsFragment.ChatViewHolder holder;
    public final ChatsFragment.ChatsAdapter owner;

    public ChatUserRowBinder(ChatsFragment.ChatsAdapter owner, ChatsFragment.ChatViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // A null result leaves the row untouched, including any click handler set on an earlier
        // update.
        final UserInfo user = CustomClassMapper.convertToCustomClass(snapshot.node.node.getValue(), UserInfo.class);
        if (user != null) {
            holder.nameText.setText(user.getUsername());
            // The literal string "default" selects the bundled avatar instead of a download.
            if (user.getImageURL().equals("default")) {
                holder.profileImage.setImageResource(R.drawable.default_avatar3);
            } else {
                RequestCreator request = Picasso.get()
                        .load(user.getImageURL());
                // The first attempt reads only Picasso's cache. onError then repeats the load with
                // the normal network policy, so a cached image shows without a network request and
                // an uncached one still loads.
                request.networkPolicy(NetworkPolicy.OFFLINE);
                request.into(holder.profileImage, new Callback() {
                    @Override
                    public void onError(Exception e) {
                        Picasso.get()
                                .load(user.getImageURL())
                                .into(holder.profileImage, null);

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }
            if (owner.fragment.openingChat) {
                final String uid = user.getUid();
                FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                // listKey is reset to "default" first, so LastMessageListener shows "No Message"
                // unless it finds a matching message. The listener this holder got on its previous
                // bind is removed first.
                owner.fragment.listKey = "default";
                Query chatsRef = FirebaseDatabase.getInstance().getReference("Chats");
                // Removal goes through a fresh reference to the same Chats path the old listener
                // was registered on, so each holder keeps at most one Chats listener across
                // rebinds.
                if (holder.lastMessageListener != null) chatsRef.removeEventListener(holder.lastMessageListener);
                holder.lastMessageListener = new LastMessageListener(owner.fragment, currentUser, uid, holder.lastMessageText, holder.lastTimeText);
                chatsRef.addEventRegistration(new ValueEventRegistration(chatsRef.repo, holder.lastMessageListener, chatsRef.getSpec()));
            } else {
                holder.lastMessageText.setVisibility(View.GONE);
                holder.lastTimeText.setVisibility(View.GONE);
            }
            if (owner.fragment.openingChat) {
                // Any status other than exactly "online" is shown as offline, including other
                // casing.
                if (!user.getStatus().equals("online")) {
                    holder.onlineIcon.setVisibility(View.GONE);
                    holder.offlineIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.onlineIcon.setVisibility(View.VISIBLE);
                    holder.offlineIcon.setVisibility(View.GONE);
                }
            } else {
                holder.onlineIcon.setVisibility(View.GONE);
                holder.offlineIcon.setVisibility(View.GONE);
            }
            // The handler is replaced on each update, so a click opens the chat with the uid from
            // the latest info.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent chatIntent = new Intent(owner.fragment.getContext(), ChatActivity4.class);
                    chatIntent.putExtra("user_id", user.getUid());
                    owner.fragment.getContext().startActivity(chatIntent);
                }
            });

        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
