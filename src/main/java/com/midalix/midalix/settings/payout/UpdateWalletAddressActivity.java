/*
 * Hosts the screen for adding or changing one wallet's payout address. onCreate fetches the help
 * centre text in the background. It then reads the wallet from the "wallet" extra to set the
 * title, the tips and which partner or loop-wallet hints are visible. It also adds a
 * WalletAddFragment with the same wallet, and that fragment does the actual editing. A tap on the
 * loop-wallet hint shows the fetched help text in the toast view over a translucent background,
 * and a tap on that background hides both.
 */
package com.midalix.midalix.settings.payout;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.http.JsonObjectCallBack;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ChainedCalcUtils;
import unnamed.DensityUtils;

import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.ToastViewListener;
import unnamed.ViewUtils;
import unnamed.WalletAccountInfo;
import com.midalix.midalix.settings.security.SecurityVerifyHandler;

public class UpdateWalletAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Help text for the loop-wallet toast; it stays null until the helpcenter request succeeds,
     * and becomes an empty string when the reply has no result object.
     */
    public String loopWalletAddress;
    public View transBgView;
    public ToastView toastView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_wallet_address);

        // adjust for top status bar
        DensityUtils.adjustForStatusBar(findViewById(R.id.updateWalletAddressActivityStatusBarFit));
        DensityUtils.setLightStatusBar(this, true);
        DensityUtils.setImmersive(this, true);

        // load the help center content from the server
        ApiClient.getRequest(this, "helpcenter", null, new JsonObjectCallBack() {
            // Errors are ignored, leaving loopWalletAddress unchanged.
            @Override
            public void onError(int type, String tag) {
            }

            @Override
            public void onSuccess2(JSONObject response) {
                // The loop-wallet tip shows the cooperative wallet text from the help centre.
                JSONObject result = response.optJSONObject("result");
                loopWalletAddress = result == null ? "" : result.optString("cooperative_wallet");
            }
        });

        // button: finish the activity
        findViewById(R.id.updateWalletAddressActivityFinishButton).setOnClickListener(this);

        // txt: wallet format tip
        TTFTextView walletFormatTipTextView = findViewById(R.id.updateWalletAddressActivityWalletFormatTip);

        // wallet add title text
        TTFTextView titleText = findViewById(R.id.updateWalletAddressActivityTitleText);

        // text view: bottom tips
        TTFTextView addAddress = findViewById(R.id.updateWalletAddressActivityBottomTips);
        DensityUtils.enableLinks(addAddress);

        // get the intent to determine the passed wallet
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            WalletAccountInfo wallet = (WalletAccountInfo) bundle.getSerializable("wallet");
            // With no wallet the method returns here: no fragment is added, the tip, toast and
            // background views get no click listeners, and toastView and transBgView stay null, so
            // only the finish button reacts.
            if (wallet == null) {
                return;
            }

            // set the title of the activity
            if (StringUtils2.isEmpty(wallet.getAddress())) {
                titleText.setText(ResourceUtils.getString(this, R.string.Add_Address));
            } else {
                titleText.setText(ResourceUtils.getString(this, R.string.Change_Address));
            }

            // set the notes from the server
            if (TextUtils.isEmpty(wallet.getWallet_tip())) {
                addAddress.setText("");
            } else {
                addAddress.setText(wallet.getWallet_tip());
            }

            // add the fragment for updating the address
            {
                WalletAddFragment addWalletFragment = new WalletAddFragment();
                Bundle newBundle = new Bundle();
                // The fragment gets the same wallet object under the same key and reads it back
                // from getArguments in onCreateView.
                newBundle.putSerializable("wallet", wallet);
                addWalletFragment.setArguments(newBundle);

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.updateWalletAddressActivityFragmentContainer, addWalletFragment);
                // commitAllowingStateLoss does not throw if the activity state has already been
                // saved; the transaction runs after this method returns, so the listener set next
                // is attached before the fragment is created.
                transaction.commitAllowingStateLoss();
                // listen to the events of the fragment
                addWalletFragment.setOnAddWalletFragmentListener(new WalletAddFinishListener(this));
            }
            // text related to the loop wallet function
            {
                String loopWalletTips = ResourceUtils.getString(this, R.string.Loop_Wallet_Tips);
                TTFTextView loopWalletTipsView = findViewById(R.id.updateWalletAddressActivityLoopWalletTips);
                // The "*" in the resource marks where the highlighted lead text ends; removing it
                // leaves the indexes before it unchanged. Example: with "*" at index 8, the colour
                // covers characters 0–7, and the underline and bold end one earlier, covering 0–6.
                SpannableString spannableString = new SpannableString(loopWalletTips.replace("*", ""));
                spannableString.setSpan(new ForegroundColorSpan(ChainedCalcUtils.getThemeColor(R.color.pool_text_color_select)), 0, loopWalletTips.indexOf("*"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new UnderlineSpan(), 0, loopWalletTips.indexOf("*") - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, loopWalletTips.indexOf("*") - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                loopWalletTipsView.setText(spannableString);
                loopWalletTipsView.setOnClickListener(this);
            }

            // toast
            {
                // translucent background view
                transBgView = findViewById(R.id.updateWalletAddressActivityTransBg);
                transBgView.setOnClickListener(this);

                // toastview
                toastView = findViewById(R.id.updateWalletAddressActivityToastView);
                toastView.setOnToastViewListener(new ToastViewListener(this));
            }
            // wallet partner tip text view, and wallet format tip
            {
                // partner_wallet_tip: wallet partner tip text view
                TTFTextView partnerWalletTip = findViewById(R.id.updateWalletAddressActivityPartnerWalletTips);
                // determine partner
                if (wallet.isIs_partner_address()) {
                    partnerWalletTip.setVisibility(View.VISIBLE);
                    findViewById(R.id.updateWalletAddressActivityLoopWalletTips).setVisibility(View.GONE);
                    // An empty partner tip leaves the layout's own text in place rather than
                    // clearing it.
                    if (!TextUtils.isEmpty(wallet.getPartner_wallet_tip())) {
                        partnerWalletTip.setText(wallet.getPartner_wallet_tip());
                    }
                } else {
                    partnerWalletTip.setVisibility(View.GONE);
                    findViewById(R.id.updateWalletAddressActivityLoopWalletTips).setVisibility(wallet.isSupport_partner_wallet()?View.VISIBLE:View.GONE);
                    partnerWalletTip.setText("");
                }
                // wallet format tip text view
                if (!TextUtils.isEmpty(wallet.getWallet_top_tip())) {
                    walletFormatTipTextView.setVisibility(View.VISIBLE);
                    walletFormatTipTextView.setText(wallet.getWallet_top_tip());
                } else {
                    walletFormatTipTextView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Security status is fetched again on every resume, not only at creation.
        SecurityVerifyHandler.fetchSecurityStatus(this, true, true, true, null);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.updateWalletAddressActivityFinishButton) {
            finish();
        } else if (id == R.id.updateWalletAddressActivityLoopWalletTips) {
            // Shows whatever help text has arrived so far; the translucent background appears with
            // it, so a tap outside the toast reaches the TransBg branch below.
            toastView.showHtml(loopWalletAddress);
            ViewUtils.show(transBgView);
        } else if (id == R.id.updateWalletAddressActivityTransBg) {
            toastView.dismiss();
            ViewUtils.hide(transBgView);
        }
    }
}
