/*
 * Shows a confirmation dialog for a small withdrawal and hands the confirmed EarningsInfo to a
 * listener. onCreate inflates the layout, binds every view field, wires the button and help
 * clicks, and shows a warning when no wallet address is saved. populate fills the views from an
 * EarningsInfo. It calls show first, which runs onCreate on the first showing, so the view fields
 * are set before they are written. onClick then opens support, forwards the stored withdrawal to
 * the listener, or dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.earnings.SmallWithdrawalsDialog.OnSmallWithdrawalsEventListener;
import com.midalix.midalix.settings.SupportActivity;

public final class SmallWithdrawalsDialog extends SkinAwareDialog2 implements View.OnClickListener {
    public View amountLayout;
    public TTFTextView amountTitle;
    public TTFTextView amountUnit;
    public TTFTextView amountValue;
    public final Context context;
    /**
     * Set through setOnSmallWithdrawalsEventListener; while it is null, the confirm button does
     * nothing.
     */
    public OnSmallWithdrawalsEventListener eventListener;
    public TTFTextView payoutTimeView;
    public View taxLayout;
    public TTFTextView taxTitle;
    public TTFTextView taxUnit;
    public TTFTextView taxValue;
    public View transferAmountLayout;
    public TTFTextView transferAmountTitle;
    public TTFTextView transferAmountValue;
    public TTFTextView walletAddressView;
    /**
     * The record last passed to populate, which is sent to the listener on confirm.
     */
    public EarningsInfo withdrawal;

    public SmallWithdrawalsDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public final void populate(EarningsInfo withdrawal) {
        // Must come before the setText calls below, because the view fields stay null until
        // onCreate runs.
        show();
        this.withdrawal = withdrawal;
        String date = withdrawal.getSmall_withdraw_date();
        String address = withdrawal.getSmall_withdraw_address();
        String amount = withdrawal.getSmall_withdraw_amount();
        String transferAmount = withdrawal.getSmall_withdraw_amount_transfer();
        String transferFee = withdrawal.getSmall_withdraw_transfer_fee();
        // One unit string is shared by the amount, fee and transfer rows.
        String unit = ImageLoader.getUnit(withdrawal.getDisplay_code());
        this.payoutTimeView.setText(date);
        this.walletAddressView.setText(address);
        // An empty value hides its whole row.
        if (TextUtils.isEmpty(amount)) {
            this.amountLayout.setVisibility(View.GONE);
        } else {
            this.amountLayout.setVisibility(View.VISIBLE);
            // A non-empty value must hold a comma: the part before it is the title and the part
            // after it is the value, so "Amount,12.5" shows Amount and 12.5; text after a second
            // comma is not shown.
            String[] amountParts = amount.split(",");
            this.amountTitle.setText(amountParts[0]);
            this.amountValue.setText(amountParts[1]);
            this.amountUnit.setText(unit);
        }
        if (TextUtils.isEmpty(transferFee)) {
            this.taxLayout.setVisibility(View.GONE);
        } else {
            this.taxLayout.setVisibility(View.VISIBLE);
            // The fee uses the same title,value format as the amount.
            String[] feeParts = transferFee.split(",");
            this.taxTitle.setText(feeParts[0]);
            this.taxValue.setText(feeParts[1]);
            this.taxUnit.setText(unit);
        }
        if (TextUtils.isEmpty(transferAmount)) {
            this.transferAmountLayout.setVisibility(View.GONE);
            return;
        }
        this.transferAmountLayout.setVisibility(View.VISIBLE);
        String[] transferParts = transferAmount.split(",");
        this.transferAmountTitle.setText(transferParts[0]);
        // Unlike the other rows, the unit is joined into the value text; for example, 12.5 and USD
        // give "12.5 USD".
        this.transferAmountValue.setText(transferParts[1] + " " + unit);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.help) {
            this.context.startActivity(new Intent(this.context, SupportActivity.class));
        } else if (id == R.id.btnSure) {
            OnSmallWithdrawalsEventListener onSmallWithdrawalsEventListener = this.eventListener;
            EarningsInfo currencyBalance = this.withdrawal;
            // Nothing is sent until a listener is set and populate has stored a withdrawal; the
            // dialog is not dismissed on confirm either way.
            if (onSmallWithdrawalsEventListener == null || currencyBalance == null) {
                return;
            }
            onSmallWithdrawalsEventListener.onConfirm(currencyBalance);
        } else if (id == R.id.btnCancel) {
            dismiss();
        }
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_small_withdrawals);
        setWrapHeightWindow();
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btnSure).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
        this.payoutTimeView = (TTFTextView) findViewById(R.id.smallWithdrawalsPayoutTimeValue);
        this.walletAddressView = (TTFTextView) findViewById(R.id.walletAddress);
        this.amountLayout = findViewById(R.id.smallWithdrawalsAmountLayout);
        this.amountTitle = (TTFTextView) findViewById(R.id.smallWithdrawalsAmountTitle);
        this.amountValue = (TTFTextView) findViewById(R.id.smallWithdrawalsAmountValue);
        this.amountUnit = (TTFTextView) findViewById(R.id.smallWithdrawalsAmountUnit);
        this.taxLayout = findViewById(R.id.smallWithdrawalsTaxLayout);
        this.taxTitle = (TTFTextView) findViewById(R.id.smallWithdrawalsTaxTitle);
        this.taxValue = (TTFTextView) findViewById(R.id.smallWithdrawalsTaxValue);
        this.taxUnit = (TTFTextView) findViewById(R.id.smallWithdrawalsTaxUnit);
        this.transferAmountLayout = findViewById(R.id.smallWithdrawalsTransferAmountLayout);
        this.transferAmountTitle = (TTFTextView) findViewById(R.id.smallWithdrawalsTransferAmountTitle);
        this.transferAmountValue = (TTFTextView) findViewById(R.id.smallWithdrawalsTransferAmountValue);
        TTFTextView helpView = (TTFTextView) findViewById(R.id.help);
        helpView.setOnClickListener(this);
        String helpText = ResourceUtils.getString(this.context, R.string.Small_Withdrawals_Help);
        String contactWord = ResourceUtils.getString(this.context, R.string.Contact_Us_For_Support_Word);
        // The "*" in the help text marks where the highlighted contact word goes
        String linkedText = helpText.replace("*", contactWord);
        // The span starts where "*" sat in the original text and runs for the contact word's
        // length; for example, "Ask us: * today" with "Support" highlights 8 to 15. Only the first
        // "*" position is highlighted.
        helpView.setText(StringUtils2.colorSpan(linkedText, new int[]{helpText.indexOf("*")}, new int[]{contactWord.length()}, R.color.pool_text_color_select));
        View warningView = (TTFTextView) findViewById(R.id.warningText);
        // The warning shows only when no wallet address is saved in settings.
        if (!TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))) {
            warningView.setVisibility(View.GONE);
        } else {
            warningView.setVisibility(View.VISIBLE);
        }
    }

    public void setOnSmallWithdrawalsEventListener(OnSmallWithdrawalsEventListener onSmallWithdrawalsEventListener) {
        this.eventListener = onSmallWithdrawalsEventListener;
    }
}
