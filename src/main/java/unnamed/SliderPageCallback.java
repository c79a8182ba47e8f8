package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.midalix.midalix.earnings.earningsio.SliderView;

/**
 * Keeps a SliderView's titles in step with its pager: the indicator slides under the titles while
 * the pages scroll, and the selected title is shown at full alpha (the others at half), scrolled
 * into view.
 */
public final class SliderPageCallback extends ViewPager2.OnPageChangeCallback {
    public final SliderView sliderView;
    public final ViewPager2 viewPager;

    public SliderPageCallback(SliderView sliderView, ViewPager2 viewPager) {
        this.sliderView = sliderView;
        this.viewPager = viewPager;
    }

    /** The title view of a page; with a single title a short line view comes first. */
    public final View titleAt(int position) {
        LinearLayout titles = sliderView.titleLayout;
        int pages = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getItemCount();
        return titles.getChildAt(titles.getChildCount() - pages + position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        View from = titleAt(position);
        if (from == null) {
            return;
        }
        View to = titleAt(position + 1);
        if (to == null) {
            to = from;
        }
        float left = from.getLeft() + (to.getLeft() - from.getLeft()) * positionOffset;
        float right = from.getRight() + (to.getRight() - from.getRight()) * positionOffset;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sliderView.indicator.getLayoutParams();
        params.leftMargin = (int) left;
        params.rightMargin = (int) (sliderView.titleLayout.getWidth() - right);
        sliderView.indicator.setLayoutParams(params);
    }

    @Override
    public void onPageSelected(int position) {
        int pages = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getItemCount();
        for (int i = 0; i < pages; i++) {
            View title = titleAt(i);
            if (title != null) {
                title.setAlpha(i == position ? 1.0f : 0.5f);
            }
        }
        View selected = titleAt(position);
        if (selected != null) {
            sliderView.scrollView.smoothScrollTo(Math.max(0, selected.getLeft() - sliderView.titleSpacing), 0);
        }
    }
}
