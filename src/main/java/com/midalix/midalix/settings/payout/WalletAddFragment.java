/*
 * Edits one wallet's payout address inside its host activity. onCreateView binds the views, builds
 * the sync-row title and reads the wallet from the fragment arguments. It then refreshes the views
 * for that wallet and posts loadalluserwallet for the account list. The user types or scans an
 * address, picks a recharge channel for exchange wallets through ExchangeDialog, and may choose
 * other accounts in SyncDialog. selectedAccountNames then decides whether submission uses
 * changeaddress or changeandsyncaddress. Opening the sync list shifts the scroll content up;
 * refreshAfterDelay shifts it back and re-enables the row.
 */
package com.midalix.midalix.settings.payout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.readonly.scan.two_dimension_code.activity.CaptureActivity;
import com.midalix.midalix.settings.payout.dialog_exchange.ExchangeDialog;
import com.midalix.midalix.settings.payout.dialog_sync.SyncDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AccountInfo2;
import unnamed.ApiClient;
import unnamed.ChainedCalcUtils;
import unnamed.ChangeAddressCallback;
import unnamed.CurrencyOption;
import unnamed.DateFormatter;
import unnamed.DispatchCallback;
import unnamed.EditTextWatcher;
import com.midalix.midalix.dialog.ForceDialog;
import unnamed.ListenerHolder2;
import unnamed.PasskeyVerifier;
import unnamed.ListenerDispatcher;
import unnamed.ResourceUtils;
import unnamed.StringUtils;
import unnamed.WalletAccountInfo;

