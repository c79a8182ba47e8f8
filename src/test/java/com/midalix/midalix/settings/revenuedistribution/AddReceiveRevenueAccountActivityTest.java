package com.midalix.midalix.settings.revenuedistribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Adding a revenue share receiver for minerA's btc: the remaining share is shown; submit stays off
 * while the name or the share is missing, so a tap sends nothing.
 */
public class AddReceiveRevenueAccountActivityTest extends StubServerTest {
    @Test
    public void submitWaitsForNameAndShare() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddReceiveRevenueAccountActivity.class);
        intent.putExtra("mining_user", SettingsTestSupport.account("minerA", "Main rigs"));
        intent.putExtra("currency_code", "btc");
        intent.putExtra("remaining_percentage", 80.0d);
        AddReceiveRevenueAccountActivity activity = Robolectric.buildActivity(AddReceiveRevenueAccountActivity.class, intent).setup().get();
        assertTrue(activity.remainingPercentageText.getText().toString().startsWith("80"));
        // the name input takes its row's width (0dp with weight beside Check)
        assertTrue(((android.widget.LinearLayout.LayoutParams) activity.nameInput.getLayoutParams()).weight > 0);

        activity.percentageInput.setText("10");
        assertTrue(activity.submitButton.getAlpha() < 1f);
        activity.findViewById(R.id.addReceiveRevenueAccountSubmitButton).performClick();
        awaitAnswers();
        assertEquals(2, stub.state().root.path("settings").path("distributions").size());
    }
}
