/*
 * Shows a full-screen tip dialog that breaks today's estimate into a base amount and a transaction
 * fee, placed at a vertical position the caller chooses. onCreate inflates the layout and caches
 * the views. showAtPosition calls show() first, which makes the dialog create itself on its first
 * show, so those view fields are set before they are used. The four text fields must be assigned
 * by the caller before showAtPosition, which copies them into the views. A tap on the transparent
 * background or outside the panel cancels or dispatches through the click listener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.color_round_rectangle_bg_view.ColorBgRelativeLayout;

public final class EarningsTodayEstTipsDialog extends BaseDialog {
    public TTFTextView txFeeTipsView;
    public TTFTextView ppLnsTipsView;
    public TTFTextView ppsLabelView;
    public TTFTextView ppsValueView;
    public TTFTextView txFeeLabelView;
    public TTFTextView txFeeValueView;
    public ColorBgRelativeLayout containerLayout;
    /**
     * These strings are read only inside showAtPosition. Setting them after that call has no
     * effect until the next call.
     */
    public String txFeeTipsText;
    public String ppLnsTipsText;
    public String ppsLabelText;
    public String txFeeLabelText;
    public final Context context;

    public EarningsTodayEstTipsDialog(Context context) {
        super(context, R.style.shareDialog);
        this.context = context;
    }

    public void showAtPosition(int i, int i2, EarningsInfo currencyBalance) {
        // On the first show(), onCreate runs and fills the view fields. Moving this call below the
        // field reads would touch null views.
        show();
        // If the container is not in the layout, the dialog is still shown but nothing is
        // positioned or filled.
        if (this.containerLayout == null) {
            return;
        }
        this.containerLayout.setY(i);
        Context context = this.context;
        // The triangle offset is a fixed 260 dp turned into pixels, minus i2. For example, if
        // dpToPx returns 520 and i2 is 100, the triangle is placed at 420.
        int j = DensityUtils.dpToPx(context, 260.0f) - i2;
        this.containerLayout.setTrianglePosition(j);
        this.txFeeTipsView.setText(this.txFeeTipsText);
        this.ppLnsTipsView.setText(this.ppLnsTipsText);
        this.ppsLabelView.setText(this.ppsLabelText);
        // The coin display name comes from settings and is used as the unit in both value strings.
        String string = ImageLoader.toDisplayName(SettingsPrefs.getString("current_coin_display_name"));
        // Both amounts use the same format string and the amount_precision from the same
        // EarningsInfo, so base and fee are shown to matching decimals.
        this.ppsValueView.setText(String.format(ResourceUtils.getString(context, R.string.Available_Account_Balance_Value), HashrateFormatter.formatAmount(currencyBalance.getToday_est_base(), currencyBalance.getAmount_precision()), string));
        this.txFeeLabelView.setText(this.txFeeLabelText);
        this.txFeeValueView.setText(String.format(ResourceUtils.getString(context, R.string.Available_Account_Balance_Value), HashrateFormatter.formatAmount(currencyBalance.getToday_est_tx_fee(), currencyBalance.getAmount_precision()), string));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_earnings_today_est_tips);
        setFullScreenWindow();
        // Touching outside the dialog content dismisses the dialog.
        setCanceledOnTouchOutside(true);
        this.txFeeTipsView = (TTFTextView) findViewById(R.id.earningsTodayEstTxFeeTips);
        this.ppLnsTipsView = (TTFTextView) findViewById(R.id.earningsTodayEstPPLNSTips);
        this.ppsLabelView = (TTFTextView) findViewById(R.id.earningsTodayEstPPSLabel);
        this.ppsValueView = (TTFTextView) findViewById(R.id.earningsTodayEstPPSValue);
        this.txFeeLabelView = (TTFTextView) findViewById(R.id.earningsTodayEstTxFeeLabel);
        this.txFeeValueView = (TTFTextView) findViewById(R.id.earningsTodayEstTxFeeValue);
        this.containerLayout = (ColorBgRelativeLayout) findViewById(R.id.earningsTodayEstContainerLayout);
        findViewById(R.id.earningsTodayEstTransBg).setOnClickListener(new SwitchClickListener(this, 10));
    }
}
