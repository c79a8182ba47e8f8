/*
 * On click, shows the balance JSON's "immature_balance_tip" text as a status tip on the
 * EarningsIOFragment given at construction.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.earnings.earningsio.EarningsIOFragment;

import org.json.JSONObject;

public final class ImmatureBalanceTipClickListener implements View.OnClickListener {
    public final int clickKind;
    public final JSONObject balanceJson;
    public final EarningsIOFragment fragment;

    public ImmatureBalanceTipClickListener(EarningsIOFragment fragment, JSONObject balanceJson, int clickKind) {
        this.clickKind = clickKind;
        this.balanceJson = balanceJson;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = clickKind;
        final EarningsIOFragment fragment = this.fragment;
        final JSONObject balanceJson = this.balanceJson;
        // Both branches do the same thing, so clickKind has no effect. optString yields "" when
        // the key is absent, and that empty string is still passed to showStatusTip.
        switch (kind) {
            case 0:
                fragment.showStatusTip(balanceJson.optString("immature_balance_tip", ""));
                break;
            default:
                fragment.showStatusTip(balanceJson.optString("immature_balance_tip", ""));
                break;
        }
    }
}
