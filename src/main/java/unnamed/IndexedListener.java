package unnamed;

import com.midalix.midalix.pool.banner.BannerAdapter;

/**
 * The pool banner's page kind (kind 14): a video page stops the page timer, a picture page
 * starts it.
 */
public final class IndexedListener implements BannerAdapter.OnBannerListener {
    public final HomeHeaderHolder holder;
    public final int kind;

    public IndexedListener(HomeHeaderHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onVideoSelected(boolean videoSelected) {
        if (videoSelected) {
            holder.cancelCountdown();
        } else {
            holder.startCountdown();
        }
    }
}
