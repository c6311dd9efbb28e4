// Stand-in for AndroidX RecyclerView (working replacement on Android's own views): a vertical
// scrolling list that creates and binds one row per adapter item, and on an item change binds,
// drops or moves only the rows the adapter names.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Every item gets its own row, created and bound once and kept while the item is in the list;
 * AndroidX recycles rows as they scroll out of view.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final ArrayList<Integer> types = new ArrayList<>();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            for (int i = positionStart; i < positionStart + itemCount; i++) insert(i);
            shown();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            for (int i = positionStart; i < positionStart + itemCount; i++) {
                if (types.get(i) != adapter.getItemViewType(i)) {
                    remove(i);
                    insert(i);
                } else {
                    adapter.onBindViewHolder(holders.get(i), i);
                }
            }
            shown();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = 0; i < itemCount; i++) remove(positionStart);
            shown();
        }

        @Override
        public void onItemMoved(int from, int to) {
            ViewHolder holder = holders.get(from);
            int type = types.get(from);
            remove(from);
            holders.add(to, holder);
            types.add(to, type);
            rows.addView(holder.itemView, slot(to));
            shown();
        }
    };
    private Adapter<ViewHolder> adapter;
    /**
     * Rows are shown even with no layout manager set, unlike AndroidX, which lays out nothing
     * until one is set.
     */
    private LinearLayoutManager layout = new LinearLayoutManager((Context) null);
    private int target = -1;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) this.adapter.mObservable.unregisterObserver(observer);
        this.adapter = (Adapter<ViewHolder>) adapter;
        adapter.mObservable.registerObserver(observer);
        render();
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        this.layout = layout;
        layout.rv = this;
        if (adapter != null) render();
    }

    public void setHasFixedSize(boolean fixed) {
    }

    /** Scrolls the row of this adapter position (clamped to the list) into view. */
    public void smoothScrollToPosition(int position) {
        // Jumps at the next layout with no animation, unlike AndroidX's smooth scroll.
        target = position;
        requestLayout();
    }

    private boolean fromEnd() {
        return layout.reverse != layout.fromEnd;
    }

    /** Binds every item to a new row. */
    private void render() {
        while (!holders.isEmpty()) remove(0);
        for (int i = 0; i < adapter.getItemCount(); i++) insert(i);
        shown();
    }

    /** Creates and binds the row of position i, in reverse order for a reverse layout. */
    private void insert(int i) {
        int type = adapter.getItemViewType(i);
        holders.add(i, adapter.onCreateViewHolder(rows, type));
        types.add(i, type);
        adapter.onBindViewHolder(holders.get(i), i);
        rows.addView(holders.get(i).itemView, slot(i));
    }

    private void remove(int i) {
        rows.removeView(holders.remove(i).itemView);
        types.remove(i);
    }

    private int slot(int i) {
        return layout.reverse ? holders.size() - 1 - i : i;
    }

    /** Rows stack at the bottom, scrolled to the end, when laid out from the end. */
    private void shown() {
        rows.setGravity(fromEnd() ? Gravity.BOTTOM : Gravity.TOP);
        if (target < 0 && fromEnd()) target = Integer.MAX_VALUE;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int n = rows.getChildCount();
        if (target >= 0 && n > 0) {
            int pos = Math.min(target, n - 1);
            View row = rows.getChildAt(layout.reverse ? n - 1 - pos : pos);
            scrollTo(0, fromEnd() ? row.getBottom() - getHeight() : row.getTop());
        }
        target = -1;
    }

    /** SmoothScroller: its target position. */
    public abstract static class SmoothScroller {
        public int mTargetPosition = -1;
    }

    /** ViewHolder: itemView is the row's view. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View view) {
            this.itemView = view;
        }
    }

    public abstract static class AdapterDataObserver {
        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemMoved(int fromPosition, int toPosition) {
        }
    }

    /** The adapter's observable (its field mObservable). */
    public static class AdapterDataObservable extends android.database.Observable<AdapterDataObserver> {
        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        public void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount);
            }
        }

        public void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }

        public void notifyItemMoved(int fromPosition, int toPosition) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemMoved(fromPosition, toPosition);
            }
        }
    }

    /** Adapter: creates a holder, binds it, counts the items, gives an item's view type. */
    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyItemInserted(int position) {
            mObservable.notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemChanged(int position) {
            mObservable.notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRemoved(int position) {
            mObservable.notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            mObservable.notifyItemMoved(fromPosition, toPosition);
        }
    }
}
