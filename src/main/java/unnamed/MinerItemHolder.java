/*
 * Holds the views of one miner list row and colours them either for the normal list or for a
 * poster image. The constructor looks up views for the device layout: tablets get four expanded
 * texts and no column-2 texts, phones the reverse, so the other layout's fields stay null.
 * applyColorTheme then sets the colours and updates the textColorLight, textColorHard and
 * separateLineColor fields. styleLeadingText and styleTrailingText read those fields later to tint
 * the label part of a string. The context passed in must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;

public final class MinerItemHolder extends BaseViewHolder {
    public static final int DEFAULT_INDEX = 0;
    public final TTFTextView column2Text1;
    public final TTFTextView column2Text2;
    public final TTFTextView colorText;
    public final TTFTextView expandedText1;
    public final TTFTextView expandedText2;
    public final TTFTextView expandedText3;
    public final TTFTextView expandedText4;
    public final boolean isTablet;
    public final TTFTextView longPressTips;
    public final TTFTextView minerCurrencyText;
    public final TTFTextView minerModelText;
    public final SkinCommonView separateLine;
    /**
     * Like textColorLight and textColorHard below, this field holds a colour resource id, not an
     * ARGB value; poster mode replaces it in applyColorTheme.
     */
    public int separateLineColor;
    public final SkinLinearLayout rootView;
    public final boolean posterMode;
    /**
     * Both lengths come from dimension resources and are truncated to whole pixels by the int
     * cast.
     */
    public final int profitTextLength;
    public final int breakevenTextLength;
    public int textColorLight;
    public int textColorHard;

    public MinerItemHolder(View itemView, Context context, boolean poster) {
        super(itemView);
        this.posterMode = poster;
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here.
        this.isTablet = DensityUtils.isTabletDevice((Activity) context);
        this.profitTextLength = (int) ResourceUtils.getDimension(context, R.dimen.miner_list_color_text_length_profit);
        this.breakevenTextLength = (int) ResourceUtils.getDimension(context, R.dimen.miner_list_color_text_length_breakeven);
        // These defaults must be set before applyColorTheme, which applies them as they are
        // outside poster mode.
        this.textColorLight = R.color.pool_text_color_light;
        this.textColorHard = R.color.pool_text_color_hard;
        this.separateLineColor = R.color.pool_separate_line_color;
        this.rootView = itemView.findViewById(R.id.rootView);
        this.minerModelText = itemView.findViewById(R.id.minerModel);
        this.minerCurrencyText = itemView.findViewById(R.id.minerCurrency);
        this.colorText = itemView.findViewById(R.id.colorTextView);
        this.separateLine = itemView.findViewById(R.id.separateLine);
        this.longPressTips = itemView.findViewById(R.id.longPressTips);
        if (this.isTablet) {
            this.column2Text1 = null;
            this.column2Text2 = null;
            this.expandedText1 = itemView.findViewById(R.id.itemMinerExpanded1);
            this.expandedText2 = itemView.findViewById(R.id.itemMinerExpanded2);
            this.expandedText3 = itemView.findViewById(R.id.itemMinerExpanded3);
            this.expandedText4 = itemView.findViewById(R.id.itemMinerExpanded4);
            // On tablets the hint is shown on one line, so newlines in the string resource are
            // removed.
            this.longPressTips.setText(ResourceUtils.getString(context, R.string.Long_Press_To_Miner_Optional).replace("\n", ""));
        } else {
            this.column2Text1 = itemView.findViewById(R.id.column2Text1);
            this.column2Text2 = itemView.findViewById(R.id.column2Text2);
            this.expandedText1 = null;
            this.expandedText2 = null;
            this.expandedText3 = null;
            this.expandedText4 = null;
        }
        // Runs last because it touches every view field assigned above.
        applyColorTheme();
    }

    public final CharSequence styleLeadingText(String prefix, String value) {
        // An empty prefix returns the value unstyled and builds no span.
        if (prefix.isEmpty()) {
            return value;
        }
        String str = StringUtils.concat(prefix, value);
        // Passes 0 and the prefix length as the span position, so only the leading label takes
        // textColorLight. For example, prefix "Hash: " with value "100" gives 0 and 6 over a
        // 9-character string.
        return StringUtils2.applyColorSpan(str, 0, prefix.length(), -1, -1, -1, -1, this.textColorLight);
    }

    public final CharSequence styleTrailingText(String value, String suffix) {
        if (suffix.isEmpty()) {
            return value;
        }
        String str = MapBuilder.concat(value, suffix);
        // The span position starts at value.length(), the index where the suffix begins in the
        // joined string. For example, value "12" and suffix " TH" pass 2 and 3.
        return StringUtils2.applyColorSpan(str, value.length(), suffix.length(), -1, -1, -1, -1, this.textColorLight);
    }

    public final void applyColorTheme() {
        TTFTextView minerModelText = this.minerModelText;
        SkinCommonView separateLine = this.separateLine;
        TTFTextView colorText = this.colorText;
        TTFTextView minerCurrencyText = this.minerCurrencyText;
        // Poster mode gets a white background and fixed poster colours; computeThemeMode chooses
        // between the two poster palettes.
        if (this.posterMode) {
            this.rootView.setBackgroundResource(R.color.colorWhite);
            int mode = ChainedCalcUtils.computeThemeMode();
            // Mode 10001 takes the theme_vip_poster colours; any other mode takes the poster_
            // colours.
            if (mode == 10001) {
                minerModelText.setTextColorById(R.color.theme_vip_poster_text_color_hard);
                minerCurrencyText.setTextColorById(R.color.theme_vip_poster_text_color_light);
                colorText.setTextColorById(R.color.colorWhite);
                separateLine.setBackgroundResource(R.color.theme_vip_poster_separate_line_color);
                // Storing these ids in the fields makes the column texts below and any later
                // styled text use the poster colours too.
                this.textColorLight = R.color.theme_vip_poster_text_color_light;
                this.textColorHard = R.color.theme_vip_poster_text_color_hard;
                this.separateLineColor = R.color.theme_vip_poster_separate_line_color;
            } else {
                minerModelText.setTextColorById(R.color.poster_text_color_hard);
                minerCurrencyText.setTextColorById(R.color.poster_text_color_light);
                colorText.setTextColorById(R.color.colorWhite);
                separateLine.setBackgroundResource(R.color.poster_separate_line_color);
                this.textColorLight = R.color.poster_text_color_light;
                this.textColorHard = R.color.poster_text_color_hard;
                this.separateLineColor = R.color.poster_separate_line_color;
            }
        } else {
            // Uses the current field values. Because posterMode is final, these hold the pool
            // defaults unless something outside this class has changed them.
            this.rootView.setBackgroundResource(R.drawable.common_pressed_selector);
            minerModelText.setTextColorById(this.textColorHard);
            minerCurrencyText.setTextColorById(this.textColorLight);
            colorText.setTextColorById(R.color.miner_list_level_view_text_color);
            separateLine.setBackgroundResource(this.separateLineColor);
        }
        // Only the current layout's column views are non-null, so this branch must match the
        // constructor's isTablet split.
        if (this.isTablet) {
            this.expandedText1.setTextColorById(this.textColorHard);
            this.expandedText2.setTextColorById(this.textColorHard);
            this.expandedText3.setTextColorById(this.textColorHard);
            this.expandedText4.setTextColorById(this.textColorHard);
            return;
        }
        this.column2Text1.setTextColorById(this.textColorHard);
        this.column2Text2.setTextColorById(this.textColorLight);
    }
}
