/*
 * A RecyclerView that themes its background like the skin views and can cap its own height. init
 * reads both values from XML, and onMeasure applies a positive cap.
 */
package com.midalix.midalix.customview.skinview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;

import unnamed.ChainedCalcUtils;

public class SkinRecyclerView extends RecyclerView {

    public int backgroundResId;

    /**
     * In pixels. A value of 0, or a negative value from getLayoutDimension such as MATCH_PARENT
     * (-1) or WRAP_CONTENT (-2), means no cap.
     */
    public int maxHeight;

    public SkinRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public SkinRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Returning early in the editor also skips maxHeight, so previews are never capped.
        if (isInEditMode()) {
            return;
        }

        if (attrs != null) {
            String namespace = "http://schemas.android.com/apk/res/android";
            backgroundResId = attrs.getAttributeResourceValue(namespace, "background", 0);

            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SkinRecyclerView);
            maxHeight = typedArray.getLayoutDimension(R.styleable.SkinRecyclerView_maxHeight, 0);
            typedArray.recycle();
        }

        int resId = ChainedCalcUtils.resolveThemeResource(backgroundResId);
        if (resId != 0) {
            this.setBackgroundResource(resId);
        }

    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // Replaces the parent's height spec: with maxHeight 600 and a parent offering exactly
            // 800, the list measures at most 600.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(ChainedCalcUtils.resolveThemeResource(resid));
    }


    /**
     * Does not request a layout; the new cap applies on the next measure.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
