package unnamed;

import com.midalix.midalix.mine.MineFragment;

/**
 * Delayed work of the mine tab. Kind 0 (after a coin was picked) loads the new coin's pool and
 * account data; kind 1 (after the tab was shown again) recomputes the scroll limits once the
 * layout has settled.
 */
public final class MineFragmentRunnable implements Runnable {
    public final MineFragment fragment;
    public final int kind;

    public MineFragmentRunnable(MineFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                fragment.presenter.showLoading();
                fragment.presenter.loadPoolAndHashrate();
                return;
            default:
                fragment.updateScrollBounds();
                return;
        }
    }
}
