package unnamed;

import com.midalix.midalix.customview.skinview.SkinScrollView;
import com.midalix.midalix.pool.pow.PoWDetailActivity;

/**
 * Moves the PoW detail title (coin icon and name) up with the page until it reaches its collapsed
 * place in the title bar, and fades the title background in over the same distance
 * (scrollFadeFactor of it).
 */
public final class ScrollListener implements SkinScrollView.OnScrollChangedListener {
    public final PoWDetailActivity activity;

    public ScrollListener(PoWDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged2(int currentY) {
        PoWDetailActivity activity = this.activity;
        float range = activity.titleLayoutOffsetY - activity.titleCollapseY;
        float y = activity.titleLayoutOffsetY - currentY;
        if (y < activity.titleCollapseY) {
            y = activity.titleCollapseY;
        }
        activity.titleCurrencyLayout.setY(y);
        float alpha = range <= 0 ? 1.0f : currentY / (range * activity.scrollFadeFactor);
        activity.titleAnimateBgView.setAlpha(Math.max(0.0f, Math.min(1.0f, alpha)));
    }
}
