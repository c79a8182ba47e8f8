package unnamed;

import com.midalix.midalix.appwidgets.WidgetConfigsAdapter;
import com.midalix.midalix.dialog.CommonCommandDialog;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.earnings.FunctionsDialog;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.pool.calculator.CurrencyDialog;
import com.midalix.midalix.pool.calendar.CalendarAdapter;
import com.midalix.midalix.pool.calendar.NewsShareDialog;
import com.midalix.midalix.settings.alarmsettings.HashrateEditDialog;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricFragment;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.credentials.CredentialManagerCallback;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.appwidgets.DashBoardSmallWidgetConfigureActivity;
import com.midalix.midalix.appwidgets.WidgetConfigsAdapter.OnWidgetConfigsItemEventListener;
import com.midalix.midalix.dialog.TwoBtnTipsDialog.OnCommonTextDialogListener;
import com.midalix.midalix.earnings.EarningsFragment;
import com.midalix.midalix.earnings.ExportRevenueListActivity;
import com.midalix.midalix.earnings.FunctionsDialog.OnFeaturesDialogListener;
import com.midalix.midalix.earnings.IEarningsView;
import com.midalix.midalix.earnings.MergedMiningActivity;
import com.midalix.midalix.earnings.lightning_network.LightningNetworkSchemeActivity;
import com.midalix.midalix.earnings.pplns_page.PPLNSEarningsActivity;
import com.midalix.midalix.earnings.pplns_page.PoolBlockListActivity;
import com.midalix.midalix.earnings.showoff.ShowOffActivity;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.normal.EditDescriptionActivity;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter.OnCurrencyItemClickedListener;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.pool.calculator.CalculatorActivity;
import com.midalix.midalix.pool.calculator.CurrencyDialog.OnEventListener;
import com.midalix.midalix.pool.calendar.CalendarActivity;
import com.midalix.midalix.pool.calendar.CalendarAdapter.OnCalenderItemEventListener;
import com.midalix.midalix.readonly.scan.two_dimension_code.activity.CaptureActivity;
import com.midalix.midalix.settings.accountlist.AccountListActivity;
import com.midalix.midalix.settings.accountlist.AccountListFragment;
import com.midalix.midalix.settings.accountlist.AccountListSortActivity;
import com.midalix.midalix.settings.accountlist.AddAccountActivity;
import com.midalix.midalix.settings.alarmsettings.AlarmSettingsActivity;
import com.midalix.midalix.settings.alarmsettings.HashrateEditDialog.OnButtonsClickListener;
import com.midalix.midalix.settings.mining_report.AddMiningReportActivity;
import com.midalix.midalix.settings.payout.CurrencySearchActivity;
import com.midalix.midalix.settings.revenuedistribution.BatchRevenueTransferAdapter$OnBatchRevenueTransferItemListener;
import com.midalix.midalix.settings.security.ChangePasswordActivity;
import com.midalix.midalix.settings.security.CloseMaintainerActivity;
import com.midalix.midalix.settings.security.OpenTwoStepsActivity;
import com.midalix.midalix.settings.worker_offline_email.AddWorkerOfflineEmailActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CallbackHub implements JsonObjectCallBack, CommonTextDialog.OnCommonTextDialogListener, CurrencyAdapter.OnCurrencyItemClickedListener, HashrateEditDialog.OnButtonsClickListener, CurrencyDialog.OnEventListener, CalendarAdapter.OnCalenderItemEventListener, ActivityResultCallback, TwoBtnTipsDialog.OnCommonTextDialogListener, WidgetConfigsAdapter.OnWidgetConfigsItemEventListener, FunctionsDialog.OnFeaturesDialogListener {

    public static volatile CallbackHub instance;
    public final int kind;
    public Object target;

    public CallbackHub(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public CallbackHub(Context context) {
        this.kind = 0;
        SQLiteDatabase writableDatabase = new DatabaseOpenHelper(context, "midalix_db", null, 97).getWritableDatabase();
        this.target = writableDatabase;
    }

    public static String quoteTableName(String tableName) {
        if (!tableName.startsWith("`")) {
            return MapBuilder.wrap("`", tableName, "`");
        }
        return tableName;
    }

    public static synchronized CallbackHub getInstance() {
        CallbackHub tableOperateHelper;
        synchronized (CallbackHub.class) {
            try {
                if (instance == null) {
                    instance = new CallbackHub(LocalApplication.appContext);
                }
                tableOperateHelper = instance;
            } catch (Throwable th) {
                throw th;
            }
        }
        return tableOperateHelper;
    }

    @Override
    public final void checkSmallWithdraw(EarningsInfo item) {
        EarningsFragment earningsFragment = (EarningsFragment) this.target;
        if (!item.isSmall_withdraw_processing()) {
            if (!TextUtils.isEmpty(item.getBalance_error_tip())) {
                earningsFragment.smallWithdrawErrorToast.show(item.getBalance_error_tip());
                return;
            } else if (item.isSupport_lightning_manual_withdraw()) {
                if (item.getBalance() > 0.0d) {
                    ActivityResultLauncher<Intent> currencyResultLauncher = earningsFragment.currencyResultLauncher;
                    Activity hostActivity = earningsFragment.hostActivity;
                    Intent intent = new Intent(hostActivity, (Class<?>) LightningNetworkSchemeActivity.class);
                    intent.putExtra("overviewEntity", item);
                    currencyResultLauncher.launch(intent);
                    return;
                }
                return;
            } else if (!item.isCan_small_withdraw()) {
                if (TextUtils.isEmpty(item.getSmall_withdraw_error_info())) {
                    earningsFragment.smallWithdrawErrorToast.show("");
                    return;
                } else {
                    earningsFragment.smallWithdrawErrorToast.show(item.getSmall_withdraw_error_info());
                    return;
                }
            } else if (!TextUtils.isEmpty(item.getSmall_withdraw_date()) && !TextUtils.isEmpty(item.getSmall_withdraw_address())) {
                earningsFragment.smallWithdrawDialog.populate(item);
                return;
            } else {
                return;
            }
        }
        if (!TextUtils.isEmpty(item.getSmall_withdraw_date()) && !TextUtils.isEmpty(item.getSmall_withdraw_address())) {
            earningsFragment.smallWithdrawProcessingView.show(item);
        }
    }

    @Override
    public final void onMergedMining() {
        EarningsFragment earningsFragment = (EarningsFragment) this.target;
        ArrayList arrayList = earningsFragment.earningsList;
        if (arrayList != null && arrayList.size() == 1 && ((EarningsInfo) earningsFragment.earningsList.get(0)).getExtra_currencies() != null && ((EarningsInfo) earningsFragment.earningsList.get(0)).getExtra_currencies().size() > 0) {
            Intent intent = new Intent(earningsFragment.context, (Class<?>) MergedMiningActivity.class);
            intent.putExtra("overview", (Serializable) earningsFragment.earningsList.get(0));
            EarningsFeaturesDialog bonusDialog = earningsFragment.featuresDialog;
            intent.putExtra("bonus_title", TextUtils.isEmpty(bonusDialog.title) ? "-" : bonusDialog.title);
            earningsFragment.startActivityWithAnim(intent);
        }
    }

    public void recreateTable(String tbName, ColumnDefinition[] colDefs) {
        SQLiteDatabase database = (SQLiteDatabase) this.target;
        String quotedName = quoteTableName(tbName);
        if (tableExists(tbName)) {
            database.execSQL(MapBuilder.wrap("delete from ", quotedName, ";"));
            database.execSQL("delete from sqlite_sequence where name=? COLLATE NOCASE;", new Object[]{tbName});
            return;
        }
        createTable(tbName, colDefs);
    }

    @Override
    public final void onExportRevenue() {
        EarningsFragment earningsFragment = (EarningsFragment) this.target;
        ExportRevenueListActivity.launch(earningsFragment.hostActivity, SettingsPrefs.getString("current_coin"), null, SettingsPrefs.getString("current_coin_display_name"), earningsFragment.smallWithdrawEnabled, earningsFragment.earningsList.size() > 1);
    }

    public void recreateTextTable(String tbName, String[] colNames) {
        SQLiteDatabase database = (SQLiteDatabase) this.target;
        String quotedName = quoteTableName(tbName);
        if (tableExists(tbName)) {
            database.execSQL(MapBuilder.wrap("delete from ", quotedName, ";"));
            database.execSQL("delete from sqlite_sequence where name=? COLLATE NOCASE;", new Object[]{tbName});
            return;
        }
        createTextTable(tbName, colNames);
    }

    public void createTextTable(String tbName, String[] colNames) {
        StringBuilder sb = new StringBuilder();
        for (int i7 = 0; i7 < colNames.length; i7++) {
            if (i7 == colNames.length - 1) {
                sb.append(colNames[i7]);
                sb.append(" TEXT not null");
            } else {
                sb.append(colNames[i7]);
                sb.append(" TEXT not null, ");
            }
        }
        ((SQLiteDatabase) this.target).execSQL("create table if not exists " + quoteTableName(tbName) + " (_id integer primary key autoincrement, " + sb.toString() + ");");
    }

    public void createTable(String tbName, ColumnDefinition[] colDefs) {
        StringBuilder sb = new StringBuilder();
        for (ColumnDefinition columnDefinition : colDefs) {
            sb.append(columnDefinition.name);
            sb.append(" ");
            sb.append(columnDefinition.type);
            sb.append(",");
        }
        ((SQLiteDatabase) this.target).execSQL("create table if not exists " + quoteTableName(tbName) + " (_id integer primary key autoincrement, " + sb.substring(0, sb.length() - 1) + ");");
    }

    public void beginTransaction2() {
        ((SQLiteDatabase) this.target).beginTransaction();
    }

    public void markTransactionSuccessful() {
        ((SQLiteDatabase) this.target).setTransactionSuccessful();
    }

    public void endTransactionIfOpen() {
        SQLiteDatabase database = (SQLiteDatabase) this.target;
        if (database.inTransaction()) {
            database.endTransaction();
        }
    }

    public void insertRow(String tbName, ContentValues contentValues) {
        ((SQLiteDatabase) this.target).insert(quoteTableName(tbName), null, contentValues);
    }

    public boolean tableExists(String tbName) {
        Cursor cursor = ((SQLiteDatabase) this.target).rawQuery("select name from sqlite_master where type='table';", null);
        boolean found = false;
        while (true) {
            if (!cursor.moveToNext()) {
                break;
            }
            String name = cursor.getString(0);
            if (tbName != null && tbName.equalsIgnoreCase(name)) {
                found = true;
                break;
            }
        }
        cursor.close();
        return found;
    }

    public Cursor queryTable(String tbName, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return ((SQLiteDatabase) this.target).query(quoteTableName(tbName), columns, selection, selectionArgs, null, null, orderBy, null);
    }

    public Cursor rawQueryTable(String sql, String tbName) {
        return ((SQLiteDatabase) this.target).rawQuery(sql.replace("table_name_site", quoteTableName(tbName)), null);
    }

    public void updateRows(String tbName, ContentValues contentValues, String selection, String[] selectionArgs) {
        ((SQLiteDatabase) this.target).update(quoteTableName(tbName), contentValues, selection, selectionArgs);
    }

    @Override
    public final void onCurrencySelected(int position) {
        CalculatorActivity calculatorActivity = (CalculatorActivity) this.target;
        calculatorActivity.showCoin((MiningCoinInfo) calculatorActivity.currencyList.get(position));
        CurrencyDialog currencyPopup = calculatorActivity.currencyPopup;
        if (currencyPopup != null) {
            currencyPopup.dismiss();
        }
    }

    /**
     * The calculator's coin list closed: its coin row can open it again.
     */
    @Override
    public final void onDismiss() {
        ((CalculatorActivity) this.target).changeCurrencyLayout.setClickable(true);
    }

    @Override
    public final void onConfirm() {
        switch (this.kind) {
            case 3: {
                AccountListFragment accountListFragment = (AccountListFragment) this.target;
                if (accountListFragment.hideDialog != null) {
                    accountListFragment.hideDialog.dismiss();
                    accountListFragment.showLoadingDialog();
                    HashMap map = new HashMap<>();
                    String userName = (String) accountListFragment.hideDialog.getTag();
                    map.put("user_name", userName);
                    ApiClient.post(accountListFragment.context, "hidemininguser", map, new JsonCallbackHandler(0, accountListFragment, userName));
                }
                return;
            }
            case 19: {
                CloseMaintainerActivity closeMaintainerActivity = (CloseMaintainerActivity) this.target;
                android.app.Dialog commonTextDialog = closeMaintainerActivity.tipsDialog;
                if (commonTextDialog != null) {
                    commonTextDialog.dismiss();
                }
                closeMaintainerActivity.startActivity(new Intent(closeMaintainerActivity, (Class<?>) OpenTwoStepsActivity.class));
                return;
            }
            default: {
                EditDescriptionActivity editDescriptionActivity = (EditDescriptionActivity) this.target;
                CommonTextDialog deleteDialog = editDescriptionActivity.textDialog;
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
                editDescriptionActivity.showLoadingDialog();
                HashMap map = new HashMap<>();
                map.put("address", editDescriptionActivity.walletAddress);
                map.put("currency_code", editDescriptionActivity.currency);
                map.put("firebase_device_token", SettingsPrefs.getString("firebase_token"));
                map.put("account_type", "anonymous");
                ApiClient.post(editDescriptionActivity, "umengdeleteaddress", map, new CallbackDispatcher3(editDescriptionActivity, 24));
                return;
            }
        }
    }

    /**
     * Cancel of a tips dialog. Kind 19: closing the maintainer password needs a verification
     * method the account does not have, so the screen closes.
     */
    @Override
    public final void onCancel() {
        if (this.kind == 19) {
            ((CloseMaintainerActivity) this.target).finish();
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        CaptureActivity captureActivity = (CaptureActivity) this.target;
        if (activityResult.getResultCode() == 222) {
            captureActivity.setResult(222, activityResult.getData());
            captureActivity.finish();
        }
    }

    @Override
    public final void onSmallWithdrawPrompt(EarningsInfo item) {
        ((EarningsFragment) this.target).smallWithdrawErrorToast.show(item.getSmall_withdraw_prompt());
    }

    @Override
    public final void onHashrateChanged(long newHashrate, String defaultUnit) {
        // Kind 8: the hashrate alert threshold editor of AlarmSettingsActivity was confirmed.
        AlarmSettingsActivity alarmSettingsActivity = (AlarmSettingsActivity) this.target;
        alarmSettingsActivity.showLoadingDialog();
        alarmSettingsActivity.alarmSettingsPresenter.setHashRateAlert(alarmSettingsActivity.alarmSettings, newHashrate, defaultUnit);
    }

    @Override
    public final void onEarningsSummary() {
        BaseFragment earningsFragment = (EarningsFragment) this.target;
        earningsFragment.startActivityWithAnim(new Intent(earningsFragment.hostActivity, (Class<?>) EarningsSummaryMainActivity.class));
    }

    @Override
    public final void onItemClick(RecordHolder item) {
        // The calendar's news share dialog shows the tapped entry.
        NewsShareDialog tipDialog = ((CalendarActivity) this.target).tabButtons;
        if (tipDialog != null) {
            tipDialog.showNews(item);
        }
    }

    @Override
    public final void onError(int code, String message) {
        switch (this.kind) {
            case 2:
                ((AccountListActivity) this.target).dismissLoadingDialog();
                return;
            case 4:
                ((AccountListSortActivity) this.target).dismissLoadingDialog();
                return;
            case 6:
                ((AddMiningReportActivity) this.target).dismissLoadingDialog();
                return;
            case 7:
                ((AddWorkerOfflineEmailActivity) this.target).dismissLoadingDialog();
                return;
            case 9:
                ((AlarmSettingsActivity) ((AlarmSettingsRepository) this.target).activity).dismissLoadingDialog();
                return;
            case 18:
                ((ChangePasswordActivity) this.target).dismissLoadingDialog();
                return;
            case 13:
                // The read-only drawer keeps its rows without figures.
                return;
            default:
                ((EarningsViewBinding) this.target).dismissLoadingDialog();
                return;
        }
    }

    @Override
    public final void onCurrencyClicked(CurrencyItem item, int type) {
        switch (this.kind) {
            case 5:
                AddAccountActivity addAccountActivity = (AddAccountActivity) this.target;
                for (int i7 = 0; i7 < addAccountActivity.currencies.size(); i7++) {
                    ((CurrencyItem) addAccountActivity.currencies.get(i7)).setChecked(false);
                }
                CurrencyItem currencyItem = addAccountActivity.selectedCurrency;
                if (currencyItem == null || !currencyItem.getCurrency().equals(item.getCurrency())) {
                    addAccountActivity.selectedCurrency = item;
                    addAccountActivity.defaultCurrencyName.setVisibility(View.VISIBLE);
                    addAccountActivity.defaultCurrencyIcon.setVisibility(View.VISIBLE);
                    addAccountActivity.defaultCurrencyName.setText(item.getDisplay_code());
                    if (item.getResourceID() == -1) {
                        ImageLoader.loadImage(addAccountActivity, item.getImageUrl(), addAccountActivity.defaultCurrencyIcon);
                    } else {
                        addAccountActivity.defaultCurrencyIcon.setImageResource(item.getResourceID());
                    }
                    item.setChecked(true);
                } else {
                    addAccountActivity.selectedCurrency = null;
                    addAccountActivity.defaultCurrencyName.setVisibility(View.GONE);
                    addAccountActivity.defaultCurrencyIcon.setVisibility(View.GONE);
                }
                addAccountActivity.transparentBg.performClick();
                break;
            default:
                Intent intent = new Intent();
                intent.putExtra("currency", item);
                CurrencySearchActivity currencySearchActivity = (CurrencySearchActivity) this.target;
                currencySearchActivity.setResult(-1, intent);
                currencySearchActivity.finish();
                break;
        }
    }

    @Override
    public final void onPplnsClick() {
        PPLNSEarningsActivity.launch(((EarningsFragment) this.target).hostActivity, SettingsPrefs.getString("current_coin"), SettingsPrefs.getString("current_coin_display_name"));
    }

    @Override
    public final void onWidgetConfigSelected(SearchableItem item) {
        DashBoardSmallWidgetConfigureActivity dashBoardSmallWidgetConfigureActivity = (DashBoardSmallWidgetConfigureActivity) this.target;
        // Nothing is saved while no coin (currentSearch) is chosen for the read-only link.
        if (TextUtils.isEmpty(dashBoardSmallWidgetConfigureActivity.currentSearch)) {
            return;
        }
        // The link's API key is stored as the account and the picked account as the read-only
        // account name.
        dashBoardSmallWidgetConfigureActivity.saveWidgetAccount(dashBoardSmallWidgetConfigureActivity.historyHelper.apiKey, "apikey", dashBoardSmallWidgetConfigureActivity.currentSearch, item.name);
        dashBoardSmallWidgetConfigureActivity.updateWidgetViews(item.name, item.description, "apikey");
    }

    public final void onIdle() {
    }

    @Override
    public final void onSuccess2(JSONObject data) {
        switch (this.kind) {
            case 2:
                AccountListActivity accountListActivity = (AccountListActivity) this.target;
                accountListActivity.dismissLoadingDialog();
                JSONArray usersArray = data.optJSONObject("result").optJSONArray("users");
                CallbackHub tableOperateHelper = getInstance();
                tableOperateHelper.recreateTextTable("mining_accounts", new String[]{"account_name", "account_description", "is_hidden", "default_show_currency_code", "default_show_display_code"});
                tableOperateHelper.beginTransaction2();
                try {
                    for (int i7 = 0; i7 < usersArray.length(); i7++) {
                        JSONObject jSONObject = usersArray.getJSONObject(i7);
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("account_name", jSONObject.optString("name", ""));
                        contentValues.put("account_description", jSONObject.optString("description", ""));
                        contentValues.put("is_hidden", jSONObject.optBoolean("hide", false) ? "1" : "0");
                        contentValues.put("default_show_currency_code", jSONObject.optString("default_show_currency_code", ""));
                        contentValues.put("default_show_display_code", jSONObject.optString("default_show_display_code", ""));
                        tableOperateHelper.insertRow("mining_accounts", contentValues);
                    }
                    tableOperateHelper.markTransactionSuccessful();
                    tableOperateHelper.endTransactionIfOpen();
                    if (accountListActivity.accountList.isEmpty()) {
                        androidx.fragment.app.Fragment visibleFragment = new AccountListFragment();
                        Bundle visibleBundle = new Bundle();
                        visibleBundle.putString("is_hide", "0");
                        visibleFragment.setArguments(visibleBundle);
                        accountListActivity.accountList.add(visibleFragment);
                        androidx.fragment.app.Fragment hiddenFragment = new AccountListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("is_hide", "1");
                        hiddenFragment.setArguments(bundle);
                        accountListActivity.accountList.add(hiddenFragment);
                        accountListActivity.accountAdapter.notifyDataSetChanged();
                        break;
                    } else {
                        for (int i9 = 0; i9 < accountListActivity.accountList.size(); i9++) {
                            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) accountListActivity.accountList.get(i9);
                            if (fragment instanceof AccountListFragment) {
                                ((AccountListFragment) fragment).loadAccounts();
                            }
                        }
                        break;
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                    tableOperateHelper.endTransactionIfOpen();
                }
                break;
            case 4:
                AccountListSortActivity accountListSortActivity = (AccountListSortActivity) this.target;
                accountListSortActivity.dismissLoadingDialog();
                SettingsPrefs.putBoolean("should_refresh", true);
                accountListSortActivity.setResult(-1);
                accountListSortActivity.finish();
                break;
            case 6:
                AddMiningReportActivity addMiningReportActivity = (AddMiningReportActivity) this.target;
                addMiningReportActivity.dismissLoadingDialog();
                ArrayList arrayList = addMiningReportActivity.accountList;
                arrayList.clear();
                JSONObject resultObject = data.optJSONObject("result");
                if (resultObject != null) {
                    JSONArray users = resultObject.optJSONArray("users");
                    if (users != null) {
                        for (int i10 = 0; i10 < users.length(); i10++) {
                            JSONObject userObject = users.optJSONObject(i10);
                            AccountInfo2 walletItem = new AccountInfo2();
                            walletItem.setName(userObject.optString("name", ""));
                            walletItem.setDescription(userObject.optString("description", ""));
                            walletItem.setIsHidden(userObject.optBoolean("hide", false));
                            if (!walletItem.isHidden()) {
                                arrayList.add(walletItem);
                            }
                        }
                        break;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 7:
                BaseActivity addWorkerOfflineEmailActivity = (AddWorkerOfflineEmailActivity) this.target;
                addWorkerOfflineEmailActivity.dismissLoadingDialog();
                AppUtil.showShortToast(addWorkerOfflineEmailActivity, ResourceUtils.getString(addWorkerOfflineEmailActivity, R.string.Worker_Offline_Email_Added));
                addWorkerOfflineEmailActivity.finish();
                break;
            case 9:
                AlarmSettingsActivity alarmSettingsActivity = (AlarmSettingsActivity) ((AlarmSettingsRepository) this.target).activity;
                alarmSettingsActivity.dismissLoadingDialog();
                SoundLevels soundLevels = alarmSettingsActivity.alarmSettings;
                soundLevels.muted = alarmSettingsActivity.silentModePending;
                alarmSettingsActivity.bindAlarmSettings(soundLevels);
                break;
            case 18:
                BaseActivity changePasswordActivity = (ChangePasswordActivity) this.target;
                changePasswordActivity.dismissLoadingDialog();
                changePasswordActivity.finish();
                break;
            case 13: {
                // "quickaccountlist" for the read-only drawer: the answer lists the drawer's
                // accounts in the order they were sent, each with its workers and hashrate.
                AccountHistoryView drawer = (AccountHistoryView) this.target;
                JSONArray quickList = data.optJSONArray("result");
                if (quickList != null && drawer.history != null) {
                    for (int i = 0; i < quickList.length() && i < drawer.history.size(); i++) {
                        JSONObject quick = quickList.optJSONObject(i);
                        AccountEntry entry = (AccountEntry) drawer.history.get(i);
                        entry.hasData = quick.optBoolean("has_data", false);
                        if (entry.hasData) {
                            CurrencyItem coin = ViewUtils.findCoinByCurrency(entry.currency);
                            String unit = coin == null ? "" : coin.getUnit().replace("hash", "H");
                            String[] h15 = HashrateFormatter.format(quick.optDouble("hashrate_15m", 0.0d));
                            String[] h24 = HashrateFormatter.format(quick.optDouble("hashrate_24h", 0.0d));
                            entry.hashrate15m = h15[0] + " " + h15[1] + unit + "/s";
                            entry.hashrate24h = h24[0] + " " + h24[1] + unit + "/s";
                            entry.onlineCount = quick.optInt("worker_length_online", 0);
                            entry.offlineCount = quick.optInt("worker_length_offline", 0);
                            entry.inactiveCount = quick.optInt("worker_length_expire", 0);
                        }
                    }
                    drawer.adapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                EarningsViewBinding earningsViewBinding = (EarningsViewBinding) this.target;
                earningsViewBinding.dismissLoadingDialog();
                JSONArray resultArray = data.optJSONArray("result");
                if (resultArray != null && resultArray.length() >= 1) {
                    for (int i11 = 1; i11 < ((List) earningsViewBinding.accountList).size(); i11++) {
                        AccountItem accountItem = (AccountItem) ((List) earningsViewBinding.accountList).get(i11);
                        String userName = accountItem.name;
                        int i12 = 1;
                        while (i12 < resultArray.length()) {
                            JSONObject accountObject = resultArray.optJSONObject(i12);
                            if (!accountObject.optString("user_name", "").equals(userName)) {
                                i12++;
                                continue;
                            }
                            CurrencyItem currencyItem = ViewUtils.findCoinByCurrency(accountItem.currency = accountObject.optString("currency", ""));
                            String unit;
                            if (currencyItem != null) {
                                unit = currencyItem.getUnit().replace("hash", "H");
                            } else {
                                unit = "";
                            }
                            accountItem.workerCount = accountObject.optInt("worker_length", 0);
                            accountItem.onlineWorkers = accountObject.optInt("worker_length_online", 0);
                            accountItem.offlineWorkers = accountObject.optInt("worker_length_offline", 0);
                            accountItem.deadWorkers = accountObject.optInt("worker_length_dead", 0);
                            String[] formatted = HashrateFormatter.format(accountItem.hashrate24h = accountObject.optDouble("hashrate_24h", 0.0d));
                            accountItem.hashrate24hValue = formatted[0];
                            accountItem.hashrate24hUnit = formatted[1] + unit + ImageLoader.getSeparator();
                            accountItem.setHashrate15m(unit, accountObject.optDouble("hashrate_15m", 0.0d));
                            accountItem.defaultShowCurrencyCode = accountObject.optString("default_show_currency_code", "");
                            accountItem.loaded = true;
                            break;
                        }
                    }
                    IEarningsView iEarningsView = (IEarningsView) earningsViewBinding.earningsView;
                    if (iEarningsView != null) {
                        iEarningsView.showLoading();
                    }
                }
                break;
        }
    }

    public final void onEmptyEvent() {
    }

    @Override
    public final void onPoolBlockClick() {
        PoolBlockListActivity.launch(((EarningsFragment) this.target).hostActivity, SettingsPrefs.getString("current_coin"), SettingsPrefs.getString("current_coin_display_name"));
    }

    @Override
    public final void onShowOff() {
        EarningsFragment earningsFragment = (EarningsFragment) this.target;
        ArrayList arrayList = earningsFragment.earningsList;
        if (arrayList != null && arrayList.size() == 1) {
            Intent intent = new Intent(earningsFragment.context, (Class<?>) ShowOffActivity.class);
            intent.putExtra("create_at", (Serializable) earningsFragment.earningsList.get(0));
            earningsFragment.startActivityWithAnim(intent);
        }
    }
}
