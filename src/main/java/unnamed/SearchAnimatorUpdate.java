package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Drawer animations. Kinds 0 and 1 slide the drawer in and out (the animated value is its x);
 * kind 2 resizes its search bar (the value is the bar's height).
 */
public final class SearchAnimatorUpdate implements ValueAnimator.AnimatorUpdateListener {
    public final AccountDrawerView drawer;
    public final int kind;

    public SearchAnimatorUpdate(AccountDrawerView drawer, int kind) {
        this.drawer = drawer;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 2: {
                ViewGroup.LayoutParams params = drawer.searchBar.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                drawer.searchBar.setLayoutParams(params);
                return;
            }
            default:
                drawer.setX((Float) animation.getAnimatedValue());
                return;
        }
    }
}
