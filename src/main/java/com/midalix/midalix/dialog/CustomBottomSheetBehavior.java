package com.midalix.midalix.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class CustomBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public CustomBottomSheetBehavior() {
        super();
    }

    public CustomBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // These settings are reapplied on every layout, so they follow changes in the parent's
        // height. The integer division happens before the multiply, so a height of 1000 gives 333
        // * 2 = 666.
        // The sheet is also capped at the parent's height, which the parent's own bounds give it
        // with this material version.
        boolean ret = super.onLayoutChild(parent, child, layoutDirection);
        setFitToContents(true);
        setPeekHeight(parent.getHeight() / 3 * 2);
        setSkipCollapsed(true);
        setState(STATE_EXPANDED);
        return ret;
    }
}
