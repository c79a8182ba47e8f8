/*
 * Shows one earnings history section (payments or balance) for a currency. newInstance packs the
 * arguments into a Bundle, and onViewCreated reads them back and parses the history_info JSON into
 * column titles, tip icons and filter chips. It then calls loadEarnings to fill earningsList from
 * a per-account SQLite table and hands that same list to the adapter. Because the adapter holds
 * earningsList itself, loadEarnings clears and refills it in place rather than replacing it.
 * Adapter callbacks come back here to show a row's status tip in the host activity or to open
 * EarningsDetailActivity, and onClick requests unpaid-reason data or dismisses that banner.
 */
package com.midalix.midalix.earnings.earningsio;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinRecyclerView;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.earnings.MergedMiningActivity;
import com.midalix.midalix.earnings.detail.EarningsDetailActivity;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.earnings.ReadonlyMergedMiningActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TipClickListener;
import unnamed.CurrencyListDialog;
import unnamed.EarningsFilterListener;
import unnamed.ScrollStateHandler;
import unnamed.ResourceUtils;
import unnamed.ImmatureBalanceTipClickListener;
import unnamed.SettingsPrefs;
import unnamed.ImageLoader;
import unnamed.CallbackHub;
import unnamed.ApiClient;
import unnamed.StringUtils;
import unnamed.SwitchClickListener;
import unnamed.ViewUtils;
import unnamed.MultiDispatcher;
import unnamed.CallbackDispatcher3;
import unnamed.EarningsFilterItem;
import unnamed.HashrateFormatter;
import unnamed.EarningsIoAdapter;
import unnamed.PayoutRecord;
import unnamed.EarningsInfo;
import unnamed.EarningsFilterAdapter;
import unnamed.MapBuilder;

/****
 * Payments & Balance
 */
public class EarningsIOFragment extends BaseFragment implements EarningsIOAdapter.OnEarningsIOItemEventListener, View.OnClickListener {
    public RecyclerView filterMapRecyclerView;
    public SkinRelativeLayout titleLayout;
    public LinearLayout dateTitleLayout;
    public TTFTextView dateTitleText;
    public SkinImageView dateTipsIcon;
    public RelativeLayout amountTitleLayout;
    public TTFTextView amountTitleText;
    public SkinImageView amountTipsIcon;
    public TTFTextView hashrateTitle;
    public TTFTextView increaseTitle;
    public SkinRecyclerView recyclerView;
    public View emptyLayout;
    public SkinImageView btnToTop;
    public SkinRelativeLayout immatureBalanceLayout;
    public TTFTextView immatureBalanceTitle;
    public SkinImageView immatureBalanceTipsIcon;
    public TTFTextView immatureBalanceValue;
    public String currencyCode;
    public String mainCurrencyCode;
    public EarningsInfo overviewEntity;
    public CurrencyListDialog tipDialog;
    /**
     * Shared by reference with earningsAdapter; it is final so the adapter's reference stays valid
     * while loadEarnings clears and refills it.
     */
    public final ArrayList earningsList = new ArrayList<>();
    public final CallbackHub database = CallbackHub.getInstance();
    public EarningsIoAdapter earningsAdapter;
    public SkinRelativeLayout unpaidReasonLayout;
    public SkinImageView unpaidReasonCloseButton;
    public TTFTextView unpaidReasonText;
    /**
     * Set in onViewCreated only when the filter chip bar is shown; loadEarnings adds a
     * filter_comment condition only while this is true.
     */
    public boolean filterEnabled = false;
    /**
     * Copied onto a record in openEarningsDetail, so the detail screen receives it inside the
     * record.
     */
    public boolean showPplnsRatio = false;

