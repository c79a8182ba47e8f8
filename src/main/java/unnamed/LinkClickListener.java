package unnamed;

import android.content.Intent;
import android.view.View;

import com.midalix.midalix.PayoutActivity;
import com.midalix.midalix.earnings.lightning_network.LightningNetworkSchemeActivity;
import com.midalix.midalix.settings.security.passkey.PasskeyManageActivityKt;

/**
 * The links in the withdrawal route tips: kind 0 opens the payout settings (to add a payout
 * address), kind 1 the passkey management (to add a passkey).
 */
public final class LinkClickListener implements View.OnClickListener {
    public final LightningNetworkSchemeActivity activity;
    public final int kind;

    public LinkClickListener(LightningNetworkSchemeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, PayoutActivity.class));
                return;
            default:
                activity.startActivity(new Intent(activity, PasskeyManageActivityKt.class));
                return;
        }
    }
}
