/*
 * Holds the views of one list row, each looked up once by id at construction so binding code can
 * reach them directly. Which views are filled depends on whether the activity counts as a tablet.
 * Tablet rows get hashrate, revenue, network and price views, and phone rows get a second-column
 * text, a sub-currencies layout and a helper name text. The fields belonging to the other layout
 * stay null. On phones the constructor also sizes the base info block from the parent's width.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;

public final class PopupAnchorViewHolder extends BaseViewHolder
{
    /**
     * Decided once here; binding code must check this flag, or null-check the field, before
     * touching layout-specific views.
     */
    public final boolean isTablet;
    public final View lastSeparateLine;
    public final LinearLayout algorithmLayout;
    public final View separateLineCommon;
    public final TTFTextView coinStatus;
    public final LinearLayout coinLabsHolderSubCurrenciesInfoLayout;
    public final TTFTextView poolHashrateText;
    public final LinearLayout networkHashrateLayout;
    public final TTFTextView dailyRevenueText;
    public final LinearLayout coinPriceLayout;
    public final ImageView coinFlagImage;
    public final TTFTextView column2TopText;
    public final ImageView coinImage;
    public final TTFTextView coinName;
    public final ImageView commandButton;
    /**
     * These three hold color resource ids, not resolved color values, so they must be resolved
     * through a context before use.
     */
    public final int poolTextColorLight;
    public final int poolTextColorHard;
    public final int poolSeparateLineColor;
    public final TTFTextView extraCoinsName;
    public final TTFTextView extraCoinsNameHelper;
    public final ImageView commandClickHelpButton;
    public final SkinLinearLayout rootView;
    public final Context context;

    public PopupAnchorViewHolder(final View view, final Context context, final ViewGroup viewGroup) {
        super(view);
        // The parent's width is read once here, so later size changes of the parent do not affect
        // the block width set below.
        final int width = viewGroup.getWidth();
        this.context = context;
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        this.isTablet = DensityUtils.isTablet((Activity)context);
        this.poolTextColorLight = R.color.pool_text_color_light;
        this.poolTextColorHard = R.color.pool_text_color_hard;
        this.poolSeparateLineColor = R.color.pool_separate_line_color;
        // findViewById returns null when the inflated layout lacks that id, so any of these fields
        // can be null if the row layout omits the view.
        this.rootView = (SkinLinearLayout)view.findViewById(R.id.rootView);
        this.commandButton = (ImageView)view.findViewById(R.id.btnCommand);
        this.commandClickHelpButton = (ImageView)view.findViewById(R.id.btnCommandClickHelp);
        this.coinImage = (ImageView)view.findViewById(R.id.coinImage);
        this.coinName = (TTFTextView)view.findViewById(R.id.coinName);
        this.coinFlagImage = (ImageView)view.findViewById(R.id.imageCoinFlag);
        this.coinStatus = (TTFTextView)view.findViewById(R.id.coinStatus);
        this.separateLineCommon = view.findViewById(R.id.separateLineCommon);
        this.lastSeparateLine = view.findViewById(R.id.separateLineLast);
        this.algorithmLayout = (LinearLayout)view.findViewById(R.id.coinLabsHolderAlgorithmLayout);
        this.extraCoinsName = (TTFTextView)view.findViewById(R.id.extraCoinsName);
        if (this.isTablet) {
            // Tablet branch: the phone-only views are left null.
            this.column2TopText = null;
            this.coinLabsHolderSubCurrenciesInfoLayout = null;
            this.extraCoinsNameHelper = null;
            this.poolHashrateText = (TTFTextView)view.findViewById(R.id.itemCoinLabsPoolHashrate);
            this.dailyRevenueText = (TTFTextView)view.findViewById(R.id.itemCoinLabsDailyRevenue);
            this.networkHashrateLayout = (LinearLayout)view.findViewById(R.id.itemCoinLabsNetworkHashrateLayout);
            this.coinPriceLayout = (LinearLayout)view.findViewById(R.id.itemCoinLabsCoinPriceLayout);
        }
        else {
            this.column2TopText = (TTFTextView)view.findViewById(R.id.column2TextTop);
            this.coinLabsHolderSubCurrenciesInfoLayout = (LinearLayout)view.findViewById(R.id.coinLabsHolderSubCurrenciesInfoLayout);
            this.extraCoinsNameHelper = (TTFTextView)view.findViewById(R.id.extraCoinsNameHelper);
            // Phone branch: the tablet-only views are left null.
            this.poolHashrateText = null;
            this.dailyRevenueText = null;
            this.networkHashrateLayout = null;
            this.coinPriceLayout = null;
            final RelativeLayout baseInfoLayout = (RelativeLayout)view.findViewById(R.id.baseInfoLayout);
            final ViewGroup.LayoutParams layoutParams = baseInfoLayout.getLayoutParams();
            // Sets the block to one third of the parent width after subtracting 16dp. For example,
            // a 1080 px parent with 16dp equal to 48 px gives (1080 - 48) / 3 = 344 px. The
            // conversion uses the application context, not the one passed in.
            layoutParams.width = (int)(1.0f * (width - DensityUtils.dpToPx(LocalApplication.appContext, 16.0f)) / 3.0f);
            // Setting the params again makes the view apply the new width on the next layout pass.
            baseInfoLayout.setLayoutParams(layoutParams);
        }
    }
}
