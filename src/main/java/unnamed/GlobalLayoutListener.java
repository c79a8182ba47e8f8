package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionListActivity;

/**
 * One-shot layout listener: it runs once the watched view has its size, then removes itself.
 * Kind 0: the alarm settings tip (its size is only needed once laid out). Kind 1: the revenue
 * distribution titles, whose widths place the sliding indicator under the current tab.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final Object extra;
    public final int kind;

    public GlobalLayoutListener(Object target, Object extra, int kind) {
        this.target = target;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 1: {
                RevenueDistributionListActivity activity = (RevenueDistributionListActivity) target;
                int baseOffset = (Integer) extra;
                if (activity.titleSent.getWidth() == 0) {
                    return;
                }
                activity.titlesIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // On the sent tab the indicator keeps the received title's width free on its
                // right; on the received tab the sent title's width on its left. A full swipe
                // moves it across both, which is what the page listener interpolates.
                activity.lastTab = activity.titleReceived.getWidth();
                activity.tabCount = activity.titleSent.getWidth();
                activity.pendingTab = 2 * baseOffset + activity.lastTab + activity.tabCount;
                if (activity.viewPager.getCurrentItem() == 0) {
                    activity.setTitlesIndicatorMargin(0, baseOffset + activity.lastTab);
                } else {
                    activity.setTitlesIndicatorMargin(baseOffset + activity.tabCount, 0);
                }
                return;
            }
            default: {
                View view = (View) extra;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
        }
    }
}