    /**
     * overviewEntity may be null (no balance record); the immature-balance row then stays hidden.
     * historyInfo is the JSON that drives titles, tips, filters and which table is read.
     */
    public static EarningsIOFragment newInstance(String historyInfo, String currencyCode, boolean showUnpaidReasonButton, boolean showPplnsRatio, String mainCurrencyCode, EarningsInfo overviewEntity) {
        EarningsIOFragment fragment = new EarningsIOFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onViewCreated, where "" or false is used when a
        // key is absent.
        bundle.putString("history_info", historyInfo);
        bundle.putString("currency_code", currencyCode);
        bundle.putBoolean("show_unpaid_reason_button", showUnpaidReasonButton);
        bundle.putBoolean("show_pplns_ratio", showPplnsRatio);
        bundle.putString("main_currency_code", mainCurrencyCode);
        bundle.putSerializable("overviewEntity", overviewEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads one earnings table into earningsList, newest first, tagging every record with the
     * given key and filterMapTitle. The table name is built from the table_earnings_ prefix, the
     * account name and the currency code, and the key is appended for every key except
     * income_records and old_payout_history.
     */
    public final void loadEarnings(String key, String filterMapTitle, String currencyCode, String filterComment) {
        final String tableName = StringUtils.concat("table_earnings_", SettingsPrefs.getString("account_name"), "_", currencyCode);
        final String correctTableName;
        if ("income_records".equals(key) || "old_payout_history".equals(key)) {
            correctTableName = tableName;
        } else {
            // For example, account acct1, currency btc and key payout_records give
            // table_earnings_acct1_btc_payout_records, while income_records reads
            // table_earnings_acct1_btc.
            correctTableName = MapBuilder.concat(tableName, "_", key);
        }
        final ArrayList list = this.earningsList;
        // The list is cleared before the existence check, so a missing table yields an empty list
        // instead of keeping rows from an earlier load.
        list.clear();
        if (this.database.tableExists(correctTableName)) {
            // The hub's target is used here as the open SQLiteDatabase for the query.
            SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.database.target;//获取数据库中的数据
            Cursor cursor;
            // The filter applies only when filtering is on and a comment is given. The All chip
            // carries an empty comment, so choosing it reads every row.
            if (filterEnabled && !TextUtils.isEmpty(filterComment)) {
                String[] selectionArgs = {filterComment};
                cursor = sQLiteDatabase.query(CallbackHub.quoteTableName(correctTableName), null, "filter_comment=?", selectionArgs, null, null, "created_at DESC", null);
            } else {
                // Without a filter, every row of the table is read, ordered by created_at
                // descending.
                cursor = sQLiteDatabase.query(CallbackHub.quoteTableName(correctTableName), null, null, null, null, null, "created_at DESC", null);
            }
            // Every column is looked up by name on each row, so the table must carry all of these
            // columns.
            while (cursor.moveToNext()) {
                PayoutRecord item = new PayoutRecord(
                        key, filterMapTitle, cursor.getLong(cursor.getColumnIndex("created_at")), cursor.getString(cursor.getColumnIndex("amount")),
                        currencyCode, cursor.getString(cursor.getColumnIndex("display_code")), cursor.getString(cursor.getColumnIndex("hash_rate")),
                        cursor.getString(cursor.getColumnIndex("pps")), cursor.getString(cursor.getColumnIndex("tx_fee")), cursor.getString(cursor.getColumnIndex("address")),
                        cursor.getString(cursor.getColumnIndex("transaction_id")), cursor.getString(cursor.getColumnIndex("address_url")), cursor.getString(cursor.getColumnIndex("txid_url")),
                        cursor.getString(cursor.getColumnIndex("diff_value")), cursor.getDouble(cursor.getColumnIndex("diff_change_val")), cursor.getString(cursor.getColumnIndex("comment")),
                        cursor.getString(cursor.getColumnIndex("payout_time")), cursor.getString(cursor.getColumnIndex("payout_status_id")), cursor.getString(cursor.getColumnIndex("payout_status")),
                        cursor.getString(cursor.getColumnIndex("wallet_type")), cursor.getString(cursor.getColumnIndex("exchange")), cursor.getString(cursor.getColumnIndex("ratio")),
                        cursor.getString(cursor.getColumnIndex("raw_id")), cursor.getString(cursor.getColumnIndex("dividend_list")), cursor.getString(cursor.getColumnIndex("btc_amount")),
                        cursor.getString(cursor.getColumnIndex("profit_ratio")), cursor.getString(cursor.getColumnIndex("category")), cursor.getString(cursor.getColumnIndex("tax")),
                        cursor.getString(cursor.getColumnIndex("reason")), cursor.getString(cursor.getColumnIndex("amount_transfer")), cursor.getString(cursor.getColumnIndex("tax_text")), cursor.getString(cursor.getColumnIndex("filter_comment")),
                        cursor.getString(cursor.getColumnIndex("status_tip")), cursor.getString(cursor.getColumnIndex("type")), cursor.getInt(cursor.getColumnIndex("amount_precision")));
                // Rows whose created_at is 0 are dropped, so a table holding only such rows leads
                // to the empty layout.
                if (item.getCreated_at() != 0) {
                    list.add(item);
                }
            }
            cursor.close();
        }
    }

    /**
     * Routes a status message to whichever of the four host activity types holds this fragment. It
     * shows the message in that activity's toast view and makes a second view of that activity
     * visible. Under any other host nothing is shown.
     */
    public final void showStatusTip(String statusMsg) {
        Activity activity = this.hostActivity;
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.toastView.showMessage(statusMsg);
            ViewUtils.show(mainActivity.toastTransBg);
        } else if (activity instanceof MergedMiningActivity) {
            MergedMiningActivity mergedMiningActivity = (MergedMiningActivity) activity;
            mergedMiningActivity.mToast.showMessage(statusMsg);
            ViewUtils.show(mergedMiningActivity.mBackButton);
        } else if (activity instanceof ReadOnlyMainActivity) {
            ReadOnlyMainActivity readOnlyMainActivity = (ReadOnlyMainActivity) activity;
            readOnlyMainActivity.toastView.showMessage(statusMsg);
            ViewUtils.show(readOnlyMainActivity.toastViewTransBg);
        } else if (activity instanceof ReadonlyMergedMiningActivity) {
            ReadonlyMergedMiningActivity readonlyMergedMiningActivity = (ReadonlyMergedMiningActivity) activity;
            readonlyMergedMiningActivity.toastView.showMessage(statusMsg);
            ViewUtils.show(readonlyMergedMiningActivity.backButton);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the parent; the child views are looked up in
        // onViewCreated.
        return layoutInflater.inflate(R.layout.earnings_io_fragment_layout, viewGroup, false);
    }

    @Override
    public final void onClick(View view) {
        // There are two request variants. With a stored API key the key-based endpoint is called
        // and the key is sent as well; without one, only the user name and currency code are sent.
        // Both show the loading dialog before the request.
        if (view.getId() == R.id.earningsIOFragmentDetectUnpaidReasonText) {
            if (!TextUtils.isEmpty(SettingsPrefs.getString("api_key"))) {
                showLoadingDialog();
                HashMap hashMap = new HashMap();
                String userName = SettingsPrefs.getString("account_name");
                hashMap.put("apikey", SettingsPrefs.getString("api_key"));
                hashMap.put("currency_code", this.currencyCode);
                hashMap.put("user_name", userName);
                ApiClient.request(requireContext(), "apikeygetnonpayoutreasons", hashMap, new MultiDispatcher(this, 22));
                // Returning here keeps the click from reaching the close-button check below.
                return;
            }
            showLoadingDialog();
            HashMap hashMap = new HashMap();
            String account = SettingsPrefs.getString("account_name");
            hashMap.put("user_name", account);
            hashMap.put("currency_code", this.currencyCode);
            ApiClient.request(requireContext(), "getnonpayoutreasons", hashMap, new CallbackDispatcher3(this, 22));
            return;
        }
        if (view.getId() == R.id.earningsIOFragmentDetectUnpaidReasonCloseButton) {
            // Clearing earningsRefreshed keeps the banner hidden the next time onViewCreated runs,
            // since it is shown only while that flag is true.
            SettingsPrefs.putBoolean("earningsRefreshed", false);
            this.unpaidReasonLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.filterMapRecyclerView = view.findViewById(R.id.earningsIOFilterMapRecyclerView);
        this.titleLayout = view.findViewById(R.id.earningsIOTitleLayout);
        this.dateTitleLayout = view.findViewById(R.id.earningsIODateTitleLayout);
        this.dateTitleText = view.findViewById(R.id.earningsIODateTitleText);
        this.dateTipsIcon = view.findViewById(R.id.earningsIODateTipsIcon);
        this.amountTitleLayout = view.findViewById(R.id.earningsIOAmountTitleLayout);
        this.amountTitleText = view.findViewById(R.id.earningsIOAmountTitleText);
        this.amountTipsIcon = view.findViewById(R.id.earningsIOAmountTipsIcon);
        this.hashrateTitle = view.findViewById(R.id.earningsIOHashrateTitle);
        this.increaseTitle = view.findViewById(R.id.earningsIOIncreaseTitle);
        this.recyclerView = view.findViewById(R.id.earningsIORecyclerView);
        this.emptyLayout = view.findViewById(R.id.earningsIOEmptyLayout);
        this.btnToTop = view.findViewById(R.id.earningsIOBtnToTop);
        this.immatureBalanceLayout = view.findViewById(R.id.earningsIOFragmentImmatureBalanceLayout);
        this.immatureBalanceTitle = view.findViewById(R.id.earningsIOFragmentImmatureBalanceTitle);
        this.immatureBalanceTipsIcon = view.findViewById(R.id.earningsIOFragmentImmatureBalanceTipsIcon);
        this.immatureBalanceValue = view.findViewById(R.id.earningsIOFragmentImmatureBalanceValue);
        this.unpaidReasonLayout = view.findViewById(R.id.earningsIOFragmentDetectUnpaidReasonLayout);
        this.unpaidReasonText = view.findViewById(R.id.earningsIOFragmentDetectUnpaidReasonText);
        this.unpaidReasonCloseButton = view.findViewById(R.id.earningsIOFragmentDetectUnpaidReasonCloseButton);
        // When the fragment comes from newInstance, the arguments bundle is set.
        Bundle bundle = getArguments();
        String historyInfo = bundle.getString("history_info", "");
        this.currencyCode = bundle.getString("currency_code", "");//币种
        boolean showUnpaidReasonButton = bundle.getBoolean("show_unpaid_reason_button", false);
        this.showPplnsRatio = bundle.getBoolean("show_pplns_ratio", false);
        this.mainCurrencyCode = bundle.getString("main_currency_code", "");
        this.overviewEntity = (EarningsInfo) bundle.getSerializable("overviewEntity");
        // The main currency code is stamped onto the overview record before the immature balance
        // row reads it.
        if (this.overviewEntity != null) {
            this.overviewEntity.setParent_currency_code(this.mainCurrencyCode);
        }
        // The hashrate and increase columns appear only for the sha256d code, compared without
        // regard to case.
        if ("sha256d".equalsIgnoreCase(this.currencyCode)) {
            this.hashrateTitle.setVisibility(View.VISIBLE);
            this.increaseTitle.setVisibility(View.VISIBLE);
        } else {
            this.hashrateTitle.setVisibility(View.GONE);
            this.increaseTitle.setVisibility(View.GONE);
        }
        JSONObject jsonObject;
        // If history_info does not parse as JSON, nothing below runs: titles, filters, the list,
        // the adapter and every click listener stay unset.
        try { jsonObject = new JSONObject(historyInfo); } catch (JSONException e) { e.printStackTrace(); jsonObject = null;}
        if (jsonObject != null) {
            // prompt_text supplies the column titles and tips here, and later the immature balance
            // title and its tip listeners.
            JSONObject promptText = jsonObject.optJSONObject("prompt_text");
            promptText.optString("title_tip", "");
            this.dateTitleText.setText(promptText.optString("date_title", ""));
            this.amountTitleText.setText(promptText.optString("amount_title", ""));
            final String dateTipText = promptText.optString("date_tip", "");
            // An empty tip hides the icon and attaches no listener, so the title cannot be tapped.
            // The last argument is 0 for the date tip and 1 for the amount tip.
            if (dateTipText.isEmpty()) {
                this.dateTipsIcon.setVisibility(View.GONE);
            } else {
                this.dateTipsIcon.setVisibility(View.VISIBLE);
                this.dateTitleLayout.setOnClickListener(new TipClickListener(this, dateTipText, 0));//点击显示弹窗
            }
            final String amountTipText = promptText.optString("amount_tip", "");
            if (amountTipText.isEmpty()) {
                this.amountTipsIcon.setVisibility(View.GONE);
            } else {
                this.amountTipsIcon.setVisibility(View.VISIBLE);
                this.amountTitleLayout.setOnClickListener(new TipClickListener(this, amountTipText, 1));//点击显示弹窗
            }
            String key = jsonObject.optString("key", "");
            String title = jsonObject.optString("title", "");
            ArrayList filterItemList = new ArrayList();
            // filter_map is an array of arrays, each holding a comment and a title plus an
            // optional extra-info entry. For example, [["a1","Rig A"],["b2","Rig B","x"]] yields
            // two filter items.
            if (jsonObject.has("filter_comment_map")) {
                JSONObject filterCommentMapObj = jsonObject.optJSONObject("filter_comment_map");
                if (filterCommentMapObj.has("filter_map")) {
                    JSONArray filterMapArray = filterCommentMapObj.optJSONArray("filter_map");
                    for (int i = 0; i < filterMapArray.length(); i++) {
                        JSONArray filterArray = filterMapArray.optJSONArray(i);
                        final String filterComment = filterArray.optString(0, "");
                        String filterMapTitle = filterArray.optString(1, "");
                        String filterExtraInfo = "";
                        if (filterArray.length() > 2) {
                            filterExtraInfo = filterArray.optString(2, "");
                        }
                        // An item is marked selected when its comment equals the saved
                        // SettingsPrefs.defaultValue; with the example above and a saved value of
                        // b2, Rig B starts selected.
                        EarningsFilterItem earningsFilterItemEntity = new EarningsFilterItem(filterComment, filterMapTitle, filterExtraInfo);
                        // 标记当前选中的筛选项
                        if (!TextUtils.isEmpty(SettingsPrefs.defaultValue) && SettingsPrefs.defaultValue.equals(filterComment)) {
                            earningsFilterItemEntity.selected = true;
                        }
                        filterItemList.add(earningsFilterItemEntity);
                    }
                }
            }
            // The chip bar shows only when at least one item was parsed and list_count is
            // non-zero. In that case an All item with an empty comment is inserted first, and it
            // is selected when the saved value is empty.
            if (filterItemList.isEmpty() || jsonObject.optInt("list_count", 0) == 0) {
                this.filterMapRecyclerView.setVisibility(View.GONE);
                this.filterEnabled = false;
            } else {
                this.filterEnabled = true;
                EarningsFilterItem allItem = new EarningsFilterItem("", ResourceUtils.getString(this.hostActivity, R.string.AllMiner), "");
                if (TextUtils.isEmpty(SettingsPrefs.defaultValue)) {
                    allItem.selected = true;
                }
                filterItemList.add(0, allItem);
                this.filterMapRecyclerView.setVisibility(View.VISIBLE);
                EarningsFilterAdapter earningsFilterAdapter = new EarningsFilterAdapter(this.hostActivity, filterItemList);
                StringUtils.setLinearLayoutManager(this.filterMapRecyclerView, 0);
                this.filterMapRecyclerView.setAdapter(earningsFilterAdapter);
                earningsFilterAdapter.setOnEarningsFilterItemEventListener(new EarningsFilterListener(this, key, title));
            }
            //加载数据库
            this.loadEarnings(key, title, currencyCode, SettingsPrefs.defaultValue);
            // earningsList has just been filled by loadEarnings, with the saved value used as a
            // filter only when the chip bar is enabled; the adapter is then built on that same
            // list.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.hostActivity));
            this.earningsAdapter = new EarningsIoAdapter(this.hostActivity, this.earningsList);
            this.recyclerView.setAdapter(this.earningsAdapter);
            this.earningsAdapter.setOnEarningsIOItemEventListener(this);
            // The column titles and the list show only when at least one row was loaded; otherwise
            // the empty layout replaces both.
            if (!this.earningsList.isEmpty()) {
                this.titleLayout.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.VISIBLE);
                this.emptyLayout.setVisibility(View.GONE);
            } else {
                this.titleLayout.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.GONE);
                this.emptyLayout.setVisibility(View.VISIBLE);
            }
            this.recyclerView.addOnScrollListener(new ScrollStateHandler(this, 0));
            this.btnToTop.setOnClickListener(new SwitchClickListener(this, 9));//回到顶部
            this.unpaidReasonText.setOnClickListener(this);
            this.unpaidReasonCloseButton.setOnClickListener(this);
            this.tipDialog = new CurrencyListDialog(this.hostActivity, R.style.dialog);
            this.tipDialog.activity = this.hostActivity;
            // The unpaid-reason banner needs all three conditions: the argument flag, the
            // payout_records section and the earningsRefreshed preference. Otherwise its
            // visibility is left as the layout sets it.
            if (showUnpaidReasonButton && "payout_records".equals(key) && SettingsPrefs.getBoolean("earningsRefreshed")) {
                this.unpaidReasonLayout.setVisibility(View.VISIBLE);
            }
            // Only the income_records section wires up the immature balance row. In other sections
            // its listeners and visibility are left as the layout sets them.
            if ("income_records".equals(key)) {
                this.immatureBalanceTitle.setOnClickListener(new ImmatureBalanceTipClickListener(this, promptText, 0));
                this.immatureBalanceTipsIcon.setOnClickListener(new ImmatureBalanceTipClickListener(this, promptText, 1));
                // Zero still shows the row; only a negative balance or no record hides it. The
                // text is the formatted amount, a space, then the display code.
                if (this.overviewEntity != null && this.overviewEntity.getImmature_balance() >= 0) {
                    this.immatureBalanceLayout.setVisibility(View.VISIBLE);
                    this.immatureBalanceTitle.setText(promptText.optString("immature_balance_title", ""));
                    StringBuilder sb = new StringBuilder();
                    sb.append(HashrateFormatter.formatAmount(this.overviewEntity.getImmature_balance(), this.overviewEntity.getAmount_precision()));
                    sb.append(" ");
                    sb.append(ImageLoader.formatDisplayCode(this.overviewEntity.getDisplay_code()));
                    this.immatureBalanceValue.setText(sb.toString());
                } else {
                    this.immatureBalanceLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onStatusTipClick(PayoutRecord payoutRecord) {
        // Shows the row's status tip in the host activity's toast through showStatusTip.
        this.showStatusTip(payoutRecord.getStatus_tip());
    }

    @Override
    public final void openEarningsDetail(PayoutRecord earningsRecord) {
        // The record is changed in place, so the instance in earningsList keeps these values
        // afterwards. The detail screen receives only this record and the two column title texts.
        earningsRecord.setShow_pplns_ratio(this.showPplnsRatio);
        earningsRecord.setMain_currency_code(this.mainCurrencyCode);
        Intent intent = new Intent(this.hostActivity, EarningsDetailActivity.class);
        intent.putExtra("earn_entity", earningsRecord);
        intent.putExtra("date_title_text", this.dateTitleText.getText());
        intent.putExtra("amount_title_text", this.amountTitleText.getText());
        this.startActivityWithAnim(intent);
    }

    @Override
    public final void onListRefreshed() {
    }
}
