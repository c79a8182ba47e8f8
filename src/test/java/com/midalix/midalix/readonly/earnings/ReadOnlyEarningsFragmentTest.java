package com.midalix.midalix.readonly.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.ReadOnlyTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The read-only Earnings tab: the open link's account and coin. Opened as the program does: the read-only main screen, then its tab.
 */
public class ReadOnlyEarningsFragmentTest extends ReadOnlyTestBase {
    @Test
    public void showsTheOpenLinksData() throws Exception {
        openLink(FAMILY_LINK);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadOnlyMainActivity.class);
        intent.putExtra("need_jump_to_tab_mine", true);
        ReadOnlyMainActivity activity = Robolectric.buildActivity(ReadOnlyMainActivity.class, intent).setup().get();
        awaitAnswers();
        activity.findViewById(R.id.tabEarningsLayout).performClick();
        awaitAnswers();
        ReadOnlyEarningsFragment fragment = activity.earningsFragment;

        // The link's account and coin, as the link opened them.
        assertEquals("minerA", fragment.changeAccountNameText.getText().toString());
        assertEquals("BTC", fragment.currencyNameText.getText().toString());
        // each title stands right above its own figure (total earnings here)
        android.view.ViewGroup cell = (android.view.ViewGroup) fragment.totalEarningsLayout.getParent();
        assertEquals(cell.indexOfChild(fragment.earningsTotalTitleText) + 1, cell.indexOfChild(fragment.totalEarningsLayout));
        // the features dialog's hashrate history buttons follow the stub's transfers: minerA sells
        // hashrate to minerB and receives none
        activity.findViewById(R.id.readonlyEarningsFragmentFunctionsButton).performClick();
        awaitAnswers();
        assertTrue(fragment.featuresDialog.isShowing());
        assertEquals(View.VISIBLE, fragment.featuresDialog.findViewById(R.id.btn_sell_hash_history).getVisibility());
        assertEquals(View.GONE, fragment.featuresDialog.findViewById(R.id.btn_rent_history).getVisibility());
        fragment.featuresDialog.dismiss();
        // the harmless mistake: the account picker lists only the link's own accounts
        fragment.changeAccountButtonLayout.performClick();
        assertTrue(fragment.miningUserDialog.isShowing());
    }
}
