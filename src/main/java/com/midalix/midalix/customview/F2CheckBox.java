/*
 * Inflates a checkbox layout into this frame and keeps a reference to its tick image; both
 * constructors do the same inflation.
 */
package com.midalix.midalix.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.skinview.SkinImageView;

/**
 * Customview of selectable checkbox.
 */
public class F2CheckBox extends FrameLayout {

    public final SkinImageView tickImage;

    public F2CheckBox(Context context) {
        super(context);
        inflate(context, R.layout.f2_check_box_layout, this);
        tickImage = (SkinImageView)findViewById(R.id.f2CheckboxTick);
    }

    public F2CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.f2_check_box_layout, this);
        tickImage = (SkinImageView)findViewById(R.id.f2CheckboxTick);
    }

    /**
     * Selection flag kept for callers; nothing in this class updates tickImage when it changes.
     */
    public boolean checked;
}
