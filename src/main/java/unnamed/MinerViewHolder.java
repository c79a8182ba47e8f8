package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

/**
 * A miner row (item_miner): model and coin on the left, two texts or four tablet columns in the
 * middle and the coloured profit or breakeven text on the right. The long-press tip is shown on
 * the first row only.
 */
public final class MinerViewHolder extends BaseViewHolder {
    public static final int DEFAULT_INDEX = 0;
    public final Context context;
    public final boolean isTablet;
    /**
     * Poster rows (the share picture) never show the long-press tip.
     */
    public boolean posterMode;
    public final int textColorLight = R.color.pool_text_color_light;
    public final int profitTextLength;
    public final int breakevenTextLength;
    public final TTFTextView minerModelText;
    public final TTFTextView minerCurrencyText;
    public final TTFTextView colorText;
    public final TextView column2Text1;
    public final TextView column2Text2;
    public final TextView expandedText1;
    public final TextView expandedText2;
    public final TextView expandedText3;
    public final TTFTextView expandedText4;
    public final View longPressTips;

    public MinerViewHolder(View view, Context context, boolean isTablet) {
        super(view);
        this.context = context;
        this.isTablet = isTablet;
        this.profitTextLength = DensityUtils.dp2px(context, 75.0f);
        this.breakevenTextLength = DensityUtils.dp2px(context, 90.0f);
        this.minerModelText = view.findViewById(R.id.minerModel);
        this.minerCurrencyText = view.findViewById(R.id.minerCurrency);
        this.colorText = view.findViewById(R.id.colorTextView);
        this.column2Text1 = view.findViewById(R.id.column2Text1);
        this.column2Text2 = view.findViewById(R.id.column2Text2);
        this.expandedText1 = view.findViewById(R.id.itemMinerExpanded1);
        this.expandedText2 = view.findViewById(R.id.itemMinerExpanded2);
        this.expandedText3 = view.findViewById(R.id.itemMinerExpanded3);
        this.expandedText4 = view.findViewById(R.id.itemMinerExpanded4);
        this.longPressTips = view.findViewById(R.id.longPressTips);
        view.findViewById(R.id.phoneColumnsLayout).setVisibility(isTablet ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.tabletColumnsLayout).setVisibility(isTablet ? View.VISIBLE : View.GONE);
    }

    /**
     * Re-applies the skin colours to the row's texts.
     */
    public final void applyColorTheme() {
        minerModelText.setTextColorById(R.color.pool_text_color_hard);
        minerCurrencyText.setTextColorById(R.color.pool_text_color_light);
    }

    /**
     * The leading part (a currency symbol) in the light colour, then the amount.
     */
    public final SpannableString styleLeadingText(String leading, String value) {
        SpannableString text = new SpannableString(leading + value);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, textColorLight)), 0, leading.length(), 0);
        return text;
    }

    /**
     * The value, then the trailing part (a unit) in the light colour.
     */
    public final SpannableString styleTrailingText(String value, String trailing) {
        SpannableString text = new SpannableString(value + trailing);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, textColorLight)), value.length(), text.length(), 0);
        return text;
    }
}
