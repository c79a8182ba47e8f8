/*
 * Animator listener that slides an AccountHistoryView horizontally to each animated X value. With
 * kind 0 it also refreshes the view's adapter once, when the slide passes the halfway point. Any
 * other kind only moves the view.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class SlideAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final AccountHistoryView viewHolder;

    public SlideAnimationListener(AccountHistoryView viewHolder, int kind) {
        this.kind = kind;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            case 0:
                AccountHistoryView view = this.viewHolder;
                float x = (Float) animation.getAnimatedValue();
                view.setX(x);

                // The threshold is minus half the width. Example: width 400 gives -200, so x =
                // -150 triggers the refresh, while -250 does not yet.
                if ((double) x > 1.0D * (double) (-this.viewHolder.width) / 2.0D && !this.viewHolder.loaded) {
                    this.viewHolder.adapter.animateEnabled = true;
                    QuickViewListAdapter adapter = this.viewHolder.adapter;
                    adapter.clearWidthOnBind = false;
                    adapter.notifyDataSetChanged();
                    // Set after the refresh, so later frames past the threshold do not call
                    // notifyDataSetChanged again.
                    this.viewHolder.loaded = true;
                }
                break;
            default:
                this.viewHolder.setX((Float) animation.getAnimatedValue());
                break;
        }

    }
}
