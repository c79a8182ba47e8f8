package com.midalix.midalix.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;

import unnamed.ChainedCalcUtils;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;

/**
 * Text view whose typeface follows the app language (pingFang for "zh" tags, sanFrancisco
 * otherwise) and which keeps the resource ids of its colour, background and side drawables, so
 * applyFont can resolve them again for the current skin.
 */
public class TTFTextView extends AppCompatTextView {

    public Context context;

    public int backgroundAttr, textColorAttr, hintColorAttr, drawableLeftAttr, drawableRightAttr;

    public TTFTextView(Context context) {
        super(context);
        this.context = context;
        if (!isInEditMode()) {
            applyTypeface(false);
        }
    }

    public TTFTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        if (attrs != null) {
            String namespace = "http://schemas.android.com/apk/res/android";
            // 0 when the attribute is absent or is a literal value rather than a resource.
            backgroundAttr = attrs.getAttributeResourceValue(namespace, "background", 0);
            textColorAttr = attrs.getAttributeResourceValue(namespace, "textColor", 0);
            hintColorAttr = attrs.getAttributeResourceValue(namespace, "textColorHint", 0);
            drawableLeftAttr = attrs.getAttributeResourceValue(namespace, "drawableLeft", 0);
            drawableRightAttr = attrs.getAttributeResourceValue(namespace, "drawableRight", 0);
        }

        if (isInEditMode()) {
            return;
        }

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.pfStyle);
        String textStyle = array.getString(R.styleable.pfStyle_textStyle);
        array.recycle();

        applyTypeface("bold".equals(textStyle));
        applyFont();
    }

    private void applyTypeface(boolean bold) {
        Typeface typeface = SettingsPrefs.getLanguageTag().startsWith("zh")
                ? LocalApplication.pingFangTypeface : LocalApplication.sanFranciscoTypeface;
        if (bold) {
            setTypeface(typeface, Typeface.BOLD);
        } else {
            setTypeface(typeface);
        }
    }

    /**
     * Resolves each stored id again for the current skin. A resolved id of 0 leaves that property
     * as it is.
     */
    public final void applyFont() {
        int resId = ChainedCalcUtils.resolveThemeResource(backgroundAttr);
        if (resId != 0) super.setBackgroundResource(resId);

        resId = ChainedCalcUtils.resolveThemeResource(textColorAttr);
        if (resId != 0) super.setTextColor(ResourceUtils.getColorStateList(context, resId));

        resId = ChainedCalcUtils.resolveThemeResource(hintColorAttr);
        if (resId != 0) super.setHintTextColor(ResourceUtils.getColorStateList(context, resId));

        if (drawableLeftAttr != 0 || drawableRightAttr != 0) {
            setSideDrawables(drawableLeftAttr, drawableRightAttr);
        }
    }

    // The same re-skin under the names other callers use.
    public final void updateSkin() {
        applyFont();
    }

    public final void refreshSkin() {
        applyFont();
    }

    public final void refreshFont() {
        applyFont();
    }

    public final void applySkin() {
        applyFont();
    }

    /**
     * Shows html (links, bold ...) as styled text.
     */
    public void setHtmlText(String html) {
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Storing the id means a later applyFont reapplies this colour rather than the layout's.
     */
    public void setTextColorById(int colorId) {
        this.textColorAttr = colorId;
        int resId = ChainedCalcUtils.resolveThemeResource(colorId);
        if (resId != 0) {
            super.setTextColor(ResourceUtils.getColorStateList(context, resId));
        }
    }

    /**
     * 0 removes the background, and later skin changes leave it removed.
     */
    public void setBackgroundResourceForAutoTheme(int resId) {
        this.backgroundAttr = resId;
        super.setBackgroundResource(ChainedCalcUtils.resolveThemeResource(resId));
    }

    /**
     * Left and right compound drawables by resource id, each resolved for the skin; 0 clears that
     * side.
     */
    public void setSideDrawables(int leftResId, int rightResId) {
        this.drawableLeftAttr = leftResId;
        this.drawableRightAttr = rightResId;
        setCompoundDrawablesWithIntrinsicBounds(ChainedCalcUtils.resolveThemeResource(leftResId), 0,
                ChainedCalcUtils.resolveThemeResource(rightResId), 0);
    }

    public void setDrawableLeftRight(int leftResId, int rightResId) {
        setSideDrawables(leftResId, rightResId);
    }

    public void setDrawableRes(int leftResId, int rightResId) {
        setSideDrawables(leftResId, rightResId);
    }

    public void setDrawableIds(int leftResId, int rightResId) {
        setSideDrawables(leftResId, rightResId);
    }

    // Selected tabs and headers use the bold face of the language typeface.
    public void applySelectedStyle() {
        applyTypeface(true);
    }

    public void setSelectedStyle() {
        applyTypeface(true);
    }

    public void applyNormalStyle() {
        applyTypeface(false);
    }

    public void applyUnselectedStyle() {
        applyTypeface(false);
    }

    public void setNormalStyle() {
        applyTypeface(false);
    }
}
