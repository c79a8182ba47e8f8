/*
 * Shows a confirmation dialog for one coin's small withdrawal, with its date, address and up to
 * three amounts, each split into integer and decimal parts. onCreate creates the views, builds a
 * support tip with the contact label highlighted, and shows a notice when no wallet address is
 * saved. showWithdrawal then fills the fields and keeps the info for confirm. Confirm goes to the
 * listener, cancel dismisses, and the support link opens SupportActivity.
 */
package com.midalix.midalix.earnings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.settings.SupportActivity;
import com.midalix.midalix.utils.CurrencyIconUtil;
import unnamed.SettingsPrefs;
import unnamed.ResourceUtils;
import unnamed.DensityUtils;
import unnamed.StringUtils2;

import unnamed.BaseDialog;
import unnamed.EarningsInfo;

/**
 * 小额提现
 */

public class SmallWithdrawalsDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Used to start SupportActivity and to read strings.
     */
    private final Context context;

    private TTFTextView dateView;
    private TTFTextView addressView;

    private View amountContainer;
    private TTFTextView amountValueView;
    private TTFTextView amountDecimalView;
    private TTFTextView amountCurrencyView;

    private View feeContainer;
    private TTFTextView feeValueView;
    private TTFTextView feeDecimalView;
    private TTFTextView feeCurrencyView;

    private View transferContainer;

    private TTFTextView transferValueView;
    private TTFTextView transferAmountDetailView;

    /**
     * Set by showWithdrawal; confirm does nothing while this is null.
     */
    private EarningsInfo withdrawal;

    private OnSmallWithdrawalsEventListener listener;

    public SmallWithdrawalsDialog(Context context) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
    }

    public void showWithdrawal(EarningsInfo coinInfo) {
        // Showing first makes onCreate create the views, which are used below without null checks.
        super.show();

        this.withdrawal = coinInfo;

        String date = coinInfo.getSmall_withdraw_date();
        String address = coinInfo.getSmall_withdraw_address();
        String amount = coinInfo.getSmall_withdraw_amount();
        String amountTransfer = coinInfo.getSmall_withdraw_amount_transfer();
        String transferFee = coinInfo.getSmall_withdraw_transfer_fee();
        // One currency label, derived from the coin's display code, is shared by all three
        // amounts.
        String baseCurrency = CurrencyIconUtil.getBaseCurrency(coinInfo.getDisplay_code());

        dateView.setText(date);
        addressView.setText(address);

        // 为防止遗漏字段，进行非空兼容
        if (TextUtils.isEmpty(amount)) {
            amountContainer.setVisibility(View.GONE);
        } else {
            amountContainer.setVisibility(View.VISIBLE);
            // Each amount string is split at commas, with index 0 as the integer part and index 1
            // as the decimal part, so a non-empty value must contain a comma. For example,
            // "12,3456" shows "12" and "3456". An empty or null string hides its row instead.
            String[] amountSpace = amount.split(",");
            amountValueView.setText(amountSpace[0]);
            amountDecimalView.setText(amountSpace[1]);
            amountCurrencyView.setText(baseCurrency);
        }

        if (TextUtils.isEmpty(transferFee)) {
            feeContainer.setVisibility(View.GONE);
        } else {
            feeContainer.setVisibility(View.VISIBLE);
            String[] feeSpace = transferFee.split(",");
            feeValueView.setText(feeSpace[0]);
            feeDecimalView.setText(feeSpace[1]);
            feeCurrencyView.setText(baseCurrency);
        }

        if (TextUtils.isEmpty(amountTransfer)) {
            transferContainer.setVisibility(View.GONE);
        } else {
            transferContainer.setVisibility(View.VISIBLE);

            String[] amountTransferSpace = amountTransfer.split(",");
            transferValueView.setText(amountTransferSpace[0]);

            // Here the decimal part and the currency share one view, separated by a space.
            transferAmountDetailView.setText(amountTransferSpace[1] + " " + baseCurrency);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.support_contact:
                // Started from the dialog's context, and the dialog stays open behind it.
                context.startActivity(new Intent(context, SupportActivity.class));
                break;

            case R.id.common_text_dialog_confirm:
                // Confirm does not dismiss; the listener decides what happens next.
                if (listener == null || withdrawal == null) return;
                listener.onConfirm(withdrawal);
                break;

            case R.id.common_text_dialog_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_small_withdrawals);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DensityUtils.getScreenSize()[0];
            window.setAttributes(params);
        }

        // Outside taps do not close the dialog.
        setCanceledOnTouchOutside(false);

        findViewById(R.id.common_text_dialog_confirm).setOnClickListener(this);
        findViewById(R.id.common_text_dialog_cancel).setOnClickListener(this);

        dateView = (TTFTextView) findViewById(R.id.small_withdrawals_date);
        addressView = (TTFTextView) findViewById(R.id.small_withdrawals_address);

        amountContainer = findViewById(R.id.small_withdrawals_amount_container);
        amountValueView = (TTFTextView) findViewById(R.id.small_withdrawals_amount_value);
        amountDecimalView = (TTFTextView) findViewById(R.id.small_withdrawals_amount_decimal);
        amountCurrencyView = (TTFTextView) findViewById(R.id.small_withdrawals_amount_currency);

        feeContainer = findViewById(R.id.small_withdrawals_transfer_fee_container);
        feeValueView = (TTFTextView) findViewById(R.id.small_withdrawals_transfer_fee_value);
        feeDecimalView = (TTFTextView) findViewById(R.id.small_withdrawals_transfer_fee_decimal);
        feeCurrencyView = (TTFTextView) findViewById(R.id.small_withdrawals_transfer_fee_currency);

        transferContainer = findViewById(R.id.small_withdrawals_transfer_container);
        transferValueView = (TTFTextView) findViewById(R.id.small_withdrawals_transfer_value);
        transferAmountDetailView = (TTFTextView) findViewById(R.id.small_withdrawals_transfer_amount_detail);


        TTFTextView transferContact = (TTFTextView) findViewById(R.id.support_contact);
        transferContact.setOnClickListener(this);

        // One-element arrays, because highlight takes parallel index and length arrays with one
        // pair per highlighted span.
        int[] indexPosition = new int[1];
        int[] lengthPosition = new int[1];

        String originContactTip = ResourceUtils.getString(context, R.string.tip_doubt_contact_tbj);
        String contactText = ResourceUtils.getString(context, R.string.label_tbj);
        String placeHolder = "*";
        // The placeholder's index in the original text is where the label starts in the new text.
        // Example: "Ask * now" with "Support" gives "Ask Support now", highlighted from index 4
        // for 7 characters.
        String text = originContactTip.replace(placeHolder, contactText);

        indexPosition[0] = originContactTip.indexOf(placeHolder);
        lengthPosition[0] = contactText.length();
        transferContact.setText(StringUtils2.highlight(text, indexPosition, lengthPosition, R.color.colorAccent));

        // 提示未填写钱包地址
        TTFTextView noUserAddress = (TTFTextView) findViewById(R.id.small_withdrawals_no_user_address);
        // Read once when the dialog is built, so a later change to the saved address is not
        // reflected while this instance lives.
        String address = SettingsPrefs.getString("wallet_address");
        if (TextUtils.isEmpty(address)) {
            noUserAddress.setVisibility(View.VISIBLE);
        } else {
            noUserAddress.setVisibility(View.GONE);
        }
    }

    public void setOnSmallWithdrawalsEventListener(OnSmallWithdrawalsEventListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the info from the latest showWithdrawal.
     */
    public interface OnSmallWithdrawalsEventListener {
        void onConfirm(EarningsInfo withdrawal);
    }

}
