package unnamed;

import com.midalix.midalix.customview.StrongViewPager;

/**
 * The pool banner stops turning pages while a finger is on it or it is off screen, and starts
 * again when released or attached.
 */
public final class BannerTouchListener implements StrongViewPager.OnDispatchTouchEventListener {
    public final HomeHeaderHolder holder;

    public BannerTouchListener(HomeHeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onTouchDown() {
        holder.cancelCountdown();
    }

    @Override
    public void onTouchUp() {
        holder.startCountdown();
    }

    @Override
    public void onAttachedToWindow() {
        holder.startCountdown();
    }

    @Override
    public void onDetachedFromWindow() {
        holder.cancelCountdown();
    }
}
