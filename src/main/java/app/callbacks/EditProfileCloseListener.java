/*
 * Finishes the EditProfileActivity given at construction whenever the view this listener is
 * attached to is clicked; the view is ignored.
 */
package app.callbacks;

import android.view.View;

import com.lormedex.where_ami.EditProfileActivity;

public final class EditProfileCloseListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public EditProfileCloseListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }

}
