/*
 * Builds AddAccountActivity for alice with the coin table seeded and submits twice. The first
 * submit uses an existing name, which must leave the screen open. The second uses a new name and
 * description, which are then looked up in the stub's accounts and in alice's sub_accounts.
 */
package com.midalix.midalix.settings.accountlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Adding a mining account: a name that is taken is refused; a new one is created for alice with its
 * description.
 */
public class AddAccountActivityTest extends StubServerTest {
    @Test
    public void addsANewAccount() {
        signIn("alice");
        SettingsTestSupport.seedCoins();
        AddAccountActivity activity = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
        awaitAnswers();
        EditText name = activity.findViewById(R.id.addAccountActivityAccountNameInput);
        EditText description = activity.findViewById(R.id.addAccountActivityDescriptionInput);
        assertEquals(activity.getString(R.string.Settings_Account_Name_Hint), name.getHint().toString());
        name.setText("minerA");
        activity.findViewById(R.id.addAccountActivitySubmitButton).performClick();
        awaitAnswers();
        // A refused name keeps the screen open, and isFinishing is the only sign checked.
        assertFalse(activity.isFinishing());

        name.setText("minerC");
        description.setText("Garage rigs");
        activity.findViewById(R.id.addAccountActivitySubmitButton).performClick();
        awaitAnswers();
        assertEquals("Garage rigs", stub.state().root.path("mine").path("accounts").path("minerC").path("description").asText());
        // Ownership is found by scanning alice's sub_accounts array. The OR keeps the flag true
        // once any entry matches minerC.
        boolean owned = false;
        for (com.fasterxml.jackson.databind.JsonNode n : stub.state().user("alice").path("sub_accounts")) {
            owned |= n.asText().equals("minerC");
        }
        assertTrue(owned);
    }
}
