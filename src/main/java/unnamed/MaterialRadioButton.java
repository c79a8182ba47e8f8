/*
 * A radio button that can tint its button drawable from the current theme.
 * setUseMaterialThemeColors stores the flag and either applies the theme tint list or clears the
 * tint. onAttachedToWindow reapplies the theme tint when the flag is set but no tint is present.
 * The tint list is built from theme colors on first use and then cached.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.R;
import com.google.android.material.R;

public final class MaterialRadioButton extends TintableRadioButton {
    public static final int DEF_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
    /**
     * Four state sets, in order: enabled and checked, enabled and unchecked, disabled and checked,
     * disabled and unchecked. A negative attribute means that state must be absent. ColorStateList
     * uses the first set that matches, so the colors built below must keep this order.
     */
    public static final int[][] stateSpecs = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList tintList;
    public boolean useThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Resolved only on the first call; after that the cached list is returned even if the
        // theme has changed.
        if (this.tintList == null) {
            int controlColor = ThemeUtils.resolveColor(this, R.attr.colorControlActivated);
            int defaultColor = ThemeUtils.resolveColor(this, R.attr.colorOnSurface);
            int colorSurface = ThemeUtils.resolveColor(this, R.attr.colorSurface);
            int[] iArr = new int[4];
            // Each entry passes colorSurface, an alpha and a color to layerColor. The checked
            // enabled state uses the activated color at 1.0, the unchecked enabled state
            // colorOnSurface at 0.54, and both disabled states colorOnSurface at 0.38.
            iArr[0] = ThemeUtils.layerColor(colorSurface, 1.0f, controlColor);
            iArr[1] = ThemeUtils.layerColor(colorSurface, 0.54f, defaultColor);
            iArr[2] = ThemeUtils.layerColor(colorSurface, 0.38f, defaultColor);
            iArr[3] = ThemeUtils.layerColor(colorSurface, 0.38f, defaultColor);
            this.tintList = new ColorStateList(stateSpecs, iArr);
            return this.tintList;
        }
        return this.tintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs only when theme colors were requested and no tint is set, so a tint that is already
        // set is kept.
        if (this.useThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useThemeColors) {
        this.useThemeColors = useThemeColors;
        if (useThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears the tint entirely rather than restoring an earlier one.
            setButtonTintList(null);
        }
    }
}
