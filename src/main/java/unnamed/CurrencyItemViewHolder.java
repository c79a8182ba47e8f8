/*
 * Holds the views of one currency row and colors them in one of three looks: poster mode with
 * theme 10001, poster mode with any other theme, or the normal pool style. The screen check in the
 * constructor decides which text views exist. Tablets get four expanded support-coin columns and
 * phones get two column-two texts; the other set stays null. The constructor finds the views and
 * then applies the theme. That step also records the light and hard color ids that
 * buildSpannableText uses later.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;

public final class CurrencyItemViewHolder extends BaseViewHolder {
    /**
     * Zero means no color resource has been chosen yet. applyColorTheme replaces it before the
     * constructor returns.
     */
    public static final int UNSPECIFIED_COLOR = 0;
    public final TTFTextView colorText;
    /**
     * Found only on phone layouts and null on tablets, so any use must follow isTablet.
     */
    public final TTFTextView column2Text1;
    public final TTFTextView column2Text2;
    public final ImageView currencyIcon;
    public final TTFTextView currencyName;
    public final Context context;
    public final boolean isPosterMode;
    public final boolean isTablet;
    public final SkinCommonView separateLine;
    /**
     * Found only on tablet layouts and null on phones.
     */
    public final TTFTextView supportCoinExpanded1;
    public final TTFTextView supportCoinExpanded2;
    public final TTFTextView supportCoinExpanded3;
    public final TTFTextView supportCoinExpanded4;
    public final SkinLinearLayout rootView;
    /**
     * These hold color resource ids, not color values, and are passed to setTextColorById.
     */
    public int textColorHard = UNSPECIFIED_COLOR;
    public int textColorLight = UNSPECIFIED_COLOR;

    public CurrencyItemViewHolder(View itemView, Context context, boolean isPosterMode) {
        super(itemView);
        this.context = context;
        this.isPosterMode = isPosterMode;
        // Casts the context to Activity, so any other kind of Context throws ClassCastException
        // here.
        boolean v = DensityUtils.isTabletScreen((Activity) context);
        this.isTablet = v;
        this.rootView = (SkinLinearLayout) itemView.findViewById(R.id.rootView);
        this.currencyIcon = (ImageView) itemView.findViewById(R.id.currencyIcon);
        this.currencyName = (TTFTextView) itemView.findViewById(R.id.currencyName);
        this.colorText = (TTFTextView) itemView.findViewById(R.id.colorTextView);
        this.separateLine = (SkinCommonView) itemView.findViewById(R.id.separateLine);
        // The set of fields not used for this layout is assigned null, because final fields must
        // be set on every path.
        if (v) {
            this.supportCoinExpanded1 = (TTFTextView) itemView.findViewById(R.id.itemSupportCoinExpanded1);
            this.supportCoinExpanded2 = (TTFTextView) itemView.findViewById(R.id.itemSupportCoinExpanded2);
            this.supportCoinExpanded3 = (TTFTextView) itemView.findViewById(R.id.itemSupportCoinExpanded3);
            this.supportCoinExpanded4 = (TTFTextView) itemView.findViewById(R.id.itemSupportCoinExpanded4);
            this.column2Text1 = null;
            this.column2Text2 = null;
        } else {
            this.column2Text1 = (TTFTextView) itemView.findViewById(R.id.column2Text1);
            this.column2Text2 = (TTFTextView) itemView.findViewById(R.id.column2Text2);
            this.supportCoinExpanded1 = null;
            this.supportCoinExpanded2 = null;
            this.supportCoinExpanded3 = null;
            this.supportCoinExpanded4 = null;
        }
        // Must run after the views are found, because it styles them and branches on isTablet.
        applyColorTheme();
    }

    public final CharSequence buildSpannableText(String column2Text, String column2Text2) {
        // An empty first string returns the second one unstyled. A null first string throws
        // NullPointerException.
        if (!column2Text.isEmpty()) {
            // Joins the two strings, for example "BTC" and " 12.5" into "BTC 12.5", then passes
            // the range from 0 to the first string's length (here 3) together with the light
            // color.
            String stringTpl = StringUtils.concat(column2Text, column2Text2);
            return StringUtils2.buildStyledText(stringTpl, 0, column2Text.length(), -1, -1, -1, -1, this.textColorLight);
        }
        return column2Text2;
    }

    public final void applyColorTheme() {
        SkinLinearLayout skinLinearLayout2;
        SkinCommonView skinCommonView;
        if (this.isPosterMode) {
            skinLinearLayout2 = this.rootView;
            skinLinearLayout2.setBackgroundResource(R.color.colorWhite);
            // Only theme mode 10001 selects the VIP poster palette; any other mode gets the plain
            // poster palette.
            if (ChainedCalcUtils.computeThemeMode() == 10001) {
                this.textColorLight = R.color.theme_vip_poster_text_color_light;
                this.textColorHard = R.color.theme_vip_poster_text_color_hard;
                skinCommonView = this.separateLine;
                skinCommonView.setBackgroundResource(R.color.theme_vip_poster_separate_line_color);
            } else {
                this.textColorLight = R.color.poster_text_color_light;
                this.textColorHard = R.color.poster_text_color_hard;
                skinCommonView = this.separateLine;
                skinCommonView.setBackgroundResource(R.color.poster_separate_line_color);
            }
        } else {
            skinLinearLayout2 = this.rootView;
            this.textColorLight = R.color.pool_text_color_light;
            this.textColorHard = R.color.pool_text_color_hard;
            // Non-poster rows get a pressed-state selector drawable instead of a flat white
            // background.
            skinLinearLayout2.setBackgroundResource(R.drawable.common_pressed_selector);
            this.separateLine.setBackgroundResource(R.color.pool_separate_line_color);
        }
        this.currencyName.setTextColorById(this.textColorHard);
        this.colorText.setTextColorById(this.textColorHard);
        // Tablet rows color all four expanded columns and return early, which skips the phone
        // views that are null here.
        if (this.isTablet) {
            this.supportCoinExpanded1.setTextColorById(this.textColorHard);
            this.supportCoinExpanded2.setTextColorById(this.textColorHard);
            this.supportCoinExpanded3.setTextColorById(this.textColorHard);
            this.supportCoinExpanded4.setTextColorById(this.textColorHard);
            return;
        }
        this.column2Text1.setTextColorById(this.textColorHard);
        // On phones the second column-two text is the only view that uses the light color.
        this.column2Text2.setTextColorById(this.textColorLight);
    }
}
