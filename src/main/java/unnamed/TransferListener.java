package unnamed;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.midalix.midalix.earnings.TransferView;
import com.midalix.midalix.readonly.earnings.ReadOnlyEarningsFragment;

/**
 * Drags the read-only earnings list over the overview: the list's top margin follows the finger
 * between -40 dp (overview shown) and -(overview height + 40 dp) (overview covered), and on
 * release it settles at rest, half way or fully covered, whichever is nearest.
 */
public final class TransferListener implements TransferView.OnTransferListener {
    public final ReadOnlyEarningsFragment fragment;
    public final RelativeLayout.LayoutParams params;

    public TransferListener(ReadOnlyEarningsFragment fragment, RelativeLayout.LayoutParams params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onTransferMove(float y) {
        int rest = -DensityUtils.dp2px(fragment.hostActivity, 40);
        int covered = rest - fragment.overViewLayout.getMeasuredHeight();
        params.topMargin = Math.max(covered, Math.min(rest, (int) (params.topMargin + y)));
        fragment.transferHelpView.setLayoutParams(params);
    }

    @Override
    public void onTransferEnd() {
        int rest = -DensityUtils.dp2px(fragment.hostActivity, 40);
        int height = fragment.overViewLayout.getMeasuredHeight();
        double offset = rest - params.topMargin;
        int end;
        if (offset > height * 3d / 4d) {
            end = rest - height;
        } else if (offset > height / 4d) {
            end = rest - height / 2;
        } else {
            end = rest;
        }
        ValueAnimator animator = ValueAnimator.ofInt(params.topMargin, end);
        animator.addUpdateListener(animation -> {
            params.topMargin = (Integer) animation.getAnimatedValue();
            fragment.transferHelpView.setLayoutParams(params);
        });
        animator.setDuration(200L);
        animator.start();
    }
}
