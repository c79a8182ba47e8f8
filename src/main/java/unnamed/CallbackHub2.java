/*
 * Routes dialog, picker, window-inset and network callbacks from many screens through one class.
 * Each instance pairs a target object with an integer kind, and most callback methods switch on
 * kind and cast target to the screen or helper that kind belongs to. Network replies arrive
 * through onError and onSuccess2, which dismiss that screen's loading indicator and then fill
 * lists, update views, write to the SQLite-backed CallbackHub store, or launch the next activity.
 * The sort-click, date-picker, retry and inset callbacks ignore kind and always cast target to one
 * class, so an instance must be built with the target its caller expects. The startup kind chains
 * into a currentversion request after both success and error.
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

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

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

public final class CallbackHub2 implements PoWSortAdapter.OnPoWSortItemClickListener, JsonObjectCallBack, OnApplyWindowInsetsListener, TimePickerZH.OnTimePickerZhSelected, TwoBtnTipsDialog.OnCommonTextDialogListener, ForceDialog.OnBtnSureClickedListener, CommonTextDialog.OnCommonTextDialogListener {
    /**
     * Selects the branch inside each switching callback. Values without a case of their own fall
     * to that method's default branch, which treats target as SyncAddressActivity in
     * onSureClicked, ShowOffActivity in onConfirm and StartUpActivity in onError and onSuccess2.
     */
    public final int kind;
    /**
     * The object each branch casts and acts on. Its runtime class must match what the branch for
     * kind expects, or the cast throws ClassCastException.
     */
    public final Object target;

    private void ignoreError(int code, String message) {
    }

    private void ignoreFailure(int code, String message) {
    }

    /**
     * Looks up the display text for position i in the adapter's sortTexts and passes both to the
     * popup's sortListener. With no listener set the click is dropped; i must be a valid index
     * into sortTexts.
     */
    @Override // com.midalix.midalix.pool.pow.PoWSortAdapter.OnPoWSortItemClickListener
    public void onSortItemClicked(int i) {
        PoWSortPopupWindow poWSortPopupWindow = (PoWSortPopupWindow) this.target;
        PoWSortDialog.OnPoWSortDialogEventListener poWSortDialog$OnPoWSortDialogEventListener = poWSortPopupWindow.sortListener;
        if (poWSortDialog$OnPoWSortDialogEventListener != null) {
            poWSortDialog$OnPoWSortDialogEventListener.onSortSelected(i, poWSortPopupWindow.sortAdapter.sortTexts[i]);
        }
    }

    @Override // com.midalix.midalix.dialog.ForceDialog.OnBtnSureClickedListener
    public void onSureClicked() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Security guide: closes the error dialog, shows the loading indicator and sends
            // skipaddmobile with no parameters. The reply goes to a CallbackDispatcher built from
            // this hub with kind 27.
            case 19: {
                SecurityGuideActivity securityGuideActivity = (SecurityGuideActivity) target;
                securityGuideActivity.errorMessageView.dismiss();
                securityGuideActivity.showLoadingDialog();
                ApiClient.request(securityGuideActivity, "skipaddmobile", null, new CallbackDispatcher(this, 27));
                return;
            }
            // Any other kind just closes the sync-address screen.
            default:
                ((SyncAddressActivity) target).finish();
                return;
        }
    }

    @Override // com.midalix.midalix.miners.dialog.CommonTextDialog.OnCommonTextDialogListener
    public void onConfirm() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // The dialog's tag carries the item to delete. The dialog is dismissed before the tag
            // is read, and when the tag is not a CurrencyItem nothing is sent.
            case 16: {
                RevenueDistributionListActivity revenueDistributionListActivity = (RevenueDistributionListActivity) target;
                revenueDistributionListActivity.commonTextDialog.dismiss();
                Object payload = revenueDistributionListActivity.commonTextDialog.getTag();
                if (payload instanceof CurrencyItem) {
                    CurrencyItem currencyItem = (CurrencyItem) payload;
                    revenueDistributionListActivity.showLoadingDialog();
                    // The request names the mining user and the currency. DividendCheckCallback
                    // gets the activity and the item with kind 0 to handle the reply.
                    HashMap hashMap = new HashMap<>();
                    hashMap.put("user_name", revenueDistributionListActivity.miningUser.getName());
                    hashMap.put("currency_code", currencyItem.getCurrency());
                    ApiClient.request(revenueDistributionListActivity, "deleteolddividend", hashMap, new DividendCheckCallback(revenueDistributionListActivity, currencyItem, 0));
                }
                return;
            }
            // Show-off screen: the dialog field can be null, so it is checked before dismiss.
            default: {
                android.app.Dialog progressDialog = ((ShowOffActivity) target).commonTextDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                return;
            }
        }
    }

    /**
     * Only the revenue distribution screen's dialog reacts to its cancel button; the others close
     * themselves.
     */
    @Override
    public void onCancel() {
        if (this.target instanceof RevenueDistributionListActivity) {
            ((RevenueDistributionListActivity) this.target).commonTextDialog.dismiss();
        }
    }

    /**
     * Forwards the picked year, month and day strings unchanged to the read-only hashrate history
     * screen through showHashrateHistory.
     */
    @Override // com.midalix.midalix.earnings.showoff.TimePickerZH.OnTimePickerZhSelected
    public void onDateSelected(String year, String month, String day) {
        showHashrateHistory(year, month, day);
    }

    @Override // com.midalix.midalix.earnings.showoff.TimePickerZH.OnTimePickerZhSelected
    public void onDismiss() {
        // The picker closing takes the dimming overlay with it, as the retry button does.
        onRetry();
    }

    /**
     * Target must be the read-only hashrate history activity, whatever kind holds.
     */
    public void showHashrateHistory(String year, String month, String day) {
        ((ReadonlyHashrateSentHistoryActivity) this.target).applyPickedDate(year, month, day);
    }

    /**
     * Most kinds ignore both the code i and the message str; only kinds 14 and 21 use them.
     */
    @Override // com.midalix.midalix.http.JsonObjectCallBack
    public void onError(int i, String str) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 2 takes no action on failure.
            case 2:
                break;
            case 4:
                ((PushActivity) target).dismissLoadingDialog();
                break;
            // On failure the coin list is refilled from ViewUtils.loadFreeLoginCoins(null) instead
            // of staying empty, and the quick-view fragment is redrawn from it. For this kind,
            // storeHolder must hold an ArrayList and registryHolder a QuickViewFragment.
            case 5: {
                AppServiceFactory appServiceFactory = (AppServiceFactory) target;
                appServiceFactory.dismissProgressDialog();
                ((ArrayList) appServiceFactory.storeHolder).clear();
                ((ArrayList) appServiceFactory.storeHolder).addAll(ViewUtils.loadFreeLoginCoins(null));
                ((QuickViewFragment) appServiceFactory.registryHolder).refreshCoinList();
                return;
            }
            case 6:
                ((ReadOnlyMainActivity) target).mineFragment.dismissLoadingDialog();
                return;
            case 7:
                ((WorkerListPresenter) target).hideLoading();
                return;
            // Kind 10 has no return, so after dismissing it runs on into case 8, whose only
            // statement returns. Kind 8 itself does nothing on failure.
            case 10:
                ((ReadonlyCreateActivity) target).dismissLoadingDialog();
            case 8:
                return;
            case 14: {
                RegisterActivity registerActivity = (RegisterActivity) target;
                registerActivity.dismissLoadingDialog();
                ToastView toastView = registerActivity.toastView;
                // Code -100 gets a message built by AppUtil.describeRequestError from str. Any
                // other code shows the server text as is.
                if (i == -100) {
                    toastView.showText(AppUtil.describeRequestError(registerActivity, str));
                } else {
                    toastView.showText(str);
                }
                return;
            }
            case 17:
                ((RevenueDistributionSentFragment) target).dismissLoadingDialog();
                return;
            case 20:
                ((SecuritySettingsActivity) target).dismissLoadingDialog();
                return;
            case 21: {
                // The passkey flow closes its signing or waiting dialog when one is open,
                // otherwise only the loading indicator. It then reports the message and the code
                // to resultListener, in that argument order.
                PasskeyVerifier passkeyVerifier = (PasskeyVerifier) target;
                SignatureOrWaitingDialog pendingRequest = passkeyVerifier.pendingRequest;
                if (pendingRequest != null) {
                    pendingRequest.dismiss();
                } else {
                    passkeyVerifier.hideLoading();
                }
                OnVerifyResultListener resultListener = passkeyVerifier.resultListener;
                resultListener.onVerifyError(str, i);
                return;
            }
            case 22:
                ((SelectAccountActivity) target).dismissLoadingDialog();
                return;
            case 23:
                ((SetPhoneActivity) target).dismissLoadingDialog();
                return;
            case 24:
                ((SettingsFragment) target).dismissLoadingDialog();
                return;
            // Startup: a failed request still moves on to the currentversion request with
            // DispatchCallback kind 1, the same follow-up as the success path.
            default: {
                StartUpActivity startUpActivity = (StartUpActivity) target;
                ApiClient.request(startUpActivity, "currentversion", null, new DispatchCallback(startUpActivity, 1));
                return;
            }
        }
    }

    /**
     * Hides the read-only hashrate history screen's transBackView through
     * ViewUtils.dismissOverlay; onDismiss reaches the same code. Target must be that activity.
     */
    public void onRetry() {
        ViewUtils.dismissOverlay(((ReadonlyHashrateSentHistoryActivity) this.target).transBackView);
    }

    @Override // com.midalix.midalix.http.JsonObjectCallBack
    public void onSuccess2(JSONObject jSONObject) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 4: {
                // Push messages: the list is rebuilt from result.list. messages is cleared first,
                // so it mirrors only this response.
                JSONObject optJSONObject = jSONObject.optJSONObject("result");
                PushActivity pushActivity = (PushActivity) target;
                pushActivity.messages.clear();
                JSONArray optJSONArray = optJSONObject.optJSONArray("list");
                // allRead starts at 1 and drops to 0 at the first unread item, never returning to
                // 1. An empty list leaves it at 1, which greys out read-all.
                int allRead = 1;
                for (int i = 0; i < optJSONArray.length(); i++) {
                    JSONObject item = optJSONArray.optJSONObject(i);
                    MonitorMessage monitorMessage = new MonitorMessage();
                    item.optLong("id");
                    // created_at is in seconds and may be fractional; multiplying by 1000 and
                    // truncating gives milliseconds, e.g. 12.5 becomes 12500.
                    monitorMessage.createdAt = (long) (item.optDouble("created_at") * 1000.0);
                    monitorMessage.hasRead = item.optBoolean("has_read");
                    allRead = !item.optBoolean("has_read") ? 0 : allRead;
                    JSONObject pushMessage = item.optJSONObject("push_message");
                    pushMessage.optString("currency");
                    monitorMessage.displayCode = pushMessage.optString("display_code", "");
                    monitorMessage.userName = pushMessage.optString("user_name");
                    // When a wallet_address preference is set, every message takes its description
                    // from the stored account_description instead of the push payload.
                    if (!TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))) {
                        monitorMessage.description = SettingsPrefs.getString("account_description");
                    } else {
                        monitorMessage.description = pushMessage.optString("description");
                    }
                    // The assignment stores pushType before the comparison. Type "1" is a worker
                    // alert carrying a workers array, "2" a hashrate alert carrying a threshold
                    // and a monitored rate, and other types keep only the common fields.
                    if ("1".equals(monitorMessage.pushType = item.optString("push_type"))) {
                        JSONArray workersArray = pushMessage.optJSONArray("workers");
                        String[] workers = new String[workersArray.length()];
                        for (int j = 0; j < workersArray.length(); j++) {
                            // A worker entry that getString rejects is logged and left null in the
                            // array rather than ending the loop.
                            try {
                                workers[j] = workersArray.getString(j);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        monitorMessage.workers = workers;
                    } else if ("2".equals(monitorMessage.pushType)) {
                        // unit defaults to H, so a threshold of 100 with no unit shows as 100H/s.
                        // A missing value leaves only the unit, e.g. H/s.
                        String unit = pushMessage.optString("unit", "H") + "/s";
                        monitorMessage.threshold = pushMessage.optString("hashrate_threshold", "") + unit;
                        monitorMessage.monitorHashrate = pushMessage.optString("monitor_hashrate", "") + unit;
                    }
                    pushActivity.messages.add(monitorMessage);
                }
                pushActivity.messageAdapter.notifyDataSetChanged();
                TTFTextView readAllButton = pushActivity.readAllButton;
                // Read-all is coloured and clickable only while at least one message is unread.
                if (allRead != 0) {
                    readAllButton.setTextColorById(pushActivity.normalTextColor);
                    pushActivity.readAllButton.setClickable(false);
                } else {
                    readAllButton.setTextColorById(pushActivity.selectedTextColor);
                    pushActivity.readAllButton.setClickable(true);
                }
                int size = pushActivity.messages.size();
                View emptyView = pushActivity.emptyView;
                // An empty response shows the empty view and hides the separator and the list;
                // otherwise the reverse.
                if (size == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    pushActivity.separateLine.setVisibility(View.GONE);
                    pushActivity.recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    pushActivity.separateLine.setVisibility(View.VISIBLE);
                    pushActivity.recyclerView.setVisibility(View.VISIBLE);
                }
                pushActivity.dismissLoadingDialog();
                return;
            }
            // Caches the raw result array as one JSON string in table_coins under the key
            // free_login_coins, then rebuilds the in-memory coin list.
            case 5: {
                JSONArray optJSONArray = jSONObject.optJSONArray("result");
                AppServiceFactory appServiceFactory = (AppServiceFactory) target;
                appServiceFactory.dismissProgressDialog();
                String coinsJson = optJSONArray.toString();
                CallbackHub callbackHub = (CallbackHub) appServiceFactory.executorHolder;
                // The holder's CallbackHub keeps the SQLiteDatabase in its target field. When the
                // table is missing it is made through createTextTable with columns coins and
                // coins_value, and the row is inserted straight away.
                boolean hasTable = callbackHub.tableExists("table_coins");
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) callbackHub.target;
                if (hasTable) {
                    String[] selectionArgs = {"free_login_coins"};
                    // Update or insert by key: an existing free_login_coins row is updated,
                    // otherwise one is inserted. A repeated response replaces the stored value
                    // instead of adding a row.
                    Cursor query = sQLiteDatabase.query(CallbackHub.quoteTableName("table_coins"), null, "coins=?", selectionArgs, null, null, null, null);
                    if (query.moveToNext()) {
                        ContentValues values = MapBuilder.contentValuesOf("coins", "free_login_coins", "coins_value", coinsJson);
                        String[] updateArgs = {"free_login_coins"};
                        sQLiteDatabase.update(CallbackHub.quoteTableName("table_coins"), values, "coins=?", updateArgs);
                    } else {
                        ContentValues values = MapBuilder.contentValuesOf("coins", "free_login_coins", "coins_value", coinsJson);
                        sQLiteDatabase.insert(CallbackHub.quoteTableName("table_coins"), null, values);
                    }
                    query.close();
                } else {
                    callbackHub.createTextTable("table_coins", new String[]{"coins", "coins_value"});
                    ContentValues values = MapBuilder.contentValuesOf("coins", "free_login_coins", "coins_value", coinsJson);
                    sQLiteDatabase.insert(CallbackHub.quoteTableName("table_coins"), null, values);
                }
                ((ArrayList) appServiceFactory.storeHolder).clear();
                // The list is cleared, refilled by ViewUtils.parseCurrencies and sorted with
                // SortComparator(16) before the fragment redraws it.
                ViewUtils.parseCurrencies(optJSONArray, (ArrayList) appServiceFactory.storeHolder, null);
                Collections.sort((ArrayList) appServiceFactory.storeHolder, new SortComparator(16));
                ((QuickViewFragment) appServiceFactory.registryHolder).refreshCoinList();
                return;
            }
            // Only the newest entry, index 0 of result.list, is considered, and only when it is
            // unread. In that case the monitor banner is shown and messageId is recorded. The
            // loading indicator is dismissed whether or not a banner appeared.
            case 6: {
                JSONObject optJSONObject = jSONObject.optJSONObject("result");
                ReadOnlyMainActivity readOnlyMainActivity = (ReadOnlyMainActivity) target;
                JSONArray optJSONArray = optJSONObject.optJSONArray("list");
                if (optJSONArray.length() > 0) {
                    JSONObject latest = optJSONArray.optJSONObject(0);
                    if (!latest.optBoolean("has_read")) {
                        readOnlyMainActivity.monitorLayout.setVisibility(View.VISIBLE);
                        readOnlyMainActivity.messageId = latest.optLong("id", 0L);
                        readOnlyMainActivity.drawerRootLayout.setFragmentFlag(0);
                        long createdAt = (long) (latest.optDouble("created_at") * 1000.0);
                        JSONObject pushMessage = latest.optJSONObject("push_message");
                        pushMessage.optString("currency");
                        String displayCode = pushMessage.optString("display_code", "");
                        String userName = pushMessage.optString("user_name");
                        String description = pushMessage.optString("description");
                        String pushType = latest.optString("push_type");
                        // accountName comes from AccountItem.getDisplayName, given the user name
                        // and the description from the push payload.
                        String accountName = AccountItem.getDisplayName(readOnlyMainActivity.context, userName, description);
                        if ("1".equals(pushType)) {
                            JSONArray workers = pushMessage.optJSONArray("workers");
                            readOnlyMainActivity.workersText.setVisibility(View.VISIBLE);
                            readOnlyMainActivity.accountNameText.setText(accountName + " " + displayCode);
                            readOnlyMainActivity.timeText.setText(DateFormatter.format(createdAt, "yyyy-MM-dd HH:mm"));
                            int length = workers.length();
                            // The singular or plural warning text is chosen by worker count, with
                            // # replaced by the count. E.g. three workers give the summary title,
                            // a space, then the plural text with # as 3.
                            String summary = length == 1
                                    ? ResourceUtils.getString(readOnlyMainActivity, R.string.Alarm_Summary_Title) + " "
                                    + ResourceUtils.getString(readOnlyMainActivity, R.string.Warning_Tips).replace("#", String.valueOf(length))
                                    : ResourceUtils.getString(readOnlyMainActivity, R.string.Alarm_Summary_Title) + " " + ResourceUtils.getString(readOnlyMainActivity,
                                    R.string.Warning_Tips_Plural).replace("#", String.valueOf(length));
                            readOnlyMainActivity.summaryText.setText(summary);
                            // Each name is followed by " / ", and the last three characters are
                            // cut. So workers a and b yield the worker-name title, a space, then
                            // "a / b".
                            StringBuilder sb = new StringBuilder();
                            sb.append(ResourceUtils.getString(readOnlyMainActivity, R.string.Alarm_Worker_Name_Title));
                            sb.append(" ");
                            for (int i = 0; i < workers.length(); i++) {
                                sb.append(workers.optString(i));
                                sb.append(" / ");
                            }
                            String workerNames = sb.substring(0, sb.length() - 3);
                            readOnlyMainActivity.workersText.setText(workerNames);
                        } else if ("2".equals(pushType)) {
                            String unit = pushMessage.optString("unit", "H") + "/s";
                            String threshold = pushMessage.optString("hashrate_threshold", "") + unit;
                            String monitorHashrate = pushMessage.optString("monitor_hashrate", "") + unit;
                            readOnlyMainActivity.accountNameText.setText(accountName);
                            readOnlyMainActivity.timeText.setText(DateFormatter.format(createdAt, "yyyy-MM-dd HH:mm"));
                            // Placeholders in the abnormal-hashrate text: * takes the account
                            // name, # the display code, [ the monitored rate and ] the threshold.
                            // Each String.replace changes every occurrence of its character.
                            String summary = ResourceUtils.getString(readOnlyMainActivity, R.string.Alarm_Hashrate_Abnormal_Monitor).replace("*", accountName)
                                    .replace("#", displayCode).replace("[", monitorHashrate).replace("]", threshold);
                            readOnlyMainActivity.summaryText.setText(summary);
                            readOnlyMainActivity.workersText.setVisibility(View.GONE);
                        }
                    }
                }
                readOnlyMainActivity.mineFragment.dismissLoadingDialog();
                return;
            }
            // Both branches open the help web view with title style 1. They differ only in url,
            // which is empty when result has no tutorial_url.
            case 7: {
                WorkerListPresenter workerListPresenter = (WorkerListPresenter) target;
                workerListPresenter.hideLoading();
                String tutorialUrl = jSONObject.optJSONObject("result").optString("tutorial_url", "");
                boolean empty = TextUtils.isEmpty(tutorialUrl);
                Context context = workerListPresenter.context;
                if (!empty) {
                    String title = ResourceUtils.getString(context, R.string.Help);
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", tutorialUrl);
                    intent.putExtra("title_style", 1);
                    context.startActivity(intent);
                } else {
                    String title = ResourceUtils.getString(context, R.string.Help);
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", "");
                    intent.putExtra("title_style", 1);
                    context.startActivity(intent);
                }
                return;
            }
            // The help center opens in a sharable web view. The last argument is help_cn for
            // zh-CN, help_tw for zh-TW and help_en for any other language setting.
            case 8: {
                BaseFragment fragment = (ReadOnlySettingsFragment) target;
                String helpCenterUrl = jSONObject.optJSONObject("result").optString("help_center_url", "");
                String language = SettingsPrefs.getLanguage();
                if (language.equals("zh-CN")) {
                    Activity activity = fragment.hostActivity;
                    WebViewActivity.startWithShare(activity, ResourceUtils.getString(activity, R.string.Help), helpCenterUrl, "help", "help_cn");
                } else {
                    boolean traditional = language.equals("zh-TW");
                    Activity activity = fragment.hostActivity;
                    if (traditional) {
                        WebViewActivity.startWithShare(activity, ResourceUtils.getString(activity, R.string.Help), helpCenterUrl, "help", "help_tw");
                    } else {
                        WebViewActivity.startWithShare(activity, ResourceUtils.getString(activity, R.string.Help), helpCenterUrl, "help", "help_en");
                    }
                }
                return;
            }
            // The user list is cleared and refilled from result.users, skipping entries flagged
            // hide. A missing result or users array leaves it empty.
            case 10: {
                ReadonlyCreateActivity readonlyCreateActivity = (ReadonlyCreateActivity) target;
                readonlyCreateActivity.dismissLoadingDialog();
                ArrayList userList = readonlyCreateActivity.userList;
                userList.clear();
                JSONObject optJSONObject = jSONObject.optJSONObject("result");
                if (optJSONObject != null) {
                    JSONArray users = optJSONObject.optJSONArray("users");
                    if (users != null) {
                        for (int i = 0; i < users.length(); i++) {
                            JSONObject user = users.optJSONObject(i);
                            AccountInfo2 walletItem = new AccountInfo2();
                            if (user != null) {
                                walletItem.setName(user.optString("name", ""));
                                walletItem.setDescription(user.optString("description", ""));
                                walletItem.setIsHidden(user.optBoolean("hide", false));
                            }
                            if (!walletItem.isHidden()) {
                                userList.add(walletItem);
                            }
                        }
                    }
                }
                return;
            }
            // Slides the pager by the current step's offset before the step is incremented. E.g.
            // with stepOffset 1080 and currentStep 1, the pager goes to -1080 and the step becomes
            // 2. Then the progress bar updates and the finish button appears.
            case 14: {
                RegisterActivity registerActivity = (RegisterActivity) target;
                registerActivity.dismissLoadingDialog();
                registerActivity.slidePager(-registerActivity.stepOffset * registerActivity.currentStep);
                registerActivity.currentStep++;
                registerActivity.updateProgressBar();
                registerActivity.findViewById(R.id.registerActivityFinishButton).setVisibility(View.VISIBLE);
                return;
            }
            // After the toast, the fragment's host is cast to RevenueDistributionListActivity to
            // reload the list, so the fragment must be hosted by that activity.
            case 17: {
                BaseFragment fragment = (RevenueDistributionSentFragment) target;
                fragment.dismissLoadingDialog();
                Activity activity = fragment.hostActivity;
                AppUtil.showShortToast(activity, ResourceUtils.getString(activity, R.string.Revenue_Distribution_Removed_Successfully));
                ((RevenueDistributionListActivity) fragment.hostActivity).fetchRevenueDistribution();
                return;
            }
            // Opens the support screen with delete_account_url only when the server returned a
            // non-empty one.
            case 20: {
                BaseActivity activity = (SecuritySettingsActivity) target;
                activity.dismissLoadingDialog();
                String deleteAccountUrl = jSONObject.optJSONObject("result").optString("delete_account_url", "");
                if (!TextUtils.isEmpty(deleteAccountUrl)) {
                    Intent intent = new Intent(activity.currentActivity, SupportActivity.class);
                    intent.putExtra("url", deleteAccountUrl);
                    activity.startActivity(intent);
                }
                return;
            }
            // Handles the dialog as the failure path does, then passes the whole response object
            // to resultListener.onSuccess.
            case 21: {
                PasskeyVerifier passkeyVerifier = (PasskeyVerifier) target;
                SignatureOrWaitingDialog pendingRequest = passkeyVerifier.pendingRequest;
                if (pendingRequest != null) {
                    pendingRequest.dismiss();
                } else {
                    passkeyVerifier.hideLoading();
                }
                OnVerifyResultListener resultListener = passkeyVerifier.resultListener;
                resultListener.onSuccess(jSONObject);
                return;
            }
            // Each visible account is appended to both allAccounts and filteredAccounts, keeping
            // the two lists in step. The adapter is notified once, after the loop.
            case 22: {
                SelectAccountActivity selectAccountActivity = (SelectAccountActivity) target;
                selectAccountActivity.dismissLoadingDialog();
                JSONArray users = jSONObject.optJSONObject("result").optJSONArray("users");
                for (int i = 0; i < users.length(); i++) {
                    JSONObject user = users.optJSONObject(i);
                    AccountInfo2 walletItem = new AccountInfo2();
                    walletItem.setSort_key(user.optLong("sort_key"));
                    walletItem.setName(user.optString("name"));
                    walletItem.setDescription(user.optString("description"));
                    if (!user.optBoolean("hide", false)) {
                        selectAccountActivity.allAccounts.add(walletItem);
                        selectAccountActivity.filteredAccounts.add(walletItem);
                    }
                }
                selectAccountActivity.accountAdapter.notifyDataSetChanged();
                return;
            }
            // Coming from login, the two-step setup opens as a new task with the old task cleared.
            // Otherwise the screen returns result code 22 with the new number formatted as +, the
            // code, a space and the trimmed input, e.g. code 86 and input 123 give +86 123.
            case 23: {
                SetPhoneActivity setPhoneActivity = (SetPhoneActivity) target;
                setPhoneActivity.dismissLoadingDialog();
                if (setPhoneActivity.fromLogin) {
                    Intent intent = new Intent(setPhoneActivity, OpenTwoStepsActivity.class);
                    intent.putExtra("from", "first_login");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    setPhoneActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("new_phone", "+" + setPhoneActivity.phoneCode + " " + setPhoneActivity.phoneNumInput.getText().toString().trim());
                    setPhoneActivity.setResult(22, intent);
                    setPhoneActivity.finish();
                }
                return;
            }
            case 24: {
                BaseFragment fragment = (SettingsFragment) target;
                fragment.dismissLoadingDialog();
                String helpCenterUrl = jSONObject.optJSONObject("result").optString("help_center_url", "");
                String language = SettingsPrefs.getLanguage();
                if (language.equals("zh-CN")) {
                    Activity activity = fragment.hostActivity;
                    WebViewActivity.startWithShare(activity, ResourceUtils.getString(activity, R.string.Help), helpCenterUrl, "help", "help_cn");
                } else {
                    boolean traditional = language.equals("zh-TW");
                    Activity activity = fragment.hostActivity;
                    if (traditional) {
                        WebViewActivity.startWithShare(activity, ResourceUtils.getString(activity, R.string.Help), helpCenterUrl, "help", "help_tw");
                    } else {
                        WebViewActivity.startWithShare(activity, ResourceUtils.getString(activity, R.string.Help), helpCenterUrl, "help", "help_en");
                    }
                }
                return;
            }
            // Startup: replaces the currency_image table with one row per result entry, holding
            // code and icon_url (empty when missing), inside a transaction.
            default: {
                StartUpActivity startUpActivity = (StartUpActivity) target;
                CallbackHub callbackHub = CallbackHub.getInstance();
                callbackHub.recreateTextTable("currency_image", new String[]{"currency", "image_url"});
                callbackHub.beginTransaction2();
                try {
                    JSONArray optJSONArray = jSONObject.optJSONArray("result");
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        JSONObject item = optJSONArray.optJSONObject(i);
                        ContentValues values = new ContentValues();
                        values.put("currency", item.optString("code", ""));
                        values.put("image_url", item.optString("icon_url", ""));
                        ((SQLiteDatabase) callbackHub.target).insert(CallbackHub.quoteTableName("currency_image"), null, values);
                    }
                    // Success is marked only after every insert. The catch path ends the
                    // transaction without that mark.
                    callbackHub.markTransactionSuccessful();
                    callbackHub.endTransactionIfOpen();
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackHub.endTransactionIfOpen();
                }
                // Startup then requests currentversion with DispatchCallback kind 1, whether or
                // not the inserts succeeded.
                ApiClient.request(startUpActivity, "currentversion", null, new DispatchCallback(startUpActivity, 1));
                return;
            }
        }
    }

    /**
     * Sizes the landscape worker list's bottom button bar to 40dp plus the navigation bar's bottom
     * inset, e.g. 120 px + 48 px = 168 px at density 3. It also sets the bar's bottom padding to
     * 0.
     */
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets navigationInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
        ReadOnlyWorkerListLandscapeActivity activity = (ReadOnlyWorkerListLandscapeActivity) this.target;
        View titleBar = activity.bottomButtonsLayout;
        int height = DensityUtils.dpToPx(activity, 40.0F) + navigationInsets.bottom;
        ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        layoutParams.height = height;
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop(), titleBar.getPaddingRight(), 0);
        titleBar.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams listLayoutParams = (ViewGroup.MarginLayoutParams) activity.pullLayout.getLayoutParams();
        // The margin of 15dp plus the right navigation inset keeps the list clear of a navigation
        // bar on the right side.
        listLayoutParams.rightMargin = DensityUtils.dpToPx(activity, 15.0F) + navigationInsets.right;
        activity.pullLayout.setLayoutParams(listLayoutParams);
        // The insets are returned unchanged rather than consumed.
        return windowInsets;
    }

    /**
     * Argument order is target first, then kind.
     */
    public CallbackHub2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 12 and turns off digit grouping on the given formatter itself, since target
     * keeps a reference to it. E.g. 1234567 then formats as 1234567 instead of 1,234,567 in a
     * locale that groups digits.
     */
    public CallbackHub2(NumberFormat numberFormat) {
        this.kind = 12;
        this.target = numberFormat;
        numberFormat.setGroupingUsed(false);
    }
}
