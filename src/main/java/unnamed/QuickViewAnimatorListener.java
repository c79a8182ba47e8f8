package unnamed;

import android.animation.Animator;

/**
 * Animation ends of a selected quick-view row. Kind 0 is the background's width animation, which
 * marks the adapter as animating while it runs; kind 1 is the content fade, after which rebinds
 * no longer replay the reveal.
 */
public final class QuickViewAnimatorListener implements Animator.AnimatorListener {
    public final QuickViewListAdapter adapter;
    public final int kind;

    public QuickViewAnimatorListener(QuickViewListAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (kind == 0) {
            adapter.animationRunning = true;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 0) {
            adapter.animationRunning = false;
        } else {
            adapter.animateEnabled = false;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (kind == 0) {
            // A cancelled width animation does not block later reveals.
            adapter.animationRunning = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
