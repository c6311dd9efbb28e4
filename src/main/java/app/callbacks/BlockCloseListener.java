/*
 * Finishes the BlockActivity given at construction whenever the view this listener is attached to
 * is clicked; the view itself is ignored.
 */
package app.callbacks;

import android.view.View;

import com.lormedex.where_ami.BlockActivity;

public final class BlockCloseListener implements View.OnClickListener {
    public final BlockActivity activity;

    public BlockCloseListener(BlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }

}
