/*
 * Finishes the ChatActivity4 given at construction whenever the view this listener is attached to
 * is clicked; the view itself is ignored.
 */
package app.callbacks;

import android.view.View;

import com.lormedex.where_ami.ChatActivity4;

public final class ChatCloseListener implements View.OnClickListener {
    public final ChatActivity4 activity;

    public ChatCloseListener(ChatActivity4 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }

}
