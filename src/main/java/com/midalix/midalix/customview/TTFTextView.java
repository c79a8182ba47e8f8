package com.midalix.midalix.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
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

    // The same side drawables under the names other callers use.
    public void setDrawables(int leftResId, int rightResId) {
        setSideDrawables(leftResId, rightResId);
    }

    public void setDrawableResource(int leftResId, int rightResId) {
        setSideDrawables(leftResId, rightResId);
    }

    public void setDrawableById(int leftResId, int rightResId) {
        setSideDrawables(leftResId, rightResId);
    }

    public void setCompoundDrawable(int leftResId, int rightResId) {
        setSideDrawables(leftResId, rightResId);
    }

    public void setStartDrawable(int leftResId, int rightResId) {
        setSideDrawables(leftResId, rightResId);
    }

    public void setCompoundIcon(int leftResId, int rightResId) {
        setSideDrawables(leftResId, rightResId);
    }

    public void setCompoundDrawableIds(int leftResId, int rightResId) {
        setSideDrawables(leftResId, rightResId);
    }

    /**
     * The right drawable id last set (0 for none), so sort headers can tell their state.
     */
    public int getCurrentDrawableRightId() {
        return drawableRightAttr;
    }

    /**
     * Shows text with the icon drawn over the character at iconIndex (callers leave a space
     * there), e.g. "Rejected  " with the switch icon after the word.
     */
    public void setTextWithIcon(int iconResId, int iconIndex, String text) {
        SpannableString span = new SpannableString(text);
        Drawable icon = AppCompatResources.getDrawable(getContext(), ChainedCalcUtils.resolveThemeResource(iconResId));
        if (icon != null && iconIndex >= 0 && iconIndex < text.length()) {
            int size = (int) getTextSize();
            icon.setBounds(0, 0, size, size);
            span.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), iconIndex, iconIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(span);
    }

    public void setIconText(int iconResId, int iconIndex, String text) {
        setTextWithIcon(iconResId, iconIndex, text);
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

    public void setRegularTypeface() {
        applyTypeface(false);
    }

    public void setUnselectedStyle() {
        applyTypeface(false);
    }

    public void normal() {
        applyTypeface(false);
    }

    public void bold() {
        applyTypeface(true);
    }

    public void clearSelectedState() {
        applyTypeface(false);
    }

    public void applyTextStyle() {
        useTextFont();
    }

    public void applyNumberStyle() {
        useNumberFont();
    }

    /**
     * Sets the left, top and right margins in px, keeping the bottom one; needs margin layout
     * params.
     */
    public void updateMargins(int left, int top, int right) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.setMargins(left, top, right, params.bottomMargin);
        setLayoutParams(params);
    }

    public void setBoldTypeface() {
        applyTypeface(true);
    }

    public void setSelectedState() {
        applyTypeface(true);
    }

    public void markSelected() {
        applyTypeface(true);
    }

    public void refreshStyle() {
        applyFont();
    }

    // Texts follow the language's typeface; figures always use the San Francisco digits.
    public void useTextFont() {
        applyTypeface(false);
    }

    public void useNumberFont() {
        setTypeface(LocalApplication.sanFranciscoTypeface);
    }

    public OnSizeChangedListener sizeChangedListener;

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
    }
}
