/*
 * Watches one item view's property animation for an animator host in one of two modes, picked by
 * the constructor's parameter order: mode 0 works with the host's removeAnimations list and mode 1
 * with addAnimations. On end it detaches itself from the view animator, reports the holder
 * finished, drops it from the matching list and then calls the host's dispatchFinishedWhenDone.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    public final AnimatorHost animator;
    public final BaseViewHolder holder;
    public final ViewPropertyAnimator viewAnimator;
    public final View view;
    public final int mode;

    public ItemAnimatorListener(AnimatorHost animator, BaseViewHolder holder, ViewPropertyAnimator  viewAnimator, View view) {
        super();
        this.mode = 0;
        this.animator = animator;
        this.holder = holder;
        this.viewAnimator = viewAnimator;
        this.view = view;
    }

    public ItemAnimatorListener(AnimatorHost animator, BaseViewHolder holder, View view, ViewPropertyAnimator viewAnimator) {
        super();
        this.mode = 1;
        this.animator = animator;
        this.holder = holder;
        this.view = view;
        this.viewAnimator = viewAnimator;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch(mode) {
            case 0:
            default:
                super.onAnimationCancel(animation);
                return;
            case 1:
                // Cancelling in mode 1 only restores full opacity; the list bookkeeping is left to
                // onAnimationEnd.
                this.view.setAlpha(1.0F);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch(mode) {
            case 0:
                // Clearing the listener first stops later animations on the same view from calling
                // back here.
                this.viewAnimator.setListener(null);
                view.setAlpha(1.0F);
                this.animator.dispatchAnimationFinished(this.holder);
                // dispatchFinishedWhenDone runs last so it sees the list without this holder.
                this.animator.removeAnimations.remove(this.holder);
                this.animator.dispatchFinishedWhenDone();
                return;
            case 1:
            default:
                this.viewAnimator.setListener(null);
                this.animator.dispatchAnimationFinished(this.holder);
                this.animator.addAnimations.remove(this.holder);
                this.animator.dispatchFinishedWhenDone();
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Nothing is dispatched when the animation starts.
    }
}
