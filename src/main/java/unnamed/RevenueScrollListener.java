package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionReceivedFragment;

/**
 * Keeps two lists in step by copying this list's scroll offsets onto the fragment view chosen by
 * switching_field.
 */
public final class RevenueScrollListener extends RecyclerView.OnScrollListener {

    public final int switching_field;
    public final RevenueDistributionReceivedFragment fragment;

    public RevenueScrollListener(RevenueDistributionReceivedFragment revenueDistributionReceivedFragment, int switching_field) {
        this.switching_field = switching_field;
        this.fragment = revenueDistributionReceivedFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Mirrors a user-driven scroll onto the paired view
        switch (this.switching_field) {
            case 0:
                // Only drag or settle scrolls are copied. Offsets that
                // scrollBy applies to an idle view are not mirrored back.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    this.fragment.recyclerView.scrollBy(dx, dy);
                }
                return;
            // Any value other than 0 targets secondScrollView.
            default:
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    this.fragment.recyclerViewExtra.scrollBy(dx, dy);
                }
                return;
        }
    }
}
