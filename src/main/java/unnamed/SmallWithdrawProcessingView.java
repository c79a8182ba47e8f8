package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

/**
 * Tells the user that a small withdrawal is already being processed: its date and the address it
 * goes to.
 */
public final class SmallWithdrawProcessingView extends SkinAwareDialog2 {
    public TTFTextView dateView;
    public TTFTextView addressView;

    public SmallWithdrawProcessingView(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * show() runs onCreate on the first call, so the views exist before they are filled.
     */
    public final void show(EarningsInfo earningsInfo) {
        show();
        dateView.setText(earningsInfo.getSmall_withdraw_date());
        addressView.setText(earningsInfo.getSmall_withdraw_address());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_small_withdraw_processing);
        setWrapHeightWindow();
        dateView = findViewById(R.id.smallWithdrawProcessingDate);
        addressView = findViewById(R.id.smallWithdrawProcessingAddress);
        findViewById(R.id.smallWithdrawProcessingClose).setOnClickListener(v -> dismiss());
    }
}
