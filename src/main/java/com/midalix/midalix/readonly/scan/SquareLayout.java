package com.midalix.midalix.readonly.scan;

import android.content.Context;
import android.util.AttributeSet;

import com.midalix.midalix.customview.skinview.SkinRelativeLayout;

/**
 * Height is measured from the width spec alone, so a 300px-wide cell is always 300x300 whatever
 * its layout_height.
 */
public class SquareLayout extends SkinRelativeLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The width spec is used for both dimensions so the layout stays square.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
