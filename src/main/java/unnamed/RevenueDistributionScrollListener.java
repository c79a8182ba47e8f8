/*
 * Mirrors scrolling from one RecyclerView onto another in the same fragment. Kind 0 copies each
 * scroll delta to `sentRecyclerView`, and any other kind copies it to `extraRecyclerView`.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionSentFragment;

public final class RevenueDistributionScrollListener extends RecyclerView.OnScrollListener {
    public final RevenueDistributionSentFragment fragment;
    public final int kind;
    
    public RevenueDistributionScrollListener(RevenueDistributionSentFragment fragment, int kind) {
        this.fragment=fragment;
        this.kind=kind;
    }
    
    @Override
    public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
        switch (kind) {
            case 0:
                // Only scrolls made while the source is not idle are copied. A target moved by
                // `scrollBy` keeps an idle state, so a paired listener on it does not echo the
                // movement back.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
                    this.fragment.sentRecyclerView.scrollBy(dx, dy);
                break;
            default:
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
                    this.fragment.extraRecyclerView.scrollBy(dx, dy);
                break;
        }
    }
}
