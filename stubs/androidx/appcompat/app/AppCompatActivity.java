// Stand-in for AppCompatActivity (working replacement on android.app.Activity): its fragment
// manager follows the activity's lifecycle; the delegate and action bar reach the framework's.
package androidx.appcompat.app;

import android.app.Activity;
import android.os.Bundle;


import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    private final FragmentManager fragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    public AppCompatDelegate getDelegate() {
        // A new delegate on each call, unlike AppCompat, which keeps one per activity.
        return new AppCompatDelegate(this);
    }

    /** A wrapper whose calls do nothing when the window has no action bar. */
    public ActionBar getSupportActionBar() {
        // Never null, unlike AppCompat's getSupportActionBar.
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
