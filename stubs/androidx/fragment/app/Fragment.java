// Stand-in for AndroidX Fragment (working replacement): a page whose view and lifecycle are driven
// by its FragmentManager through the lifecycle overrides the app uses.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Only these callbacks are called here; AndroidX also calls onAttach, onCreate, onViewCreated,
 * onPause, onDestroy and onDetach.
 */
public class Fragment {
    Activity host;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroyView() {
    }

    public Activity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }
}
