package com.midalix.midalix.settings.payout;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.WalletAccountInfo;

/**
 * Adding or changing a payout address: a wallet without an address is titled "add", one with an
 * address "change", and the address form inside gets the wallet.
 */
public class UpdateWalletAddressActivityTest extends StubServerTest {
    @Test
    public void titlesFollowTheWallet() {
        signIn("alice");
        WalletAccountInfo ltc = PayoutSupport.minerABtc();
        ltc.setCurrency("ltc");
        ltc.setDisplay_code("LTC");
        ltc.setAddress("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateWalletAddressActivity.class);
        intent.putExtra("wallet", ltc);
        UpdateWalletAddressActivity activity = Robolectric.buildActivity(UpdateWalletAddressActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.Add_Address),
                ((TextView) activity.findViewById(R.id.updateWalletAddressActivityTitleText)).getText().toString());
        WalletAddFragment form = (WalletAddFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.updateWalletAddressActivityFragmentContainer);
        assertEquals("ltc", form.wallet.getCurrency());

        Intent change = new Intent(RuntimeEnvironment.getApplication(), UpdateWalletAddressActivity.class);
        change.putExtra("wallet", PayoutSupport.minerABtc());
        UpdateWalletAddressActivity second = Robolectric.buildActivity(UpdateWalletAddressActivity.class, change).setup().get();
        assertEquals(second.getString(R.string.Change_Address),
                ((TextView) second.findViewById(R.id.updateWalletAddressActivityTitleText)).getText().toString());
    }
}
