package com.midalix.midalix.leftdrawer;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/** LeftDrawer animations: kind 2 resizes the miner search panel (the value is its height); other kinds move the drawer (the value is its x). */
public final class DrawerAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LeftDrawer drawer;
    public final int kind;

    public DrawerAnimatorUpdateListener(LeftDrawer drawer, int kind) {
        this.drawer = drawer;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 2) {
            ViewGroup.LayoutParams params = drawer.searchPanel.getLayoutParams();
            params.height = (Integer) animation.getAnimatedValue();
            drawer.searchPanel.setLayoutParams(params);
        } else {
            drawer.setX((Float) animation.getAnimatedValue());
        }
    }
}
