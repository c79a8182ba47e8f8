/*
 * Routes callbacks from many listener interfaces to one owner object, picking the code path by the
 * integer type fixed at construction. onSuccess2 and onError switch on that type and cast owner to
 * the screen, dialog or presenter that branch expects. Success branches read the JSON "result" and
 * update the owner's lists, views, preferences or local table, while most error branches only
 * dismiss a loading dialog. The remaining interface methods ignore type and cast owner directly.
 * The type 9 login path in onSuccess(String) builds a new type 16 dispatcher, so the server's
 * answer comes back through onSuccess2 case 16.
 */
package unnamed;

import com.midalix.midalix.appwidgets.WidgetConfigsAdapter;
import com.midalix.midalix.dialog.ForceDialog;
import com.midalix.midalix.earnings.showoff.TimePickerZH;
import com.midalix.midalix.pool.MinerEditDialog;
import com.midalix.midalix.pool.dialog_currency.MinerCurrencyDialog;
import com.midalix.midalix.pool.dialog_sort.MinerSortAdapter;
import com.midalix.midalix.pool.dialog_sort.MinerSortDialog;
import com.midalix.midalix.pool.minerdetail.SingleSelectCurrencyDialog;
import unnamed.PasskeyFailedDialog;
import com.midalix.midalix.utils.CurrencyIconUtil;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ActionProvider.VisibilityListener;

import com.contrarywind.listener.OnItemSelectedListener;
import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.appwidgets.HashRateOnlyWidgetConfigureActivity;
import com.midalix.midalix.appwidgets.WidgetConfigsAdapter.OnWidgetConfigsItemEventListener;
import com.midalix.midalix.dialog.ForceDialog.OnBtnSureClickedListener;
import com.midalix.midalix.earnings.lightning_network.LightningNetworkActivity;
import com.midalix.midalix.earnings.showoff.TimePickerZH.OnTimePickerZhSelected;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.CaptchaManager;
import com.midalix.midalix.login.normal.ForgetPasswordActivity;
import com.midalix.midalix.register.RegisterStatementDialog;
import com.midalix.midalix.login.normal.LoginCallBack;
import com.midalix.midalix.login.normal.LoginFragment;
import com.midalix.midalix.mine.MineFragment;
import com.midalix.midalix.miners.IMinersView;
import com.midalix.midalix.miners.MinersFragment;
import com.midalix.midalix.miners.group.MinersGroupSortActivity;
import com.midalix.midalix.pool.MinerEditDialog.OnMinerEditDialogListener;
import com.midalix.midalix.pool.MinerListActivity;
import com.midalix.midalix.pool.dialog_currency.MinerCurrencyDialog.OnEventListener;
import com.midalix.midalix.pool.dialog_sort.MinerSortAdapter.OnMinerSortItemClickListener;
import com.midalix.midalix.pool.dialog_sort.MinerSortDialog.OnMinerSortDialogEventListener;
import com.midalix.midalix.pool.minerdetail.MinerDetailActivity;
import com.midalix.midalix.pool.minerdetail.SingleSelectCurrencyDialog.OnSingleSelectCurrencyDialogEventListener;
import com.midalix.midalix.pool.miningfarms.FarmSubmitActivity;
import com.midalix.midalix.settings.hash_distribution.HashrateDistributionListActivity;
import com.midalix.midalix.settings.hash_distribution.received.HashrateReceivedListFragment;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateDistributionAddAccountActivity;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentHistorySearchActivity;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentListFragment;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateTransferExtendActivity;
import com.midalix.midalix.settings.security.OpenTwoStepsActivity;
import unnamed.PasskeyFailedDialog.OnPasskeyFailedDialogEventListener;
import com.midalix.midalix.utils.CurrencyIconUtil.OnLoadFinishListener;
import com.bumptech.glide.load.model.ModelCache;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared listener implementation; {@code type} selects which owner the callback is routed to.
 */
public final class CallbackDispatcher2 implements JsonObjectCallBack, CaptchaManager.CaptchaResultListener, WidgetConfigsAdapter.OnWidgetConfigsItemEventListener, OnItemSelectedListener, PasskeyFailedDialog.OnPasskeyFailedDialogEventListener, SingleSelectCurrencyDialog.OnSingleSelectCurrencyDialogEventListener, MinerCurrencyDialog.OnEventListener, MinerSortAdapter.OnMinerSortItemClickListener, ForceDialog.OnBtnSureClickedListener {
    /**
     * Chosen once per instance. Types not listed in onSuccess2 or onError fall to their default
     * branch, which casts owner to WorkerListPresenter2.
     */
    public final int type;
    /**
     * Cast to a different class in each branch, so it must match what the branch for type expects,
     * or the cast throws ClassCastException. The one-argument constructor leaves it null except
     * for type 28.
     */
    public Object owner;

