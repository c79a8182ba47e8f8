/*
 * Finishes an AccountDrawerView slide when its animator ends. An instance with mode 0 settles the
 * panel open at x 0. An instance with any other mode settles it closed off to the left and resets
 * the account list adapter and the login adapter's selection state. The start, repeat and cancel
 * callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;

import java.util.ArrayList;

public final class DrawerAnimatorListener implements Animator.AnimatorListener {

    public final int mode;
    public final AccountDrawerView panel;

    public DrawerAnimatorListener(AccountDrawerView panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    private final void hookA(Animator animation) {
    }

    private final void hookB(Animator animation) {
    }

    private final void hookC(Animator animation) {
    }

    private final void hookD(Animator animation) {
    }

    private final void hookE(Animator animation) {
    }

    private final void hookF(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        int mode = this.mode;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        AccountDrawerView panel;
        // Mode 0 finishes opening the panel; any other mode finishes closing it.
        switch (this.mode) {
            case 0:
                panel = this.panel;
                panel.setX(0.0f);
                panel.setOpen(true);
                return;
            default:
                panel = this.panel;
                // Moving left by the panel's last width puts its right edge at the parent's left
                // edge, so a 300px wide panel ends at x -300.
                panel.setX(-panel.lastWidth);
                AccountListAdapter adapter = panel.adapter;
                // The adapter flags are reset before filterAccounts runs, so that call sees
                // initial set and alphaAnimated cleared.
                adapter.initial = true;
                adapter.alphaAnimated = false;
                ArrayList accounts = adapter.accounts;
                // A null or empty account list skips the deselect loop, but filtering and the
                // open-state change still run.
                if (accounts != null && accounts.size() > 0) {
                    for (int i = 0; i < accounts.size(); i++) {
                        ((AccountItem) accounts.get(i)).selected = false;
                    }
                }
                adapter.filterAccounts();
                panel.loginAdapter.resetSelectionState();
                panel.setOpen(false);
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
        int mode = this.mode;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        int mode = this.mode;
    }
}
