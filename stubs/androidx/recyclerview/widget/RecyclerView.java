// Stand-in for AndroidX RecyclerView (working replacement on Android's own views): a vertical list
// that creates and binds one row per adapter item. Real and obfuscated names of one class sit on
// one chain: Adapter extends e_2, ViewHolder extends a0, AdapterDataObserver extends g_2.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** ViewHolder (obfuscated name); b_4 and itemView are the row's view. */
    public abstract static class a0 {
        public final View b_4;
        public final View itemView;

        public a0(View view) {
            this.b_4 = view;
            this.itemView = view;
        }
    }

    /** ViewHolder (real name). */
    public abstract static class ViewHolder extends a0 {
        public ViewHolder(View view) {
            super(view);
        }
    }

    /** AdapterDataObserver (obfuscated name): a() all changed, c(start, count) rows inserted. */
    public abstract static class g_2 {
        public void a() {
        }

        public void c(int positionStart, int itemCount) {
        }
    }

    /** AdapterDataObserver (real name). */
    public abstract static class AdapterDataObserver extends g_2 {
    }

    /** The adapter's observable (the adapter's field m). */
    public static class AdapterDataObservable extends android.database.Observable<g_2> {
        public void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).a();
            }
        }

        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).c(positionStart, itemCount);
            }
        }
    }

    /**
     * Adapter (obfuscated name): q creates a holder, o binds it, k counts the items, l gives an
     * item's view type.
     */
    public abstract static class e_2<VH extends a0> {
        public final AdapterDataObservable m = new AdapterDataObservable();

        public abstract VH q(ViewGroup parent, int viewType);

        public abstract void o(VH holder, int position);

        public abstract int k();

        public int l(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            m.notifyChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            m.notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    /** Adapter (real name): its real-named members serve the obfuscated ones. */
    public abstract static class Adapter<VH extends ViewHolder> extends e_2<VH> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public VH q(ViewGroup parent, int viewType) {
            return onCreateViewHolder(parent, viewType);
        }

        @Override
        public void o(VH holder, int position) {
            onBindViewHolder(holder, position);
        }

        @Override
        public int k() {
            return getItemCount();
        }

        @Override
        public int l(int position) {
            return getItemViewType(position);
        }
    }

    // UI helper: setAdapter(e_2), setLayoutManager(LinearLayoutManager), setHasFixedSize, l0(int),
    // the row rendering, and the nested SmoothScroller w go here.
}
