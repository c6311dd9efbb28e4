// Stand-in for AndroidX Fragment (working replacement): a page whose view and lifecycle are driven
// by its FragmentManager through the overrides the app uses (Y, P, n0, l0, o0, q0, a0).
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    Activity host;

    /** onCreateView. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onActivityCreated. */
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    /** onStart. */
    public void onStart() {
    }

    /** onResume. */
    public void onResume() {
    }

    /** onStop. */
    public void onStop() {
    }

    /** onSaveInstanceState. */
    public void onSaveInstanceState(Bundle outState) {
    }

    /** onDestroyView (a name chosen here; the app's code calls it only as super.a0()). */
    public void onDestroyView() {
    }

    /** getActivity. */
    public Activity getActivity() {
        return host;
    }

    /** getContext. */
    public Context getContext() {
        return host;
    }

    /** startActivity. */
    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }
}
