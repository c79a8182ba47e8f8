package com.midalix.midalix.settings.payout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.PayoutActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The payout notice a push opens (its JSON under the null key): a payout of alice's own account
 * says who was paid what and "back" opens the earnings tab. A notice whose JSON cannot be read
 * changes no button.
 */
public class PayoutActivityTest extends StubServerTest {
    private PayoutActivity open(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayoutActivity.class);
        Bundle extras = new Bundle();
        extras.putString(null, json);
        intent.putExtras(extras);
        return Robolectric.buildActivity(PayoutActivity.class, intent).setup().get();
    }

    @Test
    public void showsAPayoutOfTheSignedInAccount() {
        signIn("alice");
        PayoutActivity activity = open("{\"a\":0.0045,\"c\":\"btc\",\"at\":\"user\",\"v\":\"alice\",\"ul\":\"alice\",\"dc\":\"BTC\"}");
        assertEquals(1, activity.payoutState);
        String text = activity.paymentText.getText().toString();
        assertTrue(text, text.contains("alice") || text.contains("BTC"));
        activity.findViewById(R.id.btnBack).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("need_jump_to_tab_earnings", false));
    }

    @Test
    public void unreadableNoticeLeavesTheButtons() {
        signIn("alice");
        PayoutActivity activity = open("not json");
        assertEquals(0, activity.payoutState);
    }
}
