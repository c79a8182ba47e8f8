package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades guide pages as they slide: fully opaque in the middle (position 0), transparent one page
 * away.
 */
public final class GuidePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        page.setAlpha(1f - distance);
    }
}
