/*
 * Sends a friend request from a search result. A tap writes both sides of the request in one
 * multi-path update at the root: "sent" under the sender's entry for the target and "received"
 * under the target's entry for the sender. Once that write completes without error it pushes a
 * notification record for the target. When that succeeds it shows a confirmation, disables the
 * row's button and records the follower and following links.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.lormedex.where_ami.SearchActivity;

import java.util.HashMap;
import java.util.Map;

public class FriendRequestClickListener implements View.OnClickListener{

    private final SearchActivity.SearchTask searchTask;
    private final String targetUserId;
    private final SearchActivity.UserViewHolder resultHolder;

        @Override
        public void onClick(View view) {
            // Keys are slash-separated paths from the root, so updateChildren writes both entries
            // in one update; with ids A and B this sets Friendreq/A/B/req_type to "sent" and
            // Friendreq/B/A/req_type to "received".
            Map friendMap = new HashMap<String, String>();
            friendMap.put("Friendreq/" + searchTask.searchActivity.userId + "/" + targetUserId + "/req_type", "sent");
            friendMap.put("Friendreq/" + targetUserId + "/" + searchTask.searchActivity.userId + "/req_type", "received");

            // The notification carries the sender id and the type "request"; it is built before
            // the write but stored only from the completion callback.
            Map notificationMap = new HashMap();
            notificationMap.put("from", searchTask.searchActivity.userId);
            notificationMap.put("type", "request");

            searchTask.searchActivity.rootRef.updateChildren(friendMap, new DatabaseReference.CompletionListener() {
                @Override
                public void onComplete(@Nullable DatabaseError databaseError, @NonNull DatabaseReference databaseReference) {
                    // Runs only after the request write succeeds. push() stores the notification
                    // under a new key, so earlier notifications for the target are kept.
                    if (databaseError != null) {
                        // On failure a toast is shown and the method returns, so no notification
                        // and no follow links are written.
                        Toast.makeText(searchTask.searchActivity, "Failed!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    searchTask.searchActivity.notificationsRef
                            .child(targetUserId)
                            .push()
                            .setValue(notificationMap)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    Toast.makeText(searchTask.searchActivity, "Request sent", Toast.LENGTH_SHORT).show();
                                    // Disabling the button after success blocks further taps on
                                    // this result.
                                    resultHolder.actionButton.setEnabled(false);
                                    // Follower is keyed target then sender, and following is keyed
                                    // sender then target; each stores the other side's id under
                                    // "id", and neither write has completion handling.
                                    searchTask.searchActivity.followerRef.child(targetUserId).child(searchTask.searchActivity.userId).child("id").setValue(searchTask.searchActivity.userId);
                                    searchTask.searchActivity.followingRef.child(searchTask.searchActivity.userId).child(targetUserId).child("id").setValue(targetUserId);
                                }
                            });
                }
            });


        }
/**
 * searchTask supplies the activity, the current user id and the database references, while
 * resultHolder is the row whose button is updated.
 */
public FriendRequestClickListener(SearchActivity.SearchTask searchTask, String targetUserId, SearchActivity.UserViewHolder resultHolder) {
            this.searchTask = searchTask;
            this.targetUserId = targetUserId;
            this.resultHolder = resultHolder;
        }
}
