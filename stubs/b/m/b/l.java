// Stand-in for AndroidX DialogFragment (plain stand-in): a fragment that builds its dialog in M0.
package b.m.b;

import android.app.Dialog;
import android.os.Bundle;

public abstract class l extends m {
    /** onCreateDialog. */
    public abstract Dialog M0(Bundle savedInstanceState);
}
