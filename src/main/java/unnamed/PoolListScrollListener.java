package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.pool.PoolFragment;

/**
 * Scrolling the pool list: the copy of the coin tabs above the list shows once the tabs row has
 * scrolled away, the copy of the miner list title once its row has, and the back-to-top button
 * once the list is off its top.
 */
public final class PoolListScrollListener extends RecyclerView.OnScrollListener {
    public final PoolFragment fragment;

    public PoolListScrollListener(PoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int first = fragment.layoutManager.findFirstVisibleItemPosition();
        fragment.coinListHeaderLayout.setVisibility(first >= 1 && first < fragment.headerCount ? View.VISIBLE : View.GONE);
        fragment.minerListHeaderLayout.setVisibility(fragment.headerCount > 0 && first >= fragment.headerCount ? View.VISIBLE : View.GONE);
        fragment.toTopIcon.setVisibility(first > 0 ? View.VISIBLE : View.GONE);
    }
}
