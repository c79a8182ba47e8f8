/*
 * Rebuilds MinerListActivity's shared list state when one of the two GPU dialog options is chosen.
 * Each handler sets the switch button's alpha, relabels btnGPU and recolours the three filter
 * buttons so only btnGPU shows as selected, and sets currentType. It then builds a fresh
 * SettingsItem as currentFilter from saved preferences, falling back to built-in defaults, shows
 * its name in filterKeywordPre, and only then asks minerLoader to load. Option one also rewrites
 * the column headers for coin rows, with a wide or paired layout chosen by isLargeScreen; option
 * two picks coin or hash headers by the adapter's displayMode.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.pool.MinerListActivity;
import com.midalix.midalix.pool.dialog_gpu_switch.GPUSwitchDialog;

/**
 * The GPU choice of MinerListActivity. Option one lists the coins of one GPU miner (the saved
 * default miner, else id 53) with produced/revenue/price/electricity columns; option two lists the
 * GPU miners of one coin (the saved default coin, else ETC).
 */
public final class GpuSwitchListener implements GPUSwitchDialog.OnGPUSwitchDialogEventListener {
    public final MinerListActivity activity;
    public final int kind;

    public GpuSwitchListener(MinerListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onOptionOneSelected() {
        MinerListActivity activity = this.activity;
        // Dims the switch button; the coin and hash views don't apply to coin rows.
        activity.switchButton.setAlpha(0.4f);
        activity.supportCurrencyTitle.setText(ResourceUtils.getString(activity, R.string.Pool_Miner_Support_Coin));
        String producedLabel = ResourceUtils.getString(activity, R.string.Miner_Detail_Daily_Produced);
        String revenueLabel = ResourceUtils.getString(activity, R.string.Miner_Detail_Daily_Revenue);
        String priceLabel = ResourceUtils.getString(activity, R.string.Pool_Current_Price);
        String electricityLabel = ResourceUtils.getString(activity, R.string.Pool_Miner_Daily_Electricity_Cost);
        // Column 3 shows the daily profit label in both layouts; its sort arrow is chosen below
        // from sortOrder.
        activity.column3View.setText(activity.dailyProfitLabel);
        // Wide screens give each value its own header: the expanded columns get weight 1, and the
        // third one is made visible for the price, which leaves electricity cost alone in
        // column2Bottom.
        if (activity.isLargeScreen) {
            activity.setExpandedWeight(1.0f);
            activity.expanded1View.setText(producedLabel);
            activity.expanded2View.setText(revenueLabel);
            activity.expanded3View.setVisibility(View.VISIBLE);
            activity.expanded3View.setText(priceLabel);
            activity.column2BottomView.setText(electricityLabel);
        } else {
            // Narrow screens pair the labels as "produced/revenue" and "price/electricity".
            activity.column2TopView.setText(producedLabel + "/" + revenueLabel);
            activity.column2BottomView.setText(priceLabel + "/" + electricityLabel);
            // A width of 0 with weight 3 lets the weight alone size the left title area.
            activity.titleLeftLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3.0f));
        }
        // sortOrder 1 puts the descending arrow on column 3; any other value puts the ascending
        // one.
        if (activity.sortOrder == 1) {
            activity.column3View.setDrawableLeftRight(0, R.drawable.miner_list_icon_sort_desc);
        } else {
            activity.column3View.setDrawableLeftRight(0, R.drawable.miner_list_icon_sort_asc);
        }
        // Both drawable ids are 0 here, unlike column 3, so this header carries no sort icon.
        activity.column2BottomView.setDrawableLeftRight(0, 0);
        // "gpu_coin" marks the coins-of-one-miner view; option two sets "gpu" instead.
        activity.currentType = "gpu_coin";
        activity.btnGPU.setText(ResourceUtils.getString(activity, R.string.Miner_Filter_Type_GPU_By_Coin));
        activity.btnAll.setTextColorById(R.color.pool_text_color_hard);
        activity.btnMinerPro.setTextColorById(R.color.pool_text_color_hard);
        activity.btnGPU.setTextColorById(R.color.pool_text_color_select);
        // Saved names and ids replace the defaults only when non-empty.
        String minerName = SettingsPrefs.getString("gpu_default_miner_name");
        if (TextUtils.isEmpty(minerName)) {
            minerName = ResourceUtils.getString(activity, R.string.GPU_Miner_Filter_Default);
        }
        String minerId = SettingsPrefs.getString("gpu_default_miner_id");
        if (TextUtils.isEmpty(minerId)) {
            minerId = "53";
        }
        activity.filterKeywordPre.setVisibility(View.VISIBLE);
        activity.filterKeywordPre.setText(minerName);
        // The filter carries the miner id in description and its name in hint.
        SettingsItem filter = new SettingsItem();
        filter.description = minerId;
        filter.hint = minerName;
        activity.currentFilter = filter;
        // With nothing saved, minerId is "53" and the shown name is the GPU_Miner_Filter_Default
        // string, so the load runs for miner 53.
        activity.minerLoader.loadMinerInfo(minerId, true);
    }

    @Override
    public void onOptionTwoSelected() {
        MinerListActivity activity = this.activity;
        activity.switchButton.setAlpha(1.0f);
        activity.currentType = "gpu";
        activity.btnGPU.setText(ResourceUtils.getString(activity, R.string.Miner_Filter_Type_GPU_By_Card));
        activity.btnAll.setTextColorById(R.color.pool_text_color_hard);
        activity.btnMinerPro.setTextColorById(R.color.pool_text_color_hard);
        activity.btnGPU.setTextColorById(R.color.pool_text_color_select);
        // The display code is replaced only together with the currency code.
        String currencyCode = SettingsPrefs.getString("gpu_default_currency_code");
        String displayCode = SettingsPrefs.getString("gpu_default_display_code");
        // Example: an empty saved currency with a saved display code "BTC" still ends as
        // "etc"/"ETC", because both are reset together and never mixed.
        if (TextUtils.isEmpty(currencyCode)) {
            currencyCode = "etc";
            displayCode = "ETC";
        }
        SettingsItem filter = new SettingsItem();
        filter.name = currencyCode;
        filter.value = displayCode;
        // Difficulty, price and extra coins come from the first coin of "allcoins" with that code.
        for (int i = 0; i < activity.allCoins.size(); i++) {
            CurrencyItem coin = (CurrencyItem) activity.allCoins.get(i);
            if (currencyCode.equals(coin.getCurrency())) {
                // When no coin matches, none of these five fields is set by this loop and they
                // keep whatever SettingsItem starts with.
                filter.enabled = coin.isSupport_optional_difficulty();
                filter.ratio = coin.getCurrency_price();
                filter.limit = coin.getDefault_difficulty();
                filter.label = coin.getDifficulty_unit();
                filter.items = coin.getExtraCoinList();
                break;
            }
        }
        // visible is set to true whether or not a coin matched.
        filter.visible = true;
        activity.currentFilter = filter;
        activity.filterKeywordPre.setVisibility(View.VISIBLE);
        activity.filterKeywordPre.setText(displayCode);
        // displayMode 0 shows the coin headers; any other mode shows the hash headers.
        if (activity.minerAdapter.displayMode == 0) {
            activity.showCoinHeaders();
        } else {
            activity.showHashHeaders();
        }
        // The load uses currencyCode, such as "etc", rather than the display code, together with
        // the currentType "gpu" set above.
        activity.minerLoader.loadMinersByCoin(currencyCode, activity.currentType);
    }
}
