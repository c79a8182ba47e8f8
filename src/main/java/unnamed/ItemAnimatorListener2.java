/*
 * Resets the animated view when one half of a change animation ends, and reports the finish to the
 * host. Kind 0 handles the change's old holder; any other kind handles the new holder. Each end
 * first removes that holder from the host's running change animations and then asks the host to
 * check for completion. Because of that order, the holder just finished no longer counts as
 * running when the check happens.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemAnimatorListener2 extends AnimatorListenerAdapter {
    public final int kind;
    public final AnimatorHost owner;
    public final ChangeInfo holder;
    public final ViewPropertyAnimator animator;
    public final View view;

    public ItemAnimatorListener2(AnimatorHost owner, ChangeInfo holder, ViewPropertyAnimator animator, View view, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.animator = animator;
        this.view = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        ChangeInfo changeInfo = this.holder;
        AnimatorHost host = this.owner;
        View view = this.view;
        ViewPropertyAnimator viewPropertyAnimator = this.animator;
        switch (i) {
            case 0:
                // Detaching the listener first keeps this callback from firing again if the same
                // property animator is later reused on the view.
                viewPropertyAnimator.setListener(null);
                // Alpha goes back to 1 and both translations to 0, so a recycled view does not
                // keep the animated state.
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                host.dispatchChangeFinished(changeInfo.oldHolder);
                host.changeAnimations.remove(changeInfo.oldHolder);
                host.dispatchFinishedWhenDone();
                return;
            default:
                viewPropertyAnimator.setListener(null);
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                host.dispatchChangeFinished(changeInfo.newHolder);
                host.changeAnimations.remove(changeInfo.newHolder);
                host.dispatchFinishedWhenDone();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                this.owner.getClass();
                return;
            default:
                this.owner.getClass();
                return;
        }
    }
}
