/*
 * Toggles whether a bound EditText masks its text, and switches a tinted eye icon to match.
 * bindEditText starts in the hidden state. Each later click on the icon flips the tag between
 * "hide" and "show", swaps the drawable, and sets or clears the password transformation. Clicks
 * before bindEditText do nothing because editText is still null.
 */
package com.midalix.midalix.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.skinview.SkinImageView;

import unnamed.ChainedCalcUtils;

/**
 * Customview of password toggle button, which is used to toggle eye open & close.
 */
public class F2PsdToggleButton extends FrameLayout
        implements View.OnClickListener {

    public final SkinImageView toggleButton;
    /**
     * Set by bindEditText; onClick ignores clicks while it is null.
     */
    public EditText editText;
    public int tintColor;

    public F2PsdToggleButton(Context context) {
        super(context);
        inflate(context, R.layout.f2_password_toggle_button_layout, this);
        toggleButton = (SkinImageView)findViewById(R.id.f2PasswordToggleButton);
        toggleButton.setOnClickListener(this);
    }

    public F2PsdToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.f2_password_toggle_button_layout, this);
        toggleButton = (SkinImageView)findViewById(R.id.f2PasswordToggleButton);
        toggleButton.setOnClickListener(this);
    }

    public final void bindEditText(EditText editText, int tintColor) {
        this.editText = editText;
        this.tintColor = tintColor;
        // The tag is the only record of the current mode; onClick reads it to decide which way to
        // flip.
        toggleButton.setTag("hide");
        Resources resources = toggleButton.getResources();
        Drawable drawable = resources.getDrawable(R.drawable.icon_white_psd_hide, null);
        if (drawable != null) {
            // The icon is tinted with the colour resolved from tintColor each time it is loaded;
            // if the resource yields null, the previous icon stays.
            drawable.setTint(ChainedCalcUtils.resolveColor(this.tintColor));
            toggleButton.setImageDrawable(drawable);
        }
        this.editText.setTransformationMethod(new PasswordTransformationMethod());
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.f2PasswordToggleButton && editText != null) {
            String tag = (String) toggleButton.getTag();
            // A missing tag is treated like "hide", so the first click reveals the text.
            if (tag == null || "hide".equals(tag)) {
                toggleButton.setTag("show");
                Resources resources = toggleButton.getResources();
                Drawable drawable = resources.getDrawable(R.drawable.icon_white_psd_show, null);
                if (drawable != null) {
                    drawable.setTint(ChainedCalcUtils.resolveColor(this.tintColor));
                    toggleButton.setImageDrawable(drawable);
                }
                // Clearing the transformation method shows the raw characters.
                this.editText.setTransformationMethod(null);
            } else {
                toggleButton.setTag("hide");
                Resources resources = toggleButton.getResources();
                Drawable drawable = resources.getDrawable(R.drawable.icon_white_psd_hide, null);
                if (drawable != null) {
                    drawable.setTint(ChainedCalcUtils.resolveColor(this.tintColor));
                    toggleButton.setImageDrawable(drawable);
                }
                this.editText.setTransformationMethod(new PasswordTransformationMethod());
            }
            // Puts the caret after the last character, e.g. index 8 for an 8-character password,
            // once the text is redrawn with the new method.
            editText.setSelection(editText.getText().toString().length());
        }
    }

}
