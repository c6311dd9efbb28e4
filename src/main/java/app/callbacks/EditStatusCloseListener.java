/*
 * Finishes the EditStatusActivity given at construction whenever the view this listener is
 * attached to is clicked; the view is ignored.
 */
package app.callbacks;

import android.view.View;

import com.lormedex.where_ami.EditStatusActivity;

public final class EditStatusCloseListener implements View.OnClickListener {
    public final EditStatusActivity activity;

    public EditStatusCloseListener(EditStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }

}