public class WalletAddFragment extends BaseFragment implements View.OnClickListener,
        SyncDialog.OnSyncDialogEventListener {

    //region Properties
    public Context context;
    /**
     * X_Address text whose "*" is replaced by the wallet's display code to form the address title.
     */
    public String addressTitleFormat;
    public View rechargeChannelLayout;
    public TTFTextView rechargeChannelText;
    public TTFTextView walletAddressTitle;
    public TTFEditText walletAddress;
    public View addressDescLayout;
    public TTFEditText addressDescInput;
    public TTFTextView btnSure;
    public WalletAccountInfo wallet;
    public String addressPlaceholder;
    /**
     * Recharge_Channel text; while rechargeChannelText still equals it, no channel counts as
     * chosen, which keeps btnSure disabled for exchange wallets.
     */
    public String rechargeChannelTitle;
    public String walletAddressLabel;
    public String recommendLabel;
    public ExchangeDialog exchangeDialog;
    public ImageView rechargeArrow;
    public ForceDialog btnSureDialog;
    public TTFTextView checkButton;
    public ForceDialog confirmDialog;
    public TTFTextView syncAccountsText;
    public SkinImageView syncAccountsArrow;
    public SyncDialog syncDialog;
    /**
     * Comma-joined names picked in SyncDialog; when it is empty, no sync is requested and
     * submission calls changeaddress instead of changeandsyncaddress.
     */
    public String selectedAccountNames;
    /**
     * Styled sync-row title built once in onCreateView; the row falls back to it whenever the
     * selection is cleared or the wallet views are refreshed.
     */
    public SpannableString syncTitleText;
    public LinearLayout scrollRootLayout;
    public SkinRelativeLayout syncAccountsLayout;
    public PasskeyVerifier pageHelper;
    /**
     * Set by the host; UpdateWalletAddressActivity passes a WalletAddFinishListener built with
     * itself.
     */
    public OnAddWalletFragmentListener listener;

    public final ActivityResultLauncher<Intent> qrCodeReaderLuncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The scanner answers 222 with the decoded text under "code".
                if (result.getResultCode() == 222 && result.getData() != null) {
                    walletAddress.setText(result.getData().getStringExtra("code"));
                }
            });
    /**
     * Once the camera permission is granted, the scanner opens the same way as in onClick; a
     * refusal does nothing.
     */
    public final ActivityResultLauncher<String> cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            granted -> {
                if (granted) {
                    Intent intent = new Intent(context, CaptureActivity.class);
                    intent.putExtra("from", "add_wallet_fragment");
                    qrCodeReaderLuncher.launch(intent);
                }
            });
    /**
     * Account entries for SyncDialog; being final, the dialog and onSelectedAccountsClick always
     * work on the same list object.
     */
    public final ArrayList accountList = new ArrayList<>();

    //endregion

    //region sync address dialog

    @Override
    public final void refreshAfterDelay() {
        // restore the scroll offset
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) scrollRootLayout.getLayoutParams();
        // Undoes the negative top margin set when the sync list opened, bringing the content back
        // to its normal place.
        layoutParams.topMargin = 0;
        scrollRootLayout.setLayoutParams(layoutParams);
        // 50 ms later, once the list is gone, the sync row is usable again.
        syncAccountsLayout.postDelayed(() -> {
            syncAccountsArrow.setRotation(0.0F);
            syncAccountsLayout.setClickable(true);
        }, 50L);
    }

    //endregion

    // the button is enabled only when an address is entered and, for exchange wallets, a recharge channel is chosen
    public final void updateSureButtonState() {
        // Checks run in order: an empty address disables, a null wallet disables, an exchange
        // wallet needs a chosen channel, and any other wallet enables. Example: an exchange wallet
        // with an address typed but the row still showing the Recharge Channel title stays at 0.4
        // alpha and unclickable.
        if (TextUtils.isEmpty(walletAddress.getText().toString())) {
            btnSure.setAlpha(0.4F);
            btnSure.setClickable(false);
            return;
        }
        if (wallet != null) {
            if (wallet.isIs_support_exchange()) {
                if (!rechargeChannelText.getText().equals(rechargeChannelTitle)) {
                    btnSure.setAlpha(1.0F);
                    btnSure.setClickable(true);
                    return;
                }
                btnSure.setAlpha(0.4F);
                btnSure.setClickable(false);
                return;
            }
            btnSure.setAlpha(1.0F);
            btnSure.setClickable(true);
            return;
        }
        btnSure.setAlpha(0.4F);
        btnSure.setClickable(false);
    }

    public final void loadUserWallets() {
        // Without a wallet nothing is requested and accountList stays empty.
        if (wallet == null) {
            return;
        }
        HashMap params = new HashMap<>();
        params.put("currency_code", wallet.getCurrency());
        params.put("user_name", wallet.getAccount_name());
        // is_change_address is sent as true here; the reply goes to DispatchCallback built with
        // this fragment and 9.
        params.put("is_change_address", Boolean.TRUE);
        ApiClient.postRequest(context, "loadalluserwallet", params, new DispatchCallback(this, 9));
    }

    @Override
    public final void onSelectedAccountsClick() {
        StringBuilder syncNames = new StringBuilder();
        // Every selected entry is appended with a trailing ", "; no limit on the number of names
        // applies here.
        for (int i = 0; i < accountList.size(); i++) {
            if (((AccountInfo2) accountList.get(i)).isSelected()) {
                syncNames.append(((AccountInfo2) accountList.get(i)).getName());
                syncNames.append(", ");
            }
        }
        // An empty builder means nothing is selected, so the name list is cleared and the row
        // shows the plain title again.
        if (!TextUtils.isEmpty(syncNames)) {
            selectedAccountNames = StringUtils.trimSeparator(2, 0, syncNames.toString());
            StringUtils.appendAndSetText(new StringBuilder().append(ResourceUtils.getString(context, R.string.Sync_Wallet_Address_To_Others_Value)),
                    selectedAccountNames, syncAccountsText);
            return;
        }
        selectedAccountNames = "";
        syncAccountsText.setText(syncTitleText);
    }

    public final void refreshWalletViews() {
        // addressDescLayout is bound in onCreateView before the call there, so a null value means
        // the views do not exist yet and nothing is updated.
        if (addressDescLayout == null) {
            return;
        }
        addressDescLayout.setVisibility(View.VISIBLE);
        if (wallet.isIs_support_exchange()) {
            rechargeChannelLayout.setVisibility(View.VISIBLE);
            // Each refresh puts the placeholder title back, so the channel counts as unchosen
            // until a new one is picked.
            rechargeChannelText.setText(rechargeChannelTitle);
        } else {
            rechargeChannelLayout.setVisibility(View.GONE);
        }
        // The comparison ignores case, so any casing of cfx gets the Conflux hint.
        if ("cfx".equalsIgnoreCase(wallet.getCurrency())) {
            walletAddress.setHint(ResourceUtils.getString(context, R.string.Conflux_Wallet_Tips));
        } else {
            walletAddress.setHint(addressPlaceholder);
        }
        String title = addressTitleFormat.replace("*", wallet.getDisplay_code());
        // clear the inputs when the currency changes
        if (!title.equals(walletAddressTitle.getText().toString())) {
            walletAddress.setText("");
            addressDescInput.setText("");
        }
        walletAddressTitle.setText(title);
        if (wallet.isSupport_partner_wallet()) {
            checkButton.setVisibility(View.VISIBLE);
        } else {
            checkButton.setVisibility(View.GONE);
        }
        // Any earlier sync selection is dropped, so submission falls back to changeaddress until
        // accounts are picked again.
        syncAccountsText.setText(syncTitleText);
        selectedAccountNames = "";
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the dialogs, requests and permission checks this fragment makes later.
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        pageHelper = new PasskeyVerifier(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallet_add_fragment, container, false);
        addressPlaceholder = ResourceUtils.getString(requireContext(), R.string.Wallet_Address_Placeholder);
        addressTitleFormat = ResourceUtils.getString(requireContext(), R.string.X_Address);
        rechargeChannelTitle = ResourceUtils.getString(requireContext(), R.string.Recharge_Channel);
        walletAddressLabel = ResourceUtils.getString(requireContext(), R.string.Wallet_Address);
        recommendLabel = ResourceUtils.getString(requireContext(), R.string.Recommend);

        rechargeChannelLayout = view.findViewById(R.id.rechargeChannelLayout);
        rechargeChannelLayout.setOnClickListener(this);
        rechargeChannelText = view.findViewById(R.id.rechargeChannelText);
        rechargeArrow = view.findViewById(R.id.rechargeArrow);
        walletAddressTitle = view.findViewById(R.id.walletAddressTitle);
        checkButton = view.findViewById(R.id.addWalletFragmentCheckButton);
        checkButton.setOnClickListener(this);
        walletAddress = view.findViewById(R.id.walletAddressInput);
        walletAddress.addTextChangedListener(new EditTextWatcher(this, 13));
        view.findViewById(R.id.btnScan).setOnClickListener(this);
        NestedScrollView scrollView = view.findViewById(R.id.addWalletFragmentScrollView);
        scrollRootLayout = view.findViewById(R.id.addWalletFragmentScrollRootLayout);
        syncAccountsLayout = view.findViewById(R.id.walletAddFragmentSyncAccountsLayout);
        syncAccountsLayout.setOnClickListener(this);
        syncAccountsText = view.findViewById(R.id.walletAddFragmentSyncAccountsText);
        syncAccountsArrow = view.findViewById(R.id.walletAddFragmentSyncAccountsArrow);

        // title of the sync layout with a smaller, lighter "optional" suffix
        String title = ResourceUtils.getString(context, R.string.Sync_Wallet_Address_To_Others_Title);
        String optional = ResourceUtils.getString(context, R.string.Optional);
        String text = title + optional;
        int start = title.length();
        // end is the length of title plus optional, which is the whole text, so the loop covers
        // exactly the optional suffix. Example: a 20-character title with a 6-character suffix
        // styles characters 20 to 25.
        int end = new StringBuilder(title).append(optional).toString().length();
        int lightColor = ChainedCalcUtils.getThemeColor(R.color.pool_text_color_light);
        SpannableString spannableString = new SpannableString(text);
        // Each character gets its own 0.8 size span and its own light colour span.
        for (int i = start; i < end; i++) {
            spannableString.setSpan(new RelativeSizeSpan(0.8F), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(lightColor), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Stored before refreshWalletViews runs below, because that method sets the row text to
        // syncTitleText.
        syncTitleText = spannableString;
        syncAccountsText.setText(spannableString);

        syncDialog = new SyncDialog(context);
        syncDialog.setOnSyncDialogEventListener(this);
        addressDescLayout = view.findViewById(R.id.addressDescLayout);
        addressDescInput = view.findViewById(R.id.addressDescInput);
        btnSure = view.findViewById(R.id.btnSure);
        btnSure.setOnClickListener(this);
        exchangeDialog = new ExchangeDialog(requireContext());
        exchangeDialog.setOnExchangeDialogEventListener(new ListenerHolder2(this, 13));

        Bundle walletBundle = getArguments();
        if (walletBundle != null) {
            // wallet must be set before both calls below, since each of them reads it.
            wallet = (WalletAccountInfo) walletBundle.getSerializable("wallet");
            refreshWalletViews();
            loadUserWallets();
        }
        btnSureDialog = new ForceDialog(context);
        btnSureDialog.setOnBtnSureClickedListener(new ForceDialogConfirmListener(this));
        confirmDialog = new ForceDialog(context);
        // This dialog's confirm button only closes it.
        confirmDialog.setOnBtnSureClickedListener(() -> confirmDialog.dismiss());
        return view;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding the fragment dismisses the exchange drop-down; showing it does nothing.
        if (hidden) {
            if (exchangeDialog != null && exchangeDialog.isShowing()) {
                exchangeDialog.dismiss();
            }
        }
    }

    //region onClick

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rechargeChannelLayout) {
            List<CurrencyOption> exchangeList = wallet.getExchangeList();
            // A null exchange list leaves the list empty.
            this.exchangeDialog.showWithExchanges(view, exchangeList);
            // The channel row stays unclickable while the drop-down is open, so a second drop-down
            // cannot be opened over it.
            rechargeArrow.setRotation(180.0F);
            rechargeChannelLayout.setClickable(false);
            return;
        }
        if (id == R.id.btnSure) {
            showLoadingDialog();
            HashMap params = new HashMap<>();
            params.put("user_name", wallet.getAccount_name());
            params.put("currency_code", wallet.getCurrency());
            // address and address_desc hold the objects returned by getText on the two input
            // fields.
            params.put("address", walletAddress.getText());
            params.put("address_desc", addressDescInput.getText());
            // Exchange fields are sent only once a channel has been picked and stored on the
            // wallet.
            if (wallet.getExchange_selected() != null) {
                params.put("exchange", wallet.getExchange_selected().getName());
                params.put("wallet_type", wallet.getExchange_selected().getWallet_type());
                params.put("address_type", wallet.getExchange_selected().getAddress_type());
            }
            String method;
            if (!TextUtils.isEmpty(selectedAccountNames)) {
                params.put("sync_users", selectedAccountNames);
                method = "changeandsyncaddress";
            } else {
                method = "changeaddress";
            }
            // Every submission from this button is sent with validate_only set to 1;
            // ChangeAddressCallback receives the same params map and method name.
            params.put("validate_only", "1");
            ApiClient.postRequest(context, method, params, new ChangeAddressCallback(this, params, method));
            return;
        }
        if (id == R.id.btnScan) {
            // A result other than 0 requests the camera permission first, and
            // cameraPermissionLauncher opens the scanner once it is granted; otherwise the scanner
            // opens directly.
            if (DateFormatter.checkSelfPermission(context, "android.permission.CAMERA") != 0) {
                cameraPermissionLauncher.launch("android.permission.CAMERA");
                return;
            }
            Intent intent = new Intent(context, CaptureActivity.class);
            intent.putExtra("from", "add_wallet_fragment");
            qrCodeReaderLuncher.launch(intent);
            return;
        }
        if (id == R.id.addWalletFragmentCheckButton) {
            // Full alpha counts as the enabled state; at any other alpha the tap does nothing.
            if (checkButton.getAlpha() == 1.0F) {
                showLoadingDialog();
                HashMap params = new HashMap<>();
                params.put("user_name", wallet.getAccount_name());
                params.put("currency_code", wallet.getCurrency());
                params.put("address", walletAddress.getText());
                ApiClient.postRequest(context, "validpartneraddress", params, new ListenerDispatcher(this, 9));
            }
        } else if (id == R.id.walletAddFragmentSyncAccountsLayout) {
            // scroll the sync layout to the top before showing the dialog
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) scrollRootLayout.getLayoutParams();
            // Example: a sync row whose top is 640 px gives a top margin of -640, moving the row
            // to the top of the scroll root; refreshAfterDelay sets it back to 0.
            layoutParams.topMargin = -syncAccountsLayout.getTop();
            scrollRootLayout.setLayoutParams(layoutParams);
            scrollRootLayout.postDelayed(() -> {
                // 50 ms later, once the new layout is applied, the list opens under the sync row.
                syncDialog.showAccountList(syncAccountsLayout, accountList, selectedAccountNames);
                syncAccountsArrow.setRotation(180.0F);
                syncAccountsLayout.setClickable(false);
            }, 50L);
        }
    }

    //endregion

    public void setOnAddWalletFragmentListener(OnAddWalletFragmentListener listener) {
        this.listener = listener;
    }

    //region interface
    public interface OnAddWalletFragmentListener {
        void onWalletAdded();
    }
    //endregion
}
