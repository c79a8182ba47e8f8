/*
 * Shows a dialog that offers two payout choices for an EarningsInfo: a small withdrawal and a
 * lightning payment. onCreate inflates the layout, widens the window and binds both option views
 * to this click handler. showScheme must go through show() first so those views exist. It then
 * stores the scheme, fills the prompt texts and dims unavailable options through their alpha.
 * Clicks pass the stored scheme to the single registered listener.
 */
package com.midalix.midalix.earnings.lightning_network;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.DensityUtils;

import unnamed.BaseDialog;

import unnamed.EarningsInfo;

public class LightningNetworkSchemeDialog extends BaseDialog implements View.OnClickListener {

    private TTFTextView smallWithdrawView;
    private TTFTextView lightningTaxView;

    private TTFTextView amountPromptView;
    private TTFTextView invoicePromptView;

    /**
     * Null until showScheme gets past its view check, so clicks before that are ignored.
     */
    private EarningsInfo scheme;

    private OnLightningNetworkSchemeDialogEventListener eventListener;

    public LightningNetworkSchemeDialog(Context context) {
        super(context, R.style.dialog);
    }

    public void showScheme(EarningsInfo scheme) {
        // The first show() runs onCreate, which binds the views. If they are still null, the
        // method returns without storing the scheme.
        super.show();
        if (smallWithdrawView == null) {
            return;
        }

        this.scheme = scheme;

        smallWithdrawView.setText(scheme.getNormal_small_withdraw_prompt());
        if (scheme.isCan_small_withdraw()) {
            smallWithdrawView.setAlpha(1.0F);
        } else {
            smallWithdrawView.setAlpha(0.4F);
        }

        // The option is enabled only when the tax text is present and the balance is strictly
        // greater than it. For example, a balance of 5.0 against a tax of "5" stays dimmed at 0.4.
        // A tax text that is not a number makes parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(scheme.getLightning_network_tax())
                && scheme.getBalance() > Double.parseDouble(scheme.getLightning_network_tax())) {
            lightningTaxView.setAlpha(1.0F);
        } else {
            lightningTaxView.setAlpha(0.4F);
        }

        amountPromptView.setText(scheme.getAmount_prompt());
        invoicePromptView.setText(scheme.getInvoice_prompt());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ttf_lightning_network_small_withdraw) {
            if (eventListener != null && scheme != null) {
                eventListener.onSmallWithdraw(scheme);
            }
        } else if (v.getId() == R.id.ttf_lightning_network_lightning) {
            // a dimmed view marks the option as unavailable
            if (eventListener != null && scheme != null && v.getAlpha() >= 1F) {
                eventListener.onLightningPayment(scheme);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_lightning_network_scheme);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Only the width is changed, to the first value of the returned array; the height is
            // left to the layout.
            int[] size = DensityUtils.getScreenSize();
            params.width = size[0];
            window.setAttributes(params);
        }

        smallWithdrawView = (TTFTextView) findViewById(R.id.ttf_lightning_network_small_withdraw);
        amountPromptView = (TTFTextView) findViewById(R.id.ttf_lightning_network_amount_prompt);
        invoicePromptView = (TTFTextView) findViewById(R.id.ttf_lightning_network_invoice_prompt);

        smallWithdrawView.setOnClickListener(this);
        lightningTaxView = (TTFTextView) findViewById(R.id.ttf_lightning_network_lightning);
        lightningTaxView.setOnClickListener(this);
    }

    /**
     * Both callbacks receive the scheme most recently stored by showScheme.
     */
    public interface OnLightningNetworkSchemeDialogEventListener {
        void onLightningPayment(EarningsInfo scheme);
        void onSmallWithdraw(EarningsInfo scheme);
    }

    /**
     * Holds one listener; a later call replaces it, and passing null silences both callbacks.
     */
    public void setOnLightningNetworkSchemeDialogEventListener(OnLightningNetworkSchemeDialogEventListener listener) {
        eventListener = listener;
    }
}
