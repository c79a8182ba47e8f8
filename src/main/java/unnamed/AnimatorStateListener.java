/*
 * Serves as an animator listener with two behaviours picked by the constructor: mode 0 shows or
 * hides a View around an animation, and mode 1 drives a FastScroller's show/hide state. In mode 0
 * a true flag makes the view VISIBLE when the animation starts, and a false flag makes it
 * INVISIBLE (value 4) when it ends. In mode 1 a cancel sets the flag, so the end callback that
 * follows only clears it and skips the state change. Otherwise the end callback reads the
 * animator's last value to pick the scroller's new state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.FastScroller;

public final class AnimatorStateListener extends AnimatorListenerAdapter {
    public final Object target;
    /**
     * In mode 0 this holds the constructor flag and never changes; in mode 1 it records a cancel
     * until the next end callback consumes it.
     */
    public boolean canceled;
    public final int mode;

    public AnimatorStateListener(FastScroller fastScroller) {
        this.mode = 1;
        this.target = fastScroller;
    }

    public AnimatorStateListener(View view, boolean z) {
        this.mode = 0;
        this.canceled = z;
        this.target = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 0:
                super.onAnimationCancel(animator);
                return;
            default:
                this.canceled = true;
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                if (!this.canceled) {
                    ((View) this.target).setVisibility(4);
                    return;
                }
                return;
            default:
                FastScroller fastScroller = (FastScroller) this.target;
                // An end callback follows a cancel, and clearing the flag here readies the
                // listener for the next run without applying any state.
                if (this.canceled) {
                    this.canceled = false;
                    return;
                }
                // A final value of 0 means the fade-out finished, so animation state 0 is stored
                // and setState(0) is called. Any other value stores animation state 2 and
                // invalidates the RecyclerView so the scroller is redrawn.
                if (((Float) fastScroller.mShowHideAnimator.getAnimatedValue()).floatValue() == 0.0f) {
                    fastScroller.mAnimationState = 0;
                    fastScroller.setState(0);
                    return;
                } else {
                    fastScroller.mAnimationState = 2;
                    fastScroller.mRecyclerView.invalidate();
                    return;
                }
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                if (this.canceled) {
                    ((View) this.target).setVisibility(0);
                    return;
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