    /**
     * Takes owner first and type second; the three-argument constructor takes type first, so the
     * argument order matters when choosing a constructor.
     */
    public CallbackDispatcher2(Object obj, int n) {
        this.type = n;
        this.owner = obj;
    }

    /**
     * Type 9: LoginFragment's first step, once the human check passed. owner is the login
     * presenter and text the typed e-mail or user name.
     */
    public String text;

    /**
     * Only type 9 reads text, in onSuccess(String), where it is sent as the "email" field; the
     * other constructors leave it null.
     */
    public CallbackDispatcher2(int n, Object obj, String text) {
        this.type = n;
        this.owner = obj;
        this.text = text;
    }

    /**
     * Builds an instance with no caller-supplied owner.
     */
    public CallbackDispatcher2(int n) {
        this.type = n;
        switch (n) {
            case 28:
                // Type 28 gets a fresh Glide ModelCache with a size limit of 500 as its owner.
                this.owner = new ModelCache(500L);
                return;
            default:
                this.owner = null;
                return;
        }
    }

    @Override
    public final void onSuccess2(JSONObject response) {
        // Each case handles the reply to the request made with the matching type; unlisted types
        // take the default branch at the end.
        switch (this.type) {
            case 1: {
                FarmSubmitActivity activity = (FarmSubmitActivity) this.owner;
                // The loading dialog is dismissed before the success message is shown in the
                // owner's confirm dialog.
                activity.dismissLoadingDialog();
                activity.confirmDialog.showMessage(ResourceUtils.getString(activity, R.string.Withdraw_Succeed));
                return;
            }
            case 6: {
                RentHistoryDetailDialog dialog = (RentHistoryDetailDialog) this.owner;
                // Context and helper are read before dialog.dismiss() so they stay available for
                // the toast and the list reload below.
                Context context = dialog.context;
                LoadingDialog helper = dialog.helper;
                if (helper != null) {
                    helper.dismiss();
                }
                dialog.dismiss();
                AppUtil.showShortToast(context, ResourceUtils.getString(context, R.string.Withdraw_Cancelled));
                // Which list reloads depends on the screen that hosts the dialog; any other
                // context only gets the toast.
                if (context != null && context instanceof HashrateDistributionListActivity) {
                    ((HashrateDistributionListActivity) context).loadTransferHistory();
                }
                if (context != null && context instanceof HashrateSentHistorySearchActivity) {
                    ((HashrateSentHistorySearchActivity) context).loadTransferList();
                }
                return;
            }
            case 7: {
                HashrateDistributionAddAccountActivity activity = (HashrateDistributionAddAccountActivity) this.owner;
                activity.dismissLoadingDialog();
                JSONArray result = response.optJSONArray("result");
                // Appends one HashrateSentItem per entry without clearing transferHistory first,
                // so repeated replies add to the list. userName comes from the activity's
                // miningUser, not the JSON, and missing keys become "" or 0.
                for (int i = 0; i < result.length(); i++) {
                    HashrateSentItem item = new HashrateSentItem();
                    JSONObject itemJson = result.optJSONObject(i);
                    item.userName = activity.miningUser.getName();
                    activity.miningUser.getDescription();
                    item.id = itemJson.optString("id", "");
                    item.buyName = itemJson.optString("buy_name", "");
                    item.hashes = itemJson.optString("hashes", "");
                    item.scale = itemJson.optString("scale", "");
                    item.unit = itemJson.optString("unit", "");
                    item.startTimestamp = itemJson.optLong("start_timestamp", 0L);
                    item.endTimestamp = itemJson.optLong("end_timestamp", 0L);
                    item.status = itemJson.optString("status", "");
                    item.transferredDays = itemJson.optInt("transferred_days", 0);
                    activity.transferHistory.add(item);
                }
                return;
            }
            case 8: {
                HashrateDistributionListActivity activity = (HashrateDistributionListActivity) this.owner;
                activity.dismissLoadingDialog();
                JSONArray result = response.optJSONArray("result");
                // A non-empty result gives a pager holding only the received page, which is handed
                // the whole response. A missing or empty result gives two pages, sent then
                // received, both fed null.
                if (result != null && result.length() != 0) {
                    // Only received history exists: show the received page alone
                    ArrayList pages = new ArrayList<>();
                    HashrateReceivedListFragment receivedFragment = new HashrateReceivedListFragment();
                    receivedFragment.setArguments(new Bundle());
                    pages.add(receivedFragment);
                    RefreshController pagerAdapter = activity.pagerAdapter;
                    // Replaces the adapter's page list and notifies it before moving to page 0, so
                    // the pager shows the new fragments.
                    pagerAdapter.fragments = pages;
                    pagerAdapter.notifyDataSetChanged();
                    // The false argument jumps to the first page without a scroll animation.
                    activity.viewPager.setCurrentItem(0, false);
                    receivedFragment.setHistoryData(response);
                    // The full-alpha title marks the active page.
                    activity.sentTitle.setVisibility(View.GONE);
                    activity.receivedTitle.setVisibility(View.VISIBLE);
                    activity.indicator.setVisibility(View.GONE);
                    activity.sentTitle.setAlpha(0.5f);
                    activity.receivedTitle.setAlpha(1.0f);
                } else {
                    ArrayList pages = new ArrayList<>();
                    HashrateSentListFragment sentFragment = new HashrateSentListFragment();
                    sentFragment.setArguments(new Bundle());
                    pages.add(sentFragment);
                    HashrateReceivedListFragment receivedFragment = new HashrateReceivedListFragment();
                    receivedFragment.setArguments(new Bundle());
                    pages.add(receivedFragment);
                    RefreshController pagerAdapter = activity.pagerAdapter;
                    pagerAdapter.fragments = pages;
                    pagerAdapter.notifyDataSetChanged();
                    activity.viewPager.setCurrentItem(0, false);
                    // Both new fragments are given null, so neither receives any data from this
                    // reply.
                    sentFragment.handleTransferList(null);
                    receivedFragment.setHistoryData(null);
                    activity.sentTitle.setVisibility(View.VISIBLE);
                    activity.receivedTitle.setVisibility(View.VISIBLE);
                    activity.indicator.setVisibility(View.VISIBLE);
                    activity.sentTitle.setAlpha(1.0f);
                    activity.receivedTitle.setAlpha(0.5f);
                }
                return;
            }
            case 9: {
                HashrateSentHistorySearchActivity activity = (HashrateSentHistorySearchActivity) this.owner;
                activity.dismissLoadingDialog();
                // Both lists are cleared first, so each reply replaces the previous search result
                // instead of adding to it.
                activity.mRentItem.clear();
                activity.mShowRentItem.clear();
                JSONArray result = response.optJSONArray("result");
                for (int i = 0; i < result.length(); i++) {
                    HashrateSentItem item = new HashrateSentItem();
                    JSONObject itemJson = result.optJSONObject(i);
                    item.userName = activity.miningUser.getName();
                    activity.miningUser.getDescription();
                    item.id = itemJson.optString("id", "");
                    item.buyName = itemJson.optString("buy_name", "");
                    item.hashes = itemJson.optString("hashes", "");
                    item.scale = itemJson.optString("scale", "");
                    item.unit = itemJson.optString("unit", "");
                    item.startTimestamp = itemJson.optLong("start_timestamp", 0L);
                    item.endTimestamp = itemJson.optLong("end_timestamp", 0L);
                    item.status = itemJson.optString("status", "");
                    item.transferredDays = itemJson.optInt("transferred_days", 0);
                    // The keyword is read again for each item. The match is case-sensitive
                    // contains(): with keyword "ab", a buyName "xabz" is kept and "XAB" is not.
                    String keyword = MapBuilder.getText(activity.mSearchKeywordInput);
                    // Shown list is filtered by the keyword; all records are kept
                    if (TextUtils.isEmpty(keyword)) {
                        activity.mRentItem.add(item);
                    } else if (item.buyName.contains(keyword)) {
                        activity.mRentItem.add(item);
                    }
                    activity.mShowRentItem.add(item);
                }
                // The empty layout depends on the filtered mRentItem list, so a reply whose items
                // all fail the keyword shows the empty view.
                activity.mRentHistoryAdapter.notifyDataSetChanged();
                ArrayList itemList = activity.mRentItem;
                if (itemList != null && itemList.size() != 0) {
                    activity.mEmptyLayout.setVisibility(View.GONE);
                    activity.mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    activity.mEmptyLayout.setVisibility(View.VISIBLE);
                    activity.mRecyclerView.setVisibility(View.GONE);
                }
                return;
            }
            case 13: {
                Object[] receivedArgs = new Object[2];
                Object[] feeArgs = new Object[2];
                LightningNetworkActivity activity = (LightningNetworkActivity) this.owner;
                activity.dismissLoadingDialog();
                // Stores the server's "tax" string, defaulting to "0" when the key is missing, for
                // the fee line and the subtraction below.
                activity.currentAmount = response.optJSONObject("result").optString("tax", "0");
                String format = ResourceUtils.getString(activity.currentActivity, R.string.Available_Account_Balance_Value);
                TextView feeView = activity.feeValue;
                feeArgs[0] = activity.currentAmount;
                feeArgs[1] = ImageLoader.formatDisplayCode(activity.overviewEntity.getDisplay_code());
                feeView.setText(String.format(format, feeArgs));
                String balance = HashrateFormatter.retainDecimal(activity.overviewEntity.getBalance(), activity.overviewEntity.getAmount_precision());
                String tax = activity.currentAmount;
                // Received amount is the balance, rounded to the amount precision, minus the tax,
                // computed in BigDecimal and then turned into a double. For example, balance
                // "1.50" and tax "0.25" give 1.25, which is rounded again to the precision for
                // display. Both strings must parse as decimals.
                double doubleValue = new BigDecimal(balance).subtract(new BigDecimal(tax)).doubleValue();
                TextView receivedView = activity.receivedValue;
                receivedArgs[0] = HashrateFormatter.retainDecimal(doubleValue, activity.overviewEntity.getAmount_precision());
                receivedArgs[1] = ImageLoader.formatDisplayCode(activity.overviewEntity.getDisplay_code());
                // The fee and received lines share one format string, each filled with an amount
                // and the formatted display code.
                receivedView.setText(String.format(format, receivedArgs));
                return;
            }
            case 14: {
                JSONObject result = response.optJSONObject("result");
                // A missing flag counts as true, so the dialog appears unless the server
                // explicitly returns false.
                if (result.optBoolean("is_banned_country", true)) {
                    Object[] args = new Object[2];
                    JSONObject promptText = result.optJSONObject("prompt_text");
                    RegisterStatementDialog dialog = (RegisterStatementDialog) this.owner;
                    args[0] = promptText.optString("banned_country_tip", "");
                    args[1] = promptText.optString("midalix_service_tip", "");
                    // The dialog is shown first and its HTML body is filled afterwards from the
                    // two prompt_text tips.
                    dialog.show();
                    dialog.contentView.setHtmlText(String.format(ResourceUtils.getString(dialog.context, R.string.Register_forbidden_countries_Placeholder), args));
                }
                return;
            }
            case 16: {
                JSONObject result = response.optJSONObject("result");
                // In LoginController, store holds the loading dialog and method holds the
                // LoginCallBack that receives the result.
                LoadingDialog shownDialog = (LoadingDialog) ((LoginController) this.owner).store;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
                ((LoginCallBack) ((LoginController) this.owner).method)
                        .onLoginCompleted(result.optBoolean("passkey_bound", false),
                        result.optBoolean("is_passkey_mandatory", false));
                return;
            }
            case 17: {
                JSONArray users = response.optJSONObject("result").optJSONArray("users");
                ArrayList list = new ArrayList<>();
                // Used as a 0/1 flag, set when any visible user has a non-empty default currency
                // code.
                int hasDefaultCurrency = 0;
                for (int i = 0; i < users.length(); i++) {
                    JSONObject userJson = users.optJSONObject(i);
                    AccountInfo2 miningUser = new AccountInfo2();
                    miningUser.setSort_key(userJson.optLong("sort_key"));
                    miningUser.setName(userJson.optString("name"));
                    miningUser.setDescription(userJson.optString("description"));
                    boolean hidden = userJson.optBoolean("hide", false);
                    String currencyCode = userJson.optString("default_show_currency_code", "");
                    miningUser.setDefault_show_currency_code(currencyCode);
                    userJson.optString("default_show_display_code", "");
                    // Hidden users are left out of the list, and their currency codes do not set
                    // the flag.
                    if (!hidden) {
                        list.add(miningUser);
                        if (!TextUtils.isEmpty(currencyCode)) {
                            hasDefaultCurrency = 1;
                        }
                    }
                }
                // When the flag is set, the first visible user's name is saved as account_name,
                // and its currency is saved as current_coin only if non-empty. Example: A hidden
                // with "BTC", B visible with "", C visible with "LTC" gives list [B, C] and
                // account_name B, with current_coin unchanged.
                if (hasDefaultCurrency != 0) {
                    AccountInfo2 firstUser = (AccountInfo2) list.get(0);
                    SettingsPrefs.putString("account_name", firstUser.getName());
                    if (!TextUtils.isEmpty(firstUser.getDefault_show_currency_code())) {
                        SettingsPrefs.putString("current_coin", firstUser.getDefault_show_currency_code());
                    }
                }
                // The refresh flag is cleared and the fragment is notified on this path and on the
                // type 17 error path alike.
                SettingsPrefs.putBoolean("should_refresh", false);
                ((MainActivity) this.owner).mineFragment.onViewsReady();
                return;
            }
            case 20: {
                JSONObject result = response.optJSONObject("result");
                HomepageDataLoader loader = (HomepageDataLoader) this.owner;
                // The loaded flag and JSON are stored before any view work, so cacheHomepageData
                // sees this answer even when mineFragment is null.
                loader.userHashrateLoaded = true;
                loader.userHashrateJson = result.toString();
                MineFragment mineFragment = loader.mineFragment;
                if (mineFragment != null) {
                    JSONObject promptText = result.optJSONObject("prompt_text");
                    // Prompt texts are applied only when prompt_text exists and the fragment is
                    // not in pool mode.
                    if (promptText != null && !mineFragment.isPoolMode) {
                        String todayPaidTitle = promptText.optString("today_paid_title", "");
                        mineFragment.todayPaidText.setText(todayPaidTitle);
                        String valueTodayTitle = promptText.optString("value_today_title", "");
                        mineFragment.todayValueText.setText(valueTodayTitle);
                        // Stores the tip on the fragment while testing it; the arrow is shown only
                        // for a non-empty tip. The value-today tip below follows the same rule.
                        boolean empty = TextUtils.isEmpty(mineFragment.earningsLastDayTips = promptText.optString("today_paid_tip", ""));
                        View earningsArrow = mineFragment.earningsLastDayArrow;
                        if (empty) {
                            earningsArrow.setVisibility(View.GONE);
                        } else {
                            earningsArrow.setVisibility(View.VISIBLE);
                        }
                        boolean tipEmpty = TextUtils.isEmpty(mineFragment.miningTodayKey = promptText.optString("value_today_tip", ""));
                        View miningArrow = mineFragment.miningTodayArrow;
                        if (tipEmpty) {
                            miningArrow.setVisibility(View.GONE);
                        } else {
                            miningArrow.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Runs whether or not the fragment exists, after the JSON has been stored: caches
                // both answers once the pool info is in too (either may arrive first), then shows
                // them.
                loader.cacheHomepageData();
                return;
            }
            case 22: {
                // The owner is this package's MinerEditDialog, while its listener is typed by the
                // imported MinerEditDialog's interface.
                unnamed.MinerEditDialog dialog = (unnamed.MinerEditDialog) this.owner;
                BaseActivity activity = dialog.activity;
                AppUtil.showShortToast(activity, ResourceUtils.getString(activity, R.string.Miner_Optional_Successfully_Modified));
                MinerEditDialog.OnMinerEditDialogListener listener = dialog.onMinerEditDialogListener;
                if (listener != null) {
                    // The listener is told before the loading dialog and this dialog are
                    // dismissed; it is skipped when none is set.
                    listener.onMinerEdited();
                }
                activity.dismissLoadingDialog();
                dialog.dismiss();
                return;
            }
            case 25: {
                // Turns auto switch on, then replays the currency click stored on the profit
                // switch notice dialog. Nothing is replayed when no currency item was kept.
                SettingsPrefs.putBoolean("enable_auto_switch", true);
                // The fragment is reached through owner, a UiTask whose target is a
                // MinersSortListener.
                MinersFragment fragment = ((MinersSortListener) ((UiTask) this.owner).target).fragment;
                CurrencyItem selectedCurrency = fragment.profitSwitchNoticeDialog.currencyItem;
                if (selectedCurrency != null) {
                    fragment.onCurrencyClicked(selectedCurrency, selectedCurrency.getIndex());
                }
                return;
            }
            case 26: {
                MinersGroupSortActivity activity = (MinersGroupSortActivity) this.owner;
                activity.dismissLoadingDialog();
                AppUtil.showShortToast(activity, ResourceUtils.getString(activity, R.string.Sort_Group_Saved_Successfully));
                // Sets the miners refresh flag before either exit path below.
                SettingsPrefs.putBoolean("miners_need_refresh", true);
                // With pagination open, nothing is written to the database.
                if (activity.paginationOpen) {
                    activity.finish();
                } else {
                    // Cache the returned tags locally, one row per account
                    String tags = response.optString("result", "[]");
                    // One table per coin; for example, currentCoin "btc" gives "worker_tags_btc".
                    // The tags are stored as the raw "result" JSON text, "[]" when missing.
                    String tableName = "worker_tags_" + activity.currentCoin;
                    boolean exists = activity.database.tableExists(tableName);
                    CallbackHub database = activity.database;
                    if (exists) {
                        String[] columns = {"account_tags"};
                        String[] selectionArgs = {activity.userName};
                        // try-with-resources closes the cursor before the screen closes.
                        try (Cursor cursor = database.queryTable(tableName, columns, "account_name=?", selectionArgs, null)) {
                            ContentValues values = new ContentValues();
                            values.put("account_name", activity.userName);
                            values.put("account_tags", tags);
                            // Acts as an upsert: an existing row for this account is updated, and
                            // otherwise a new row is inserted.
                            if (cursor.moveToNext()) {
                                String[] whereArgs = {activity.userName};
                                activity.database.updateRows(tableName, values, "account_name=?", whereArgs);
                            } else {
                                activity.database.insertRow(tableName, values);
                            }
                        }
                    } else {
                        // A missing table is created with the two text columns and gets this
                        // account's first row.
                        database.createTextTable(tableName, new String[]{"account_name", "account_tags"});
                        ContentValues values = new ContentValues();
                        values.put("account_name", activity.userName);
                        values.put("account_tags", tags);
                        activity.database.insertRow(tableName, values);
                    }
                    // Finishes only after the database writes have completed.
                    activity.finish();
                }
                return;
            }
            default: {
                // Default branch: fills account items of the worker list presenter from the
                // per-account summary.
                WorkerListPresenter2 presenter = (WorkerListPresenter2) this.owner;
                presenter.hideLoading();
                JSONArray result = response.optJSONArray("result");
                // Both loops start at index 1, so entry 0 of unusedList and entry 0 of result are
                // never matched, and a one-entry result updates no item.
                if (result != null && result.length() >= 1) {
                    for (int i = 1; i < presenter.unusedList.size(); i++) {
                        AccountItem accountItem = (AccountItem) presenter.unusedList.get(i);
                        String userName = accountItem.name;
                        int j = 1;
                        // Linear search by user_name; the first matching entry fills the item and
                        // breaks, and an item with no match is left unchanged.
                        while (j < result.length()) {
                            JSONObject itemJson = result.optJSONObject(j);
                            if (!itemJson.optString("user_name", "").equals(userName)) {
                                j++;
                                continue;
                            }
                            // Stores the reply's currency on the item and looks it up. The unit is
                            // the currency's unit with "hash" replaced by "H", e.g. "Thash"
                            // becomes "TH"; an unknown currency gives an empty unit.
                            CurrencyItem currencyItem = ViewUtils.findCurrency(accountItem.currency = itemJson.optString("currency", ""));
                            String unit;
                            if (currencyItem != null) {
                                unit = currencyItem.getUnit().replace("hash", "H");
                            } else {
                                unit = "";
                            }
                            accountItem.workerCount = itemJson.optInt("worker_length", 0);
                            accountItem.onlineWorkers = itemJson.optInt("worker_length_online", 0);
                            accountItem.offlineWorkers = itemJson.optInt("worker_length_offline", 0);
                            accountItem.deadWorkers = itemJson.optInt("worker_length_dead", 0);
                            // splitHashrate returns the number and its magnitude prefix; the shown
                            // unit is that prefix plus the currency unit plus the per-second
                            // suffix.
                            String[] hashrate = HashrateFormatter.splitHashrate(accountItem.hashrate24h = itemJson.optDouble("hashrate_24h", 0.0));
                            accountItem.hashrate24hValue = hashrate[0];
                            accountItem.hashrate24hUnit = hashrate[1] + unit + ImageLoader.getPerSecondSuffix();
                            accountItem.setHashrate15m(unit, itemJson.optDouble("hashrate_15m", 0.0));
                            accountItem.defaultCurrency = itemJson.optString("default_show_currency_code", "");
                            // Marks the item as filled from the server.
                            accountItem.loaded = true;
                            break;
                        }
                    }
                    IMinersView view = presenter.view;
                    if (view != null) {
                        // clearWorkers is called only when result had at least one entry, and only
                        // if a view is attached.
                        view.clearWorkers();
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onCurrencySelected(int n) {
        // A coin picked in MinerListActivity's coin filter.
        new CoinSelectListener((MinerListActivity) this.owner, this.type).onCurrencySelected(n);
    }

    @Override
    public void onCurrencySelected(CurrencyItem currencyItem) {
        MinerDetailActivity minerDetailActivity = (MinerDetailActivity)this.owner;
        // The dialog closes on every pick; the miner is added to the self-select list only when
        // the activity already holds one.
        minerDetailActivity.currencyDialog.dismiss();
        MinerCoinInfo miner = minerDetailActivity.miner;
        if (miner != null) {
            minerDetailActivity.addSelfSelectMiner(miner.getId(), currencyItem.getCurrency());
        }
    }

    @Override
    public void onItemSelected(int n) {
        HoursPickerDialog hoursPickerDialog = (HoursPickerDialog)this.owner;
        // n is a zero-based wheel index, so index 0 is shown as 1 followed by the localized hours
        // word.
        hoursPickerDialog.titleView.setText(n + 1 + " " + ResourceUtils.getString(hoursPickerDialog.activity, R.string.Hours));
    }

    @Override
    public final void onSuccess(String authToken) {
        if (this.type == 9) {
            // The account is checked with the captcha token, which is kept for the password step;
            // the answer (type 16) says whether a passkey sign-in comes first.
            LoginController presenter = (LoginController) this.owner;
            // The token is saved to preferences before the request is sent.
            SettingsPrefs.putString("auth_token", authToken);
            LoadingDialog loadingDialog = (LoadingDialog) presenter.store;
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            HashMap map = new HashMap<>();
            map.put("email", this.text);
            map.put("behavior", "signin");
            map.put("auth_token", authToken);
            // The reply goes to a type 16 dispatcher owned by the same presenter, handled by
            // onSuccess2 case 16 and onError case 16.
            ApiClient.post((Context) presenter.context, "validusername", map, new CallbackDispatcher2(presenter, 16));
            return;
        }
        ForgetPasswordActivity forgetPasswordActivity = (ForgetPasswordActivity)this.owner;
        // For every other type, the owner is ForgetPasswordActivity; the token is stored in
        // pendingEmail before the empty check.
        forgetPasswordActivity.pendingEmail = authToken;
        // An empty token stops with a toast and sends no request.
        if (TextUtils.isEmpty(authToken)) {
            AppUtil.showShortToast(forgetPasswordActivity, "auth_token is null");
            return;
        }
        forgetPasswordActivity.showLoadingDialog();
        HashMap map = new HashMap<>();
        StringUtils.putText(forgetPasswordActivity.emailInput, map, "email");
        map.put("auth_token", forgetPasswordActivity.pendingEmail);
        // The reset request's reply is handled by a type 4 SwitchedCallback owned by the same
        // activity.
        ApiClient.request(forgetPasswordActivity, "forgotpassword", map, new SwitchedCallback(forgetPasswordActivity, 4));
    }

    @Override
    public void onError(int code, String message) {
        // code and message are not read; each branch only undoes its own loading state, apart from
        // the cases noted below.
        switch (this.type) {
            case 1: {
                ((FarmSubmitActivity)this.owner).dismissLoadingDialog();
                return;
            }
            case 6: {
                LoadingDialog loadingDialog = ((RentHistoryDetailDialog)this.owner).helper;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                return;
            }
            case 7: {
                ((HashrateDistributionAddAccountActivity)this.owner).dismissLoadingDialog();
                return;
            }
            case 8: {
                ((HashrateDistributionListActivity)this.owner).dismissLoadingDialog();
                return;
            }
            case 9: {
                ((HashrateSentHistorySearchActivity)this.owner).dismissLoadingDialog();
                return;
            }
            case 13: {
                ((LightningNetworkActivity)this.owner).dismissLoadingDialog();
                return;
            }
            case 14: {
                ((RegisterStatementDialog)this.owner).show();
                return;
            }
            case 16: {
                LoadingDialog loadingDialog = (LoadingDialog)((LoginController)this.owner).store;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                return;
            }
            case 17: {
                // Same steps as the type 17 success path, so the mine fragment continues when the
                // user list fails.
                SettingsPrefs.putBoolean("should_refresh", false);
                ((MainActivity)this.owner).mineFragment.onViewsReady();
                return;
            }
            case 20: {
                HomepageDataLoader loader = (HomepageDataLoader)this.owner;
                // Marks the request done and refreshes the homepage directly instead of caching,
                // since no JSON was stored.
                loader.userHashrateLoaded = true;
                loader.refreshHomepage();
                return;
            }
            case 22: {
                ((unnamed.MinerEditDialog) this.owner).activity.dismissLoadingDialog();
                return;
            }
            case 25: {
                ((MinersSortListener)((UiTask)this.owner).target).fragment.dismissLoadingDialog();
                return;
            }
            case 26: {
                ((MinersGroupSortActivity)this.owner).dismissLoadingDialog();
                return;
            }
            default: {
                ((WorkerListPresenter2)this.owner).hideLoading();
                return;
            }
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public final void onTryAgain() {
        // Closes the passkey dialog, then retries the passkey challenge when a passkey is bound,
        // handled by a type 0 VerifyResultHandler; otherwise it falls back to password login.
        LoginFragment loginFragment = (LoginFragment)this.owner;
        loginFragment.passkeyDialog.dismiss();
        if (loginFragment.passkeyBound) {
            loginFragment.passkeyManager.requestValidation("sign_in", "signinchallenge", new VerifyResultHandler(loginFragment, 0));
            return;
        }
        loginFragment.startPasswordLogin();
    }

    @Override
    public final void onWidgetConfigSelected(SearchableItem item) {
        HashRateOnlyWidgetConfigureActivity hashRateOnlyWidgetConfigureActivity = (HashRateOnlyWidgetConfigureActivity)this.owner;
        // Nothing is saved or finished while searchKeyword (the chosen coin) is empty.
        if (TextUtils.isEmpty(hashRateOnlyWidgetConfigureActivity.searchKeyword)) {
            return;
        }
        // The config is saved before the widget is updated and the activity finishes: the link's
        // API key as the account, the picked account as the read-only account name.
        hashRateOnlyWidgetConfigureActivity.saveWidgetConfig(hashRateOnlyWidgetConfigureActivity.accountEntry.apiKey, "apikey", hashRateOnlyWidgetConfigureActivity.searchKeyword, item.name);
        // Runs only after the config has been saved.
        hashRateOnlyWidgetConfigureActivity.updateWidgetAndFinish(item.name, item.description, "apikey");
    }

    @Override
    public void onAnotherMethod() {
        // Skips the passkey and goes straight to password login after closing the dialog.
        LoginFragment loginFragment = (LoginFragment)this.owner;
        loginFragment.passkeyDialog.dismiss();
        loginFragment.startPasswordLogin();
    }

    @Override
    public final void onSureClicked() {
        OpenTwoStepsActivity openTwoStepsActivity = (OpenTwoStepsActivity)this.owner;
        openTwoStepsActivity.skipTipsDialog.dismiss();
        openTwoStepsActivity.showLoadingDialog();
        // The request carries no parameters; its answer is handled by a type 29 PushMessageHandler
        // that receives this dispatcher.
        ApiClient.request(openTwoStepsActivity, "skipaddmobile", null, new PushMessageHandler(this, 29));
    }

    @Override
    public final void onItemClick(int n) {
        MinerSortDialogView minerSortDialogView = (MinerSortDialogView)this.owner;
        MinerSortDialog.OnMinerSortDialogEventListener eventListener = minerSortDialogView.eventListener;
        if (eventListener != null) {
            // n indexes the adapter's items array; nothing is sent when no event listener is set.
            eventListener.onSortSelected(n, minerSortDialogView.adapter.items[n]);
        }
    }
}
