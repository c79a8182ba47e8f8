/*
 * Fades the title and separator of a farm detail screen in as the page scrolls. Opacity is the
 * scroll offset divided by the measured height of the title scroll area.
 */
package unnamed;

import com.midalix.midalix.customview.skinview.SkinScrollView;
import com.midalix.midalix.pool.miningfarms.FarmDetailActivity;

public final class FarmScrollListener implements SkinScrollView.OnScrollChangedListener {
    public final FarmDetailActivity activity;

    public FarmScrollListener(FarmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChanged2(int scrollY) {
        FarmDetailActivity activity = this.activity;
        // Opacity is clamped to the range 0 to 1. For example, with a height of 120, a scroll of
        // 60 gives 0.5 and a scroll of 300 gives 1. A zero height with a positive scroll gives
        // infinity, which is clamped to 1.
        float alpha = (float) (scrollY * 1.0D / activity.titleScroll.getMeasuredHeight());
        if (alpha > 1.0F) {
            alpha = 1.0F;
        }

        if (alpha < 0.0F) {
            alpha = 0.0F;
        }

        activity.title.setAlpha(alpha);
        activity.separateLine.setAlpha(alpha);
    }
}
