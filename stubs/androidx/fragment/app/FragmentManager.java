// Stand-in for AndroidX FragmentManager (working replacement): creates added fragments' views and
// passes its activity's start, resume, stop, state saving and destruction on to them.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    private final Activity host;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private int state; // 0 created, 1 started, 2 resumed

    public FragmentManager(Activity host) {
        this.host = host;
    }

    /** Creates the fragment's view in container, then brings it up to the activity's state. */
    public void add(Fragment fragment, ViewGroup container) {
        fragment.host = host;
        fragments.add(fragment);
        View view = fragment.onCreateView(host.getLayoutInflater(), container, null);
        if (view != null) container.addView(view);
        fragment.onActivityCreated(null);
        if (state >= 1) fragment.onStart();
        if (state >= 2) fragment.onResume();
    }

    public void start() {
        state = 1;
        for (Fragment f : fragments) f.onStart();
    }

    public void resume() {
        state = 2;
        for (Fragment f : fragments) f.onResume();
    }

    public void pause() {
        // No fragment's onPause is called here, unlike AndroidX.
        state = 1;
    }

    public void stop() {
        state = 0;
        for (Fragment f : fragments) f.onStop();
    }

    public void save(Bundle outState) {
        // Every fragment writes into the activity's one bundle, unlike AndroidX, which gives each
        // fragment its own.
        for (Fragment f : fragments) f.onSaveInstanceState(outState);
    }

    /** The activity is destroyed: each fragment's view goes with it. */
    public void destroy() {
        for (Fragment f : fragments) f.onDestroyView();
    }
}
