package com.midalix.midalix.mine.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.SettingsPrefs;

/** The VIP form: levels offered for BTC, an incomplete form is refused, a complete one reaches the pool. */
public class VIPActivityTest extends StubServerTest {
    @Test
    public void completeFormIsSentIncompleteIsNot() {
        signIn("alice");
        SettingsPrefs.putString("current_coin", "btc");
        VIPActivity activity = Robolectric.buildActivity(VIPActivity.class).setup().get();
        assertEquals("10P-30P", activity.hashRateLevel1Button.getText().toString());
        // the inputs take the row's width (at least 48dp), so they can be seen and typed in
        assertTrue(activity.nameInput.getWidth() >= 48 * activity.getResources().getDisplayMetrics().density);

        // the harmless mistake: the address is missing
        activity.nameInput.setText("Alice Miner");
        activity.phoneInput.setText("555-0100");
        activity.findViewById(R.id.buttonSubmit).performClick();
        awaitAnswers();
        assertEquals(0, stub.state().root.path("mine").path("vip_applications").size());

        activity.addressInput.setText("1 Hash Street");
        activity.hashRateLevel2Button.setChecked(true);
        activity.findViewById(R.id.buttonSubmit).performClick();
        awaitAnswers();
        JsonNode applications = stub.state().root.path("mine").path("vip_applications");
        assertEquals(1, applications.size());
        assertEquals("Alice Miner", applications.get(0).path("user_name").asText());
        assertEquals("30P-50P", applications.get(0).path("hashrate").asText());
    }
}
