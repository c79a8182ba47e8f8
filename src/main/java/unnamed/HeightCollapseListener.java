/*
 * Animator listener that completes the collapse of an info row's fold panel. Whether the animation
 * ends or is cancelled, it sets the panel height to 0 and resets the adapter's expanded and
 * previous positions to -1, so that no row counts as open. Start and repeat events do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.view.ViewGroup;

public final class HeightCollapseListener implements Animator.AnimatorListener {
    public final ViewGroup.LayoutParams layoutParams;
    public final ReadonlyInfoViewHolder panel;
    public final ReadonlyInfoAdapter owner;

    public HeightCollapseListener(ReadonlyInfoAdapter readonlyInfoAdapter, ViewGroup.LayoutParams layoutParams, ReadonlyInfoViewHolder readonlyInfoViewHolder) {
        this.layoutParams = layoutParams;
        this.panel = readonlyInfoViewHolder;
        this.owner = readonlyInfoAdapter;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        ViewGroup.LayoutParams layoutParams = this.layoutParams;
        // Cancel applies the same final state as end, so an interrupted collapse still leaves the
        // panel at zero height.
        layoutParams.height = 0;
        // Reassigning the params makes the view pick up the changed height.
        this.panel.foldLayout.setLayoutParams(layoutParams);
        ReadonlyInfoAdapter readonlyInfoAdapter = this.owner;
        readonlyInfoAdapter.expandedPosition = -1;
        readonlyInfoAdapter.previousPosition = -1;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ViewGroup.LayoutParams layoutParams = this.layoutParams;
        layoutParams.height = 0;
        this.panel.foldLayout.setLayoutParams(layoutParams);
        ReadonlyInfoAdapter readonlyInfoAdapter = this.owner;
        readonlyInfoAdapter.expandedPosition = -1;
        readonlyInfoAdapter.previousPosition = -1;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
