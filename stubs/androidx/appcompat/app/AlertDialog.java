// Stand-in for AppCompat's AlertDialog (working replacement on android.app.AlertDialog) and its
// Builder, whose params P (positive button, cancelable) and view make the dialog.
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {
    AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final AlertController.AlertParams P = new AlertController.AlertParams();
        private final Context context;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Applies only the view, positive button and cancelable flag, unlike AppCompat's create(),
         * which also applies title, message and other buttons.
         */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setView(view);
            if (P.mPositiveButtonText != null) dialog.setButton(BUTTON_POSITIVE, P.mPositiveButtonText, P.mPositiveButtonListener);
            dialog.setCancelable(P.mCancelable);
            return dialog;
        }
    }
}
