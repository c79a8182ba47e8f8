/*
 * A screen that lets the user pay out either in the wallet's own currency or in BTC, and saves the
 * choice. onCreate reads the wallet from the "wallet" extra and marks the current method. Taps on
 * the two rows swap which check icon is visible, and that visibility is the only record of the
 * choice. Save sends "setpaymentcoin" with the account name and "btc" or an empty coin code.
 */
package com.midalix.midalix.settings.payout;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;

import java.util.HashMap;

import unnamed.ApiClient;
import com.midalix.midalix.dialog.ForceDialog;
import unnamed.CallbackDispatcher;
import unnamed.WalletAccountInfo;
import unnamed.CallbackAdapter2;
import unnamed.DensityUtils;

public class PayoutMethodActivity extends BaseActivity implements View.OnClickListener {
    public ImageView currentCoinIcon, btcCoinIcon;
    public WalletAccountInfo wallet;
    public ForceDialog confirmDialog;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // INVISIBLE rather than GONE keeps the unselected icon's space, so the rows keep their
        // layout.
        if(id == R.id.payoutMethodCurrent){
            currentCoinIcon.setVisibility(View.VISIBLE);
            btcCoinIcon.setVisibility(View.INVISIBLE);
        }else if(id == R.id.payoutMethodBTC){
            currentCoinIcon.setVisibility(View.INVISIBLE);
            btcCoinIcon.setVisibility(View.VISIBLE);
        }else if(id ==R.id.btnSave){
            // Without a wallet, Save does nothing. If neither icon is visible, it returns without
            // sending a request.
            if(wallet != null){
                HashMap<String, String> params = new HashMap<>();
                if(btcCoinIcon.getVisibility()==View.VISIBLE){
                    params.put("coin", "btc");
                }else if(currentCoinIcon.getVisibility()==View.VISIBLE){
                    params.put("coin", "");
                }else{
                    return;
                }
                params.put("user_name", wallet.getAccount_name());
                // The loading dialog goes up before the request; dismissing it is left to the
                // callback.
                showLoadingDialog();
                ApiClient.request(this, "setpaymentcoin", params, new CallbackAdapter2(this, 28));
            }
        }else if(id == R.id.iconFinish){
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payout_method);
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setStatusBarLightMode(this, true);
        DensityUtils.fitStatusBarHeight(findViewById(R.id.statusBarFit));
        findViewById(R.id.iconFinish).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
        findViewById(R.id.payoutMethodCurrent).setOnClickListener(this);
        findViewById(R.id.payoutMethodBTC).setOnClickListener(this);
        currentCoinIcon = (ImageView) findViewById(R.id.payoutMethodCurrentIcon);
        btcCoinIcon = (ImageView) findViewById(R.id.payoutMethodBTCIcon);

        // With no extras, wallet stays null and the screen stays open, but Save does nothing. The
        // method comparison ignores case, so "BTC" selects BTC, and any other value, including
        // null, selects the current currency.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            //初始化wallet
            wallet = (WalletAccountInfo) extras.get("wallet");
            if (wallet == null) {
                finish();
            } else if("btc".equalsIgnoreCase(wallet.getPayoutMethod())){
                btcCoinIcon.setVisibility(View.VISIBLE);
                currentCoinIcon.setVisibility(View.INVISIBLE);
            }else{
                currentCoinIcon.setVisibility(View.VISIBLE);
                btcCoinIcon.setVisibility(View.INVISIBLE);
            }

        }

        // The dialog is created and wired to a callback here but never shown in this class.
        confirmDialog = new ForceDialog(this);
        confirmDialog.setOnBtnSureClickedListener(new CallbackDispatcher(this,1));
    }
}
