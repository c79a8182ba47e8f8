/*
 * Lets the user copy one wallet's payout address to other accounts. onCreate reads the wallet from
 * the "wallet" intent extra and, when one is present, shows a loading dialog and posts
 * loadalluserwallet with its currency and account name. Tapping the accounts row opens SyncDialog
 * over accountList. After each selection, onSelectedAccountsClick rebuilds the row text and the
 * highlighted confirmation tips, and enables the confirm button only when at least one account is
 * selected. The confirm button shows those tips in CommonTextDialog.
 */
package com.midalix.midalix.settings.payout;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.settings.payout.dialog_sync.SyncDialog;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.CallbackHub2;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import unnamed.DensityUtils;
import unnamed.DispatchCallback;
import com.midalix.midalix.dialog.ForceDialog;
import unnamed.ListenerHolder2;
import unnamed.PasskeyVerifier;
import unnamed.ResourceUtils;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.UiTask;
import unnamed.WalletAccountInfo;
import unnamed.AccountInfo2;
import com.midalix.midalix.settings.security.SecurityVerifyHandler;

public class SyncAddressActivity extends BaseActivity implements View.OnClickListener, SyncDialog.OnSyncDialogEventListener {

    public static final int defaultValue = 0x0;
    public ImageView syncAccountsArrow;
    public TTFTextView syncAccountsText;
    public View syncAccountsLayout;
    public View btnSure;
    /**
     * Full comma-joined names of the selected accounts; it fills the * in the row text, is passed
     * to SyncDialog each time the list opens, and becomes an empty string when nothing is
     * selected.
     */
    public String selectedAccountNames;
    /**
     * AccountInfo2 entries shown in SyncDialog; onSelectedAccountsClick reads each entry's
     * isSelected flag from this same list.
     */
    public ArrayList accountList;
    public SyncDialog syncDialog;
    public WalletAccountInfo wallet;
    public ForceDialog btnSureDialog;
    public CommonTextDialog commonTextDialog;
    /**
     * Set only when at least one account is selected, which is also the only case where btnSure is
     * clickable.
     */
    public SpannableString tipsText;
    public PasskeyVerifier pageHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_address);
        DensityUtils.setLightStatusBar(this, true);
        DensityUtils.setImmersive(this, true);
        DensityUtils.adjustForStatusBar(findViewById(R.id.statusBarFit));
        findViewById(R.id.iconFinish).setOnClickListener(this);

        pageHelper = new PasskeyVerifier(this);

        syncAccountsLayout = findViewById(R.id.syncAccountsLayout);
        syncAccountsLayout.setOnClickListener(this);
        syncAccountsText = findViewById(R.id.syncAccountsText);
        syncAccountsArrow = findViewById(R.id.syncAccountsArrow);
        btnSure = findViewById(R.id.btnSure);
        btnSure.setOnClickListener(this);
        // Disabled until onSelectedAccountsClick finds a selection, so the confirm dialog never
        // opens before tipsText is built.
        btnSure.setClickable(false);

        accountList = new ArrayList();

        Bundle walletBundle = getIntent().getExtras();
        // Without a wallet extra no account request is made and accountList stays empty.
        if (walletBundle != null) {
            wallet = (WalletAccountInfo) walletBundle.getSerializable("wallet");
            if (wallet != null) {
                showLoadingDialog();
                HashMap params = new HashMap();
                params.put("currency_code", wallet.getCurrency());
                params.put("user_name", wallet.getAccount_name());
                ApiClient.postRequest(this, "loadalluserwallet", params, new DispatchCallback(this, 3));
            }
        }

        syncDialog = new SyncDialog(this);
        syncDialog.setOnSyncDialogEventListener(this);

        commonTextDialog = new CommonTextDialog(this);
        commonTextDialog.setOnCommonTextDialogListener(new ListenerHolder2(this, 7));

        btnSureDialog = new ForceDialog(this);
        btnSureDialog.setOnBtnSureClickedListener(new CallbackHub2(this, 29));
    }

    @Override
    public final void onResume() {
        super.onResume();
        SecurityVerifyHandler.fetchSecurityStatus(this, true, true,true, null);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iconFinish) {
            this.finish();
        } else if (id == R.id.syncAccountsLayout) {
            // The row stays unclickable while the list is open, so a second tap cannot open it
            // twice.
            syncDialog.showAccountList(view, accountList, selectedAccountNames);
            syncAccountsArrow.setRotation(180.0F);
            syncAccountsLayout.setClickable(false);
        } else if (id == R.id.btnSure) {
            commonTextDialog.showStyled(ResourceUtils.getString(this, R.string.Sync_Payout_Address), tipsText);
        }

    }

    @Override
    public final void onSelectedAccountsClick() {
        StringBuilder allNames = new StringBuilder();
        StringBuilder shortTensName = new StringBuilder("");
        int defaultValue = 0x0;
        int i = 0;
        // Each selected account goes into the full list; only the first ten also go into the short
        // list, while the counter keeps counting all of them.
        while (i < accountList.size()) {
            if (((AccountInfo2) accountList.get(i)).isSelected()) {
                allNames.append(((AccountInfo2) accountList.get(i)).getName());
                allNames.append(", ");
                if (defaultValue < 10) {
                    shortTensName.append(((AccountInfo2) accountList.get(i)).getName());
                    shortTensName.append(", ");
                }
                defaultValue++;
            }
            i++;
        }

        if (defaultValue > 0) {
            selectedAccountNames = allNames.toString();
            String shortTensNameStr = shortTensName.toString();
            selectedAccountNames = StringUtils.trimSeparator(0x2, 0x0, selectedAccountNames);
            String shortNames;
            // Example: with 12 selected, the short list holds ten names, each followed by ", ";
            // the last two characters are cut and "..." is added, giving "a, b, …, j...".
            if (defaultValue > 10) {
                shortNames = shortTensNameStr.substring(0x0, shortTensNameStr.length() - 0x2);
                shortNames = shortNames + "...";
            } else {
                shortNames = StringUtils.trimSeparator(0x2, 0x0, shortTensNameStr);
            }

            String tips = String.format(ResourceUtils.getString(this, R.string.Sync_Payout_Address_Tips), wallet.getDisplay_code(), wallet.getAddress(), shortNames);
            // indexOf returns the first occurrence in the formatted text; each start, together
            // with its value's length, gives one of the three ranges passed to buildSpannable with
            // the select colour.
            int currencyCodeStart = tips.indexOf(wallet.getDisplay_code());
            int addressStart = tips.indexOf(wallet.getAddress());
            int namesStart = tips.indexOf(shortNames);
            tipsText = StringUtils2.buildSpannable(tips,
                    new int[]{currencyCodeStart, addressStart, namesStart},
                    new int[]{wallet.getDisplay_code().length(), wallet.getAddress().length(), shortNames.length()},
                    R.color.pool_text_color_select);
            // The row shows the full list of names, not the shortened one used in the tips.
            String syncStr = ResourceUtils.getString(this, R.string.Sync_Address_To_X).replace("*", selectedAccountNames);
            syncAccountsText.setText(syncStr);
            btnSure.setAlpha(1.0F);
            btnSure.setClickable(true);
        } else {
            // tipsText keeps its last value here, but it cannot be shown while btnSure is
            // disabled.
            selectedAccountNames = "";
            syncAccountsText.setText(ResourceUtils.getString(this, R.string.Sync_Address_Placeholder));
            btnSure.setAlpha(0.4F);
            btnSure.setClickable(false);
        }

    }

    @Override
    public final void refreshAfterDelay() {
        // Runs UiTask with code 29 on the main thread 50 ms later, posted through the sync row's
        // view.
        syncAccountsLayout.postDelayed(new UiTask(this, 29), 50L);
    }
}
