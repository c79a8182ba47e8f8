/*
 * Handles a tap on one SliderView title by scrolling the pager there with animation, or, on a
 * repeat tap of the current page, by reporting that position's non-empty entry to the listener.
 */
package com.midalix.midalix.earnings.earningsio;

import android.text.TextUtils;
import android.view.View;

public final class TitleClickListener implements View.OnClickListener {
    public final int position;
    /**
     * Holds the array SliderView passes in, which is its tips array.
     */
    public final String[] titles;
    public final SliderView sliderView;

    public TitleClickListener(SliderView sliderView, int position, String[] titles) {
        this.position = position;
        this.titles = titles;
        this.sliderView = sliderView;
    }

    @Override
    public final void onClick(View view) {
        SliderView sliderView = this.sliderView;
        if (sliderView.viewPager.getCurrentItem() != this.position || TextUtils.isEmpty(this.titles[this.position])) {
            sliderView.viewPager.setCurrentItem(this.position, true);
        } else if (sliderView.listener != null) {
            sliderView.listener.onTitleSelected(this.titles[this.position]);
        }
    }
}
