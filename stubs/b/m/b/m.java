// Stand-in for AndroidX Fragment (working replacement): a page whose view and lifecycle are driven
// by its FragmentManager through the overrides the app uses (Y, P, n0, l0, o0, q0, a0).
package b.m.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m {
    Activity host;

    /** onCreateView. */
    public View Y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onActivityCreated. */
    public void P(Bundle savedInstanceState) {
    }

    /** onStart. */
    public void n0() {
    }

    /** onResume. */
    public void l0() {
    }

    /** onStop. */
    public void o0() {
    }

    /** onSaveInstanceState. */
    public void q0(Bundle outState) {
    }

    /** onDestroyView (a name chosen here; the app's code calls it only as super.a0()). */
    public void a0() {
    }

    /** getActivity. */
    public Activity k() {
        return host;
    }

    /** getContext. */
    public Context n() {
        return host;
    }

    /** startActivity. */
    public void I0(Intent intent) {
        host.startActivity(intent);
    }
}
