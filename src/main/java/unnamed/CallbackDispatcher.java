/*
 * Acts as one shared callback object that screens and presenters hand to dialogs, list adapters,
 * captcha and passkey flows and network requests; the kind fixed at construction decides what the
 * target is cast to and which branch runs. Server responses arrive in onSuccess2 and onError,
 * which switch on kind, while most dialog and adapter callbacks assume a single owner type.
 * Response branches parse the JSON, then update the owner's lists, views, preferences or SQLite
 * cache tables before refreshing what is shown. A kind with no case of its own falls to the
 * default branch of each switch, so in onSuccess2 and onError it is treated as a passkey verifier.
 * Any throwable raised while handling a response is rethrown unchecked through sneakyThrow.
 */
package unnamed;

import com.midalix.midalix.dialog.ForceDialog;
import com.midalix.midalix.earnings.chart.MiningUserDialog;
import com.midalix.midalix.mine.SwitchEarningsChartButtonsDialog;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.readonly.SelectMiningUserDialog;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadonlySelectAccountAdapter;
import com.midalix.midalix.settings.alarmsettings.HashrateEditDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.PushActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.dialog.ForceDialog.OnBtnSureClickedListener;
import com.midalix.midalix.dialog.ScreenShotShareDialog;
import com.midalix.midalix.earnings.IEarningsView;
import com.midalix.midalix.earnings.chart.MiningUserDialog.OnMiningUserSelectDialogListener;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.CaptchaManager;
import com.midalix.midalix.login.SecurityGuideActivity;
import com.midalix.midalix.login.normal.EditDescriptionActivity;
import com.midalix.midalix.login.normal.QuickViewFragment;

import com.midalix.midalix.login.normal.ReadOnlyUrlDetailActivity;
import com.midalix.midalix.mine.SwitchEarningsChartButtonsDialog.OnSwitchChartDialogListener;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter.OnCurrencyItemClickedListener;
import com.midalix.midalix.pool.PoolFragment;
import com.midalix.midalix.earnings.showoff.ShareDialog;
import com.midalix.midalix.pool.banner.PosterActivity;
import com.midalix.midalix.pool.dialog_share_miner_list.MinerListShareDialog;
import com.midalix.midalix.pool.dialog_share_miner_list.MultiListShareDialog;
import com.midalix.midalix.pool.pow.PoWDetailActivity;
import com.midalix.midalix.pool.pow.PoWListActivity;
import com.midalix.midalix.readonly.SearchMiningUserActivity;
import com.midalix.midalix.readonly.SelectMiningUserDialog.OnSelectMiningUserDialogListener;
import com.midalix.midalix.readonly.earnings.ReadonlyHashrateReceivedHistoryActivity;
import com.midalix.midalix.readonly.earnings.ReadonlyHashrateSentHistoryActivity;
import com.midalix.midalix.readonly.mine.ReadOnlyMineFragment;
import com.midalix.midalix.readonly.miners.ReadOnlyMinersFragment;
import com.midalix.midalix.readonly.settings.ReadOnlySettingsFragment;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadonlySelectAccountActivity;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadonlySelectAccountAdapter.OnItemEventListener;
import com.midalix.midalix.register.RegisterActivity;
import com.midalix.midalix.settings.alarmsettings.HashrateEditDialog.OnButtonsClickListener;
import com.midalix.midalix.settings.payout.PayoutMethodActivity;
import com.midalix.midalix.settings.readonly_page.ReadonlyCreateActivity;
import com.midalix.midalix.settings.readonly_page.ReadonlyListActivity;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionListActivity;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionSentFragment;
import com.midalix.midalix.settings.security.SecuritySettingsActivity;
import com.midalix.midalix.settings.security.passkey.OnVerifyResultListener;
import com.midalix.midalix.settings.security.passkey.PasskeyManageActivityKt;
import com.midalix.midalix.settings.security.passkey.PasskeyTipsOnlyDialog;
import com.google.i18n.phonenumbers.internal.MatcherApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Shared callback object: {@code kind} selects which owner {@code target} is and how each callback behaves.
 */
