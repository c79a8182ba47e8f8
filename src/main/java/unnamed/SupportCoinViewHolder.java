/*
 * Holds the views of one coin row and fills them from outside through its public fields. The
 * constructor shows either the phone or the tablet column layout, chosen by isTablet, and hides
 * the other. The two methods colour the coin name and build text whose leading label is drawn in a
 * lighter colour.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

/**
 * A GPU coin row (item_miner_support_coins): coin, 24h coins / revenue, price / electricity cost
 * and daily profit; tablets show the four middle values in their own columns.
 */
public final class SupportCoinViewHolder extends BaseViewHolder {
    public static final int UNSPECIFIED_COLOR = 0;
    public final Context context;
    public final boolean isTablet;
    /**
     * A colour resource id, not a colour; styleLeadingText resolves it through the stored context.
     */
    public final int textColorLight = R.color.pool_text_color_light;
    public final ImageView coinImage;
    public final TTFTextView coinNameText;
    public final TextView column2Text1;
    public final TextView column2Text2;
    public final TextView coinsText;
    public final TextView revenueText;
    public final TextView priceText;
    public final TextView electricityCostText;
    public final TTFTextView profitText;

    public SupportCoinViewHolder(View view, Context context, boolean isTablet) {
        super(view);
        this.context = context;
        this.isTablet = isTablet;
        this.coinImage = view.findViewById(R.id.currencyIcon);
        this.coinNameText = view.findViewById(R.id.currencyName);
        this.column2Text1 = view.findViewById(R.id.column2Text1);
        this.column2Text2 = view.findViewById(R.id.column2Text2);
        this.coinsText = view.findViewById(R.id.itemSupportCoinExpanded1);
        this.revenueText = view.findViewById(R.id.itemSupportCoinExpanded2);
        this.priceText = view.findViewById(R.id.itemSupportCoinExpanded3);
        this.electricityCostText = view.findViewById(R.id.itemSupportCoinExpanded4);
        this.profitText = view.findViewById(R.id.colorTextView);
        // Exactly one of the two column layouts is visible; all the text fields are looked up
        // either way.
        view.findViewById(R.id.phoneColumnsLayout).setVisibility(isTablet ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.tabletColumnsLayout).setVisibility(isTablet ? View.VISIBLE : View.GONE);
    }

    public final void applyColorTheme() {
        coinNameText.setTextColorById(R.color.pool_text_color_hard);
    }

    public final SpannableString styleLeadingText(String leading, String value) {
        SpannableString text = new SpannableString(leading + value);
        // Only the leading part is coloured, and the value keeps the view's own colour. Example:
        // "Price: " with "12" lightens characters 0 to 7. A null leading would make the length
        // call fail.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, textColorLight)), 0, leading.length(), 0);
        return text;
    }
}
