/*
 * Handles the two choices of a GPU switch popup for a PoolFragment passed in as target:
 * GPU-by-coin and GPU-by-card. Each method marks GPU mode as selected and sets the fragment's
 * minerType. It gives the first and second filter texts the hard colour and the filter-type text
 * the select colour. It reads the saved miner or currency from SettingsPrefs, or a fixed default,
 * and shows it in the fragment's GPU selector and, if the miner adapter has a header bound, in
 * that header too. It then clears loadMore and asks the presenter for the matching miner list.
 * Coin mode also rewrites the column titles and sets the adapter's filterMode to 0, which card
 * mode later reads to choose between two header reload paths.
 */
package unnamed;

import com.midalix.midalix.dialog.ForceDialog;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.earnings.showoff.TimePickerZH;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.pool.dialog_gpu_switch.GPUSwitchDialog;
import com.midalix.midalix.pool.pow.PoWSortAdapter;
import com.midalix.midalix.pool.pow.PoWSortDialog;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.PushActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.StartUpActivity;
import com.midalix.midalix.WebViewActivity;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.dialog.ForceDialog.OnBtnSureClickedListener;
import com.midalix.midalix.dialog.TwoBtnTipsDialog.OnCommonTextDialogListener;
import com.midalix.midalix.earnings.showoff.ShowOffActivity;
import com.midalix.midalix.earnings.showoff.TimePickerZH.OnTimePickerZhSelected;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.SecurityGuideActivity;
import com.midalix.midalix.login.normal.QuickViewFragment;

import com.midalix.midalix.pool.PoolFragment;
import com.midalix.midalix.pool.dialog_gpu_switch.GPUSwitchDialog.OnGPUSwitchDialogEventListener;
import com.midalix.midalix.pool.pow.PoWSortAdapter.OnPoWSortItemClickListener;
import com.midalix.midalix.pool.pow.PoWSortDialog.OnPoWSortDialogEventListener;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.earnings.ReadonlyHashrateSentHistoryActivity;
import com.midalix.midalix.readonly.miners.ReadOnlyWorkerListLandscapeActivity;
import com.midalix.midalix.readonly.settings.ReadOnlySettingsFragment;
import com.midalix.midalix.register.RegisterActivity;
import com.midalix.midalix.settings.SelectAccountActivity;
import com.midalix.midalix.settings.SettingsFragment;
import com.midalix.midalix.settings.SupportActivity;
import com.midalix.midalix.settings.payout.SyncAddressActivity;
import com.midalix.midalix.settings.personalcenter.SetPhoneActivity;
import com.midalix.midalix.settings.readonly_page.ReadonlyCreateActivity;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionListActivity;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionSentFragment;
import com.midalix.midalix.settings.security.OpenTwoStepsActivity;
import com.midalix.midalix.settings.security.SecuritySettingsActivity;
import com.midalix.midalix.settings.security.passkey.OnVerifyResultListener;
import com.google.android.datatransport.runtime.dagger.internal.Factory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The GPU filter switch of an older PoolFragment (GPU-by-coin and GPU-by-card), moved out of
 * CallbackHub2: nothing builds it as a GPUSwitchDialog listener (MinerListActivity uses
 * GpuSwitchListener), and the PoolFragment members it sets (minerAdapter, gpuModeSelected,
 * gpuFilterLayout, ...) are not those of the current PoolFragment.
 */
public final class PoolGpuFilterSwitch implements GPUSwitchDialog.OnGPUSwitchDialogEventListener {
    /**
     * Stored with target, but neither switch method reads it; what the methods do depends only on
     * target.
     */
    public final int kind;

    /**
     * Must be a PoolFragment, because both methods cast it on entry and a different class throws
     * ClassCastException.
     */
    public final Object target;

