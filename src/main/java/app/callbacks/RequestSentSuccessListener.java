/*
 * Once the friend request write succeeds, arranges ProfileActivity's buttons. The request button
 * is shown and enabled, and the message button is visible but disabled with its disabled
 * background. Accept and decline are hidden, and the progress dialog is dismissed.
 */
package app.callbacks;

import android.view.View;

import com.lormedex.where_ami.ProfileActivity;
import com.lormedex.where_ami.R;
import com.google.android.gms.tasks.OnSuccessListener;

public class RequestSentSuccessListener implements OnSuccessListener {
    public final ProfileActivity owner;
    public RequestSentSuccessListener( ProfileActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        Void it = (Void) result;
        owner.friendRequestButton.setVisibility(View.VISIBLE);
        owner.friendRequestButton.setEnabled(true);
        owner.friendRequestButton.setBackgroundResource(R.drawable.rounded_border_button);
        owner.sendMessageButton.setVisibility(View.VISIBLE);
        owner.sendMessageButton.setEnabled(false);
        owner.sendMessageButton.setBackgroundResource(R.drawable.rounded_border_button2_disable);
        owner.acceptButton.setVisibility(View.GONE);
        owner.declineButton.setVisibility(View.GONE);
        owner.declineButton.setEnabled(false);
        // Dismissed last, so the dialog stays up until every button is set.
        owner.progressDialog.dismiss();
    }

}
