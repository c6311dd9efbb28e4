/*
 * Smoothly scrolls the given RecyclerView to the first newly inserted position each time its
 * adapter reports inserted items.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.lormedex.where_ami.ChatActivity;

public class ChatScrollObserver extends RecyclerView.AdapterDataObserver {
	public final RecyclerView recyclerView;

	public ChatScrollObserver(ChatActivity activity, RecyclerView rv) {
		this.recyclerView = rv;
	}

	@Override
	public void onItemRangeInserted(int pos, int count) {
		recyclerView.smoothScrollToPosition(pos);
	}
}
