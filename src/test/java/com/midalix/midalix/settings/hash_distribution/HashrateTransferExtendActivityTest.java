package com.midalix.midalix.settings.hash_distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateTransferExtendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Extending transfer 1 of minerA: without a new end date the submit is off and a tap sends
 * nothing (the transfer keeps its end).
 */
public class HashrateTransferExtendActivityTest extends StubServerTest {
    @Test
    public void needsANewEndDate() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HashrateTransferExtendActivity.class);
        intent.putExtra("id", "1");
        intent.putExtra("account_name", "minerA");
        intent.putExtra("start_timestamp", System.currentTimeMillis() / 1000L - 5 * 86400L);
        HashrateTransferExtendActivity activity = Robolectric.buildActivity(HashrateTransferExtendActivity.class, intent).setup().get();
        assertTrue(activity.mSubmitButton.getAlpha() < 1f);
        // the end date field says what to pick before a date is picked
        assertEquals(activity.getString(R.string.End_Time_Placeholder), activity.mEndDateButton.getHint().toString());
        long end = stub.state().root.path("settings").path("transfers").get(0).path("end_day").asLong();
        activity.findViewById(R.id.hashrateTransferExtendSubmitButton).performClick();
        awaitAnswers();
        assertEquals(end, stub.state().root.path("settings").path("transfers").get(0).path("end_day").asLong());
    }
}
