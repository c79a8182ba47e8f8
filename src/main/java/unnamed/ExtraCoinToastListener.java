package unnamed;

import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.settings.payout.ExtraCoinEditWalletActivity;

/**
 * Closing the loop-wallet tip of the extra-coin wallet screen also hides its see-through
 * background.
 */
public final class ExtraCoinToastListener implements ToastView.OnToastViewListener {
    public final ExtraCoinEditWalletActivity activity;

    public ExtraCoinToastListener(ExtraCoinEditWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        ViewUtils.hideView(this.activity.transparentBackground);
    }
}
