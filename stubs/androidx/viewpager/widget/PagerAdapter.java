// Stand-in for AndroidX PagerAdapter (working replacement): page count, page titles, and the
// hook that puts page views into the pager.
package androidx.viewpager.widget;

import android.view.ViewGroup;

/**
 * Unlike AndroidX, instantiateItem returns nothing, and isViewFromObject is not required.
 */
public abstract class PagerAdapter {
    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Adds the view of page position to container, as its next child. */
    public abstract void instantiateItem(ViewGroup container, int position);
}
