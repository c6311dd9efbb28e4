// Stand-in for AppCompat's AlertController (plain stand-in): only its AlertParams, which the
// AlertDialog builder reads.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    public static class AlertParams {
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public boolean mCancelable = true;
    }
}
