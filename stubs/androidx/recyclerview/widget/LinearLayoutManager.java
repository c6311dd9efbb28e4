// Stand-in for AndroidX LinearLayoutManager (working replacement): holds the vertical list's reverse
// layout and stack-from-end that RecyclerView renders by, and scrolls its RecyclerView.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

public class LinearLayoutManager {
    boolean reverse, fromEnd;
    RecyclerView rv;

    public LinearLayoutManager(Context context) {
    }

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        reverse = reverseLayout;
    }

    /** Item 0 at the bottom, later items above it. */
    public void setReverseLayout(boolean reverseLayout) {
        reverse = reverseLayout;
    }

    /** Rows fill from the far end of the list. */
    public void setStackFromEnd(boolean stackFromEnd) {
        fromEnd = stackFromEnd;
    }

    /**
     * An empty bundle, unlike AndroidX, which saves the scroll anchor, so no scroll position is
     * restored here.
     */
    public Parcelable onSaveInstanceState() {
        return new Bundle();
    }

    /** Scrolls to the scroller's target position. */
    public void startSmoothScroll(RecyclerView.SmoothScroller scroller) {
        rv.smoothScrollToPosition(scroller.mTargetPosition);
    }
}
