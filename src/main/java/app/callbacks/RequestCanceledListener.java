package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.lormedex.where_ami.ProfileActivity;
import com.lormedex.where_ami.R;

/**
 * Success handler for a canceled request that puts the send button back to "Send Request".
 */
public class RequestCanceledListener implements c.d.b.b.n.g_2 {
    public final ProfileActivity.CancelRequestHandler.CancelResultHandler owner;
    public RequestCanceledListener(ProfileActivity.CancelRequestHandler.CancelResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void b(Object result) {
        Void it = (Void) result;
        owner.this$1.this$0.friendRequestButton.setEnabled(true);
        owner.this$1.this$0.friendRequestButton.setBackgroundResource(R.drawable.rounded_border_button);
        owner.this$1.this$0.friendRequestButton.setText("Send Request");
        Toast.makeText(this.owner.this$1.this$0, "Request canceled", Toast.LENGTH_SHORT).show();
        // Both directions are addressed: followerRef at otherUserId/currentUserId and followingRef
        // at currentUserId/otherUserId.
        owner.this$1.this$0.followerRef.m(owner.this$1.this$0.otherUserId).m(owner.this$1.this$0.currentUserId).p();
        owner.this$1.this$0.followingRef.m(owner.this$1.this$0.currentUserId).m(owner.this$1.this$0.otherUserId).p();
        owner.this$1.this$0.declineButton.setVisibility(View.GONE);
        owner.this$1.this$0.declineButton.setEnabled(false);
        owner.this$1.this$0.cancelButton.setVisibility(View.GONE);

    }

}
