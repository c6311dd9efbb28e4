// Stand-in for AppCompatActivity (working replacement on android.app.Activity): its fragment
// manager H() follows the activity's lifecycle; L() and M() reach the framework action bar.
package b.b.c;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

import b.m.b.c0;

public class j_2 extends Activity {
    private final c0 fragments = new c0(this);

    /** getSupportFragmentManager. */
    public c0 H() {
        return fragments;
    }

    /** getDelegate. */
    public AppCompatDelegate L() {
        return new AppCompatDelegate(this);
    }

    /** getSupportActionBar: a wrapper whose calls do nothing when the window has no action bar. */
    public ActionBar M() {
        return new ActionBar(getActionBar());
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragments.stop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragments.save(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.destroy();
    }
}
