package com.midalix.midalix.leftdrawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import unnamed.ViewUtils;

/**
 * End of LeftDrawer's search panel animation: once open (height above 0) the input gets the
 * focus and the keyboard; once closed the text is cleared, every miner shows again and the
 * keyboard goes away.
 */
public final class DrawerAnimatorListener extends AnimatorListenerAdapter {
    public final LeftDrawer drawer;
    public final int height;
    public final int kind;

    public DrawerAnimatorListener(LeftDrawer drawer, int height, int kind) {
        this.drawer = drawer;
        this.height = height;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (height > 0) {
            drawer.searchInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) drawer.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(drawer.searchInput, 0);
            }
        } else {
            drawer.searchInput.setText("");
            drawer.filterMiners();
            drawer.minerAdapter.refreshAccounts();
            ViewUtils.hideKeyboard(drawer.searchInput);
        }
    }
}
