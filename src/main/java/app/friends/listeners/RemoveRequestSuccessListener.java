package app.friends.listeners;

import c.d.b.b.n.g_2;

/**
 * Set on the second removal call in RemoveRequestClickListener. It shows "Request Removed" on that
 * listener's row.
 */
public class RemoveRequestSuccessListener implements g_2 {

    public final RemoveRequestClickListener parent;

    public RemoveRequestSuccessListener(RemoveRequestClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void b(Object result) {
        parent.holder.mutualText.setText("Request Removed");
    }
}
