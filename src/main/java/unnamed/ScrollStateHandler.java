package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.pool.pow.PoWListActivity;

/**
 * Scroll listener for several lists, built as new ScrollStateHandler(target, kind); kind picks the
 * screen target belongs to. Kinds without a branch ignore scrolling.
 */
public final class ScrollStateHandler extends RecyclerView.OnScrollListener {
    public final Object target;
    public final int kind;

    public ScrollStateHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 4: {
                // PoW list: the back-to-top button shows only while the list can scroll up.
                PoWListActivity activity = (PoWListActivity) this.target;
                activity.backToTopButton.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
                return;
            }
            default:
                return;
        }
    }
}
