/*
 * Finishes the ProfileActivity given at construction whenever the view this listener is attached
 * to is clicked; the view is ignored.
 */
package app.callbacks;

import android.view.View;

import com.lormedex.where_ami.ProfileActivity;

public final class ProfileCloseListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileCloseListener(ProfileActivity ProfileActivity) {
        this.activity = ProfileActivity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }

}
