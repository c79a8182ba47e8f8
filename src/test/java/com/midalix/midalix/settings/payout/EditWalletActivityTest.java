/*
 * Opens the wallet screen for minerA with btc preselected and checks the wallet loaded from the
 * stub. It then walks the threshold popup down to a confirm dialog titled with the coin, and
 * switches to ltc to see an empty address. The private withText helper searches the popup's view
 * tree for the entry to click.
 */
package com.midalix.midalix.settings.payout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Payout wallets of minerA (opened from the account picker): btc's wallet from
 * "loadwalletsetting", whose threshold is changed from a list titled with the coin; picking ltc,
 * which has no address yet, shows an empty wallet.
 */
public class EditWalletActivityTest extends StubServerTest {
    @Test
    public void showsTheWalletOfEachCoin() {
        signIn("alice");
        SettingsTestSupport.seedCoins();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditWalletActivity.class);
        intent.putExtra("account_name", "minerA");
        intent.putExtra("account_description", "Main rigs");
        intent.putExtra("currency", "btc");
        EditWalletActivity activity = Robolectric.buildActivity(EditWalletActivity.class, intent).setup().get();
        awaitAnswers();
        // Seeding leaves two coins on the screen, btc at index 0 and ltc at index 1; the later
        // onItemClicked(1) relies on that order.
        assertEquals(2, activity.currencies.size());
        WalletsDisplayFragment wallets = activity.walletsDisplayFragment;
        assertEquals("bc1qminera0000000000000000000000000000000", wallets.walletInfo.getAddress());
        assertEquals("0.005", wallets.walletInfo.getPayout_threshold());
        assertTrue(wallets.walletsContainer.getChildCount() > 0);
        ItemWalletDisplayView btc = (ItemWalletDisplayView) wallets.walletsContainer.getChildAt(0);
        btc.payoutThresholdLayout.performClick();
        View content = btc.payoutThresholdPopup.getContentView();
        // The popup content is measured within a 720 by 1560 bound and laid out by hand before its
        // children are searched.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1560, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        // withText finds the label TextView, and the loop below climbs its parents up to the view
        // that holds the click listener. If no label matches, the loop fails with a
        // NullPointerException on the null result.
        View change = withText(content, activity.getString(R.string.Custom_Change_Payout_Threshold));
        while (!change.hasOnClickListeners()) change = (View) change.getParent();
        change.performClick();
        // The title is the English string with the display code BTC filled in.
        assertEquals("Change BTC payout threshold", btc.confirmDialog.titleView.getText().toString());
        btc.confirmDialog.dismiss();

        // Index 1 is ltc, and the stub has no ltc address for minerA, so the reloaded wallet's
        // address is the empty string.
        activity.onItemClicked(1);
        awaitAnswers();
        assertEquals("ltc", activity.selectedCurrency);
        assertEquals("", wallets.walletInfo.getAddress());
    }

    /**
     * Depth-first search that returns the first view whose text equals the given string, the root
     * included, or null if none matches. contentEquals compares the CharSequence content directly,
     * so styled text matches too.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
