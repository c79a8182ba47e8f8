package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.midalix.midalix.R;
import com.midalix.midalix.settings.payout.ItemWalletDisplayView;
import com.midalix.midalix.settings.payout.UpdateWalletAddressActivity;
import com.midalix.midalix.settings.security.passkey.OnVerifyResultListener;

/**
 * Runs the address action a wallet row asked for, once the security check says the user has a
 * verification method bound. Kind 0: a wallet with no address (current or
 * pending) opens the add-address screen, any other asks to lock the current address. Kind 1 opens
 * the change-address screen.
 */
public final class AddressChangeCallback implements Runnable, OnVerifyResultListener {
    public final ItemWalletDisplayView view;
    public final int kind;

    public AddressChangeCallback(ItemWalletDisplayView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(boolean isSuccess) {
        if (isSuccess) {
            run();
        }
    }

    @Override
    public void run() {
        WalletAccountInfo wallet = view.wallet;
        if (kind == 0 && !(TextUtils.isEmpty(wallet.getAddress()) && TextUtils.isEmpty(wallet.getAwait_address()))) {
            view.lockDialog.showTexts(
                    ResourceUtils.getString(view.getContext(), R.string.Lock_Address),
                    ResourceUtils.getString(view.getContext(), R.string.Lock_Address_Tips));
            return;
        }
        Intent intent = new Intent(view.activity, UpdateWalletAddressActivity.class);
        intent.putExtra("wallet", wallet);
        view.activity.startActivity(intent);
    }
}
