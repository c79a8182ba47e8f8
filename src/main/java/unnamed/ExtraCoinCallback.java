package unnamed;

import android.os.Bundle;

import com.midalix.midalix.settings.payout.ExtraCoinEditWalletActivity;
import com.midalix.midalix.settings.payout.WalletAddFragment;
import com.midalix.midalix.settings.security.passkey.OnVerifyResultListener;

/**
 * Answer of the security check made when an extra coin has no wallet address yet. With a
 * verification method bound (kind 2), the display fragment is swapped for the add-wallet form of
 * that coin.
 */
public final class ExtraCoinCallback implements OnVerifyResultListener {
    public final ExtraCoinEditWalletActivity activity;
    public final int kind;

    public ExtraCoinCallback(ExtraCoinEditWalletActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(boolean isSuccess) {
        if (!isSuccess || activity.isFinishing()) {
            return;
        }
        // The display fragment is only hidden: it reloads the coin once an address was added and
        // is shown again then.
        if (activity.walletsDisplayFragment != null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .hide(activity.walletsDisplayFragment)
                    .commitAllowingStateLoss();
        }
        if (activity.walletAddFragment != null) {
            activity.removeFragment(activity.walletAddFragment);
        }
        activity.walletAddFragment = new WalletAddFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("wallet", activity.updatedWallet);
        activity.walletAddFragment.setArguments(bundle);
        activity.walletAddFragment.setOnAddWalletFragmentListener(activity);
        activity.showFragment(activity.walletAddFragment);
    }
}