    public PoolGpuFilterSwitch(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Switches the pool list to GPU-by-coin mode. The same header text and column layout is
     * written twice: once to the adapter's header when one is bound, and once to the fragment's
     * own header views. A change to one block needs the same change in the other.
     */
    @Override // com.midalix.midalix.pool.dialog_gpu_switch.GPUSwitchDialog.OnGPUSwitchDialogEventListener
    public void showGpuCoinFilter() {
        PoolFragment poolFragment = (PoolFragment) this.target;
        // Set to true in both modes, so it only records that a GPU mode is active, not which one;
        // minerType records which.
        poolFragment.gpuModeSelected = true;
        // Coin mode dims the GPU filter controls to 0.4; showGpuCardFilter restores full opacity.
        poolFragment.gpuFilterLayout.setAlpha(0.4F);
        // The adapter is dereferenced without a null check, so it has to be created before the
        // popup can call this method.
        MinerListAdapter minerListAdapter = poolFragment.minerAdapter;
        // Filter mode 0 is what showGpuCardFilter later tests to choose the plain reload path.
        minerListAdapter.filterMode = 0;
        // The adapter's header may not be bound yet, and then only the fragment's own views below
        // are updated.
        MinerListHeader minerListHeader = minerListAdapter.header;
        if (minerListHeader != null) {
            minerListHeader.filterButton.setAlpha(0.4F);
            // Read again from the adapter; at this point it is the same object as minerListHeader.
            MinerListHeader filterHeader = poolFragment.minerAdapter.header;
            TTFTextView filterTypeText = filterHeader.filterTypeText;
            filterTypeText.setText(ResourceUtils.getString(filterHeader.context, R.string.Miner_Filter_Type_GPU_By_Coin));
            filterHeader.firstFilterText.setTextColorById(R.color.pool_text_color_hard);
            filterHeader.secondFilterText.setTextColorById(R.color.pool_text_color_hard);
            filterTypeText.setTextColorById(R.color.pool_text_color_select);
            // Same header object again, used here for the column titles and the sort icon instead
            // of the filter labels.
            MinerListHeader columnHeader = poolFragment.minerAdapter.header;
            // Captured before the header is changed, to choose the sort icon at the end of this
            // block.
            int sortOrder = poolFragment.sortOrder;
            TTFTextView priceText = columnHeader.priceText;
            TTFTextView costText = columnHeader.costText;
            TTFTextView extraColumnText = columnHeader.extraColumnText;
            TextView supportCoinTitle = columnHeader.supportCoinTitle;
            Context context = columnHeader.context;
            supportCoinTitle.setText(ResourceUtils.getString(context, R.string.Pool_Miner_Support_Coin));
            String produced = ResourceUtils.getString(context, R.string.Miner_Detail_Daily_Produced);
            String revenue = ResourceUtils.getString(context, R.string.Miner_Detail_Daily_Revenue);
            String price = ResourceUtils.getString(context, R.string.Pool_Current_Price);
            String cost = ResourceUtils.getString(context, R.string.Pool_Miner_Daily_Electricity_Cost);
            TTFTextView sortColumnText = columnHeader.sortColumnText;
            // The sort column always gets the stored sortTitle, whichever layout branch follows.
            sortColumnText.setText(columnHeader.sortTitle);
            // The wide layout shows produced, revenue, price and cost in separate columns. The
            // narrow one merges them as "produced/revenue" and "price/cost" and gives the column
            // group weight 3.
            if (columnHeader.wideLayout) {
                // Value 8 is View.GONE and value 0 is View.VISIBLE, so the extra column is removed
                // from the layout and the price column is shown.
                columnHeader.setColumnWeight(1.0F);
                extraColumnText.setVisibility(8);
                extraColumnText.setText("");
                columnHeader.producedText.setText(produced);
                columnHeader.revenueText.setText(revenue);
                priceText.setVisibility(0);
                priceText.setText(price);
                costText.setText(cost);
            } else {
                extraColumnText.setText("");
                columnHeader.producedRevenueText.setText(produced + "/" + revenue);
                // Passes price, "/" and cost to MapBuilder.appendAndSetText with costText; the
                // fragment's branch below writes price + "/" + cost straight into its own
                // costText.
                MapBuilder.appendAndSetText(new StringBuilder().append(price), "/", cost, costText);
                // Width 0, height -2 (WRAP_CONTENT) and weight 3.0, so the column group's width
                // comes from its weight share within the row.
                columnHeader.columnsLayout.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 3.0F));
            }
            // Clears any icon on the cost column so that only the sort column shows one.
            costText.setCompoundIcons(0, 0);
            // Sort order 1 shows the descending icon; any other value shows ascending.
            if (sortOrder == 1) {
                sortColumnText.setCompoundIcons(0, R.drawable.miner_list_icon_sort_desc);
            } else {
                sortColumnText.setCompoundIcons(0, R.drawable.miner_list_icon_sort_asc);
            }
        }
        // The fragment's own header views get the same titles, layout and icons as the adapter
        // header above; these are written whether or not an adapter header exists.
        poolFragment.supportCoinTitle.setText(ResourceUtils.getString(poolFragment.hostActivity, R.string.Pool_Miner_Support_Coin));
        String produced = ResourceUtils.getString(poolFragment.hostActivity, R.string.Miner_Detail_Daily_Produced);
        String revenue = ResourceUtils.getString(poolFragment.hostActivity, R.string.Miner_Detail_Daily_Revenue);
        String price = ResourceUtils.getString(poolFragment.hostActivity, R.string.Pool_Current_Price);
        String cost = ResourceUtils.getString(poolFragment.hostActivity, R.string.Pool_Miner_Daily_Electricity_Cost);
        // Same weight and visibility rules as the adapter header's branch: the wide layout gives
        // separate columns, and the narrow one gives two merged "a/b" titles with weight 3.
        poolFragment.sortColumnText.setText(poolFragment.sortTitle);
        if (poolFragment.wideLayout) {
            poolFragment.setColumnWeight(1.0F);
            poolFragment.extraColumnText.setVisibility(8);
            poolFragment.extraColumnText.setText("");
            poolFragment.producedText.setText(produced);
            poolFragment.revenueText.setText(revenue);
            poolFragment.priceText.setVisibility(0);
            poolFragment.priceText.setText(price);
            poolFragment.costText.setText(cost);
        } else {
            poolFragment.extraColumnText.setText("");
            poolFragment.producedRevenueText.setText(produced + "/" + revenue);
            poolFragment.costText.setText(price + "/" + cost);
            poolFragment.columnsLayout.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 3.0F));
        }
        // As in the adapter header, the cost column's icons are cleared before the sort icon is
        // chosen.
        poolFragment.costText.setCompoundIcons(0, 0);
        int sortOrder = poolFragment.sortOrder;
        TTFTextView sortColumnText = poolFragment.sortColumnText;
        if (sortOrder == 1) {
            sortColumnText.setCompoundIcons(0, R.drawable.miner_list_icon_sort_desc);
        } else {
            sortColumnText.setCompoundIcons(0, R.drawable.miner_list_icon_sort_asc);
        }
        // Card mode sets "gpu" instead. This string is what card mode passes on to the presenter.
        poolFragment.minerType = "gpu_coin";
        poolFragment.filterTypeText.setText(ResourceUtils.getString(poolFragment.hostActivity, R.string.Miner_Filter_Type_GPU_By_Coin));
        poolFragment.firstFilterText.setTextColorById(R.color.pool_text_color_hard);
        poolFragment.secondFilterText.setTextColorById(R.color.pool_text_color_hard);
        poolFragment.filterTypeText.setTextColorById(R.color.pool_text_color_select);
        // Value 0 is View.VISIBLE: the GPU selector is shown in both modes.
        poolFragment.gpuSelectorText.setVisibility(0);
        // Starts from the localized default label and is replaced only by a non-empty saved name.
        String minerName = ResourceUtils.getString(poolFragment.hostActivity, R.string.GPU_Miner_Filter_Default);
        String savedMinerName = SettingsPrefs.getString("gpu_default_miner_name");
        // TextUtils.isEmpty also covers a missing preference (null), so both cases fall back to
        // the default label.
        if (!TextUtils.isEmpty(savedMinerName)) {
            minerName = savedMinerName;
        }
        // The fragment's selector and, when bound, the header's selector both get the same name,
        // so the two stay consistent.
        poolFragment.gpuSelectorText.setText(minerName);
        MinerListHeader header = poolFragment.minerAdapter.header;
        if (header != null) {
            header.setGpuSelectorText(minerName);
        }
        // loadMore is cleared in both modes before the presenter request is made.
        poolFragment.loadMore = false;
        String savedMinerId = SettingsPrefs.getString("gpu_default_miner_id");
        // With no saved miner id, a fixed default id is requested.
        String minerId = TextUtils.isEmpty(savedMinerId) ? "53" : savedMinerId;
        // Called whether or not an adapter header exists, so the request goes out even before the
        // header is bound.
        poolFragment.presenter.loadCoinMiners(minerId, true);
    }

    /**
     * GPU-by-card mode. With no saved currency code it falls back to "etc" and "ETC". A saved code
     * with no saved display code shows an empty label.
     */
    @Override // com.midalix.midalix.pool.dialog_gpu_switch.GPUSwitchDialog.OnGPUSwitchDialogEventListener
    public void showGpuCardFilter() {
        // Same cast as in coin mode; the fragment and its adapter must already exist.
        PoolFragment poolFragment = (PoolFragment) this.target;
        poolFragment.gpuModeSelected = true;
        // Undoes the 0.4 alpha that coin mode applies to the GPU filter layout.
        poolFragment.gpuFilterLayout.setAlpha(1.0F);
        poolFragment.minerType = "gpu";
        poolFragment.filterTypeText.setText(ResourceUtils.getString(poolFragment.hostActivity, R.string.Miner_Filter_Type_GPU_By_Card));
        poolFragment.firstFilterText.setTextColorById(R.color.pool_text_color_hard);
        poolFragment.secondFilterText.setTextColorById(R.color.pool_text_color_hard);
        poolFragment.filterTypeText.setTextColorById(R.color.pool_text_color_select);
        String currencyCode = SettingsPrefs.getString("gpu_default_currency_code");
        String displayCode = SettingsPrefs.getString("gpu_default_display_code");
        // Only the currency code is checked. A saved display code without a saved currency code is
        // replaced by "ETC", while a saved code such as "btc" with no saved display code keeps a
        // null display code.
        if (TextUtils.isEmpty(currencyCode)) {
            currencyCode = "etc";
            displayCode = "ETC";
        }
        // Becomes the fragment's selectedCurrency, which the header's card-sort update below
        // receives.
        CurrencyPair currencyPair = new CurrencyPair();
        currencyPair.code = currencyCode;
        currencyPair.displayCode = displayCode;
        poolFragment.selectedCurrency = currencyPair;
        poolFragment.gpuSelectorText.setVisibility(0);
        poolFragment.gpuSelectorText.setText(displayCode);
        // Unlike coin mode, the header's filter button alpha is restored here, and the header's
        // reload runs only inside this block.
        MinerListHeader minerListHeader = poolFragment.minerAdapter.header;
        if (minerListHeader != null) {
            minerListHeader.setGpuSelectorText(displayCode);
            poolFragment.minerAdapter.header.filterButton.setAlpha(1.0F);
            MinerListHeader filterHeader = poolFragment.minerAdapter.header;
            TTFTextView filterTypeText = filterHeader.filterTypeText;
            filterTypeText.setText(ResourceUtils.getString(filterHeader.context, R.string.Miner_Filter_Type_GPU_By_Card));
            filterHeader.firstFilterText.setTextColorById(R.color.pool_text_color_hard);
            filterHeader.secondFilterText.setTextColorById(R.color.pool_text_color_hard);
            filterTypeText.setTextColorById(R.color.pool_text_color_select);
            MinerListAdapter minerListAdapter = poolFragment.minerAdapter;
            // Card mode reads filterMode but never changes it, so the branch depends on whatever
            // mode the adapter was last given.
            int filterMode = minerListAdapter.filterMode;
            MinerListHeader header = minerListAdapter.header;
            // Filter mode 0, set by showGpuCoinFilter, takes the plain reload. Any other mode
            // reloads with the card sort and the selected currency.
            if (filterMode == 0) {
                header.updateSortIcon(poolFragment.sortOrder);
                // With no bound header neither reload here runs; only the presenter request below
                // is made.
                poolFragment.reloadMinerList();
            } else {
                header.updateCardSort(poolFragment.sortOrder, poolFragment.sortField, poolFragment.selectedCurrency);
                poolFragment.reloadSortedMinerList();
            }
        }
        poolFragment.loadMore = false;
        // minerType was set to "gpu" at the start of this method, and currencyCode is the saved
        // code or "etc".
        poolFragment.presenter.loadCardMiners(currencyCode, poolFragment.minerType);
    }
}
