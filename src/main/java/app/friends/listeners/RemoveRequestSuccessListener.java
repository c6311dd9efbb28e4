/*
 * Marks the row as removed once both request deletions started by RemoveRequestClickListener have
 * succeeded, reaching the row's holder through that parent listener.
 */
package app.friends.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

public class RemoveRequestSuccessListener implements OnSuccessListener {

    public final RemoveRequestClickListener parent;

    public RemoveRequestSuccessListener(RemoveRequestClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object result) {
        parent.holder.mutualText.setText("Request Removed");
    }
}
