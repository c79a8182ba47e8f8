package com.midalix.midalix.readonly.earnings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.ReadOnlyTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.SettingsPrefs;

/**
 * Opened from the read-only Earnings tab's features dialog ("rent history", shown when the stub
 * says the account received hashrate): the hashrate the account receives (buys), one record per
 * transfer at the stub (minerB receives from minerA).
 */
public class ReadonlyHashrateReceivedHistoryActivityTest extends ReadOnlyTestBase {
    private View rentHistoryButton(String account) throws Exception {
        openLink(FAMILY_LINK);
        SettingsPrefs.putString("account_name", account);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadOnlyMainActivity.class);
        ReadOnlyMainActivity main = Robolectric.buildActivity(ReadOnlyMainActivity.class, intent).setup().get();
        awaitAnswers();
        main.findViewById(R.id.tabEarningsLayout).performClick();
        awaitAnswers();
        main.earningsFragment.getView().findViewById(R.id.readonlyEarningsFragmentFunctionsButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.earningsFragment.featuresDialog.findViewById(R.id.btn_rent_history);
    }

    @Test
    public void listsTheReceivedTransfers() throws Exception {
        // the harmless mistake: minerA receives no hashrate, so the dialog offers no rent history
        assertEquals(View.GONE, rentHistoryButton("minerA").getVisibility());
        View button = rentHistoryButton("minerB");
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("minerB", next.getStringExtra("account_name"));
        ReadonlyHashrateReceivedHistoryActivity activity = Robolectric.buildActivity(ReadonlyHashrateReceivedHistoryActivity.class, next).setup().get();
        awaitAnswers();
        assertEquals(2, activity.items.size());
    }
}
