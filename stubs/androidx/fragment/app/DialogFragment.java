// Stand-in for AndroidX DialogFragment (plain stand-in): a fragment that builds its dialog in
// onCreateDialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

public abstract class DialogFragment extends Fragment {
    /**
     * Abstract here; AndroidX gives a default dialog.
     */
    public abstract Dialog onCreateDialog(Bundle savedInstanceState);
}
