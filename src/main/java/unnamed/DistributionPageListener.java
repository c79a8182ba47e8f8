/*
 * Drives a two-tab title strip while a ViewPager2 scrolls, fading the two titles and sliding an
 * indicator by setting either its start or its end margin on the hosting activity. Screen type 0
 * casts the activity to the hashrate list screen and any other value casts it to the revenue
 * screen, so the activity passed in must match the type or the cast fails on the first scroll.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.settings.hash_distribution.HashrateDistributionListActivity;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionListActivity;

public final class DistributionPageListener extends ViewPager2.OnPageChangeCallback {
    public final int screenType;
    public final int baseOffset;
    public final BaseActivity activity;

    public DistributionPageListener(BaseActivity activity, int baseOffset, int screenType) {
        this.screenType = screenType;
        this.baseOffset = baseOffset;
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (screenType) {
            case 0: {
                HashrateDistributionListActivity hdActivity = (HashrateDistributionListActivity) activity;
                if (hdActivity.indicator.getVisibility() != View.GONE) {
                    if (position == 0) {
                        // Scrolling from page 0 toward page 1 with positionOffset 0.6 gives offset
                        // 0.3. The first title fades to 0.7 and the second rises to 0.8, and both
                        // stay clamped between 0.5 and 1.
                        float offset = positionOffset / 2.0F;
                        float alphaValue = 1.0F - offset;
                        if (alphaValue < 0.5) alphaValue = 0.5F;
                        hdActivity.sentTitle.setAlpha(alphaValue);

                        offset = offset + 0.5f;
                        if (offset > 1) offset = 1.0f;
                        hdActivity.receivedTitle.setAlpha(offset);

                        // The margin shrinks linearly from baseOffset plus indicatorEndMargin by
                        // maxMove times the offset. Once it goes negative, the indicator is placed
                        // by a start margin of the opposite value instead.
                        int margin = (int) (baseOffset + hdActivity.indicatorEndMargin - hdActivity.maxMove * positionOffset);
                        if (margin < 0) hdActivity.setIndicatorMargins(-margin, 0);
                        else hdActivity.setIndicatorMargins(0, margin);
                    } else if (hdActivity.viewPager.getCurrentItem() == 0) {
                        // Outside the first page's scroll, the indicator snaps to its end-margin
                        // rest spot when item 0 is current and to its start-margin spot otherwise.
                        hdActivity.setIndicatorMargins(0, baseOffset + hdActivity.indicatorEndMargin);
                    } else {
                        hdActivity.setIndicatorMargins(baseOffset + hdActivity.indicatorStartMargin, 0);
                    }
                }
                break;
            }
            default: {
                RevenueDistributionListActivity rdActivity = (RevenueDistributionListActivity) activity;
                if (position == 0) {
                    float offset = positionOffset / 2.0F;
                    float alphaValue = 1.0F - offset;
                    if (alphaValue < 0.5) alphaValue = 0.5F;
                    rdActivity.titleSent.setAlpha(alphaValue);

                    offset = offset + 0.5f;
                    if (offset > 1) offset = 1.0f;
                    rdActivity.titleReceived.setAlpha(offset);

                    // The highlighted overlays cross-fade over the full 1 to 0 range, unlike the
                    // plain titles, which never drop below 0.5.
                    float selectAlpha = 1 - positionOffset;
                    rdActivity.titleSentSelect.setAlpha(selectAlpha);
                    rdActivity.titleReceivedSelect.setAlpha(positionOffset);

                    int margin = (int) (baseOffset + rdActivity.lastTab - rdActivity.pendingTab * positionOffset);
                    if (margin < 0) rdActivity.setTitlesIndicatorMargin(-margin, 0);
                    else rdActivity.setTitlesIndicatorMargin(0, margin);
                } else if (rdActivity.viewPager.getCurrentItem() == 0) {
                    rdActivity.setTitlesIndicatorMargin(0, baseOffset + rdActivity.lastTab);
                } else {
                    rdActivity.setTitlesIndicatorMargin(baseOffset + rdActivity.tabCount, 0);
                }
                break;
            }
        }
    }
}
