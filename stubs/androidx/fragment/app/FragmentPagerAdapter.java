// Stand-in for AndroidX FragmentPagerAdapter (working replacement): each page is the fragment
// getItem(i), added through the FragmentManager into the pager.
package androidx.fragment.app;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public void instantiateItem(ViewGroup container, int position) {
        fragmentManager.add(getItem(position), container);
    }
}
