package app.callbacks;

import android.view.View;

import com.lormedex.where_ami.ProfileActivity;
import com.lormedex.where_ami.R;

/**
 * Success handler that resets the profile to the no-request state. The request button is enabled
 * and the message button is shown but disabled. Accept and decline are hidden and the progress
 * dialog is dismissed.
 */
public class RequestSentSuccessListener implements c.d.b.b.n.g_2 {
    public final ProfileActivity.DeclineRequestHandler.DeclineResultHandler owner;
    public RequestSentSuccessListener( ProfileActivity.DeclineRequestHandler.DeclineResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void b(Object result) {
        // The result carries no value; it is only cast.
        Void it = (Void) result;
        owner.this$1.this$0.friendRequestButton.setVisibility(View.VISIBLE);
        owner.this$1.this$0.friendRequestButton.setEnabled(true);
        owner.this$1.this$0.friendRequestButton.setBackgroundResource(R.drawable.rounded_border_button);
        owner.this$1.this$0.sendMessageButton.setVisibility(View.VISIBLE);
        owner.this$1.this$0.sendMessageButton.setEnabled(false);
        owner.this$1.this$0.sendMessageButton.setBackgroundResource(R.drawable.rounded_border_button2_disable);
        owner.this$1.this$0.acceptButton.setVisibility(View.GONE);
        owner.this$1.this$0.declineButton.setVisibility(View.GONE);
        owner.this$1.this$0.declineButton.setEnabled(false);
        owner.this$1.this$0.progressDialog.dismiss();
    }

}
