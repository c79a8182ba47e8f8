/*
 * Copies each animated integer into one shared LayoutParams and reapplies it to a view: the
 * transfer help view's top margin when kind is 4, otherwise the button bar's bottom margin. The
 * target is cast by kind, so kind and target must agree.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.midalix.midalix.earnings.EarningsTransferListener;
import com.midalix.midalix.settings.accountlist.AccountListFragment;

/**
 * Applies each animated value as the bottom margin of the accounts list's button bar.
 */
public final class MarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final RelativeLayout.LayoutParams params;
    public final int kind;

    public MarginUpdateListener(Object target, RelativeLayout.LayoutParams params, int kind) {
        this.target = target;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Any kind other than 4 takes the accounts branch, where a target that is not an
        // AccountListFragment fails the cast.
        if (kind == 4) {
            // Earnings tab: the transfer help view's top margin.
            params.topMargin = (Integer) animation.getAnimatedValue();
            ((EarningsTransferListener) this.target).fragment.transferHelpView.setLayoutParams(params);
            return;
        }
        AccountListFragment fragment = (AccountListFragment) this.target;
        // The animator must yield Integer values, as ValueAnimator.ofInt does; a Float value fails
        // this cast.
        params.bottomMargin = (Integer) animation.getAnimatedValue();
        // Reapplying the same params object makes the view lay out again with the new margin.
        fragment.buttonsLayout.setLayoutParams(params);
    }
}
