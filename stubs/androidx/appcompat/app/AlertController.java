// Stand-in for AppCompat's AlertController (plain stand-in): only its AlertParams b_2, which the
// AlertDialog builder b.b.c.g_2.a_2 reads.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    /** AlertParams: g positive button text, h its listener, i cancelable. */
    public static class AlertParams {
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public boolean mCancelable = true;
    }
}
