// Stand-in for AndroidX FragmentPagerAdapter (working replacement): each page is the fragment m(i),
// added through the FragmentManager into the pager.
package b.m.b;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class h0 extends PagerAdapter {
    private final c0 fragmentManager;

    public h0(c0 fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** getItem. */
    public abstract m m(int position);

    @Override
    public void instantiateItem(ViewGroup container, int position) {
        fragmentManager.add(m(position), container);
    }
}
