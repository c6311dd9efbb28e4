// Stand-in for AppCompat's AlertDialog (working replacement on android.app.AlertDialog) and its
// Builder a_2, whose params a (positive button, cancelable) and view b(View) make the dialog.
package b.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertController;

public class g_2 extends AlertDialog {
    g_2(Context context) {
        super(context);
    }

    public static class a_2 {
        public final AlertController.b_2 a = new AlertController.b_2();
        private final Context context;
        private View view;

        public a_2(Context context) {
            this.context = context;
        }

        /** setView. */
        public a_2 b(View view) {
            this.view = view;
            return this;
        }

        /** create. */
        public g_2 a() {
            g_2 dialog = new g_2(context);
            dialog.setView(view);
            if (a.g != null) dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            dialog.setCancelable(a.i);
            return dialog;
        }
    }
}
