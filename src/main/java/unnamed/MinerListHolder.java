/*
 * Holds the header row of the miner list and switches it between two column sets. The constructor
 * looks up the localized labels once and locates the header views, then shows the daily-profit set
 * through bindLabels(1). bindLabels fills the daily-profit columns with the state1 switch
 * background. bindSortedData fills the breakeven-price columns with the state2 background and adds
 * sort-direction icons. Phone and tablet layouts carry different views. Fields for the other
 * layout stay null, and both binding methods branch on isTablet so they touch only the views that
 * exist.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import java.util.ArrayList;

public final class MinerListHolder extends BaseViewHolder {
    /**
     * The inflated header view passed to the constructor, which the layout views below are found
     * in.
     */
    public final View rootView;
    /**
     * The theme mode the views were last skinned for.
     */
    public int skinMode;
    public final SkinImageView shareButton;
    public final Context context;
    public final String dailyRevenueLabel;
    public final String dailyElectricityCostLabel;
    public final String breakevenPriceLabel;
    public final String dailyProfitsLabel;
    public final String hashRateLabel;
    public final String minerPowerLabel;
    public final String unitPowerLabel;
    /**
     * Fixed at construction and used by both binding methods to choose between tablet-only and
     * phone-only views.
     */
    public final boolean isTablet;
    public int sortMode;

    public final TTFTextView modelTitle;
    public final TTFTextView supportCurrencyTitle;
    public final TTFTextView column3Title;
    public final TTFTextView switchButton;
    public final TTFTextView electricityButton;

    public final RelativeLayout titleLeftLayout;
    public final TTFTextView column2TopText;
    public final TTFTextView column2BottomText;

    public final TTFTextView expandedText1;
    public final TTFTextView expandedText2;
    public final TTFTextView expandedText3;

    public final String electricityUnitLabel;
    public final TTFEditText filterInput;

    public final TTFTextView gpuButton;
    public final TTFTextView allButton;
    public final TTFTextView minerProButton;
    public final TTFTextView filterKeywordText;

    public MinerListHolder(View rootView, Context context) {
        super(rootView);
        this.context = context;
        this.rootView = rootView;
        this.shareButton = rootView.findViewById(R.id.minerListShareBtn);
        // The language tag decides the share icon: any tag containing "zh" gets the Chinese icon,
        // and every other tag gets the English one.
        if (SettingsPrefs.getLanguageTag().contains("zh"))
            this.shareButton.setImageResource(R.drawable.icon_share_miner_list_cn);
        else
            this.shareButton.setImageResource(R.drawable.icon_share_miner_list_en);
        // Adds a global-layout listener built with this holder to the share button's view tree, so
        // it is called on later layout passes of that tree.
        ViewTreeObserver observer = this.shareButton.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new GlobalLayoutDispatcher(this, 13));

        this.dailyRevenueLabel = ResourceUtils.getString(context, R.string.Pool_Miner_Daily_Revenue);
        this.dailyElectricityCostLabel = ResourceUtils.getString(context, R.string.Pool_Miner_Daily_Electricity_Cost);
        ResourceUtils.getString(context, R.string.Pool_Current_Price);
        this.dailyProfitsLabel = ResourceUtils.getString(context, R.string.Pool_Miner_Daily_Profits);
        this.hashRateLabel = ResourceUtils.getString(context, R.string.Pool_Hash_Rate);
        this.minerPowerLabel = ResourceUtils.getString(context, R.string.Pool_Miner_Power);
        this.unitPowerLabel = ResourceUtils.getString(context, R.string.Pool_Unit_Power);
        this.breakevenPriceLabel = ResourceUtils.getString(context, R.string.Pool_Breakeven_Price);
        // The cast needs the context to be an Activity; any other Context throws
        // ClassCastException here.
        this.isTablet = DensityUtils.isTablet((Activity) this.context);
        this.modelTitle = rootView.findViewById(R.id.minerModelTitle);
        this.supportCurrencyTitle = rootView.findViewById(R.id.minerSupportCurrencyTitle);
        this.column3Title = rootView.findViewById(R.id.minerListColumn3);
        this.switchButton = rootView.findViewById(R.id.minerListSwitchBtn);
        this.electricityButton = rootView.findViewById(R.id.btnElectricity);

        // On a tablet the three expanded columns exist, and minerListExpanded4 serves as column
        // 2's bottom text. The phone-only top text and left title layout are left null.
        if (this.isTablet) {
            this.column2TopText = null;
            this.titleLeftLayout = null;
            this.expandedText1 = rootView.findViewById(R.id.minerListExpanded1);
            this.expandedText2 = rootView.findViewById(R.id.minerListExpanded2);
            this.expandedText3 = rootView.findViewById(R.id.minerListExpanded3);
            this.column2BottomText = rootView.findViewById(R.id.minerListExpanded4);
        } else {
            this.column2TopText = rootView.findViewById(R.id.minerListColumn2Top);
            this.titleLeftLayout = rootView.findViewById(R.id.minerListTitleLeftLayout);
            this.expandedText1 = null;
            this.expandedText2 = null;
            this.expandedText3 = null;
            this.column2BottomText = rootView.findViewById(R.id.minerListColumn2Bottom);
        }

        // This call must come after the layout-dependent fields above are assigned, because
        // bindLabels writes to them. Mode 1 puts the descending icon on column 3.
        final int defaultSortMode = 1;
        this.bindLabels(defaultSortMode);

        this.electricityUnitLabel = ResourceUtils.getString(this.context, R.string.Pool_Filter_Electricity_Unit);
        this.filterInput = rootView.findViewById(R.id.minerListFilterInput);

        this.gpuButton = rootView.findViewById(R.id.minerListTitleBtnGPU);
        this.allButton = rootView.findViewById(R.id.minerListTitleBtnAll);
        this.minerProButton = rootView.findViewById(R.id.minerListTitleBtnMinerPro);
        this.filterKeywordText = rootView.findViewById(R.id.minerFilterKeywordPre);

    }

    /**
     * Collects descendants in depth-first pre-order, each child followed at once by its own
     * subtree; the view passed in is not included. A root A with children B (which holds C) and D
     * gives [B, C, D], and a plain non-group view gives an empty list.
     */
    public static ArrayList flattenChildren(View view) {
        ArrayList<View> views = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                views.add(child);
                views.addAll(flattenChildren(child));
            }
        }
        return views;
    }

    /**
     * Both null and empty keywords hide the label and clear its text. INVISIBLE still keeps the
     * label's space in the layout.
     */
    public final void setFilterKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            filterKeywordText.setVisibility(View.INVISIBLE);
            filterKeywordText.setText("");
        } else {
            filterKeywordText.setVisibility(View.VISIBLE);
            filterKeywordText.setText(keyword);
        }
    }

    /**
     * 根据传入的排序状态和排序字段绑定列表表头相关数据
     * <p>
     * sortType：条目相关数据按哪种类型进行排序
     * <p>
     * targetState：条目相关数据按照targetState指定的排序方式进行排序
     *
     * @param sortType    列表条目的排序类型
     * @param targetState 列表条目的排序状态：{-1:升序；0:未排序；1:降序}
     */
    public final void bindSortedData(int sortType, int targetState, SettingsItem items) {
        // Switches the header to the breakeven-price view. Column 3 shows the breakeven price, and
        // column 2 shows hash rate, miner power and unit power, spread across the layout's views.
        Context context = this.context;
        String modelTitleStr = ResourceUtils.getString(context, R.string.Pool_Miner_Model);
        this.modelTitle.setText(modelTitleStr);
        String breakevenPriceLabel = this.breakevenPriceLabel;
        this.column3Title.setText(breakevenPriceLabel);
        this.switchButton.setBackgroundResource(R.drawable.pool_miner_list_switch_btn_back_state2);
        if (this.isTablet) {
            this.setLabelWeight(1.3F);
            this.supportCurrencyTitle.setVisibility(View.VISIBLE);
            String supportCoinTitle = ResourceUtils.getString(context, R.string.Pool_Miner_Support_Coin);
            this.supportCurrencyTitle.setText(supportCoinTitle);
            this.expandedText1.setText(this.hashRateLabel);
            this.expandedText2.setText(this.minerPowerLabel);
            // The third expanded column has no label in this view, so it is removed from layout.
            // bindLabels makes it visible again.
            this.expandedText3.setVisibility(View.GONE);
            this.column2BottomText.setText(this.unitPowerLabel);
        } else {
            String supportCurrencyTitle = ResourceUtils.getString(context, R.string.Pool_Miner_Support_Coin);
            this.supportCurrencyTitle.setText(supportCurrencyTitle);

            // On a phone both values share one text, separated by "/".
            String column2TopTitle = this.hashRateLabel + "/" + this.minerPowerLabel;
            this.column2TopText.setText(column2TopTitle);
            this.column2BottomText.setText(this.unitPowerLabel);

            // Width 0 with weight 3.7 lets the weight set the left block's share of the row.
            // Height -2 is WRAP_CONTENT.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 3.7F);
            this.titleLeftLayout.setLayoutParams(layoutParams);
        }

        // Sort icons appear only when an item is given with a non-empty name other than "all",
        // compared ignoring case. Otherwise both icons are cleared, for example when items is null
        // or named "ALL".
        if ((items != null) && (!TextUtils.isEmpty(items.name)) && (!"all".equalsIgnoreCase(items.name))) {
            // A non-zero targetState makes column 2's bottom text the active sort, and column 3
            // gets the neutral icon. Any value other than -1 or 1 leaves column 2's previous icon
            // in place.
            if (targetState != 0) {
                this.column3Title.setDrawables(0, R.drawable.miner_list_icon_sort_none);
                if (targetState == -1) {
                    this.column2BottomText.setDrawables(0, R.drawable.miner_list_icon_sort_asc);
                } else if (targetState == 1) {
                    this.column2BottomText.setDrawables(0, R.drawable.miner_list_icon_sort_desc);
                }
            } else {
                // With targetState 0, column 3 is the active sort. A sortType of 1 shows
                // descending and any other value shows ascending, while column 2 shows neutral.
                // For example, (sortType 1, targetState 0) gives column 3 descending and column 2
                // neutral.
                if (sortType == 1) {
                    this.column3Title.setDrawables(0, R.drawable.miner_list_icon_sort_desc);
                } else {
                    this.column3Title.setDrawables(0, R.drawable.miner_list_icon_sort_asc);
                }
                this.column2BottomText.setDrawables(0, R.drawable.miner_list_icon_sort_none);
            }
        } else {
            this.column3Title.setDrawables(0, 0);
            this.column2BottomText.setDrawables(0, 0);
        }
    }

    /**
     * 绑定列表表头相关数据
     *
     * @param sortMode 完全按照sortMode参数值指定的排序方式进行排序
     */
    public final void bindLabels(int sortMode) {
        // Switches the header to the daily-profit view. Column 3 shows daily profits, and column 2
        // shows revenue, electricity cost, hash rate and miner power.
        Context context = this.context;
        String modelTitleStr = ResourceUtils.getString(context, R.string.Pool_Miner_Model);
        this.modelTitle.setText(modelTitleStr);
        String dailyProfitsLabel = this.dailyProfitsLabel;
        this.column3Title.setText(dailyProfitsLabel);
        this.switchButton.setBackgroundResource(R.drawable.pool_miner_list_switch_btn_back_state1);

        if (this.isTablet) {
            this.setLabelWeight(1.3F);
            this.supportCurrencyTitle.setVisibility(View.VISIBLE);
            String supportCoinTitle = ResourceUtils.getString(context, R.string.Pool_Miner_Support_Coin);
            this.supportCurrencyTitle.setText(supportCoinTitle);
            this.expandedText1.setText(this.dailyRevenueLabel);
            this.expandedText2.setText(this.dailyElectricityCostLabel);
            // Set back to VISIBLE because bindSortedData hides this column.
            this.expandedText3.setVisibility(View.VISIBLE);
            this.expandedText3.setText(this.hashRateLabel);
            this.column2BottomText.setText(this.minerPowerLabel);
        } else {
            String supportCurrencyTitle = ResourceUtils.getString(context, R.string.Pool_Miner_Support_Coin);
            this.supportCurrencyTitle.setText(supportCurrencyTitle);

            String column2ToptTitle = this.dailyRevenueLabel + "/" + this.dailyElectricityCostLabel;
            this.column2TopText.setText(column2ToptTitle);
            // The bottom text gets the "hash rate/" prefix and the power label as two parts passed
            // to the helper.
            StringUtils.setTwoPartText(new StringBuilder().append(this.hashRateLabel).append("/"), this.minerPowerLabel, this.column2BottomText);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 3.7F);
            this.titleLeftLayout.setLayoutParams(layoutParams);
        }

        // Column 2 never carries a sort icon in this view; only column 3 does.
        this.column2BottomText.setDrawables(0, 0);

        // Only 1 gives the descending icon; 0, -1 and every other value give ascending.
        switch (sortMode) {
            case 1: {
                this.column3Title.setDrawables(0, R.drawable.miner_list_icon_sort_desc);
                break;
            }
            default: {
                this.column3Title.setDrawables(0, R.drawable.miner_list_icon_sort_asc);
                break;
            }
        }
    }

    /**
     * Changes the model title's weight only when its parent uses LinearLayout params; otherwise
     * nothing happens. The params are set back because setLayoutParams is what requests a new
     * layout after the weight changes.
     */
    public final void setLabelWeight(float weight) {
        ViewGroup.LayoutParams params = this.modelTitle.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = weight;
            this.modelTitle.setLayoutParams(params);
        }
    }
}
