package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.miners.MinersFragment;
import com.midalix.midalix.miners.landscapelist.WorkerListLandscapeActivity;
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
            case 3: {
                // Miners tab: the back-to-top button follows the first visible row.
                MinersFragment fragment = (MinersFragment) this.target;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    fragment.helpButtonsView.setBtnToTopStatus(layoutManager.findFirstVisibleItemPosition());
                }
                return;
            }
            case 9: {
                // Landscape worker list: same back-to-top button as the miners tab.
                WorkerListLandscapeActivity activity = (WorkerListLandscapeActivity) this.target;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    activity.helpButtonsView.setBtnToTopStatus(layoutManager.findFirstVisibleItemPosition());
                }
                return;
            }
            case 4: {
                // PoW list: the back-to-top button shows only while the list can scroll up.
                ((PoWListActivity) this.target).backToTopButton.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
                return;
            }
            default:
                return;
        }
    }
}
