/*
 * Mirrors a horizontal scroll from one view onto another in the revenue distribution sent
 * fragment, keeping the list and its title row aligned. Kind 0 moves the list scroll view, and any
 * other kind moves the title scroll view. The scroll position is clamped to between 0 and the list
 * content width minus the scroll view's width, and the vertical position is always set to 0.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionSentFragment;

public final class ScrollSyncListener2 implements View.OnScrollChangeListener {
    // 0 mirrors the scroll onto the list scroll view, anything else onto the title scroll view.
    public final int kind;
    public final RevenueDistributionSentFragment fragment;

    public ScrollSyncListener2(RevenueDistributionSentFragment revenueDistributionSentFragment, int i) {
        this.kind = i;
        this.fragment = revenueDistributionSentFragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int i5 = this.kind;
        RevenueDistributionSentFragment revenueDistributionSentFragment = this.fragment;
        switch (i5) {
            case 0:
                int iMax2 = Math.max(scrollX, 0);
                // For example, content 1200 wide in an 800-wide viewport gives a limit of 400. A
                // scrollX of 450 becomes 400, and -10 becomes 0.
                int iMeasuredWidth = revenueDistributionSentFragment.extraRecyclerView.getMeasuredWidth() - revenueDistributionSentFragment.extraRecyclerScrollView.getMeasuredWidth();
                // Content narrower than the viewport gives a negative width, which is raised to 0
                // so the target stays unscrolled.
                if (iMeasuredWidth < 0) {
                    iMeasuredWidth = 0;
                }
                if (iMax2 > iMeasuredWidth) {
                    iMax2 = iMeasuredWidth;
                }
                revenueDistributionSentFragment.extraRecyclerScrollView.scrollTo(iMax2, 0);
                break;
            default:
                int iMax3 = Math.max(scrollX, 0);
                // The title view is bounded by the list view's widths, so both views share one
                // scroll range.
                int iMeasuredWidth2 = revenueDistributionSentFragment.extraRecyclerView.getMeasuredWidth() - revenueDistributionSentFragment.extraRecyclerScrollView.getMeasuredWidth();
                if (iMeasuredWidth2 < 0) {
                    iMeasuredWidth2 = 0;
                }
                if (iMax3 > iMeasuredWidth2) {
                    iMax3 = iMeasuredWidth2;
                }
                revenueDistributionSentFragment.extraTitleScrollView.scrollTo(iMax3, 0);
                break;
        }
    }
}
