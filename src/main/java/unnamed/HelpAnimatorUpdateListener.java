package unnamed;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import com.midalix.midalix.miners.HelpBtnsView;

/**
 * Frames of the miners help buttons' animations. Kind 0 scales the help menu (a float from 0 to
 * 1); every other kind moves the scroll-to-top button by its bottom margin (an int).
 */
public final class HelpAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final HelpBtnsView view;

    public HelpAnimatorUpdateListener(HelpBtnsView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (this.kind == 0) {
            float scale = (Float) valueAnimator.getAnimatedValue();
            this.view.helpButtonsLayout.setScaleX(scale);
            this.view.helpButtonsLayout.setScaleY(scale);
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.view.btnToTop.getLayoutParams();
        layoutParams.bottomMargin = (Integer) valueAnimator.getAnimatedValue();
        this.view.btnToTop.setLayoutParams(layoutParams);
    }
}
