/*
 * Keeps a guide activity's decoration in step with its ViewPager. When a scroll settles, it slides
 * a wide background layout to the current page. When a page is selected, it moves the selected-dot
 * marker and updates the skip and open buttons. It reads and changes the activity's views
 * directly, so those fields must be set before the listener is attached.
 */
package unnamed;

import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.midalix.midalix.guide.GuideActivity;

public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    public final GuideActivity activity;

    public GuidePageChangeListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
        // Slides bigWidthLayout to x = -currentItem × pageWidth over 200 ms at constant speed;
        // e.g. item 2 with pageWidth 1080 gives x = -2160.
        if (i == 2) {
            GuideActivity guideActivity = this.activity;
            guideActivity.bigWidthLayout.animate().x((-guideActivity.viewPager.getCurrentItem()) * guideActivity.pageWidth).setDuration(200L).setInterpolator(new LinearInterpolator()).start();
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        GuideActivity guideActivity = this.activity;
        // Pages 0 to 2 move the marker onto the matching dot and fade the skip button in; pages 0
        // and 1 leave the open button's visibility as it was.
        if (i == 0) {
            guideActivity.dotSelected.setX(guideActivity.dot1.getX());
            ViewUtils.fadeInIfHidden(guideActivity.skipButton, 250);
            return;
        }
        if (i == 1) {
            guideActivity.dotSelected.setX(guideActivity.dot2.getX());
            ViewUtils.fadeInIfHidden(guideActivity.skipButton, 250);
        } else if (i == 2) {
            guideActivity.dotSelected.setX(guideActivity.dot3.getX());
            ViewUtils.fadeInIfHidden(guideActivity.skipButton, 250);
            guideActivity.openButton.setVisibility(View.VISIBLE);
        } else {
            // Any index past 3 leaves everything unchanged.
            if (i != 3) {
                return;
            }
            guideActivity.dotSelected.setX(guideActivity.dot4.getX());
            ViewUtils.fadeOutWithDuration(guideActivity.skipButton, 250);
            guideActivity.openButton.setVisibility(View.INVISIBLE);
        }
    }
}
