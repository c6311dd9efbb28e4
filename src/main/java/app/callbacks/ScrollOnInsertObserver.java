/*
 * Scrolls the search activity's user list whenever its adapter reports inserted items.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.lormedex.where_ami.SearchActivity;

public class ScrollOnInsertObserver extends RecyclerView.AdapterDataObserver{
private final SearchActivity activity;

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // Targets the position after the first inserted item, e.g. an insert at 3 scrolls toward
        // 4.
        activity.userList.smoothScrollToPosition(positionStart + 1);
    }
public ScrollOnInsertObserver(SearchActivity activity) {
        super();
        this.activity = activity;
    }
}
