/*
 * Shows the detail screen for one payout or earnings record taken from the fragment arguments, and
 * handles taps on its address, transaction, invoice and PPLNS rows. onCreateView reads the record
 * and, for merge-mining records, may compute a ratio from the local earnings table and store it
 * back into the record. It then binds each row and applies later visibility overrides for login
 * mode, authority and lightning fields, so later checks win over earlier ones. Last, it hides the
 * payout-info block when all of its rows ended up hidden. onClick reads the same stored record, so
 * it depends on onCreateView having set it.
 */
package com.midalix.midalix.earnings.detail;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.R;
import com.midalix.midalix.WebViewActivity;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.earnings.pplns_page.PPLNSEarningsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ClipboardUtils;
import unnamed.CallbackHub;
import unnamed.DateFormatter;
import unnamed.HashrateFormatter;
import unnamed.ImageLoader;
import unnamed.PayoutRecord;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.StringUtils;
import unnamed.StringUtils2;

/**
 * View references are kept in fields so onCreateView can bind them and the final visibility checks
 * can read them back.
 */
public class FragmentAmount extends BaseFragment implements View.OnClickListener {
    /**
     * Record on display. It is set from the "earn_entity" argument, may get a computed ratio in
     * onCreateView, and is read again by onClick.
     */
    public PayoutRecord earnEntity;
    public TTFTextView ppsTitle;
    public TTFTextView ppsValue;
    public TTFTextView ppsUnit;
    public TTFTextView txfeeTitle;
    public TTFTextView txfeeValue;
    public TTFTextView txfeeUnit;
    public RelativeLayout txfeeLayout;
    public LinearLayout walletAddressLayout;
    public TTFTextView walletAddressValue;
    public View transactionIdLayout;
    public TTFTextView transactionIdValue;
    public ImageView transactionIdCopyIcon;
    public View commentLayout;
    public TTFTextView commentValue;
    public TTFTextView pplnsDetailButton;
    public SkinCommonView pplnsDetailSeparateLine;
    public View difficultyLayout;
    public TTFTextView difficultyValue;
    public TTFTextView diffChangeValue	;
    public View payoutStatusLayout;
    public TTFTextView payoutStatusValue;
    public View payoutReasonLayout;
    public TTFTextView payoutReasonValue;
    public LinearLayout dailyHashRateLayout;
    public TTFTextView dailyHashRateValue;
    public View ratioLayout;
    public TTFTextView ratioValue;
    public View lightningNetworkTaxLayout;
    public View lightningReceivedAmountLayout;
    public TTFTextView lightningReceivedValue;
    public TTFTextView lightningReceivedUnit;
    public View lightningTaxLayout;
    public TTFTextView lightningTaxValue;
    public TTFTextView lightningTaxUnit;
    public View invoiceLayout;
    public TTFTextView invoiceValue;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.earnings_detail_fragment_amount,container,false);
        // Without arguments there is no record, so the bare inflated layout is returned with no
        // text bound and no listeners attached.
        if (getArguments() == null){
            return rootView;
        }
        earnEntity = (PayoutRecord) getArguments().getSerializable("earn_entity");

        //如果是merge币拆分
        if (null != earnEntity && TextUtils.isEmpty(earnEntity.getRatio()) && earnEntity.isShow_pplns_ratio() && "merge_mining".equals(earnEntity.getType())&&("old_payout_history".equals(earnEntity.getKey()) ||
                "income_records".equals(earnEntity.getKey()))){
            // Reached only for merge-mining records from the two listed history keys that should
            // show a PPLNS ratio but arrive without one. The table name combines the stored
            // account name with the record's main currency code.
            String tableName = new StringBuilder("table_earnings_")
                    .append(SettingsPrefs.getString("account_name"))
                    .append("_")
                    .append(earnEntity.getMain_currency_code())
                    .toString();
            // Only these income types count toward the denominator. Other rows with the same
            // timestamp are ignored.
            List<String> types = new ArrayList<>(Arrays.asList("revenue", "revenue_fpps", "revenue_pplns"));
            CallbackHub callbackHub = CallbackHub.getInstance();
            // If the table does not exist, the ratio stays empty and the ratio row is hidden
            // further down.
            if (callbackHub.tableExists(tableName)){
                // Rows match on created_at alone, so every stored entry sharing the record's
                // timestamp is a candidate.
                Cursor cursor = ((SQLiteDatabase) callbackHub.target).query(CallbackHub.quoteTableName(tableName),null,"created_at=?",new String[]{ String.valueOf(earnEntity.getCreated_at())},null,null,null,null);
                double sum = 0;
                try {
                while (cursor.moveToNext()){
                    String incomeType = cursor.getString(cursor.getColumnIndex("type"));
                    if (types.contains(incomeType)){
                        String amountStr = cursor.getString(cursor.getColumnIndex("amount"));
                        // Empty, zero and negative amounts are skipped, so only positive amounts
                        // add to the sum.
                        if (!TextUtils.isEmpty(amountStr) && Double.parseDouble(amountStr) > 0){
                            sum += Double.parseDouble(amountStr);
                        }
                    }
                }
                } finally {
                    // Closing in finally releases the cursor even when parsing throws partway
                    // through the loop.
                    cursor.close();
                }
                // With no positive amounts the sum stays 0, and the ratio is left unset instead of
                // dividing by zero.
                if (sum > 0){
                    // Worked example: an amount of 0.5 over a sum of 0.002 gives 250, which is
                    // formatted with 0 places. An amount of 0.001 over 0.004 gives 0.25, which is
                    // formatted with 4 places. The ratio row later shows "1 : 250" or "1 : 0.25".
                    double ratio = (Double.parseDouble(earnEntity.getAmount()) / sum);
                    if (ratio >= 1){
                        earnEntity.setRatio(HashrateFormatter.formatDecimal(ratio,0));
                    }else {
                        earnEntity.setRatio(HashrateFormatter.formatDecimal(ratio,4));
                    }
                }
            }
        }
        String dateText = getArguments().getString("date_title_text","");

        String amountText = getArguments().getString("amount_title_text","");
        // True when the user has an API key or a wallet address stored. It later decides whether
        // share-split records hide the total title.
        boolean item_personal_earnings_state = false;
        if(!TextUtils.isEmpty(SettingsPrefs.getString("api_key")) || !TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))){
            item_personal_earnings_state = true;
        }

        totalAmountTitle = rootView.findViewById(R.id.earningsIOFragmentTotalAmountTitle);
        totalAmountValue = rootView.findViewById(R.id.earningsIOFragmentTotalAmountValue);
        totalAmountUnit = rootView.findViewById(R.id.earningsIOFragmentTotalAmountUnit);
        // Holds the PPS and fee rows. It is shown only for a nonzero tx fee, and hidden again
        // further down if any lightning row appears.
        feeLayout = rootView.findViewById(R.id.earningsIOFragmentFeeLayout); // PPS & 矿工费
        ppsTitle = rootView.findViewById(R.id.earningsIOFragmentPPSTitle); // PPS
        ppsValue = rootView.findViewById(R.id.earningsIOFragmentPPSValue); // PPS
        ppsUnit = rootView.findViewById(R.id.earningsIOFragmentPPSUnit); // PPS
        txfeeLayout = rootView.findViewById(R.id.earningsIOFragmentTxfeeLayout); // Txfee
        txfeeTitle = rootView.findViewById(R.id.earningsIOFragmentTxfeeTitle); // Txfee
        txfeeValue = rootView.findViewById(R.id.earningsIOFragmentTxfeeValue); // Txfee
        txfeeUnit = rootView.findViewById(R.id.earningsIOFragmentTxfeeUnit); // Txfee
        payoutTimeLayout = rootView.findViewById(R.id.earningsIOFragmentPayoutTimeLayout);
        payoutTimeTitle = rootView.findViewById(R.id.earningsIOFragmentPayoutTimeTitle);
        payoutTimeValue = rootView.findViewById(R.id.earningsIOFragmentPayoutTimeValue);

        ratioLayout = rootView.findViewById(R.id.earningsIOFragmentRatioLayout);
        ratioValue = rootView.findViewById(R.id.earningsIOFragmentRatioValue);

        dailyHashRateLayout = rootView.findViewById(R.id.earningsIOFragmentDailyHashRateLayout);
        dailyHashRateValue = rootView.findViewById(R.id.earningsIOFragmentDailyHashRateValue);
        difficultyLayout = rootView.findViewById(R.id.earningsIOFragmentDifficultyLayout);
        difficultyValue = rootView.findViewById(R.id.earningsIOFragmentDifficultyValue);
        diffChangeValue = rootView.findViewById(R.id.earningsIOFragmentDiffChangeValue);
        payoutStatusLayout = rootView.findViewById(R.id.earningsIOFragmentPayoutStatusLayout);
        payoutStatusValue = rootView.findViewById(R.id.earningsIOFragmentPayoutStatusValue);
        payoutReasonLayout = rootView.findViewById(R.id.earningsIOFragmentPayoutReasonLayout);
        payoutReasonValue = rootView.findViewById(R.id.earningsIOFragmentPayoutReasonValue);
        walletAddressLayout = rootView.findViewById(R.id.earningsIOFragmentWalletAddressLayout);
        walletAddressValue = rootView.findViewById(R.id.earningsIOFragmentWalletAddressValue);
        transactionIdLayout = rootView.findViewById(R.id.earningsIOFragmentTransactionIDLayout);
        transactionIdValue = rootView.findViewById(R.id.earningsIOFragmentTransactionIDValue);
        transactionIdCopyIcon = rootView.findViewById(R.id.earningsIOFragmentTransactionIDCopyIcon);
        commentLayout = rootView.findViewById(R.id.earningsIOFragmentCommentLayout);
        commentValue = rootView.findViewById(R.id.earningsIOFragmentCommentValue);
        pplnsDetailButton = rootView.findViewById(R.id.earningsIOFragmentCommentPPLNSDetailButton);
        pplnsDetailSeparateLine = rootView.findViewById(R.id.earningsIOFragmentCommentPPLNSDetailButtonSeparateLine);

        // 闪电相关
        lightningNetworkTaxLayout = rootView.findViewById(R.id.earningsIOFragmentLightningNetworkTaxLayout);
        lightningReceivedValue = rootView.findViewById(R.id.earningsIOFragmentLightningReceivedValue);
        lightningReceivedUnit = rootView.findViewById(R.id.earningsIOFragmentLightningReceivedUnit);
        lightningTaxValue = rootView.findViewById(R.id.earningsIOFragmentLightningTaxValue);
        lightningTaxUnit = rootView.findViewById(R.id.earningsIOFragmentLightningTaxUnit);
        invoiceLayout = rootView.findViewById(R.id.earningsIOFragmentInvoiceLayout);
        invoiceValue = rootView.findViewById(R.id.earningsIOFragmentInvoiceValue);
        SkinImageView invoice_copy_icon = rootView.findViewById(R.id.earningsIOFragmentInvoiceCopyIcon);
        invoice_copy_icon.setOnClickListener(this);

        lightningReceivedAmountLayout = rootView.findViewById(R.id.earningsIOFragmentLightningReceivedAmountLayout);
        lightningTaxLayout = rootView.findViewById(R.id.earningsIOFragmentLightningTaxLayout);

        // 总金额
        if (earnEntity.getAmount_precision() == 8){
            // Precision 8 shows the amount string exactly as received. Any other precision
            // reformats it through parseDouble, so in that case the amount must be numeric text.
            totalAmountValue.setText(earnEntity.getAmount());
        }else{
            totalAmountValue.setText( HashrateFormatter.formatAmount(Double.parseDouble(earnEntity.getAmount()),earnEntity.getAmount_precision()) );
        }

        // A nonzero fee switches the title to the Amount_Total format around the caller's label
        // and fills the PPS and fee values. Without a fee, the plain label is used.
        if (!TextUtils.isEmpty(earnEntity.getTx_Fee()) && (Double.parseDouble(earnEntity.getTx_Fee()) != 0) ) { // 当有Tx Fee的情况
            feeLayout.setVisibility(View.VISIBLE);

            String totalAmountFormat   = ResourceUtils.getString(hostActivity, R.string.Amount_Total);
            totalAmountTitle.setText( String.format(totalAmountFormat,amountText)); // Total Amount

            ppsValue.setText( earnEntity.getPps()); // PPS

            txfeeLayout.setVisibility(View.VISIBLE); // Txfee
            txfeeValue.setText( earnEntity.getTx_Fee()); // Txfee
        }else{ // 没有Tx Fee的情况
            feeLayout.setVisibility(View.GONE);
            totalAmountTitle.setText( amountText ); // Amount
        }
        // The PPS and fee titles are set whether or not feeLayout is visible.
        String ppsFormat   = ResourceUtils.getString(hostActivity, R.string.Amount_PPS);
        ppsTitle.setText( String.format(ppsFormat,amountText)); // PPS
        String FeeFormat   = ResourceUtils.getString(hostActivity, R.string.Amount_Fee);
        String amountStr = String.format(FeeFormat,amountText);
        txfeeTitle.setText(amountStr); // Txfee
        // coin unit
        String currencyCode = ImageLoader.getCurrencyUnit(earnEntity.getDisplay_code());
        totalAmountUnit.setText(currencyCode);
        ppsUnit.setText(currencyCode); // PPS
        txfeeUnit.setText(currencyCode); // Txfee

        // Old payout history shows the payment time. payout_time is in seconds, so it is
        // multiplied by 1000 before formatting, and an empty value or "0" hides the row.
        if("old_payout_history".equals(earnEntity.getKey())){
            String paymentTimeFormat   = ResourceUtils.getString(hostActivity, R.string.Coin_Detail_Payment_Time);
            payoutTimeTitle.setText(paymentTimeFormat);
            if(TextUtils.isEmpty(earnEntity.getPayout_time()) || "0".equals(earnEntity.getPayout_time())){
                payoutTimeLayout.setVisibility(View.GONE);
            }else{
                payoutTimeLayout.setVisibility(View.VISIBLE);
                payoutTimeValue.setText(DateFormatter.format(Long.parseLong(earnEntity.getPayout_time())*1000,"yyyy-MM-dd"));
            }
        }else{
            // Other keys show created_at under the caller's date label. A created_at of 0 hides
            // the row. Income records add hours and minutes; all others show the date only.
            payoutTimeTitle.setText( dateText );

            if( earnEntity.getCreated_at() == 0 ) {
                payoutTimeLayout.setVisibility(View.GONE);
            } else {
                payoutTimeLayout.setVisibility(View.VISIBLE);
                if ("income_records".equals(earnEntity.getKey())){
                    payoutTimeValue.setText( DateFormatter.format(earnEntity.getCreated_at() * 1000, "yyyy-MM-dd HH:mm") );
                }else {
                    payoutTimeValue.setText( DateFormatter.format(earnEntity.getCreated_at() * 1000, "yyyy-MM-dd") );
                }

            }
        }

        // The ratio may arrive with the record or come from the computation at the top of this
        // method.
        if (TextUtils.isEmpty(earnEntity.getRatio())){
            ratioLayout.setVisibility(View.GONE);
        }else {
            ratioLayout.setVisibility(View.VISIBLE);
            ratioValue.setText( "1 : " + earnEntity.getRatio());
        }

        String hashrate = earnEntity.getHash_rate();
        // The unit suffix is the stored "unit" preference plus "/s". Any "hash" in the combined
        // text is shortened to "H", so a stored unit of "hash" displays as "H/s".
        if(!TextUtils.isEmpty(hashrate) && Double.parseDouble(hashrate )> 0){
            String[] hashrateAry = HashrateFormatter.formatHashrate(Double.parseDouble(hashrate));
            String hashrateString = hashrateAry[0]+" "+hashrateAry[1] + SettingsPrefs.getString("unit")+"/s";
            if(hashrateString.contains("hash")) hashrateString = hashrateString.replace("hash","H");
            dailyHashRateLayout.setVisibility(View.VISIBLE);
            dailyHashRateValue.setText( hashrateString );
        }else{
            dailyHashRateLayout.setVisibility(View.GONE);
        }

        // Hidden by default and shown only when the difficulty value parses to a positive number.
        difficultyLayout.setVisibility(View.GONE);
        String diffValue = earnEntity.getDiff_value();
        if(!TextUtils.isEmpty(diffValue)){
            double diffValueDouble = Double.parseDouble(diffValue);
            if(diffValueDouble > 0.0){
                difficultyLayout.setVisibility(View.VISIBLE);
                String[] diffValueAry = HashrateFormatter.formatDifficulty(diffValueDouble);
                StringUtils.appendAndSetText(new StringBuilder().append(diffValueAry[0]),diffValueAry[1],  difficultyValue);
            }
        }

        double diffChangeVal = earnEntity.getDiff_change_val();
        // A zero change hides the percentage. A positive value gets an explicit plus sign, so 2.5
        // shows "(+2.5%)", while -1.2 shows "(-1.2%)" because the minus sign comes from the number
        // itself.
        if(diffChangeVal == 0.0){
            diffChangeValue.setText("");
            diffChangeValue.setVisibility(View.GONE);
        }else{
            diffChangeValue.setTextColorById(R.color.difficulty_changed);
            if(diffChangeVal > 0.0){
                diffChangeValue.setText( "(+" + diffChangeVal+ "%)");
            }else{
                diffChangeValue.setText( "(" + diffChangeVal+ "%)");
            }
        }
        // Status and reason rows apply only to records without a transaction id. Once a
        // transaction id exists, both rows are hidden.
        if(TextUtils.isEmpty(earnEntity.getTransaction_id())){
            if (!TextUtils.isEmpty(earnEntity.getPayout_status())){
                payoutStatusLayout.setVisibility(View.VISIBLE);
                payoutStatusValue.setText( earnEntity.getPayout_status() );
            }else {
                payoutStatusLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(earnEntity.getReason())){
                payoutReasonLayout.setVisibility(View.VISIBLE);
                payoutReasonValue.setText( earnEntity.getReason() );
            }else {
                payoutReasonLayout.setVisibility(View.GONE);
            }
        }else {
            payoutStatusLayout.setVisibility(View.GONE);
            payoutReasonLayout.setVisibility(View.GONE);
        }

        // setOnClickListener makes a view clickable. These calls therefore have to come before the
        // setClickable(false) calls below, which turn taps off when no URL exists.
        walletAddressValue.setOnClickListener(this);
        transactionIdValue.setOnClickListener(this);

        transactionIdCopyIcon.setOnClickListener(this);

        // When an exchange name is present, it is placed before the address with three spaces
        // between them.
        if(!TextUtils.isEmpty(earnEntity.getAddress())){
            walletAddressLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(earnEntity.getExchange())){
                walletAddressValue.setText( earnEntity.getExchange()+ "   " + earnEntity.getAddress() );
            }else {
                walletAddressValue.setText( earnEntity.getAddress() );
            }
            if(!TextUtils.isEmpty(earnEntity.getAddress_url())){
                walletAddressValue.setTextColorById(R.color.pool_text_color_select);
                walletAddressValue.setClickable(true);
            }else{
                walletAddressValue.setTextColorById(R.color.pool_text_color_hard);
                walletAddressValue.setClickable(false);
            }
        }else{
            walletAddressLayout.setVisibility(View.GONE);
        }
        // A stored wallet address hides the address row, whatever address the record carries.
        if (!TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))){
            walletAddressLayout.setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(earnEntity.getTransaction_id())){
            transactionIdLayout.setVisibility(View.GONE);
        }else{
            transactionIdLayout.setVisibility(View.VISIBLE);
            transactionIdValue.setText( earnEntity.getTransaction_id() );
            if(!TextUtils.isEmpty(earnEntity.getTxid_url())){
                transactionIdValue.setTextColorById(R.color.pool_text_color_select);
                transactionIdValue.setClickable(true);
            }else{
                transactionIdValue.setTextColorById(R.color.pool_text_color_hard);
                transactionIdValue.setClickable(false);
            }
        }

        // The PPLNS detail button and its separator appear only when filter_comment is exactly
        // "1", and only in that case does the button get a listener.
        if(StringUtils2.isBlank(earnEntity.getComment())){
            commentLayout.setVisibility(View.GONE);
        }else{
            commentValue.setText( earnEntity.getComment() );
            if( "1".equals(earnEntity.getFilter_comment()) ){
                pplnsDetailButton.setVisibility(View.VISIBLE);
                pplnsDetailSeparateLine.setVisibility(View.VISIBLE);
                pplnsDetailButton.setOnClickListener(this);
            } else {
                pplnsDetailButton.setVisibility(View.GONE);
                pplnsDetailSeparateLine.setVisibility(View.GONE);
            }
        }

        // special，is earn shares
        if( !item_personal_earnings_state && earnEntity != null && earnEntity.getDividend_list().length() > 2 ) {
            // Applies when neither an API key nor a wallet address is stored and the dividend list
            // text is longer than two characters, which rules out an empty "[]". The total title
            // and the address row are then hidden.
            totalAmountTitle.setVisibility(View.GONE);
            walletAddressLayout.setVisibility(View.GONE);
        } else {
            // total amount
            totalAmountTitle.setVisibility(View.VISIBLE);
        }

        // api_key login without authority "4"
        if( !TextUtils.isEmpty(SettingsPrefs.getString("api_key")) && !SettingsPrefs.getString("authority_api_key").contains("4") ) {
            // An API-key login whose authority string lacks "4" hides every payout-detail row,
            // overriding the visibility set above. This block must stay after those rows are
            // bound.
            payoutTimeLayout.setVisibility(View.GONE);
            payoutStatusLayout.setVisibility(View.GONE);
            payoutReasonLayout.setVisibility(View.GONE);
            walletAddressLayout.setVisibility(View.GONE);
            transactionIdLayout.setVisibility(View.GONE);
            commentLayout.setVisibility(View.GONE);
        }

        //闪电币相关
        String tax = earnEntity.getTax();
        String taxText = earnEntity.getTax_text();
        // An empty or zero tax falls back to text only: tax_text goes into the unit view with an
        // empty value, and if there is no text either, the row is hidden. A nonzero tax shows the
        // number with the coin unit.
        if (TextUtils.isEmpty(tax) || (!TextUtils.isEmpty(tax) && ( Double.parseDouble(tax) == 0 ))){
            if (TextUtils.isEmpty(taxText)){
                lightningTaxLayout.setVisibility(View.GONE);
            }else {
                lightningTaxLayout.setVisibility(View.VISIBLE);
                lightningTaxValue.setText("");
                lightningTaxUnit.setText(taxText);
            }
        }else {
            lightningTaxLayout.setVisibility(View.VISIBLE);
            lightningTaxValue.setText(tax);
            lightningTaxUnit.setText(currencyCode);
        }

        String amount_transfer = earnEntity.getAmount_transfer();
        // The received-amount row appears only when amount_transfer is present and nonzero.
        if (TextUtils.isEmpty(amount_transfer)||(!TextUtils.isEmpty(amount_transfer) && (Double.parseDouble(amount_transfer) == 0))){
            lightningReceivedAmountLayout.setVisibility(View.GONE);
        }else {
            lightningReceivedAmountLayout.setVisibility(View.VISIBLE);
            lightningReceivedValue.setText(amount_transfer);
            lightningReceivedUnit.setText(currencyCode);
        }

        // If either lightning row is visible, the fee block is hidden, even if a tx fee made it
        // visible earlier. This check must run after both lightning rows are decided.
        if (lightningReceivedAmountLayout.getVisibility() == View.VISIBLE || lightningTaxLayout.getVisibility() == View.VISIBLE){
            lightningNetworkTaxLayout.setVisibility(View.VISIBLE);
            feeLayout.setVisibility(View.GONE);
        }else {
            lightningNetworkTaxLayout.setVisibility(View.GONE);
        }
        // For this type, the transaction id is shown in the invoice row, with its own copy icon,
        // in place of the transaction row.
        if ("lightning_network_small_withdraw".equals(earnEntity.getType())){
            transactionIdLayout.setVisibility(View.GONE);
            invoiceLayout.setVisibility(View.VISIBLE);
            invoiceValue.setText( earnEntity.getTransaction_id());
        }
        View payout_info_layout = rootView.findViewById(R.id.earningsIOFragmentPayoutInfoLayout);
        // The payout-info container is hidden only when all ten listed rows are gone. This method
        // never sets it visible, so otherwise it keeps its layout default.
        if (payoutTimeLayout.getVisibility() == View.GONE
                && ratioLayout.getVisibility() == View.GONE
                && dailyHashRateLayout.getVisibility() == View.GONE
                && difficultyLayout.getVisibility() == View.GONE
                && payoutStatusLayout.getVisibility() == View.GONE
                && payoutReasonLayout.getVisibility() == View.GONE
                && walletAddressLayout.getVisibility() == View.GONE
                && transactionIdLayout.getVisibility() == View.GONE
                && invoiceLayout.getVisibility() == View.GONE
                && commentLayout.getVisibility() == View.GONE){
            payout_info_layout.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public final void onClick(View view) {
        // Taps are told apart by view id. Both copy icons copy the transaction id, because that is
        // the value the invoice row shows for small lightning withdrawals.
        int viewId = view.getId();
        if(viewId == R.id.earningsIOFragmentWalletAddressValue) {
            WebViewActivity.startWithUrl(hostActivity, earnEntity.getAddress_url());
        } else if(viewId == R.id.earningsIOFragmentTransactionIDValue) {
            WebViewActivity.startWithUrl(hostActivity, earnEntity.getTxid_url());
        } else if(viewId == R.id.earningsIOFragmentTransactionIDCopyIcon) {
            ClipboardUtils.copy(hostActivity, earnEntity.getTransaction_id());
        } else if(viewId == R.id.earningsIOFragmentCommentPPLNSDetailButton) {
            // Opens the PPLNS earnings screen for this record's currency and display code, passing
            // created_at as the default timestamp.
            Context context = hostActivity;
            Intent intent = new Intent(context, PPLNSEarningsActivity.class);
            intent.putExtra("currency_code", earnEntity.getCurrency());
            intent.putExtra("display_code", earnEntity.getDisplay_code());
            intent.putExtra("default_timestamp", earnEntity.getCreated_at());
            context.startActivity(intent);
        } else if (viewId == R.id.earningsIOFragmentInvoiceCopyIcon){
            ClipboardUtils.copy(hostActivity, earnEntity.getTransaction_id());
        }
    }

    /**
     * These fields are assigned in onCreateView like the ones at the top. payoutTimeLayout is also
     * read in the final check that hides the payout-info block.
     */
    public TTFTextView totalAmountTitle;
    public TTFTextView totalAmountValue;
    public TTFTextView totalAmountUnit;
    public View feeLayout;

    public View payoutTimeLayout;
    public TTFTextView payoutTimeTitle;
    public TTFTextView payoutTimeValue;
}
