// Stand-in for AndroidX DialogFragment (plain stand-in): a fragment that builds its dialog in M0.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

public abstract class DialogFragment extends Fragment {
    /** onCreateDialog. */
    public abstract Dialog onCreateDialog(Bundle savedInstanceState);
}
