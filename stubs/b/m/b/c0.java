// Stand-in for AndroidX FragmentManager (working replacement): creates added fragments' views and
// passes its activity's start, resume, stop, state saving and destruction on to them.
package b.m.b;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class c0 {
    private final Activity host;
    private final ArrayList<m> fragments = new ArrayList<>();
    private int state; // 0 created, 1 started, 2 resumed

    public c0(Activity host) {
        this.host = host;
    }

    /** Creates the fragment's view in container, then brings it up to the activity's state. */
    public void add(m fragment, ViewGroup container) {
        fragment.host = host;
        fragments.add(fragment);
        View view = fragment.Y(host.getLayoutInflater(), container, null);
        if (view != null) container.addView(view);
        fragment.P(null);
        if (state >= 1) fragment.n0();
        if (state >= 2) fragment.l0();
    }

    public void start() {
        state = 1;
        for (m f : fragments) f.n0();
    }

    public void resume() {
        state = 2;
        for (m f : fragments) f.l0();
    }

    public void pause() {
        state = 1;
    }

    public void stop() {
        state = 0;
        for (m f : fragments) f.o0();
    }

    public void save(Bundle outState) {
        for (m f : fragments) f.q0(outState);
    }

    /** The activity is destroyed: each fragment's view goes with it. */
    public void destroy() {
        for (m f : fragments) f.a0();
    }
}
