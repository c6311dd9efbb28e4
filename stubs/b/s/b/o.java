// Stand-in for AndroidX LinearSmoothScroller (plain stand-in): a SmoothScroller carrying its target.
package b.s.b;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class o extends RecyclerView.w {
    public o(Context context) {
    }
}
