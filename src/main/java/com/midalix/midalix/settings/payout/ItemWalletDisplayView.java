/*
 * A wallet card that inflates its own layout and shows one payout wallet's address, description,
 * payout threshold, payout scheme, extra-coin wallet and signature-binding sections. Each tap goes
 * to a popup, a dialog, a new activity or a server request. initViews runs from both constructors:
 * it caches localized strings, looks up child views, hides the sections and builds every dialog
 * and popup once, giving each a callback object that holds this view. Almost every handler reads
 * the public wallet field directly, so it must be set before the user can tap. Opening a popup
 * turns off the card's clicks, and walletOptionsPopup turns them back on through onDismissed.
 */
package com.midalix.midalix.settings.payout;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.settings.security.SecurityVerifyHandler;
import com.midalix.midalix.settings.payout.payout_status_history.PayoutStatusHistoryActivity;
import com.midalix.midalix.settings.payout.wallet_history.WalletHistoryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.SettleModeInfo;
import unnamed.ListenerTextWatcher;
import unnamed.AddressChangeCallback;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;


import unnamed.ApiClient;
import unnamed.StringUtils;
import com.midalix.midalix.miners.dialog.AddGroupDialog;
import unnamed.ThresholdListDialog;
import unnamed.DateFormatter;


import unnamed.WalletAccountInfo;
import unnamed.PasskeyVerifier;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.dialog.CommonCommandDialog;
import unnamed.WalletLockCallback;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import unnamed.CustomThresholdDialog;
import unnamed.WalletDialogListener;
import unnamed.ClipboardUtils;
import unnamed.WalletDialogListener2;
import unnamed.PayoutSchemeDialog;
import unnamed.StringUtils2;
import unnamed.DensityUtils;
import unnamed.WalletRequestCallback;

/**
 * Serves as the click and long-click handler for its own child views and as the event listener of
 * walletOptionsPopup, so one instance handles both taps on the card and menu choices.
 */
