/*
 * Reacts to animation ends on the show-off screen, with the fixed mode choosing the follow-up
 * step; start, repeat and cancel events do nothing. Modes 0 and 1 move the activity to phase 2 and
 * phase 1 respectively, and act only when the phase actually changes. Mode 2 hides the backdrop
 * view, mode 3 starts the arrow animation, and any other mode queues three arrow animators.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.midalix.midalix.earnings.showoff.ShowOffActivity;

public final class ShowOffAnimatorListener
implements Animator.AnimatorListener {
    public final ShowOffActivity activity;

    public final int mode;

    public ShowOffAnimatorListener(ShowOffActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private void onSlideOut(Animator animator) {
    }

    private void onFadeOut(Animator animator) {
    }

    private void onScaleOut(Animator animator) {
    }

    private void onBounceOut(Animator animator) {
    }

    private void onSlideIn(Animator animator) {
    }

    private void onRotateStart(Animator animator) {
    }

    private void onRotateEnd(Animator animator) {
    }

    private void onShakeStart(Animator animator) {
    }

    private void onShakeEnd(Animator animator) {
    }

    private void onHighlight(Animator animator) {
    }

    private void onPulseStart(Animator animator) {
    }

    private void onPulseEnd(Animator animator) {
    }

    private void onScaleIn(Animator animator) {
    }

    private void onBounceIn(Animator animator) {
    }

    private void onFadeIn(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int mode = this.mode;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            default: {
                // The three animators differ only in the last argument (800, 900 and 1000) and are
                // all kept in activity.animators; only the arrow's animator gets a FadeEndListener
                // built with mode 11.
                this.activity.animators.add(ViewUtils.createAnimator(this.activity.arrowDot2, 400, 800));
                this.activity.animators.add(ViewUtils.createAnimator(this.activity.arrowDot1, 400, 900));
                ObjectAnimator objectAnimator3 = ViewUtils.createAnimator(this.activity.arrow, 400, 1000);
                this.activity.animators.add(objectAnimator3);
                objectAnimator3.addListener(new FadeEndListener(this, 11));
                return;
            }
            case 3 : {
                int flag = ShowOffActivity.defaultFlag;
                this.activity.animateArrows();
                return;
            }
            case 2 : {
                this.activity.transBackView.setVisibility(View.GONE);
                return;
            }
            case 1 : {
                // Runs the phase-1 setup only on the change into phase 1.
                if (this.activity.phase == 1) return;
                this.activity.phase = 1;
                this.activity.animateCoins();
                // Any final animator that has started is cancelled before the list is cleared, and
                // the small icons are then moved to x = screenWidth, at the right edge of the
                // screen.
                for (int i = 0; i < this.activity.finalAnimators.size(); ++i) {
                    ValueAnimator valueAnimator = this.activity.finalAnimators.get(i);
                    if (!valueAnimator.isStarted()) continue;
                    valueAnimator.cancel();
                }
                this.activity.finalAnimators.clear();
                this.activity.ethSmallIcon.setX(this.activity.screenWidth);
                this.activity.ltcSmallIcon.setX(this.activity.screenWidth);
                this.activity.btcSmallIcon.setX(this.activity.screenWidth);
                return;
            }
            case 0 : 
        }
        // Reached only from mode 0, which falls through its empty case; resetAnimations runs once
        // per entry into phase 2.
        if (this.activity.phase == 2) return;
        this.activity.phase = 2;
        this.activity.resetAnimations();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        int mode = this.mode;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int mode = this.mode;
    }

}
