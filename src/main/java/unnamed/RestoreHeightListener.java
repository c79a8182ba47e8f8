/*
 * Animator listener that, when an animation ends or is cancelled, resets a read-only info row's
 * fold layout to the height passed in and sets the adapter's expanded position to -1. Start and
 * repeat events are ignored.
 */
package unnamed;

import android.animation.Animator;
import android.view.ViewGroup;

public final class RestoreHeightListener implements Animator.AnimatorListener {
    public final ViewGroup.LayoutParams layoutParams;
    public final int originalHeight;
    public final ReadonlyInfoViewHolder viewHolder;
    public final ReadonlyInfoAdapter adapter;

    public RestoreHeightListener(ReadonlyInfoAdapter readonlyInfoAdapter, ViewGroup.LayoutParams layoutParams, int i, ReadonlyInfoViewHolder readonlyInfoViewHolder) {
        this.layoutParams = layoutParams;
        this.originalHeight = i;
        this.viewHolder = readonlyInfoViewHolder;
        this.adapter = readonlyInfoAdapter;
    }

    /**
     * Cancel does the same as end, so an interrupted animation still leaves the row at its
     * recorded height, e.g. 240 even if cancelled midway at 120.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        ViewGroup.LayoutParams layoutParams = this.layoutParams;
        layoutParams.height = this.originalHeight;
        // Setting the LayoutParams again is needed because changing the height field alone does
        // not make the view lay itself out anew.
        this.viewHolder.foldLayout.setLayoutParams(layoutParams);
        this.adapter.expandedPosition = -1;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        ViewGroup.LayoutParams layoutParams = this.layoutParams;
        layoutParams.height = this.originalHeight;
        this.viewHolder.foldLayout.setLayoutParams(layoutParams);
        this.adapter.expandedPosition = -1;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
