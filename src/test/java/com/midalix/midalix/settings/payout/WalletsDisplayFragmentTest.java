/*
 * Checks the wallet list fragment inside the wallet screen opened for minerA's btc wallet. It
 * checks the fields the fragment holds after the first load, then a reload after the stub's
 * address changes. Separately, it checks that BindSignatureAdapter binds an item's text into its
 * account_name view. openMinerAWallet signs in, seeds the coins and starts the screen, and leaves
 * the waiting for answers to the caller.
 */
package com.midalix.midalix.settings.payout;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import unnamed.BaseViewHolder;

/**
 * The wallet list inside the wallet screen: minerA's btc wallet with its description, threshold
 * and scheme; a reload after the address changed on the server shows the new address.
 */
public class WalletsDisplayFragmentTest extends StubServerTest {
    @Test
    public void rendersTheWalletAndReloads() {
        EditWalletActivity activity = openMinerAWallet();
        awaitAnswers();
        WalletsDisplayFragment fragment = activity.walletsDisplayFragment;
        assertEquals("minerA", fragment.accountName);
        // Hosted by the wallet screen, the fragment runs in edit_wallet mode.
        assertEquals("edit_wallet", fragment.mode);
        assertEquals("cold wallet", fragment.walletInfo.getAddress_desc());
        assertEquals("FPPS", fragment.walletInfo.getCurrent_settle_mode());
        assertEquals("BTC address", ((ItemWalletDisplayView) fragment.walletsContainer.getChildAt(0)).walletTitleView.getText().toString());

        ((com.fasterxml.jackson.databind.node.ObjectNode) stub.state().root.path("settings").path("wallets").path("minerA").path("btc"))
                .put("address", "bc1qnew000000000000000000000000000000000000");
        // The stub's wallet node was edited in place, so this second fetch must bring the new
        // address into walletInfo.
        fragment.loadWalletSetting("btc");
        awaitAnswers();
        assertEquals("bc1qnew000000000000000000000000000000000000", fragment.walletInfo.getAddress());
    }

    /** Alice opens minerA's btc wallet, as the wallet list does. */
    private EditWalletActivity openMinerAWallet() {
        signIn("alice");
        SettingsTestSupport.seedCoins();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditWalletActivity.class);
        intent.putExtra("account_name", "minerA");
        intent.putExtra("currency", "btc");
        return Robolectric.buildActivity(EditWalletActivity.class, intent).setup().get();
    }

    @Test
    public void bindsTheFirstSignatureRow() {
        // Answers are not awaited here, because the adapter needs only a live activity as its
        // context.
        EditWalletActivity activity = openMinerAWallet();
        ArrayList signatures = new ArrayList();
        signatures.add("xch-signature-key-1");
        unnamed.BindSignatureAdapter adapter = new unnamed.BindSignatureAdapter(activity, signatures);
        // A bare FrameLayout serves as the parent. View type 0 and position 0 give the row for the
        // single signature.
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals("xch-signature-key-1", ((TextView) holder.itemView.findViewById(R.id.account_name)).getText().toString());
    }
}
