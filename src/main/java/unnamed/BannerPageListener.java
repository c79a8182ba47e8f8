package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * A new pool banner page: its index is kept and only its video may play.
 */
public final class BannerPageListener implements ViewPager.OnPageChangeListener {
    public final HomeHeaderHolder holder;

    public BannerPageListener(HomeHeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        holder.pageIndex = position;
        holder.bannerAdapter.updateVisibleItems(holder.viewPager, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
