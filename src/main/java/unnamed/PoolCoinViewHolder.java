/*
 * Finds every view of a pool coin row once, in the constructor, and keeps them in public final
 * fields that the list's binding code fills in later. It checks whether the device is a tablet at
 * construction and shows one column group while hiding the other. Lookups in the hidden group
 * still succeed, so every field refers to a real view whichever layout is showing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

/**
 * A coin row of the pool list (item_coin_labs). Tablets show pool hashrate, daily revenue,
 * network hashrate and price in separate columns; phones show them joined in column2TopText and
 * subCurrenciesInfoLayout.
 */
public final class PoolCoinViewHolder extends BaseViewHolder {
    /**
     * Used for resources and screen-size checks; it is not necessarily the context of itemView.
     */
    public final Context context;
    public final View rootView;
    /**
     * Fixed for the holder's lifetime, and the column groups' visibility is set only in the
     * constructor, so the row keeps the layout it was created with.
     */
    public final boolean isTablet;
    /**
     * These three hold colour resource ids, not resolved colour values, so they still have to be
     * resolved against a Context before use.
     */
    public final int textColorHard = R.color.pool_text_color_hard;
    public final int textColorLight = R.color.pool_text_color_light;
    public final int separateLineColor = R.color.pool_separate_line_color;
    public final ImageView coinImage;
    public final ImageView coinFlagImage;
    public final TTFTextView coinStatus;
    public final TTFTextView coinName;
    public final TTFTextView extraCoinsName;
    public final TTFTextView extraCoinsNameHelper;
    public final TTFTextView column2TopText;
    public final TTFTextView poolHashrateText;
    public final TTFTextView dailyRevenueText;
    public final ViewGroup algorithmLayout;
    public final ViewGroup subCurrenciesInfoLayout;
    public final ViewGroup networkHashrateLayout;
    public final ViewGroup coinPriceLayout;
    public final ImageView commandButton;
    public final ImageView commandClickHelpButton;
    public final View commonSeparateLine;
    public final View lastSeparateLine;

    /**
     * itemView and rootView are the same view. The constructor does no data binding; it only finds
     * views and sets the visibility of the two column groups.
     */
    public PoolCoinViewHolder(View view, Context context, ViewGroup parent) {
        super(view);
        this.context = context;
        this.rootView = view;
        // The single phone-or-tablet decision that both visibility calls below depend on.
        this.isTablet = DensityUtils.isTablet(context);
        this.coinImage = view.findViewById(R.id.coinImage);
        this.coinFlagImage = view.findViewById(R.id.coinFlagImage);
        this.coinStatus = view.findViewById(R.id.coinStatus);
        this.coinName = view.findViewById(R.id.coinName);
        this.extraCoinsName = view.findViewById(R.id.extraCoinsName);
        this.extraCoinsNameHelper = view.findViewById(R.id.extraCoinsNameHelper);
        this.algorithmLayout = view.findViewById(R.id.algorithmLayout);
        this.commandButton = view.findViewById(R.id.commandButton);
        this.commandClickHelpButton = view.findViewById(R.id.commandClickHelpButton);
        this.commonSeparateLine = view.findViewById(R.id.commonSeparateLine);
        this.lastSeparateLine = view.findViewById(R.id.lastSeparateLine);
        // Both column containers are looked up as locals because the holder only changes their
        // visibility and never needs them again.
        View phoneColumns = view.findViewById(R.id.phoneColumnsLayout);
        View tabletColumns = view.findViewById(R.id.tabletColumnsLayout);
        // Exactly one group is visible. The hidden one uses GONE rather than INVISIBLE, so it
        // takes up no space in the row.
        phoneColumns.setVisibility(isTablet ? View.GONE : View.VISIBLE);
        tabletColumns.setVisibility(isTablet ? View.VISIBLE : View.GONE);
        // These lookups come after the visibility switch, but hidden views are still found, so the
        // fields from both groups are set either way.
        this.column2TopText = view.findViewById(R.id.column2TopText);
        this.subCurrenciesInfoLayout = view.findViewById(R.id.subCurrenciesInfoLayout);
        // On a phone these tablet-column views exist but are hidden, so text written to them is
        // not seen.
        this.poolHashrateText = view.findViewById(R.id.poolHashrateText);
        this.dailyRevenueText = view.findViewById(R.id.dailyRevenueText);
        this.networkHashrateLayout = view.findViewById(R.id.networkHashrateLayout);
        this.coinPriceLayout = view.findViewById(R.id.coinPriceLayout);
    }
}
