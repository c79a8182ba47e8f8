package com.midalix.midalix.register;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout whose measured width is four times the width its parent offers.
 */
public class BigWidthLayout extends LinearLayout {

    public BigWidthLayout(Context context) {
        super(context);
    }

    public BigWidthLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. a 1080 px spec gives 4320 px; a spec of size 0 gives 0.
        int width = 4 * MeasureSpec.getSize(widthMeasureSpec);
        // The layout reports four times the available width; children are measured with the original spec.
        MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is kept from the normal measure; only the width is replaced.
        setMeasuredDimension(width, getMeasuredHeight());
    }

}
