// Stand-in for AndroidX LinearSmoothScroller (plain stand-in): a SmoothScroller carrying its target.
package androidx.recyclerview.widget;

import android.content.Context;


public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    public LinearSmoothScroller(Context context) {
    }
}
