/*
 * Drives a collapsible panel from the vertical drag deltas of a TransferView. While the finger
 * moves, onTransferMove shifts the top margin of the fragment's transferHelpView and clamps it. On
 * release, onTransferEnd snaps that margin to one of three stops with a 200 ms ValueAnimator. The
 * margin always stays between -(overview height + 40dp) and -40dp.
 */
package com.midalix.midalix.earnings;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import unnamed.DensityUtils;
import unnamed.MarginAnimatorListener;
import unnamed.MarginUpdateListener;

public final class EarningsTransferListener implements TransferView.OnTransferListener {
    public final RelativeLayout.LayoutParams params;
    public final EarningsFragment fragment;

    public EarningsTransferListener(EarningsFragment fragment, RelativeLayout.LayoutParams params) {
        this.params = params;
        this.fragment = fragment;
    }

    @Override
    public void onTransferMove(float y) {
        var p = params;

        // Adds the drag delta, then clamps the result so the margin never rises above -40dp and
        // never falls below minus (overview height + 40dp).
        p.topMargin = (int) ((float) p.topMargin + y);
        if (p.topMargin > -DensityUtils.dp2px(fragment.hostActivity, 40)) {
            p.topMargin = -DensityUtils.dp2px(fragment.hostActivity, 40);
        }
        if (p.topMargin < -(fragment.overviewLayout.getMeasuredHeight() + DensityUtils.dp2px(fragment.hostActivity, 40))) {
            p.topMargin = -(fragment.overviewLayout.getMeasuredHeight() + DensityUtils.dp2px(fragment.hostActivity, 40));
        }
        fragment.transferHelpView.setLayoutParams(p);
    }

    @Override
    public void onTransferEnd() {
        var fragment = this.fragment;
        var param = (RelativeLayout.LayoutParams) fragment.transferHelpView.getLayoutParams();

        // offset is how far the panel sits past the -40dp stop. Take a 400px overview with 40dp =
        // 120px: a margin of -470 gives offset 350 > 300 and snaps to -520, and -300 gives 180 >
        // 100 and snaps to -320. Any offset of 100 or less returns to -120.
        final double offset = -param.topMargin - DensityUtils.dp2px(fragment.hostActivity, 40);
        final int endTopMargin;
        if (offset > fragment.overviewLayout.getMeasuredHeight() * 3d / 4d) {
            endTopMargin = -DensityUtils.dp2px(fragment.hostActivity, 40) - fragment.overviewLayout.getMeasuredHeight();
        } else if (offset > fragment.overviewLayout.getMeasuredHeight() * 1d / 4d) {
            endTopMargin = -DensityUtils.dp2px(fragment.hostActivity, 40) - fragment.overviewLayout.getMeasuredHeight() / 2;
        } else {
            endTopMargin = -DensityUtils.dp2px(fragment.hostActivity, 40);
        }
        final var animator = ValueAnimator.ofInt(param.topMargin, endTopMargin);
        animator.addUpdateListener(new MarginUpdateListener(this, param, 4));
        animator.addListener(new MarginAnimatorListener(endTopMargin, 2, this, param));
        animator.setDuration(200);
        animator.start();
    }
}
