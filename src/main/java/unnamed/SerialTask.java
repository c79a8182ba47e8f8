package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.midalix.midalix.earnings.showoff.ShowOffActivity;

/**
 * A task posted to run once the screen is laid out; kind picks the screen. Kind 2: the show-off
 * screen takes its sizes from the laid-out root (page offset = root height), parks page 2 below
 * page 1, builds the coins' floating animations, starts page 1's timeline and fills the share
 * poster for the whole range.
 */
public final class SerialTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public SerialTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                ShowOffActivity activity = (ShowOffActivity) target;
                View root = (View) payload;
                activity.screenWidth = root.getWidth();
                activity.panelOffset = root.getHeight();
                activity.step1Layout.setY(0);
                activity.step2Layout.setY(activity.panelOffset);
                int drift = DensityUtils.dp2px(activity, 6.0f);
                activity.btcAnimation = floating(drift, 1600);
                activity.ltcAnimation = floating(drift, 1800);
                activity.ethAnimation = floating(drift, 2000);
                activity.btcSmallAnimation = floating(drift, 1700);
                activity.ltcSmallAnimation = floating(drift, 1900);
                activity.ethSmallAnimation = floating(drift, 2100);
                activity.animateCoins();
                activity.animateArrows();
                // the poster holds the totals of the whole range until a date is picked
                activity.updateShareTexts(activity.createAtSeconds, activity.nowSeconds);
                return;
            }
        }
    }

    /** An up-and-down drift of the given height, repeated until cancelled. */
    private static TranslateAnimation floating(int drift, long duration) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, drift);
        animation.setDuration(duration);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