public class ItemWalletDisplayView extends RelativeLayout implements View.OnClickListener,
        View.OnLongClickListener, WalletCommandDialog.OnCommandDialogEventListener {
    public static final int defaultValue = 0;
    public Context context;
    /**
     * The same object as context, cast in initViews; the host must be a BaseActivity or the cast
     * throws.
     */
    public BaseActivity activity;
    public CommonTextDialog cancelDialog;
    public CommonTextDialog lockDialog;
    /**
     * Filled once in initViews from string resources; they stay null in the layout editor because
     * initViews returns before loading them.
     */
    public String xBracketsText, cancelChangeSucceedText,
            resendEmailSucceedText, addressLabel, powExchangeLabel, addressSourceLabel, currentPayoutThresholdText, walletLockedText, walletPausedText,
            noWalletAddressText, addWalletAddressText, commandWalletAddressText, changeAddressDesc, changeAddressDescPlaceholder;
    public View walletLayout, walletOptionsLayout, walletDescriptionLayout, walletDescriptionOptionsLayout,
            payoutThresholdLayout, payoutThresholdOptionsLayout, payoutSchemeLayout, extraCoinWalletLayout, emailConfirmTipsLayout,
            payoutMethodLayout,
            signatureLayout;
    public TTFTextView walletTitleView, walletStatusView, walletAddressView, walletOptionsView, walletDescriptionTitleView,
            walletDescriptionValueView,
            payoutThresholdValueView, payoutSchemeValueView, payoutSchemeTimeView,
            extraCoinWalletTitleView, extraCoinWalletAddressView,
            payoutMethodValueView,
            bindSignatureButton, signatureListEmptyTipsView, signatureMaxBindTipsView;
    public TTFEditText signatureInputView;
    /**
     * The account shown. Click handlers read it without null checks, and the screens opened from
     * this card get it as the Intent extra "wallet".
     */
    public WalletAccountInfo wallet;
    public CommonCommandDialog payoutThresholdPopup;
    public PayoutSchemeDialog payoutSchemeDialog;
    public ThresholdListDialog confirmDialog;
    public CustomThresholdDialog sureDialog;
    public AddGroupDialog addGroupDialog;
    public WalletCommandDialog walletOptionsPopup;
    public TwoBtnTipsDialog syncAddressDialog;
    public TwoBtnTipsDialog resendDialog;
    public BindSignatureAdapter signatureAdapter;
    /**
     * Raw list handed to signatureAdapter when the adapter is built.
     */
    public ArrayList signatureList;
    public PasskeyVerifier securityVerifyHandler;
    /**
     * May be null; notifyCurrencyChanged does nothing until a listener is set.
     */
    public OnItemWalletDisplayViewEventListener eventListener;
    /**
     * Both constructors, for creation in code and from XML, run the same initViews.
     */
    public ItemWalletDisplayView(Context context) {
        super(context);
        initViews(context);
    }

    public ItemWalletDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Inflation must come first so that findViewById finds the children. The early return in edit
     * mode means the layout editor only renders the inflated XML, with no fields or listeners set.
     */
    public final void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_wallet_display_layout, this, true);
        if(isInEditMode()) return;
        // Throws ClassCastException if this view is inflated with a context that is not a
        // BaseActivity.
        activity = (BaseActivity) context;

        xBracketsText = ResourceUtils.getString(getContext(), R.string.X_Brackets);
        cancelChangeSucceedText = ResourceUtils.getString(getContext(), R.string.Cancel_Change_Wallet_Succeed);
        resendEmailSucceedText = ResourceUtils.getString(getContext(), R.string.Resend_Email_Succeed);
        addressLabel = ResourceUtils.getString(getContext(), R.string.X_Address);
        powExchangeLabel = ResourceUtils.getString(getContext(), R.string.PoW_Exchange);
        addressSourceLabel = ResourceUtils.getString(getContext(), R.string.Address_Source);
        currentPayoutThresholdText = ResourceUtils.getString(getContext(), R.string.Current_Payout_Threshold);
        walletLockedText = ResourceUtils.getString(getContext(), R.string.Wallet_Status_Locked);
        walletPausedText = ResourceUtils.getString(getContext(), R.string.Wallet_Status_Paused);
        noWalletAddressText = ResourceUtils.getString(getContext(), R.string.No_Wallet_Address);
        addWalletAddressText = ResourceUtils.getString(getContext(), R.string.Add_Wallet_Address);
        commandWalletAddressText = ResourceUtils.getString(getContext(), R.string.Command_Wallet_Address);
        changeAddressDesc = ResourceUtils.getString(getContext(), R.string.Change_Address_Desc);
        changeAddressDescPlaceholder = ResourceUtils.getString(getContext(), R.string.Change_Address_Desc_Placeholder);
        walletLayout = findViewById(R.id.walletLayout);
        walletTitleView = findViewById(R.id.walletTitle);
        walletStatusView = findViewById(R.id.walletStatus);
        walletAddressView = findViewById(R.id.walletAddress);
        walletOptionsLayout = findViewById(R.id.walletOptionsLayout);
        walletOptionsView = findViewById(R.id.walletOptions);
        walletDescriptionLayout = findViewById(R.id.walletDescriptionLayout);
        walletDescriptionTitleView = findViewById(R.id.walletDescriptionTitle);
        walletDescriptionValueView = findViewById(R.id.walletDescriptionValue);
        walletDescriptionOptionsLayout = findViewById(R.id.walletDescriptionOptionsLayout);
        payoutThresholdLayout = findViewById(R.id.payoutThresholdLayout);
        payoutThresholdOptionsLayout = findViewById(R.id.payoutThresholdOptionsLayout);
        payoutThresholdValueView = findViewById(R.id.payoutThresholdValue);
        payoutSchemeLayout = findViewById(R.id.payoutSchemeLayout);
        payoutSchemeValueView = findViewById(R.id.payoutSchemeValue);
        payoutSchemeTimeView = findViewById(R.id.payoutSchemeTime);
        extraCoinWalletLayout = findViewById(R.id.extraCoinWalletLayout);
        extraCoinWalletTitleView = findViewById(R.id.extraCoinWalletTitle);
        extraCoinWalletAddressView = findViewById(R.id.extraCoinWalletAddress);
        emailConfirmTipsLayout = findViewById(R.id.emailConfirmTipsLayout);

        // These two buttons are wired here but not kept as fields; their taps go to
        // resendActivationEmail and cancelAddressChange.
        findViewById(R.id.btnCancel).setOnClickListener(this);
        findViewById(R.id.btnResend).setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        walletLayout.setOnLongClickListener(this);
        walletDescriptionLayout.setOnClickListener(this);
        payoutThresholdLayout.setOnClickListener(this);
        payoutSchemeLayout.setOnClickListener(this);
        extraCoinWalletLayout.setOnClickListener(this);

        // Every section starts GONE, and nothing in this class makes any of them visible again.
        walletLayout.setVisibility(GONE);
        walletDescriptionLayout.setVisibility(GONE);
        payoutThresholdLayout.setVisibility(GONE);
        payoutSchemeLayout.setVisibility(GONE);
        extraCoinWalletLayout.setVisibility(GONE);
        emailConfirmTipsLayout.setVisibility(GONE);

        payoutMethodLayout = findViewById(R.id.payoutMethodLayout);
        payoutMethodLayout.setOnClickListener(this);
        payoutMethodValueView = findViewById(R.id.payoutMethodValue);

        signatureLayout = findViewById(R.id.signatureLayout);
        signatureInputView = (TTFEditText) findViewById(R.id.signatureInput);
        // Text changes in the signature field are reported through a ListenerTextWatcher built
        // with this view.
        signatureInputView.addTextChangedListener(new ListenerTextWatcher(this, 19));
        bindSignatureButton = (TTFTextView) findViewById(R.id.btnBindSignature);
        bindSignatureButton.setOnClickListener(this);
        //绑定签名地址列表
        RecyclerView bindSignatureRecyclerView = (RecyclerView) findViewById(R.id.bindSignatureRecyclerView);
        // With nested scrolling off and focus refused, the list scrolls with the parent container
        // instead of on its own and does not pull focus when its items change.
        bindSignatureRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        bindSignatureRecyclerView.setNestedScrollingEnabled(false);
        bindSignatureRecyclerView.setFocusable(false);
        signatureList = new ArrayList<>();
        signatureAdapter = new BindSignatureAdapter(activity, signatureList);
        signatureAdapter.setOnBindEventListener(new com.midalix.midalix.settings.payout.BindSignatureAdapter.OnBindEventListener() {
        });
        bindSignatureRecyclerView.setAdapter(signatureAdapter);
        signatureListEmptyTipsView = (TTFTextView) findViewById(R.id.signatureListEmptyTips);
        signatureMaxBindTipsView = (TTFTextView) findViewById(R.id.signatureMaxBindTips);

        walletOptionsPopup = new WalletCommandDialog(context);
        // A transparent ColorDrawable together with outside touch is the pairing a popup window
        // needs to close when the user taps outside it.
        walletOptionsPopup.setBackgroundDrawable(new ColorDrawable());
        walletOptionsPopup.setOutsideTouchable(true);
        walletOptionsPopup.setOnCommandDialogEventListener(this);
        // Menu item 0 opens a custom threshold change and item 1 opens the threshold change
        // history. Choices go to a WalletDialogListener2 rather than to this view.
        payoutThresholdPopup = new CommonCommandDialog(context, new CommonCommandDialog.CommandItem[]{
                new CommonCommandDialog.CommandItem(0, ResourceUtils.getString(context, R.string.Custom_Change_Payout_Threshold)),
                new CommonCommandDialog.CommandItem(1, ResourceUtils.getString(context, R.string.Payout_Threshold_Change_History))});

        payoutThresholdPopup.setBackgroundDrawable(new ColorDrawable());
        payoutThresholdPopup.setOutsideTouchable(true);
        payoutThresholdPopup.setOnCommandDialogEventListener(new WalletDialogListener2(this));
        // The callback classes are reused across several dialogs, each time with this view and a
        // different integer. resendDialog is built from activity, which is the same object as
        // context.
        cancelDialog = new CommonTextDialog(context);
        cancelDialog.setOnCommonTextDialogListener(new WalletRequestCallback(this,2));
        lockDialog = new CommonTextDialog(context);
        lockDialog.setOnCommonTextDialogListener(new WalletLockCallback(this,3));
        confirmDialog = new ThresholdListDialog(context, R.style.dialog);
        confirmDialog.setOnBtnSureClickedListener(new WalletDialogListener(this,3));
        sureDialog = new CustomThresholdDialog(context);
        sureDialog.setOnBtnSureClickedListener(new WalletDialogListener2(this));

        payoutSchemeDialog = new PayoutSchemeDialog(context, R.style.dialog);
        payoutSchemeDialog.setOnBtnSureClickedListener(new WalletRequestCallback(this,3));
        addGroupDialog = new AddGroupDialog(context);
        addGroupDialog.setOnAddGroupListener(new WalletLockCallback(this, 0));
        syncAddressDialog = new TwoBtnTipsDialog(context);
        syncAddressDialog.setOnCommonTextDialogListener(new WalletDialogListener(this,0));
        resendDialog = new TwoBtnTipsDialog(activity);
        resendDialog.setOnCommonTextDialogListener(new WalletDialogListener2(this));
    }

    /**
     * Uses the main currency when the wallet has one, otherwise its own currency. For example, an
     * empty main currency with currency "xch" reports "xch". Does nothing if the wallet or the
     * listener is missing.
     */
    public final void notifyCurrencyChanged() {
        if (wallet != null && eventListener != null) {
            String selectedCurrencyName = TextUtils.isEmpty(wallet.getMain_currency())? wallet.getCurrency() : wallet.getMain_currency();
            eventListener.onCurrencySelected(selectedCurrencyName);
        }
    }

    /**
     * Covers the same five sections that enableClicks restores. The payout method row and the
     * bind-signature button are left clickable.
     */
    public final void disableClicks() {
        walletLayout.setClickable(false);
        walletLayout.setLongClickable(false);
        walletDescriptionLayout.setClickable(false);
        payoutThresholdLayout.setClickable(false);
        payoutSchemeLayout.setClickable(false);
        extraCoinWalletLayout.setClickable(false);
    }

    public final void enableClicks() {
        walletLayout.setClickable(true);
        walletLayout.setLongClickable(true);
        walletDescriptionLayout.setClickable(true);
        payoutThresholdLayout.setClickable(true);
        payoutSchemeLayout.setClickable(true);
        extraCoinWalletLayout.setClickable(true);
    }

    /**
     * 取消修改地址
     */
    public final void cancelAddressChange() {
        // The loading dialog goes up before the request, and this method never hides it. The
        // service name depends on whether the wallet's change is an address sync or an ordinary
        // address change.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_name", wallet.getAccount_name());
        params.put("currency_code", wallet.getCurrency());
        String service = wallet.is_sync_address() ? "cancelsyncaddress" : "cancelchangeaddress";
        ApiClient.request(context, service, params, new WalletRequestCallback(this,1));
    }

    /**
     * 重新发送激活邮件
     */
    public final void resendActivationEmail() {
        // Follows the same pattern as cancelAddressChange: the sync flag picks the service, and
        // the loading dialog is shown but not hidden here.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_name", wallet.getAccount_name());
        params.put("currency_code", wallet.getCurrency());
        String service = wallet.is_sync_address() ? "resendsyncaddressemail" : "resendactivatedaddressemail";
        ApiClient.request(context, service, params, new WalletDialogListener2(this));
    }

    @Override
    public final void onClick(View view) {
        // A single handler dispatches on the id of the tapped view.
        int viewId = view.getId();
        //点击支付方式
        if (viewId == R.id.payoutMethodLayout) {
            Intent intent = new Intent(activity, PayoutMethodActivity.class);
            intent.putExtra("wallet", wallet);
            // Started from the host activity, so the result with request code 1001 arrives in that
            // activity's onActivityResult, not in this view.
            activity.startActivityForResult(intent, 1001);
        } else if (viewId == R.id.walletLayout) {
            // The options icon acts as a gate: while it is hidden, tapping the wallet row does
            // nothing.
            if (walletOptionsLayout.getVisibility() == View.VISIBLE) {
                // 没有地址也没有待生效地址时，直接进入添加地址流程
                if (StringUtils2.isEmpty(wallet.getAddress()) && StringUtils2.isEmpty(wallet.getAwait_address())) {
                    // Same security check and callback case as onAddressLocked uses for an
                    // unlocked wallet.
                    SecurityVerifyHandler.fetchSecurityStatus(activity, false, true, true, new AddressChangeCallback(this, 0));
                    return;
                }
                WalletCommandDialog p = walletOptionsPopup;
                WalletAccountInfo w = wallet;
                // Converts 12 dp to pixels for the vertical padding of the copy and payout-history
                // items.
                int padding = DensityUtils.dpToPx(p.context, 12f);

                // With no pending address, the full menu shows, and pause/resume appears only if
                // the wallet supports seizing. With a pending address, only copy remains, padded
                // on all four sides because it is then the menu's only item.
                if (StringUtils2.isEmpty(w.getAwait_address())) {
                    p.addressOption.setVisibility(View.VISIBLE);
                    if (w.getSupport_seized()) {
                        p.seizeOption.setVisibility(View.VISIBLE);
                    } else {
                        p.seizeOption.setVisibility(View.GONE);
                    }
                    p.lockAddressView.setVisibility(View.VISIBLE);
                    p.syncAddressView.setVisibility(View.GONE);
                    p.walletHistoryView.setVisibility(View.VISIBLE);
                    p.copyOption.setVisibility(View.VISIBLE);
                    p.copyOption.setPadding(0, padding, 0, padding);
                    p.payoutStatusHistoryView.setVisibility(View.VISIBLE);
                    p.payoutStatusHistoryView.setPadding(0, padding, 0, padding);
                } else {
                    p.addressOption.setVisibility(View.GONE);
                    p.seizeOption.setVisibility(View.GONE);
                    p.lockAddressView.setVisibility(View.GONE);
                    p.syncAddressView.setVisibility(View.GONE);
                    p.walletHistoryView.setVisibility(View.GONE);
                    p.copyOption.setVisibility(View.VISIBLE);
                    p.copyOption.setPadding(padding, padding, padding, padding);
                    p.payoutStatusHistoryView.setVisibility(View.GONE);
                }

                // The x offset lines up the popup's right edge 10 dp past the right edge of the
                // options icon. For example, a 300 px popup, a 40 px icon and 10 dp = 30 px give x
                // = -300 + 40 + 30 = -230. The y offset puts it 2 dp below.
                int width = p.contentView.getMeasuredWidth();
                Context c = p.context;
                TextView changeAddressView = p.addressOption;
                TextView seizeView = p.seizeOption;
                p.showAsDropDown(walletOptionsLayout, -width + walletOptionsLayout.getMeasuredWidth() + DensityUtils.dpToPx(context, 10f), DensityUtils.dpToPx(context, 2f), Gravity.NO_GRAVITY);

                // The labels are set after showing and depend on the current wallet: Add or Change
                // depending on whether an address exists, and Resume or Pause depending on the
                // seized flag.
                if (changeAddressView != null && seizeView != null) {
                    if (TextUtils.isEmpty(w.getAddress())) {
                        changeAddressView.setText(ResourceUtils.getString(c, R.string.Add_Address));
                    } else {
                        changeAddressView.setText(ResourceUtils.getString(c, R.string.Change_Address));
                    }
                    if (w.isSeized()) {
                        seizeView.setText(ResourceUtils.getString(c, R.string.Resume_Payments));
                    } else {
                        seizeView.setText(ResourceUtils.getString(c, R.string.Pause_Payment));
                    }
                }
                // Clicks stay off until the popup calls onDismissed.
                disableClicks();
            }
        } else if (viewId == R.id.walletDescriptionLayout) {
            if (walletDescriptionOptionsLayout.getVisibility() == View.VISIBLE) {
                //修改钱包描述
                addGroupDialog.showInput(changeAddressDesc, "", changeAddressDescPlaceholder, InputType.TYPE_CLASS_TEXT, null);
                // With a tag set, an empty description is accepted, which clears it.
                addGroupDialog.setTag(wallet);
            }
        } else if (viewId == R.id.payoutThresholdLayout) {
            // Uses the same right-aligned drop-down offset as the wallet options popup.
            // Re-enabling clicks afterwards depends on this popup's own listener, not on
            // onDismissed.
            int width = payoutThresholdPopup.getContentView().getMeasuredWidth();
            payoutThresholdPopup.showAsDropDown(payoutThresholdOptionsLayout, -width + payoutThresholdOptionsLayout.getMeasuredWidth() + DensityUtils.dpToPx(context, 10f), DensityUtils.dpToPx(context, 2f), Gravity.NO_GRAVITY);
            disableClicks();
        } else if (viewId == R.id.payoutSchemeLayout) {
            //修改返佣模式
            PayoutSchemeDialog dialog = payoutSchemeDialog;
            // The title template is filled with the wallet's display code.
            String title = String.format(ResourceUtils.getString(activity, R.string.Change_Payout_Scheme), wallet.getDisplay_code());
            List<SettleModeInfo> settleModeList = wallet.getSettle_mode_list();
            String currentSettleMode = wallet.getCurrent_settle_mode();
            // titleView is read only after show(). If it is still null, neither the title nor the
            // list is updated.
            dialog.show();
            TextView titleView = dialog.titleView;
            if (titleView != null) {
                titleView.setText(title);
                dialog.items.clear();
                // Marks exactly those modes whose scheme equals the current mode. For example,
                // schemes "A" and "B" with current "B" select only the second.
                for (int i = 0; i < settleModeList.size(); i++) {
                    settleModeList.get(i).setSelected(settleModeList.get(i).getPayoutScheme().equals(currentSettleMode));
                }
                dialog.items.addAll(settleModeList);
                dialog.adapter.notifyDataSetChanged();
            }
        } else if (viewId == R.id.extraCoinWalletLayout) {
            Intent intent = new Intent(context, ExtraCoinEditWalletActivity.class);
            intent.putExtra("wallet", wallet);
            activity.startActivity(intent);
        } else if (viewId == R.id.btnResend) {
            resendActivationEmail();
        } else if (viewId == R.id.btnCancel) {
            cancelAddressChange();
        } else if (viewId == R.id.btnBindSignature) {
            // A button drawn with alpha below 1 counts as disabled, so no request is sent.
            if (view.getAlpha() < 1) return;
            showLoading();
            HashMap<String, String> params = new HashMap<>();
            params.put("user_name", wallet.getAccount_name());
            // The currency is always "xch" for signature binding, whatever the wallet's currency.
            // The key comes from the input field under "special_key".
            params.put("currency_code", "xch");
            StringUtils.putInputText(signatureInputView, params, "special_key");
            ApiClient.request(activity, "bindspecialcurrencykey", params, new WalletRequestCallback(this,0));
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.walletLayout) {
            //长按钱包地址，复制
            if (SettingsPrefs.getBoolean("is_developer")) {
                if (StringUtils2.isEmpty(wallet.getAddress()) && StringUtils2.isEmpty(wallet.getAwait_address())) {
                    return true;
                }
                onCopyClick();
            }
        }
        return true;
    }

    @Override
    public final void onAddressClick() {
        if (wallet.is_sync_address()) {
            syncAddressDialog.showWithButtons(ResourceUtils.getString(getContext(), R.string.Sync_Payout_Address), ResourceUtils.getString(getContext(), R.string.Sync_Address_Repeated_Tips), ResourceUtils.getString(getContext(), R.string.Cancel_Wallet_Change), ResourceUtils.getString(getContext(), R.string.Resend));
            return;
        }
        SecurityVerifyHandler.fetchSecurityStatus(activity, false, true, true, new AddressChangeCallback(this, 1));
    }

    @Override
    public final void onSeizeClick() {
        // Builds the pause or resume confirmation. The wallet's own tip text is used when present,
        // otherwise the resource placeholder. Times in seconds are multiplied by 1000 for the
        // formatter; for example, 60 becomes 60000 ms. Both "*" and "{}" in the tip are replaced
        // with the formatted time.
        if (!wallet.isSeized()) {
            String wham = ResourceUtils.getString(getContext(), R.string.Payout_Seized_Time_Tips_Placeholder);
            if (!TextUtils.isEmpty(wallet.getExpected_seized_time_tip())) {
                wham = wallet.getExpected_seized_time_tip();
            }
            String format = DateFormatter.formatTime(wallet.getExpected_seized_time() * 1000L, "yyyy-MM-dd HH:mm");
            // In the body, "*" is replaced by the account name and "#" by the display code. Those
            // two values are also passed separately, along with the formatted time, as the
            // highlighted parts.
            cancelDialog.showHighlighted(
                    ResourceUtils.getString(getContext(), R.string.Pause_Payment), ResourceUtils.getString(getContext(), R.string.Pause_Payment_Tips)
                            .replace("*", wallet.getAccount_name())
                            .replace("#", wallet.getDisplay_code()),
                    wallet.getAccount_name(), wallet.getDisplay_code(),
                    wham.replace("*", format).replace("{}", format),
                    format);
        } else {
            String wham = ResourceUtils.getString(getContext(), R.string.Payout_Resume_Time_Tips_Placeholder);
            if (!TextUtils.isEmpty(wallet.getExpected_resume_time_tip())) {
                wham = wallet.getExpected_resume_time_tip();
            }
            String format = DateFormatter.formatTime(wallet.getExpected_resume_time() * 1000L, "yyyy-MM-dd HH:mm");
            cancelDialog.showHighlighted(
                    ResourceUtils.getString(getContext(), R.string.Resume_Payments), ResourceUtils.getString(getContext(), R.string.Resume_Payment_Tips)
                            .replace("*", wallet.getAccount_name())
                            .replace("#", wallet.getDisplay_code()),
                    wallet.getAccount_name(), wallet.getDisplay_code(),
                    wham.replace("*", format).replace("{}", format),
                    format);
        }
    }

    @Override
    public final void onAddressLocked() {
        // A locked wallet gets the lock explanation. An unlocked one goes through the same
        // security check and callback case as adding an address.
        if (wallet.isLocked()) {
            lockDialog.showTexts(
                    ResourceUtils.getString(getContext(), R.string.Lock_Address),
                    ResourceUtils.getString(getContext(), R.string.Lock_Address_Tips));
        } else {
            SecurityVerifyHandler.fetchSecurityStatus(activity, false, true, true, new AddressChangeCallback(this, 0));
        }
    }

    @Override
    public final void showLockTips() {
        // Shows the same title and body as the locked branch of onAddressLocked.
        lockDialog.showTexts(
                ResourceUtils.getString(getContext(), R.string.Lock_Address),
                ResourceUtils.getString(getContext(), R.string.Lock_Address_Tips));
    }

    @Override
    public final void openWalletHistory() {
        //进入钱包地址历史
        Intent intent = new Intent(context, WalletHistoryActivity.class);
        intent.putExtra("wallet", wallet);
        context.startActivity(intent);
    }

    @Override
    public final void openPayoutStatusHistory() {
        //进入返佣状况历史
        Intent intent = new Intent(context, PayoutStatusHistoryActivity.class);
        intent.putExtra("wallet", wallet);
        context.startActivity(intent);
    }

    @Override
    public final void onDismissed() {
        // Clicks come back after 50 ms rather than at once, so the touch that closed the popup is
        // not taken as a new tap on the card.
        walletLayout.postDelayed(this::enableClicks, 50);
    }

    public void setOnItemWalletDisplayViewEventListener(OnItemWalletDisplayViewEventListener listener) {
        eventListener = listener;
    }

    public void setSecurityVerifyHandler(PasskeyVerifier handler) {
        securityVerifyHandler = handler;
    }

    public final void showLoading() {
        // Shows the host activity's loading dialog; hideLoading dismisses it.
        activity.showLoadingDialog();
    }

    public final void hideLoading() {
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onCopyClick() {
        //复制
        ClipboardUtils.copy(activity, walletAddressView.getText().toString());
    }

    /**
     * Lets the host learn which currency the card stands for; only notifyCurrencyChanged calls it.
     */
    public interface OnItemWalletDisplayViewEventListener {

        void onCurrencySelected(String code);
    }
}