public final class CallbackDispatcher implements JsonObjectCallBack, ForceDialog.OnBtnSureClickedListener,
        MultiListShareDialog.OnButtonsListener, ShareDialog.OnShareClickedListener,
        QuickViewHistoryAdapter.OnItemEventListener, HashrateEditDialog.OnButtonsClickListener,
        SwitchEarningsChartButtonsDialog.OnSwitchChartDialogListener,
        SelectMiningUserDialog.OnSelectMiningUserDialogListener, MiningUserDialog.OnMiningUserSelectDialogListener,
        ReadonlySelectAccountAdapter.OnItemEventListener, CaptchaManager.CaptchaResultListener,
        CurrencyAdapter.OnCurrencyItemClickedListener,
        PasskeyStrongReminderDialog.OnPasskeyStrongReminderDialogListener {
    /**
     * Branch selector set once in the constructor; it must agree with the runtime type of target,
     * because each branch casts target directly and a mismatch ends in a ClassCastException rather
     * than a skipped callback.
     */
    public final int kind;
    /**
     * The owner the callbacks act on. For kind 9 it is a TokenRegistrationHandler whose
     * activityRef holds the screen, and for kind 27 it is a CallbackHub2 whose own target holds
     * the screen, so those branches unwrap one level before casting.
     */
    public final Object target;

    /**
     * Takes an error code and message and does nothing with either.
     */
    private void ignore(int code, String message) {}

    /**
     * Saves an image for whichever owner the kind names: kind 4 saves the pool fragment's share
     * dialog picture, and any other kind saves the poster activity's bitmap.
     */
    @Override
    public void onSaveClick() {
        // Both fields are copied to locals once so every branch below works on the same values.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 4:
                {
                    // Kind 4 assumes the pool fragment's shareDialog already exists; the image it
                    // saves is the one that dialog built.
                    PoolFragment fragment = (PoolFragment) target;
                    // The miner list as shown in the share dialog is saved as a picture.
                    fragment.shareDialog.saveShareImage();
                    return;
                }
            default:
                {
                    // Every kind except 4 lands here, so a dispatcher given another owner with a
                    // non-4 kind would fail at this cast.
                    PosterActivity activity = (PosterActivity) target;
                    // Appending the current time in milliseconds gives each save its own file
                    // name, so two saves a second apart do not overwrite each other.
                    HashrateFormatter.saveBitmap(activity, activity.posterBitmap,
                            "poster_design_" + System.currentTimeMillis());
                    return;
                }
        }
    }

    /**
     * The poster share dialog's save button; its share button saves too, so the picture can be
     * shared from the gallery.
     */
    @Override
    public void onSaveClicked() {
        // Runs the same kind switch as onSaveClick, so the owner chosen at construction decides
        // which picture is written.
        onSaveClick();
    }

    @Override
    public void onShareClicked() {
        // Saving here is what sharing does for this dialog; no separate share intent is built.
        onSaveClick();
    }

    /**
     * Confirms a forced dialog: kind 1 closes the payout method screen, while every other kind
     * only closes the revenue distribution confirm dialog and leaves its fragment open.
     */
    @Override
    public void onSureClicked() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 1:
                ((PayoutMethodActivity) target).finish();
                return;
            default:
                ((RevenueDistributionSentFragment) target).confirmDialog.dismiss();
                return;
        }
    }

    /**
     * The position must be a valid index into the fragment's historyList, because get throws for
     * anything out of range.
     */
    @Override
    public void onItemClick(int position) {
        QuickViewFragment fragment = (QuickViewFragment) this.target;
        AccountEntry item = (AccountEntry) fragment.historyList.get(position);
        // Clicking the item that is already selected does nothing. Type 0 is a read-only account
        // (signed in again by its key) and any other type is a wallet.
        if (!item.isCurrent) {
            // The sign-in path depends on the entry type: the key, currency and account name are
            // enough for type 0, while wallets also need the unit and scale the entry stored.
            int type = item.type;
            AppServiceFactory presenter = fragment.presenter;
            if (type == 0) {
                // Returning here keeps the wallet sign-in below from running as well for a type 0
                // entry.
                presenter.signInWithApiKey(item.apiKey, item.currency, item.accountName);
                return;
            }
            // Signs in with the wallet address plus its currency, unit and scale, all taken from
            // the saved entry rather than re-entered by the user.
            presenter.signInAnonymously(item.walletAddress, item.currency, item.unit, item.scale);
        }
    }

    /**
     * Answers the strong passkey reminder: accepting opens passkey management in mandatory mode,
     * declining starts a verification that turns the mandatory setting off.
     */
    @Override
    public void onConfirm(boolean confirmed) {
        SecuritySettingsActivity activity = (SecuritySettingsActivity) this.target;
        if (confirmed) {
            // The reminder is closed before the next screen opens; the decline path further down
            // leaves it to the verification flow.
            activity.passkeyReminderDialog.dismiss();
            Intent intent = new Intent(activity.currentActivity, PasskeyManageActivityKt.class);
            intent.putExtra("is_passkey_mandatory", true);
            // SMS is offered as a fallback only when a phone is bound and not banned, for example
            // bound but banned gives false.
            intent.putExtra("isOpenSMS", activity.isPhoneBound && !activity.isPhoneBanned);
            // Whether Google Authenticator is on comes from stored preferences, not from the
            // activity's fields.
            intent.putExtra("isOpenGA", SettingsPrefs.getBoolean("is_open_ga"));
            activity.currentActivity.startActivity(intent);
            return;
        }
        // The sub action goes both into the request map and as the operation name, so the server
        // and the verifier see the same action.
        HashMap map = MapBuilder.of("sub_action", "disable_passkey_mandatory");
        // VerifyResultCallback with code 5 receives the verification outcome; the two leading true
        // flags and the bound phone flag shape which methods the verifier offers.
        activity.passkeyManager.configure(true, true, activity.isPhoneBound, SettingsPrefs.getBoolean("is_open_ga"),
                "disable_passkey_mandatory", "passkeymanage", map, new VerifyResultCallback(activity, 5));
    }

    /**
     * Opens the detail screen for the tapped history entry, choosing the read-only detail page or
     * the wallet description editor by entry type.
     */
    @Override
    public void onItemDetail(int position) {
        QuickViewFragment fragment = (QuickViewFragment) this.target;
        // The entry is stored in the fragment's coinListController before the type check, so the
        // fragment keeps a reference to the last entry opened here after the detail screen
        // returns.
        if ((fragment.coinListController = (AccountEntry) fragment.historyList.get(position)).type == 0) {
            // Type 0 entries carry an API key, so the detail page gets the key plus currency,
            // account name, description and whether it is the active entry.
            Intent intent = new Intent(fragment.activity, ReadOnlyUrlDetailActivity.class);
            intent.putExtra("currency_code", fragment.coinListController.currency);
            intent.putExtra("account_name", fragment.coinListController.accountName);
            intent.putExtra("description", fragment.coinListController.description);
            intent.putExtra("api_key", fragment.coinListController.apiKey);
            intent.putExtra("is_current_select", fragment.coinListController.isCurrent);
            fragment.startActivityWithAnim(intent);
            return;
        }
        // Any non-zero type is treated as a wallet: the editor needs the address, unit and scale
        // instead of a key, and uses "currency" rather than "currency_code" as its extra name.
        Intent intent = new Intent(fragment.activity, EditDescriptionActivity.class);
        intent.putExtra("currency", fragment.coinListController.currency);
        intent.putExtra("wallet_address", fragment.coinListController.walletAddress);
        intent.putExtra("unit", fragment.coinListController.unit);
        intent.putExtra("scale", fragment.coinListController.scale);
        intent.putExtra("description", fragment.coinListController.description);
        intent.putExtra("is_current_select", fragment.coinListController.isCurrent);
        // Both paths use startActivityWithAnim, so the fragment's transition animation applies
        // either way.
        fragment.startActivityWithAnim(intent);
    }

    /**
     * Only hides the pool home loader's progress indicator; it starts no reload of its own.
     */
    public void onRefresh() {
        ((PoolFragment) target).homeLoader.dismissProgress();
    }

    /**
     * Switches the read-only mine chart to earnings mode and asks the presenter for profit ratio
     * history to fill it.
     */
    @Override
    public void onOptionTwo() {
        ReadOnlyMineFragment fragment = (ReadOnlyMineFragment) this.target;
        // The tag records the mode now shown, and the button text names the other chart the user
        // can switch to.
        fragment.chartSwitchButton.setTag("earnings");
        fragment.chartSwitchButton.setText(ResourceUtils.getString(fragment.hostActivity, R.string.Switch_Earnings_Chart));
        fragment.earningsChart.setVisibility(View.VISIBLE);
        // A percent placeholder replaces the hashrate figure; onOptionOne restores the figure from
        // this view's tag.
        fragment.mainHashRateText.setText("  %");
        // The hashrate views become INVISIBLE rather than GONE, so the layout keeps their space
        // and does not jump when switching back.
        fragment.hashRateChart.setVisibility(View.INVISIBLE);
        fragment.chartHeaderView.setVisibility(View.INVISIBLE);
        fragment.legendLayout.setVisibility(View.INVISIBLE);
        fragment.presenter.loadProfitRatioHistory();
        // The y-axis label is removed outright in this mode and is only brought back by
        // onOptionOne when its stored value allows it.
        fragment.yAxisLabel.setVisibility(View.GONE);
    }

    /**
     * Opens alarm settings for the picked mining user, passing the whole account object as the
     * "mining_user" extra.
     */
    @Override
    public void onAccountSelected(AccountInfo2 miningUser) {
        BaseActivity activity = (ReadonlySelectAccountActivity) this.target;
        Intent intent = new Intent(activity, ReadOnlyAlarmSettingsActivity.class);
        intent.putExtra("mining_user", miningUser);
        activity.startActivity(intent);
    }

    /**
     * Switches the read-only mine chart back to hashrate mode without a new request, reusing
     * values kept in view tags.
     */
    @Override
    public void onOptionOne() {
        ReadOnlyMineFragment fragment = (ReadOnlyMineFragment) this.target;
        fragment.chartSwitchButton.setTag("hashrate");
        fragment.chartSwitchButton.setText(ResourceUtils.getString(fragment.hostActivity, R.string.Switch_Hashrate_Chart));
        fragment.earningsChart.setVisibility(View.INVISIBLE);
        // The hashrate text saved in the tag is put back only when it is a String; a missing tag
        // leaves the percent placeholder in place.
        Object tag = fragment.mainHashRateText.getTag();
        if (tag != null && tag instanceof String) {
            fragment.mainHashRateText.setText((String) tag);
        }
        fragment.hashRateChart.setVisibility(View.VISIBLE);
        fragment.chartHeaderView.setVisibility(View.VISIBLE);
        fragment.legendLayout.setVisibility(View.VISIBLE);
        // The label shows only for a positive numeric tag: 1.5 shows it, while 0.0, a negative
        // number, a String or null hide it.
        if (fragment.yAxisLabel.getTag() instanceof Number && ((Number) fragment.yAxisLabel.getTag()).doubleValue() > 0.0) {
            fragment.yAxisLabel.setVisibility(View.VISIBLE);
            return;
        }
        fragment.yAxisLabel.setVisibility(View.GONE);
    }

    @Override
    public void onHashrateChanged(long hashrate, String scale) {
        // The read-only alarm settings' hashrate threshold dialog confirmed.
        ReadOnlyAlarmSettingsActivity activity = (ReadOnlyAlarmSettingsActivity) this.target;
        // The loading dialog goes up before the request starts and is left for the request's
        // callbacks to close.
        activity.showLoadingDialog();
        // The new threshold and its scale are sent together with the screen's current settings
        // object.
        activity.presenter.updateHashrateAlarm(activity.settings, hashrate, scale);
    }

    @Override
    public void onUsersSelected(List list) {
        // Kind 16: the accounts picked in ReadonlyCreateActivity's account dialog.
        ReadonlyCreateActivity activity = (ReadonlyCreateActivity) this.target;
        // Builds the text shown in the account field from the names of the selected accounts only.
        StringBuilder builder = new StringBuilder();
        int size = list.size();
        int i = 0;
        // Every list element must be an AccountInfo2; the cast fails for anything else.
        while (i < size) {
            Object o = list.get(i);
            i++;
            AccountInfo2 item = (AccountInfo2) o;
            if (item.isSelected()) {
                builder.append(item.getName());
                builder.append(", ");
            }
        }
        // drop the trailing ", " separator
        activity.selectAccountValue.setText(builder.length() > 0 ? builder.substring(0, builder.length() - 2) : "");
        // Re-checks the create button, since the account field may have gone from empty to filled
        // or back.
        activity.updateCreateButtonState();
    }

    /**
     * Runs after the captcha passes: the form is checked first, and only a valid form reaches the
     * signup request with the captcha token attached.
     */
    @Override
    public void onSuccess(String authToken) {
        RegisterActivity activity = (RegisterActivity) this.target;
        String password = MapBuilder.text(activity.passwordEdit);
        String confirmPassword = MapBuilder.text(activity.confirmPasswordEdit);
        // Validation happens before the loading dialog is shown, so a rejected form leaves no
        // dialog to dismiss.
        if (!CloseUtils.isValid(password)) {
            activity.toastView.showText(ResourceUtils.getString(activity, R.string.Sign_Up_Step_3_Tips));
            return;
        }
        // The exact strings are compared, so a confirmation that differs only by spacing or case
        // is rejected.
        if (!password.equals(confirmPassword)) {
            activity.toastView.showText(ResourceUtils.getString(activity, R.string.Password_Confirmation_Not_Match));
            return;
        }
        // From here the request is committed; CallbackHub2 with code 14 receives its result.
        activity.showLoadingDialog();
        HashMap map = new HashMap<>();
        // The username is trimmed by the helper, and the email is trimmed inline; passwords are
        // sent as typed.
        StringUtils.putTrimmed(activity.usernameEdit, map, "name");
        map.put("email", activity.emailEdit.getText().toString().trim());
        map.put("password", password);
        map.put("confirm_password", confirmPassword);
        map.put("auth_token", authToken);
        ApiClient.post(activity, "signup", map, new CallbackHub2(activity, 14));
    }

    /**
     * Handles a failed request per kind; most kinds just close their loading dialog, and the
     * message is shown only in the passkey default branch.
     */
    @Override
    public void onError(int code, String message) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((PasskeyManageActivityKt) target).dismissLoadingDialog();
                return;
            case 2:
                ((PoWDetailActivity) target).dismissLoadingDialog();
                return;
            case 3:
                ((PoWListActivity) target).dismissLoadingDialog();
                return;
            case 6:
                ((PushActivity) target).dismissLoadingDialog();
                return;
            case 9:
                ((ReadOnlyAlarmSettingsActivity) ((TokenRegistrationHandler) target).activityRef).dismissLoadingDialog();
                return;
            case 10:
                ((EarningsPresenter) target).loadEarningsFromCache();
                return;
            case 12:
                {
                    ReadOnlyMineController controller = (ReadOnlyMineController) target;
                    Dialog loadingDialog = controller.loadingDialog;
                    // This loading dialog can be absent or already closed, so it is dismissed only
                    // when present and showing.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        controller.loadingDialog.dismiss();
                    }
                    return;
                }
            // Kind 14 takes no action on failure.
            case 14:
                break;
            // Breaking here ends the method the same way a return would, since nothing follows the
            // switch.
            case 15:
                ((ReadOnlyUrlDetailActivity) target).dismissLoadingDialog();
                break;
            case 17:
                ((ReadonlyHashrateReceivedHistoryActivity) target).dismissLoadingDialog();
                return;
            case 18:
                ((ReadonlyHashrateSentHistoryActivity) target).dismissLoadingDialog();
                return;
            case 19:
                ((ReadonlyListActivity) target).dismissLoadingDialog();
                return;
            // The security guide screen is reached through the CallbackHub2 wrapper's own target.
            case 27:
                ((SecurityGuideActivity) ((CallbackHub2) target).target).dismissLoadingDialog();
                return;
            default:
                {
                    // Unmatched kinds are passkey verifications: loading stops and a tips dialog
                    // reports the failure.
                    PasskeyVerifier verifier = (PasskeyVerifier) target;
                    verifier.dismissLoading();
                    PasskeyTipsOnlyDialog dialog = verifier.passkeyTipsOnlyDialog;
                    // The dialog is shown first and then given the failure icon and the server's
                    // message text.
                    dialog.show();
                    dialog.iconView.setImageResource(R.drawable.icon_passkey_dialog_failed);
                    dialog.messageText.setText(message);
                    return;
                }
        }
    }

    /**
     * Handles a currency picked for revenue distribution; whether an old distribution exists
     * decides between asking the server, switching directly or warning first.
     */
    @Override
    public void onCurrencyClicked(CurrencyItem currency, int position) {
        RevenueDistributionListActivity activity = (RevenueDistributionListActivity) this.target;
        // The picker closes in every case, even when the flag below matches none of the handled
        // values.
        activity.currencyPopup.dismiss();
        AccountInfo2 miningUser = activity.miningUser;
        // An empty flag means the answer is not known yet, so the server is asked and
        // DividendCheckCallback with code 1 continues with this same currency.
        if (TextUtils.isEmpty(currency.getOld_dividend_exist())) {
            activity.showLoadingDialog();
            HashMap map = new HashMap<>();
            map.put("user_name", miningUser.getName());
            map.put("currency_code", currency.getCurrency());
            // The check uses the mining user's name and the chosen currency code.
            ApiClient.request(activity, "checkolddividend", map, new DividendCheckCallback(activity, currency, 1));
            return;
        }
        // With no old distribution the currency is applied and its distribution list fetched right
        // away.
        if (currency.getOld_dividend_exist().equals("false")) {
            activity.applyCurrency(currency);
            activity.fetchRevenueDistribution();
            return;
        }
        if (currency.getOld_dividend_exist().equals("true")) {
            // With an old distribution a warning dialog is shown; every "*" in its title and
            // content is replaced by the currency's display code.
            activity.commonTextDialog.showWithButtons(
                    ResourceUtils.getString(activity, R.string.Cancel_Revenue_Distribution_Tips_Title)
                            .replace("*", currency.getDisplay_code()),
                    ResourceUtils.getString(activity, R.string.Cancel_Revenue_Distribution_Tips_Content)
                            .replace("*", currency.getDisplay_code()),
                    ResourceUtils.getString(activity, R.string.Cancel_Revenue_Distribution_Tips_Button_Cancel),
                    ResourceUtils.getString(activity, R.string.Cancel_Revenue_Distribution_Tips_Button_Sure));
            // The currency is stored as the dialog's tag so the dialog's button handling can find
            // which currency it was about.
            activity.commonTextDialog.setTag(currency);
        }
    }

    /**
     * Accepts an empty-result notification and takes no action.
     */
    public void onEmpty() {}

    /**
     * Handles a successful response per kind; the try wraps every branch so JSONException and
     * other checked errors escape through sneakyThrow instead of being declared.
     */
    @Override
    public void onSuccess2(JSONObject object) {
        try {
            int kind = this.kind;
            Object target = this.target;
            switch (kind) {
                case 0:
                    {
                        // Passkey list response: the screen closes when none remain, otherwise the
                        // list, count text and add-button state are rebuilt.
                        PasskeyManageActivityKt activity = (PasskeyManageActivityKt) target;
                        ArrayList passkeys = activity.passkeys;
                        // The loading dialog closes before parsing, so it does not stay up if
                        // parsing throws.
                        activity.dismissLoadingDialog();
                        JSONArray array = object.optJSONArray("result");
                        // An empty result finishes the management screen instead of showing an
                        // empty list.
                        if (array.length() == 0) {
                            activity.finish();
                        } else {
                            // The list is cleared and refilled in place, since the adapter shares
                            // this same ArrayList.
                            passkeys.clear();
                            int length = array.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject item = (JSONObject) array.get(i);
                                String id = item.optString("id", "");
                                item.optString("credential_id_base64", "");
                                // Only non-empty transport names are collected; an empty string is
                                // turned into null and skipped.
                                ArrayList transports = new ArrayList<>();
                                JSONArray transportArray = item.optJSONArray("transports");
                                if (transportArray != null) {
                                    int transportCount = transportArray.length();
                                    for (int j = 0; j < transportCount; j++) {
                                        String transport = transportArray.optString(j, "");
                                        if (transport != null) {
                                            if (transport.length() <= 0) {
                                                transport = null;
                                            }
                                            if (transport != null) {
                                                transports.add(transport);
                                            }
                                        }
                                    }
                                }
                                item.optString("origin_name", "");
                                String deviceName = item.optString("device_name", "");
                                // Seconds become milliseconds, for example 1000 becomes 1000000; a
                                // missing value stays 0.
                                long createdAt = item.optLong("created_at", 0L) * 1000L;
                                long lastUsedAt = item.optLong("last_used_at", 0L) * 1000L;
                                String deviceType = item.optString("credential_device_type", "");
                                PasskeyItem passkey = new PasskeyItem();
                                passkey.id = id;
                                passkey.deviceName = deviceName;
                                passkey.createdAt = createdAt;
                                passkey.lastUsedAt = lastUsedAt;
                                passkey.deviceType = deviceType;
                                passkeys.add(passkey);
                            }
                            activity.passkeyAdapter.notifyDataSetChanged();
                            String format = ResourceUtils.getString(activity.currentActivity, R.string.Passkeys_Maximum_Tips);
                            // The count is passed as the format's single argument.
                            String countText = String.format(format,
                                    Arrays.copyOf(new Object[]{Integer.valueOf(passkeys.size())}, 1));
                            // With exactly one passkey, each "passkeys" in the formatted text
                            // becomes "passkey"; any other count keeps the plural.
                            if (passkeys.size() == 1) {
                                countText = countText.replace("passkeys", "passkey");
                            }
                            ((TTFTextView) activity.binding.context).setText(countText);
                            int size = passkeys.size();
                            // at most 10 passkeys: dim the add button when the limit is reached
                            if (size >= 10) {
                                ((TTFTextView) activity.binding.callbacks).setAlpha(0.4F);
                            } else {
                                ((TTFTextView) activity.binding.callbacks).setAlpha(1.0F);
                            }
                        }
                        return;
                    }
                case 2:
                    {
                        // PoW detail response: builds the hashrate and price chart, then the list
                        // of extra coins used for earnings.
                        PoWDetailActivity activity = (PoWDetailActivity) target;
                        activity.dismissLoadingDialog();
                        JSONObject result = object.optJSONObject("result");
                        try {
                            JSONArray chartData = result.optJSONArray("chart_data");
                            // All three series are cleared together so timestamps, hashrate and
                            // price stay aligned by index.
                            activity.chartTimestamps.clear();
                            activity.chartSeriesHashRate.clear();
                            activity.chartSeriesPrice.clear();
                            // With no chart points nothing is added, so Collections.max never runs
                            // on an empty list and the chart is not rebuilt.
                            if (chartData.length() > 0) {
                                // This first pass collects raw hashrates only to find the largest
                                // one; the series is cleared again before the scaled values are
                                // added.
                                for (int i = 0; i < chartData.length(); i++) {
                                    double hashrate = chartData.getJSONObject(i).optDouble("hashrate", 0.0);
                                    activity.chartSeriesHashRate.add(Float.valueOf((float) hashrate));
                                }
                                Float maxHashrate = (Float) Collections.max(activity.chartSeriesHashRate);
                                String[] prefixes = {"", "K", "M", "G", "T", "P", "E"};
                                int unitIndex = 0;
                                // pick the unit prefix from the largest value
                                while (maxHashrate > 1000.0F) {
                                    maxHashrate = maxHashrate / 1000.0F;
                                    if (++unitIndex >= 6) {
                                        break;
                                    }
                                }
                                String prefix = prefixes[unitIndex];
                                activity.chartSeriesHashRate.clear();
                                for (int i = 0; i < chartData.length(); i++) {
                                    JSONObject point = chartData.getJSONObject(i);
                                    long timestamp = point.optLong("timestamp", 0L);
                                    double hashrate = point.optDouble("hashrate", 0.0);
                                    double price = point.optDouble("price", 0.0);
                                    activity.chartTimestamps.add(Long.valueOf(timestamp));
                                    // Each point is divided by 1000 raised to the chosen index, so
                                    // all points share the peak's prefix, for example 3,000,000
                                    // becomes 3.0 under "M".
                                    activity.chartSeriesHashRate.add(Float.valueOf((float) (hashrate / Math.pow(1000.0, unitIndex))));
                                    // Prices are multiplied by the activity's unitScale before
                                    // they reach the chart.
                                    activity.chartSeriesPrice.add(Float.valueOf((float) (price * activity.unitScale)));
                                }
                                // The unit comes from the response, falls back to the last
                                // requested key, and "hash" is shortened to "H", so a peak in
                                // millions gives "MH/s".
                                String unit = result.optString("unit", "");
                                if (TextUtils.isEmpty(unit)) {
                                    unit = activity.lastRequestKey;
                                }
                                if (TextUtils.isEmpty(unit)) {
                                    activity.chartHashRateUnitText.setText(prefix);
                                    activity.historyLinesChart.setLeftYScale(prefix);
                                } else {
                                    if (unit.equals("hash")) {
                                        unit = "H";
                                    }
                                    activity.chartHashRateUnitText.setText(prefix + unit + "/s");
                                    activity.historyLinesChart.setLeftYScale(prefix + unit + "/s");
                                }
                            }
                            if (activity.chartTimestamps.size() > 0) {
                                // A fiat code of "¥" labels prices CNY; any other code, including
                                // null, labels them USD.
                                boolean isCny = "\u00a5".equals(activity.fiatCurrencyCode);
                                TextView priceUnitText = activity.chartPriceUnitText;
                                if (isCny) {
                                    priceUnitText.setText("CNY");
                                } else {
                                    priceUnitText.setText("USD");
                                }
                                // The day range is set before buildChart so the chart is built
                                // with the selected duration.
                                activity.historyLinesChart.setHistoryDays(activity.selectedDurationKey);
                                activity.historyLinesChart.buildChart(activity.chartTimestamps, activity.chartSeriesHashRate,
                                        activity.chartSeriesPrice);
                            }
                        } catch (Exception e) {
                            // A failure anywhere in the chart part returns here, so the extra coin
                            // list below is not rebuilt.
                            e.printStackTrace();
                            return;
                        }
                        try {
                            // A fresh list is assigned each time; when the response has no
                            // "extra_coins" the field ends up null rather than empty.
                            activity.coinInfoList = new ArrayList<>();
                            JSONArray array = result.optJSONArray("extra_coins");
                            if (array != null) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.optJSONObject(i);
                                    String currency = item.optString("currency", "");
                                    String displayCode = item.optString("display_code", "");
                                    // Missing profit or price values become -1.0 rather than 0.
                                    double estimatedProfit = item.optDouble("estimated_profit", -1.0);
                                    double price = item.optDouble("price", -1.0);
                                    MiningCoinInfo coin = new MiningCoinInfo();
                                    coin.setCurrency(currency);
                                    coin.setDisplay_code(displayCode);
                                    coin.setEstimated_profit(estimatedProfit);
                                    coin.setPrice(price);
                                    activity.coinInfoList.add(coin);
                                }
                            } else {
                                activity.coinInfoList = null;
                            }
                            // Amount precision defaults to 8 decimal places when the response
                            // omits it.
                            activity.decimalPlaces = result.optInt("amount_precision", 8);
                            // Earnings are recalculated once the coin list and precision are in
                            // place.
                            activity.refreshEarnings(1.0);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                case 3:
                    {
                        // PoW coin list response: rebuilds every item and then reapplies the
                        // active filter.
                        PoWListActivity activity = (PoWListActivity) target;
                        activity.dismissLoadingDialog();
                        JSONArray array = object.optJSONArray("result");
                        activity.allItems.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.optJSONObject(i);
                            PowItem powItem = new PowItem();
                            // Positions are 1-based ranks in server order, so the first row is 1.
                            powItem.position = i + 1;
                            powItem.currency = item.optString("code", "");
                            powItem.displayCode = item.optString("display_code", "");
                            powItem.algorithm = item.optString("algorithm", "");
                            // Missing numeric fields become -1.0 rather than 0.
                            powItem.price = item.optDouble("price", -1.0);
                            powItem.percentChange24h = item.optDouble("percent_change_24h", -1.0);
                            powItem.marketcap = item.optDouble("marketcap", -1.0);
                            powItem.output24h = item.optDouble("output24h", -1.0);
                            powItem.iconUrl = item.optString("icon_url", "");
                            activity.allItems.add(powItem);
                            // Only the first row's "usd_cny" is stored. It is saved before
                            // adapter.rate is read from ImageLoader.getRate(), so the adapter
                            // picks up the new value.
                            if (i == 0) {
                                SettingsPrefs.putUsdCny((float) item.optDouble("usd_cny", -1.0));
                                PowListAdapter adapter = activity.listAdapter;
                                adapter.rate = HashrateFormatter.getRate();
                            }
                        }
                        // The filter runs on the rebuilt full list, so the shown rows reflect both
                        // new data and the current filter.
                        activity.applyFilter();
                        return;
                    }
                case 6:
                    {
                        // Quick view login response: stores the account as the current session and
                        // restarts the push screen on it.
                        JSONObject result = object.optJSONObject("result");
                        PushActivity activity = (PushActivity) target;
                        activity.dismissLoadingDialog();
                        String userName = result.optString("user_name");
                        String apiKey = result.optString("key");
                        String description = result.optString("description");
                        // The VIP flag defaults to false when absent.
                        SettingsPrefs.putBoolean("is_vip_quick_view", result.optBoolean("is_vip", false));
                        // Each "2" in the authority list becomes "3,4", for example "1,2" becomes
                        // "1,3,4"; an empty value or the literal "null" is stored as "1,3,4".
                        String authority = result.optString("authority", "").replace("2", "3,4");
                        SettingsPrefs.putString("authority_api_key",
                                TextUtils.isEmpty(authority) || "null".equalsIgnoreCase(authority) ? "1,3,4" : authority);
                        String currencyCodeList = result.optString("currency_code_list", "");
                        String userNameList = result.optString("user_name_list", "");
                        // The account name and current coin are resolved from the key together
                        // with the server's user name and currency lists.
                        String accountName = ViewUtils.resolveAccountName(apiKey, userName, userNameList);
                        String currentCoin = ViewUtils.resolveCurrentCoin(apiKey, "", currencyCodeList);
                        // The stored description for this key and account is used only when the
                        // resolved name differs from the server's user name; otherwise the
                        // server's description is kept.
                        String accountDescription = !accountName.equals(userName)
                                ? ViewUtils.resolveDescription(apiKey, accountName)
                                : description;
                        ViewUtils.saveAccount(accountName, apiKey, accountDescription, currentCoin, currencyCodeList,
                                userNameList);
                        SettingsPrefs.putString("account_name", accountName);
                        SettingsPrefs.putString("api_key", apiKey);
                        SettingsPrefs.putString("account_description", accountDescription);
                        // Wallet address and unit are cleared so the stored session is the
                        // key-based one.
                        SettingsPrefs.putString("wallet_address", "");
                        SettingsPrefs.putString("unit", "");
                        SettingsPrefs.putString("current_coin", currentCoin);
                        Intent intent = new Intent(activity, PushActivity.class);
                        // Clearing the task removes every screen built on the previous account
                        // before the push screen restarts.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.finish();
                        activity.startActivity(intent);
                        return;
                    }
                case 9:
                    {
                        // The alarm settings screen sits behind a TokenRegistrationHandler wrapper
                        // for this kind.
                        ReadOnlyAlarmSettingsActivity activity =
                                (ReadOnlyAlarmSettingsActivity) ((TokenRegistrationHandler) target).activityRef;
                        activity.dismissLoadingDialog();
                        SoundLevels settings = activity.settings;
                        // The silent mode choice is copied into the settings object only now, on
                        // success, and then rebound to the views.
                        settings.muted = activity.silentModeEnabled;
                        activity.bindSettings(settings);
                        return;
                    }
                case 10:
                    {
                        // Read-only earnings response: records the refresh, writes the overview
                        // and history into SQLite, then shows the screen from that cache.
                        SettingsPrefs.defaultValue = "";
                        SettingsPrefs.putBoolean("earningsRefreshed", true);
                        JSONObject result = object.optJSONObject("result");
                        // The read-only earnings presenter: its database, view, coin (the
                        // read-only earnings table's suffix), account and cache table.
                        EarningsPresenter presenter = (EarningsPresenter) target;
                        CallbackHub dbHelper = (CallbackHub) presenter.database;
                        // Clears the need-refresh flag set elsewhere, since fresh data has just
                        // arrived.
                        SettingsPrefs.putBoolean("earnings_need_refresh", false);
                        boolean hasTransferInfo = result.optBoolean("has_transfer_info", false);
                        boolean hasSellTransferInfo = result.optBoolean("has_sell_transfer_info", false);
                        IEarningsView view = (IEarningsView) presenter.view;
                        // The view can be null when the screen has gone, and then the visibility
                        // updates are skipped while caching still goes ahead.
                        if (view != null) {
                            view.setPrimaryVisible(hasTransferInfo, hasSellTransferInfo);
                            ((IEarningsView) presenter.view)
                                    .setSecondaryVisible(result.optBoolean("support_pplns", false),
                                    result.optBoolean("support_show_blocks_mined", false));
                            ((IEarningsView) presenter.view)
                                    .setRefreshing(result.optBoolean("support_non_payout_reason_status", false));
                        }
                        // A missing "created_at" gives NaN, and casting NaN to long yields 0.
                        long createdAt = (long) result.optDouble("created_at");
                        JSONArray overview;
                        try {
                            // The overview field holds JSON text: an object is wrapped in a
                            // one-element array after the current coin, display name and small
                            // withdraw parameters are added, an array is used as is, and anything
                            // else or a parse error gives an empty array.
                            Object value = new JSONTokener(result.optString("overview")).nextValue();
                            if (value instanceof JSONObject) {
                                JSONObject overviewObject = (JSONObject) value;
                                overviewObject.put("currency_code", SettingsPrefs.getString("current_coin"));
                                overviewObject.put("display_code", SettingsPrefs.getString("current_coin_display_name"));
                                overviewObject.put("small_withdraw_params", result.optJSONObject("small_withdraw_params"));
                                overview = new JSONArray();
                                overview.put(overviewObject);
                            } else if (value instanceof JSONArray) {
                                overview = (JSONArray) value;
                            } else {
                                overview = new JSONArray();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            overview = new JSONArray();
                        }
                        // Each currency has its own table, so a currency code of btc names
                        // "read_only_accounts_earnings_btc".
                        String tableName = "read_only_accounts_earnings_" + (String) presenter.currencyCode;
                        ContentValues values = new ContentValues();
                        values.put("account_name", (String) presenter.accountName);
                        values.put("earnings_info", overview.toString());
                        // One row per account: an existing row is updated, a missing row is
                        // inserted, and a missing table is created with two text columns first.
                        boolean tableExists = dbHelper.tableExists(tableName);
                        SQLiteDatabase database = (SQLiteDatabase) dbHelper.target;
                        if (tableExists) {
                            String[] columns = {"account_name"};
                            String[] selectionArgs = {(String) presenter.accountName};
                            Cursor cursor = database.query(CallbackHub.quoteTableName(tableName), columns,
                                    "account_name=?", selectionArgs, null, null, null, null);
                            if (cursor.moveToNext()) {
                                String[] whereArgs = {(String) presenter.accountName};
                                database.update(CallbackHub.quoteTableName(tableName), values, "account_name=?",
                                        whereArgs);
                            } else {
                                database.insert(CallbackHub.quoteTableName(tableName), null, values);
                            }
                            // The cursor is closed on both the update and insert paths.
                            cursor.close();
                        } else {
                            dbHelper.createTextTable(tableName, new String[]{"account_name", "earnings_info"});
                            database.insert(CallbackHub.quoteTableName(tableName), null, values);
                        }
                        JSONArray history = result.optJSONArray("history");
                        if (history != null) {
                            // A summary per history entry records its title, key, optional prompt
                            // and filter map, and the size of its list instead of the list itself.
                            JSONArray historySummary = new JSONArray();
                            for (int i = 0; i < history.length(); i++) {
                                try {
                                    JSONObject entry = history.optJSONObject(i);
                                    JSONObject summary = new JSONObject();
                                    summary.put("title", entry.optString("title", ""));
                                    summary.put("key", entry.optString("key", ""));
                                    if (entry.has("prompt_text")) {
                                        summary.put("prompt_text", entry.optJSONObject("prompt_text"));
                                    }
                                    // The entry must have a "list" array, since its length is read
                                    // directly here.
                                    summary.put("list_count", entry.optJSONArray("list").length());
                                    if (entry.has("filter_comment_map")) {
                                        summary.put("filter_comment_map", entry.optJSONObject("filter_comment_map"));
                                    }
                                    // Summaries are stored at the same index as their entry, so a
                                    // failed entry leaves its slot without a summary.
                                    historySummary.put(i, summary);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The main table's record is written first with an empty list, the
                            // creation time, overview and summaries.
                            presenter.saveEarningsToCache((String) presenter.tableName, new JSONArray(), createdAt, overview,
                                    historySummary);
                            for (int i = 0; i < history.length(); i++) {
                                JSONObject entry = history.optJSONObject(i);
                                String key = entry.optString("key", "");
                                // Income records and old payout history are written to the main
                                // table together with the overview and summaries; every other
                                // entry goes to a table keyed by the table name, "_" and its key,
                                // with time 0 and no overview.
                                if (!"income_records".equals(key) && !"old_payout_history".equals(key)) {
                                    StringBuilder builder = new StringBuilder();
                                    presenter.saveEarningsToCache(
                                            StringUtils.buildKey((String) presenter.tableName, "_", key, builder),
                                            entry.optJSONArray("list"), 0L, null, null);
                                } else {
                                    presenter.saveEarningsToCache((String) presenter.tableName, entry.optJSONArray("list"),
                                            createdAt, overview, historySummary);
                                }
                            }
                            if (presenter.view != null) {
                                ((IEarningsView) presenter.view).showDetail(result.optJSONObject("prompt_text"));
                            }
                        }
                        // The screen is filled from the cache just written, the same path onError
                        // uses for kind 10, so online and failure cases display alike.
                        presenter.loadEarningsFromCache();
                        return;
                    }
                case 12:
                    {
                        ReadOnlyMineController controller = (ReadOnlyMineController) target;
                        Dialog loadingDialog = controller.loadingDialog;
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            controller.loadingDialog.dismiss();
                        }
                        // The account name is reread from preferences, and the mode string also
                        // serves as the table name.
                        controller.accountName = SettingsPrefs.getString("account_name");
                        controller.accountMode = "read_only";
                        JSONObject result = object.optJSONObject("result");
                        // The month hashrate is only updated on an existing row for this account
                        // and currency; no row is inserted when none matches.
                        if (controller.dbHelper.tableExists(controller.accountMode)) {
                            Cursor cursor = controller.dbHelper.queryTable(controller.accountMode,
                                    new String[]{"month_hashrate"}, "account_name=? AND currency=?",
                                    new String[]{controller.accountName, controller.currencyCode}, null);
                            if (cursor.moveToNext()) {
                                ContentValues values = new ContentValues();
                                values.put("account_name", controller.accountName);
                                values.put("currency", controller.currencyCode);
                                values.put("month_hashrate", result.toString());
                                controller.dbHelper.updateRows(controller.accountMode, values,
                                        "account_name=? AND currency=?",
                                        new String[]{controller.accountName, controller.currencyCode});
                            }
                            cursor.close();
                        }
                        // Cached data is loaded even if the table or row was missing, so the
                        // screen always refreshes.
                        controller.loadCachedData();
                        return;
                    }
                case 14:
                    {
                        // The warning settings and list show only when the server reports offline
                        // worker status support; a missing flag hides them.
                        boolean supportOfflineStatus = object.optJSONObject("result")
                                .optBoolean("support_worker_offline_status", false);
                        ReadOnlySettingsFragment fragment = (ReadOnlySettingsFragment) target;
                        View view = fragment.warningSettingView;
                        if (supportOfflineStatus) {
                            view.setVisibility(View.VISIBLE);
                            fragment.warningListView.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.GONE);
                            fragment.warningListView.setVisibility(View.GONE);
                        }
                        return;
                    }
                case 15:
                    {
                        // Deleting a read-only link: once the server confirms, the local row with
                        // the same API key is removed and the screen closes.
                        String[] whereArgs = new String[1];
                        ReadOnlyUrlDetailActivity activity = (ReadOnlyUrlDetailActivity) target;
                        activity.dismissLoadingDialog();
                        CallbackHub dbHelper = activity.prefs;
                        whereArgs[0] = activity.apiKey;
                        ((SQLiteDatabase) dbHelper.target).delete(CallbackHub.quoteTableName("read_only_accounts"),
                                "api_key=?", whereArgs);
                        activity.finish();
                        return;
                    }
                case 17:
                    {
                        ReadonlyHashrateReceivedHistoryActivity activity = (ReadonlyHashrateReceivedHistoryActivity) target;
                        activity.dismissLoadingDialog();
                        // The list is cleared and refilled in place because the adapter holds this
                        // same ArrayList.
                        ArrayList list = activity.items;
                        list.clear();
                        JSONArray array = object.optJSONArray("result");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject item = array.optJSONObject(i);
                                if (item != null) {
                                    // Null entries are skipped, and each record is read with
                                    // "sell_name" as the counterpart's name field.
                                    list.add(HashrateTradeRecord.fromJson(item, "sell_name"));
                                }
                            }
                        }
                        activity.adapter.notifyDataSetChanged();
                        // The list and its empty layout are shown alternately depending on whether
                        // any records arrived.
                        boolean empty = list.isEmpty();
                        View view = activity.recyclerView;
                        if (empty) {
                            view.setVisibility(View.GONE);
                            activity.emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.VISIBLE);
                            activity.emptyLayout.setVisibility(View.GONE);
                        }
                        return;
                    }
                case 18:
                    {
                        // The read-only Sent screen's right chart: what is left to transfer
                        // (the current hashrate less what went out) and what went out, per day.
                        ReadonlyHashrateSentHistoryActivity activity = (ReadonlyHashrateSentHistoryActivity) target;
                        activity.dismissLoadingDialog();
                        JSONObject result = object.optJSONObject("result");
                        // Without a result object the loading dialog still closes but the chart is
                        // left as it was.
                        if (result == null) {
                            return;
                        }
                        double currentHash = result.optDouble("currentHash", 0.0);
                        JSONArray array = result.optJSONArray("transfer_remained_info");
                        // The left chart keeps "scale,unit" in the y-axis label's tag.
                        Object tag = activity.chartYAxisUnit.getTag();
                        String scale = "";
                        String unit = "";
                        if (tag instanceof String && ((String) tag).contains(",")) {
                            // For example, a tag "K,H" gives scale "K" and unit "H"; the -1 limit
                            // keeps an empty trailing part, so "K," gives unit "". A tag without a
                            // comma leaves both empty.
                            String[] parts = ((String) tag).split(",", -1);
                            scale = parts[0];
                            unit = parts[1];
                        }
                        ArrayList<ChartDataSet> lines = new ArrayList<>();
                        // Both series share series key "30", scale and unit; only the transferable
                        // one is drawn filled.
                        ChartDataSet transferable = new ChartDataSet();
                        transferable.color = ResourceUtils.getColor(activity, R.color.white_bg_hashrate_line_color);
                        transferable.label = ResourceUtils.getString(activity, R.string.Line_Chart_Label_Transferable_Hashrate);
                        transferable.lineWidth = DensityUtils.dpToPx(activity, 2.0f);
                        transferable.pointSize = DensityUtils.dpToPx(activity, 1.0f);
                        transferable.seriesKey = "30";
                        transferable.scale = scale;
                        transferable.unit = unit;
                        transferable.filled = true;
                        ArrayList<TimedValue> transferablePoints = transferable.values = new ArrayList<>();
                        lines.add(transferable);
                        ChartDataSet transferred = new ChartDataSet();
                        transferred.color = ResourceUtils.getColor(activity, R.color.sent_hashrate_line_color);
                        transferred.label = ResourceUtils.getString(activity, R.string.Line_Chart_Label_Transferred_Hashrate);
                        transferred.lineWidth = DensityUtils.dpToPx(activity, 2.0f);
                        transferred.pointSize = DensityUtils.dpToPx(activity, 1.0f);
                        transferred.seriesKey = "30";
                        transferred.scale = scale;
                        transferred.unit = unit;
                        ArrayList<TimedValue> transferredPoints = transferred.values = new ArrayList<>();
                        lines.add(transferred);
                        for (int i = 0; array != null && i < array.length(); i++) {
                            JSONObject item = array.optJSONObject(i);
                            if (item == null) {
                                continue;
                            }
                            // "date" is in seconds; the chart takes milliseconds.
                            long date = item.optLong("date", 0L) * 1000L;
                            double transferredHash = item.optDouble("transferred_hash", 0.0);
                            // What is left never goes below 0.
                            double remaining = Math.max(0.0, currentHash - transferredHash);
                            transferablePoints.add(new TimedValue(remaining, date));
                            transferredPoints.add(new TimedValue(transferredHash, date));
                        }
                        // Lines are handed to the chart even when no points arrived, leaving two
                        // empty series.
                        activity.rentableLineChart.setData(lines);
                        return;
                    }
                case 19:
                    {
                        // Read-only link list response: each link gets the coins it covers and a
                        // URL adjusted to its first coin.
                        ReadonlyListActivity activity = (ReadonlyListActivity) target;
                        activity.dismissLoadingDialog();
                        ArrayList list = activity.allItems;
                        list.clear();
                        JSONArray array = object.optJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.optJSONObject(i);
                            String name = item.optString("name", "");
                            String value = item.optString("value", "");
                            String url = item.optString("url", "");
                            String currencyCodeList = item.optString("currency_code_list", "");
                            String userNameList = item.optString("user_name_list", "");
                            String authority = item.optString("authority", "");
                            ReadonlyItem link = new ReadonlyItem(name, value, currencyCodeList, userNameList, authority);
                            ArrayList<CurrencyItem> currencies = new ArrayList<>();
                            // The cached coin table is read again for each link; without the table
                            // the link gets no currencies.
                            CallbackHub dbHelper = CallbackHub.getInstance();
                            if (dbHelper.tableExists("table_coins")) {
                                String[] selectionArgs = {"coins"};
                                Cursor cursor = ((SQLiteDatabase) dbHelper.target)
                                        .query(CallbackHub.quoteTableName("table_coins"), null, "coins=?",
                                                selectionArgs, null, null, null, null);
                                if (cursor.moveToNext()) {
                                    String coinsValue = cursor.getString(cursor.getColumnIndex("coins_value"));
                                    try {
                                        JSONArray coins = new JSONArray(coinsValue);
                                        for (int j = 0; j < coins.length(); j++) {
                                            JSONObject coin = coins.optJSONObject(j);
                                            CurrencyItem currency = new CurrencyItem();
                                            String code = coin.optString("currency");
                                            // Codes are lowercased, so an explicit list matches
                                            // only lowercase codes: "btc,ltc" includes btc, "BTC"
                                            // matches nothing.
                                            currency.setCurrency(code.toLowerCase(Locale.ENGLISH));
                                            currency.setName(coin.optString("name", ""));
                                            currency.setDisplay_code(coin.optString("display_code", ""));
                                            currency.setUnit(coin.optString("unit", ""));
                                            currency.setScale(coin.optString("scale", ""));
                                            currency.setRate_type(coin.optString("rate_type", ""));
                                            currency.setIndex(j);
                                            currency.setLoginCurrency(true);
                                            currency.setSupport_revenue_distribution(
                                                    coin.optBoolean("support_revenue_distribution", false));
                                            currency.setSupport_hashrate_distribution(
                                                    coin.optBoolean("support_hashrate_distribution", false));
                                            currency.setSupport_mining_report(
                                                    coin.optBoolean("support_mining_report", false));
                                            // "all_coin" includes every cached coin; any other
                                            // value is split on commas and checked for the code.
                                            if ("all_coin".equals(currencyCodeList)) {
                                                currencies.add(currency);
                                            } else if (Arrays.asList(currencyCodeList.split(","))
                                                    .contains(currency.getCurrency())) {
                                                currencies.add(currency);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                cursor.close();
                            }
                            link.setCurrencyList(currencies);
                            // When the first covered coin is not btc, "mining-user" in the URL
                            // gets that coin appended, for example "mining-user-ltc"; btc-first or
                            // empty lists keep the URL unchanged.
                            if (link.getCurrencyList() != null && !link.getCurrencyList().isEmpty()
                                    && !"btc".equals(link.getCurrencyList().get(0).getCurrency())) {
                                url = url.replace("mining-user",
                                        "mining-user-" + link.getCurrencyList().get(0).getCurrency());
                            }
                            link.setUrl(url);
                            list.add(link);
                        }
                        // The search filter and the checked rows are reapplied to the new list.
                        activity.applyFilter();
                        activity.adapter.notifyDataSetChanged();
                        // The empty layout follows the full list, not the filtered one.
                        activity.emptyLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        return;
                    }
                case 27:
                    {
                        // The security guide screen is unwrapped from the CallbackHub2 target.
                        BaseActivity activity = (SecurityGuideActivity) ((CallbackHub2) target).target;
                        activity.dismissLoadingDialog();
                        // Opens the main screen on the mine tab and clears the task, so the guide
                        // screen cannot be returned to.
                        Intent intent = new Intent(activity.currentActivity, MainActivity.class);
                        intent.putExtra("need_jump_to_tab_mine", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        return;
                    }
                default:
                    {
                        // Unmatched kinds are passkey verifications: loading stops and the raw
                        // response goes to the verifier's result listener.
                        PasskeyVerifier verifier = (PasskeyVerifier) target;
                        verifier.dismissLoading();
                        OnVerifyResultListener listener = verifier.resultListener;
                        listener.onSuccess(object);
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // The throw only satisfies the compiler; sneakyThrow itself throws the original
            // throwable, so nothing is ever returned here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Opens account search; the fragment's result handling must check request code 1001 to read
     * the chosen account.
     */
    @Override
    public void onSearchMiner() {
        BaseFragment fragment = (ReadOnlyMinersFragment) this.target;
        fragment.startActivityForResultWithAnim(new Intent(fragment.hostActivity, SearchMiningUserActivity.class), 1001);
    }

    /**
     * Makes the picked mining user current: header, stored preferences and saved account info
     * update, then the worker list reloads.
     */
    @Override
    public void onMinerSelected(AccountInfo2 miningUser) {
        ReadOnlyMinersFragment fragment = (ReadOnlyMinersFragment) this.target;
        fragment.readonlyAccountName.setText(miningUser.getName());
        TextView descriptionView = fragment.readonlyAccountDescription;
        String name = miningUser.getName();
        String description = miningUser.getDescription();
        // The description line is formatted from both the name and the description.
        descriptionView.setText(AccountItem.formatName(fragment.hostActivity, name, description));
        SettingsPrefs.putString("account_name", miningUser.getName());
        // The stored account entry for the current API key is updated with the new name and
        // description.
        ViewUtils.updateAccountInfo(SettingsPrefs.getString("api_key"), miningUser.getName(), miningUser.getDescription());
        // Groups are marked unloaded so the next load fetches them for the new account.
        fragment.groupsLoaded = false;
        boolean paginationOpen = SettingsPrefs.getBoolean("miners_pagination_is_open");
        WorkerListPresenter presenter = fragment.presenter;
        // With pagination on, the filter is reset and paging starts over; otherwise the full
        // worker list is loaded.
        if (paginationOpen) {
            presenter.resetFilter();
            presenter.requestWorkerPage(-2, 0, true);
            return;
        }
        presenter.loadWorkers(true, true);
    }

    /**
     * Arguments come in target, kind order, while the fields are declared the other way round.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast does nothing at runtime and the original throwable
        // propagates with its type and stack trace unchanged.
        throw (T) thrown;
    }
}
