package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Grows a selected quick-view row's background (kind 8): each frame's animated width is applied
 * to the same layout params, so every frame asks for a new layout.
 */
public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.LayoutParams layoutParams;
    public final AccountItemViewHolder holder;
    public final int kind;

    public AnimatorUpdateHandler(ViewGroup.LayoutParams layoutParams, AccountItemViewHolder holder, int kind) {
        this.layoutParams = layoutParams;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layoutParams.width = (Integer) animation.getAnimatedValue();
        holder.fadeBack.setLayoutParams(layoutParams);
    }
}
