/*
 * Copies a horizontal scroll from the view this listener is attached to onto another view of the
 * fragment so the two stay aligned. Kind 0 applies the offset to recyclerExtraParent, and any
 * other kind applies it to titleExtraScrollView. Both branches first clamp the offset to the
 * content's scrollable range and ignore vertical scroll.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionReceivedFragment;

public final class ScrollSyncListener implements View.OnScrollChangeListener {
    public final int kind;
    public final RevenueDistributionReceivedFragment fragment;

    public ScrollSyncListener(RevenueDistributionReceivedFragment revenueDistributionReceivedFragment, int i) {
        this.kind = i;
        this.fragment = revenueDistributionReceivedFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int i5 = this.kind;
        RevenueDistributionReceivedFragment revenueDistributionReceivedFragment = this.fragment;
        switch (i5) {
            case 0:
                if (scrollX < 0) {
                    scrollX = 0;
                }
                // The maximum offset is recyclerViewExtra's measured width minus
                // recyclerExtraParent's, floored at 0. Content 900px wide in a 600px parent allows
                // 0 to 300, and content narrower than its parent allows only 0.
                int measuredWidth = revenueDistributionReceivedFragment.recyclerViewExtra.getMeasuredWidth() - revenueDistributionReceivedFragment.recyclerExtraParent.getMeasuredWidth();
                if (measuredWidth < 0) {
                    measuredWidth = 0;
                }
                if (scrollX > measuredWidth) {
                    scrollX = measuredWidth;
                }
                // The target's vertical position is set to 0 whatever its current y.
                revenueDistributionReceivedFragment.recyclerExtraParent.scrollTo(scrollX, 0);
                return;
            default:
                if (scrollX < 0) {
                    scrollX = 0;
                }
                // Same range as case 0, measured on recyclerExtraParent even though
                // titleExtraScrollView is the target, so both views share one limit.
                int measuredWidth2 = revenueDistributionReceivedFragment.recyclerViewExtra.getMeasuredWidth() - revenueDistributionReceivedFragment.recyclerExtraParent.getMeasuredWidth();
                if (measuredWidth2 < 0) {
                    measuredWidth2 = 0;
                }
                if (scrollX > measuredWidth2) {
                    scrollX = measuredWidth2;
                }
                revenueDistributionReceivedFragment.titleExtraScrollView.scrollTo(scrollX, 0);
                return;
        }
    }
}
