package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.RelativeLayout;

import com.midalix.midalix.earnings.EarningsTransferListener;
import com.midalix.midalix.settings.accountlist.AccountListFragment;

/**
 * Puts the button bar exactly at its target margin when the slide ends, so a cut-short animation
 * does not leave it half way.
 */
public final class MarginAnimatorListener extends AnimatorListenerAdapter {
    public final int targetMargin;
    public final int kind;
    public final Object target;
    public final RelativeLayout.LayoutParams params;

    public MarginAnimatorListener(int targetMargin, int kind, Object target, RelativeLayout.LayoutParams params) {
        this.targetMargin = targetMargin;
        this.kind = kind;
        this.target = target;
        this.params = params;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 2) {
            // Earnings tab: the transfer help view ends exactly at its snap position.
            params.topMargin = targetMargin;
            ((EarningsTransferListener) this.target).fragment.transferHelpView.setLayoutParams(params);
            return;
        }
        AccountListFragment fragment = (AccountListFragment) this.target;
        params.bottomMargin = targetMargin;
        fragment.buttonsLayout.setLayoutParams(params);
    }
}
