// Stand-in for AndroidX ViewPager (working replacement): holds every page's view and shows the
// current one only.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.function.IntConsumer;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int current;
    private IntConsumer pageListener;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        removeAllViews();
        this.adapter = adapter;
        for (int i = 0; i < adapter.getCount(); i++) adapter.instantiateItem(this, i);
        setCurrentItem(0);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        current = item;
        // An item outside the page count hides every page here, whereas ViewPager clamps it to the
        // first or last page.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(i == item ? VISIBLE : GONE);
        if (pageListener != null) pageListener.accept(item);
    }

    /** Told the new page after every setCurrentItem (TabLayout follows the pager with it). */
    public void setPageListener(IntConsumer listener) {
        pageListener = listener;
    }
}
