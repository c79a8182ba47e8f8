/*
 * Gives an EditText a typeface chosen by the app language and colors re-resolved from the current
 * theme. The XML constructor records the resource ids of the background, text, highlight and hint
 * colors and the cursor drawable, sets the typeface, then calls applyAttributes. applyAttributes
 * resolves each stored id through ChainedCalcUtils and applies the result. The refresh methods
 * rerun that pass, and the ById setters replace a stored id so later refreshes keep the new color.
 */
package com.midalix.midalix.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.R;

import java.lang.reflect.Field;

import androidx.appcompat.widget.AppCompatEditText;
import unnamed.ChainedCalcUtils;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;

public class TTFEditText extends AppCompatEditText {

    public Context context;

    /**
     * Raw resource ids from the layout XML, 0 when the attribute is absent. applyAttributes
     * resolves them again on every call, so they must keep the unresolved ids.
     */
    public int backgroundAttr, textColorAttr, highlightColorAttr, hintColorAttr, cursorDrawableAttr;

    public TTFEditText(Context context) {
        // Passes null attrs, so this constructor reads no attributes and sets no typeface. It still
        // stores the context.
        super(context, null);
        this.context = context;
    }

    public TTFEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        //<editor-fold desc="属性">
        backgroundAttr = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
        textColorAttr = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textColor", 0);
        highlightColorAttr = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textColorHighlight", 0);
        hintColorAttr = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textColorHint", 0);
        cursorDrawableAttr = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textCursorDrawable", 0);

        // Only a textStyle of exactly bold gives the bold face; any other value, or none, gives
        // the regular one.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.pfStyle);
        String textStyle = array.getString(R.styleable.pfStyle_textStyle);
        array.recycle();
        //</editor-fold>

        if(isInEditMode()){ return; }


        // Language tags starting with zh get the PingFang face; all others get San Francisco.
        if (SettingsPrefs.getLanguageTag().startsWith("zh")) {
            if ("bold".equals(textStyle)) {
                setTypeface(LocalApplication.pingFangTypeface, Typeface.BOLD);
            } else {
                setTypeface(LocalApplication.pingFangTypeface);
            }
        } else {
            if ("bold".equals(textStyle)) {
                setTypeface(LocalApplication.sanFranciscoTypeface, Typeface.BOLD);
            } else {
                setTypeface(LocalApplication.sanFranciscoTypeface);
            }
        }
        applyAttributes();
    }

    /**
     * Each step resolves one stored id and applies it only when the result is nonzero, so a
     * missing attribute keeps the widget's current value. The highlight takes only the list's
     * default color, because setHighlightColor accepts a single color.
     */
    public final void applyAttributes() {
        int resolvedResId;

        resolvedResId = ChainedCalcUtils.resolveThemeResource(backgroundAttr);
        if (resolvedResId != 0) setBackgroundResource(resolvedResId);


        resolvedResId = ChainedCalcUtils.resolveThemeResource(textColorAttr);
        if (resolvedResId != 0)
            setTextColor(ResourceUtils.getColorStateList(context, resolvedResId));


        resolvedResId = ChainedCalcUtils.resolveThemeResource(highlightColorAttr);
        if (resolvedResId != 0)
            setHighlightColor(ResourceUtils.getColorStateList(context, resolvedResId).getDefaultColor());

        resolvedResId = ChainedCalcUtils.resolveThemeResource(hintColorAttr);
        if (resolvedResId != 0)
            setHintTextColor(ResourceUtils.getColorStateList(context, resolvedResId));

        // The cursor is changed only when the XML named this exact drawable. The resolved id is
        // written into TextView's private mCursorDrawableRes field by reflection, and any failure
        // to find or set that field is ignored, leaving the cursor as it was.
        if (cursorDrawableAttr == R.drawable.edit_text_cursor_drawable) {
            try {
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                field.setAccessible(true);
                field.set(TTFEditText.this, ChainedCalcUtils.resolveThemeResource(R.drawable.edit_text_cursor_drawable));
            } catch (Exception ignored) {
            }

        }
    }

    // The same re-skin under the names other callers use.
    public final void refreshColors() {
        applyAttributes();
    }

    public final void refreshSkin() {
        applyAttributes();
    }

    /**
     * Stores the id before applying it, so a later applyAttributes resolves the same color against
     * whatever theme is current then.
     */
    public void setHintTextColorById(int colorId) {

        this.hintColorAttr = colorId;

        int resolvedResId = ChainedCalcUtils.resolveThemeResource(colorId);
        if (resolvedResId != 0)
            super.setHintTextColor(ResourceUtils.getColorStateList(context, resolvedResId));

    }

    public void setTextColorById(int colorId){
        this.textColorAttr = colorId;

        int resolvedResId = ChainedCalcUtils.resolveThemeResource(colorId);
        if (resolvedResId != 0)
            super.setTextColor(ResourceUtils.getColorStateList(context, resolvedResId));
    }

}
