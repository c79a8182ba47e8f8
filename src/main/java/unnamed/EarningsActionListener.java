/*
 * Handles taps and dialog events of the read-only earnings screen by reading state from its
 * fragment and then either updating that fragment's dialogs and views or starting another
 * activity. Coin, account and wallet values are read from SettingsPrefs on each tap, while the
 * earnings list and dialog title come from fragment fields. Confirming a small withdrawal closes
 * the confirmation dialog, shows the presenter's loading dialog and sends the request through
 * ApiClient, with the reply passed to a JsonCallbackHandler bound to the presenter.
 */
package unnamed;

import com.midalix.midalix.earnings.FunctionsDialog;
import com.midalix.midalix.earnings.SmallWithdrawalsDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.earnings.ExportRevenueListActivity;
import com.midalix.midalix.earnings.FunctionsDialog.OnFeaturesDialogListener;
import com.midalix.midalix.earnings.SmallWithdrawalsDialog.OnSmallWithdrawalsEventListener;
import com.midalix.midalix.earnings.pplns_page.PPLNSEarningsActivity;
import com.midalix.midalix.earnings.pplns_page.PoolBlockListActivity;
import com.midalix.midalix.readonly.earnings.ReadOnlyEarningsFragment;
import com.midalix.midalix.readonly.earnings.ReadonlyHashrateReceivedHistoryActivity;
import com.midalix.midalix.readonly.earnings.ReadonlyHashrateSentHistoryActivity;
import com.midalix.midalix.readonly.earnings.ReadonlyMergedMiningActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class EarningsActionListener implements SmallWithdrawalsDialog.OnSmallWithdrawalsEventListener, FunctionsDialog.OnFeaturesDialogListener {
    /**
     * Confirmation dialog that checkSmallWithdraw fills and onConfirm dismisses.
     */
    public final unnamed.SmallWithdrawalsDialog dialog;
    /**
     * Screen supplying the views, dialogs, presenter and earnings list that every handler reads.
     */
    public final ReadOnlyEarningsFragment fragment;

    public EarningsActionListener(ReadOnlyEarningsFragment fragment, unnamed.SmallWithdrawalsDialog smallWithdrawConfirmDialog) {
        this.dialog = smallWithdrawConfirmDialog;
        this.fragment = fragment;
    }

    // not part of the listener interfaces; kept for the cancel path
    public final void onSmallWithdrawCancelled() {
    }

    /**
     * Three outcomes. A withdrawal already processing shows the progress view, but only when date
     * and address are both present. If withdrawing is not allowed, the error text is shown, or an
     * empty message when there is none. Otherwise the confirmation dialog is filled, again only
     * with both date and address present; if either is missing nothing happens.
     */
    @Override
    public final void checkSmallWithdraw(EarningsInfo earningsInfo) {
        if (earningsInfo.isSmall_withdraw_processing()) {
            if (!TextUtils.isEmpty(earningsInfo.getSmall_withdraw_date()) && !TextUtils.isEmpty(earningsInfo.getSmall_withdraw_address())) {
                ReadOnlyEarningsFragment readOnlyEarningsFragment = this.fragment;
                readOnlyEarningsFragment.withdrawProcessView.show(earningsInfo);
            }
            return;
        }
        if (!earningsInfo.isCan_small_withdraw()) {
            if (!TextUtils.isEmpty(earningsInfo.getSmall_withdraw_error_info())) {
                ReadOnlyEarningsFragment readOnlyEarningsFragment4 = this.fragment;
                readOnlyEarningsFragment4.smallWithdrawDialog.showMessage(earningsInfo.getSmall_withdraw_error_info());
                return;
            } else {
                ReadOnlyEarningsFragment readOnlyEarningsFragment5 = this.fragment;
                readOnlyEarningsFragment5.smallWithdrawDialog.showMessage("");
                return;
            }
        }
        if (!TextUtils.isEmpty(earningsInfo.getSmall_withdraw_date()) && !TextUtils.isEmpty(earningsInfo.getSmall_withdraw_address())) {
            this.dialog.populate(earningsInfo);
        }
    }

    /**
     * Passes the presenter's currency code cast to String and the displayed currency name; the
     * last argument is true only when the fragment holds two or more earnings items.
     */
    @Override
    public final void onExportRevenue() {
        ReadOnlyEarningsFragment readOnlyEarningsFragment = this.fragment;
        ExportRevenueListActivity.launch(readOnlyEarningsFragment.hostActivity, (String) readOnlyEarningsFragment.presenter.currencyCode, null, readOnlyEarningsFragment.currencyNameText.getText().toString(), readOnlyEarningsFragment.smallWithdrawAllowed, readOnlyEarningsFragment.earningsItems.size() > 1);
    }

    @Override
    public final void onSmallWithdrawPrompt(EarningsInfo earningsInfo) {
        ReadOnlyEarningsFragment readOnlyEarningsFragment = this.fragment;
        readOnlyEarningsFragment.smallWithdrawDialog.showMessage(earningsInfo.getSmall_withdraw_prompt());
    }

    // not part of the listener interfaces; kept for the dismiss path
    public final void onFeaturesDismissed() {
    }

    /**
     * Coin code and display name are read on every click, so a changed coin is picked up without
     * rebuilding this listener.
     */
    @Override
    public final void onPplnsClick() {
        BaseFragment baseFragment = this.fragment;
        PPLNSEarningsActivity.launch(baseFragment.hostActivity, SettingsPrefs.getString("current_coin"), SettingsPrefs.getString("current_coin_display_name"));
    }

    /**
     * Passes account, coin and display name as extras and starts the activity directly, unlike
     * onHashrateSentClick and onMergedMining, which use startActivityWithAnim.
     */
    @Override
    public final void onHashrateReceivedClick() {
        Context context = this.fragment.hostActivity;
        String accountName = SettingsPrefs.getString("account_name");
        String coin = SettingsPrefs.getString("current_coin");
        String coinDisplayName = SettingsPrefs.getString("current_coin_display_name");
        Intent intent = new Intent(context, (Class<?>) ReadonlyHashrateReceivedHistoryActivity.class).putExtra("account_name", accountName).putExtra("currency_code", coin).putExtra("display_code", coinDisplayName);
        context.startActivity(intent);
    }

    /**
     * The history screen is opened with no extras.
     */
    @Override
    public final void onHashrateSentClick() {
        BaseFragment baseFragment = this.fragment;
        Activity activity = baseFragment.hostActivity;
        baseFragment.startActivityWithAnim(new Intent(activity, (Class<?>) ReadonlyHashrateSentHistoryActivity.class));
    }

    /**
     * Acts only when the fragment holds exactly one earnings item whose extra currency list is
     * non-null and non-empty; with zero or several items the tap does nothing. That item goes in
     * as the serializable overview extra, and an empty features dialog title is sent as "-".
     */
    @Override
    public final void onMergedMining() {
        ReadOnlyEarningsFragment readOnlyEarningsFragment = this.fragment;
        ArrayList arrayList = readOnlyEarningsFragment.earningsItems;
        if (arrayList != null && arrayList.size() == 1 && ((EarningsInfo) readOnlyEarningsFragment.earningsItems.get(0)).getExtra_currencies() != null && ((EarningsInfo) readOnlyEarningsFragment.earningsItems.get(0)).getExtra_currencies().size() > 0) {
            ReadOnlyEarningsFragment readOnlyEarningsFragment2 = this.fragment;
            Context context = readOnlyEarningsFragment2.attachedContext;
            EarningsInfo earningsInfo = (EarningsInfo) readOnlyEarningsFragment2.earningsItems.get(0);
            Intent intent = new Intent(context, (Class<?>) ReadonlyMergedMiningActivity.class);
            intent.putExtra("overview", (Serializable) earningsInfo);
            ReadOnlyEarningsFragment readOnlyEarningsFragment3 = this.fragment;
            String str = readOnlyEarningsFragment3.featuresDialog.title;
            if (TextUtils.isEmpty(str)) {
                str = "-";
            }
            intent.putExtra("bonus_title", str);
            readOnlyEarningsFragment3.startActivityWithAnim(intent);
        }
    }

    @Override
    public final void onPoolBlockClick() {
        PoolBlockListActivity.launch(this.fragment.hostActivity, SettingsPrefs.getString("current_coin"), SettingsPrefs.getString("current_coin_display_name"));
    }

    /**
     * Dismisses the confirmation first, shows the loading dialog only if the presenter has one,
     * then posts the wallet address from preferences with the item's currency code; the result is
     * left to the callback.
     */
    @Override
    public final void onConfirm(EarningsInfo earningsInfo) {
        this.dialog.dismiss();
        ReadOnlyEarningsFragment readOnlyEarningsFragment = this.fragment;
        EarningsPresenter earningsPresenter = readOnlyEarningsFragment.presenter;
        LoadingDialog loadingDialog = (LoadingDialog) earningsPresenter.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        HashMap hashMap = new HashMap();
        hashMap.put("address", SettingsPrefs.getString("wallet_address"));
        hashMap.put("currency_code", earningsInfo.getCurrency_code());
        ApiClient.request((Context) earningsPresenter.contextOrAccount, "anonymoussubmitsmallwithdraw", hashMap, new JsonCallbackHandler(24, earningsPresenter, earningsInfo));
    }

    // The read-only earnings screen offers no show-off or summary pages: these taps are ignored.
    @Override
    public final void onShowOff() {
    }

    @Override
    public final void onEarningsSummary() {
    }
}
