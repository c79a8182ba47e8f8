package com.midalix.midalix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.SettingsPrefs;
import unnamed.UserSession;

/**
 * General settings: alice's identity verification status comes from "getkycstatus", the price
 * currency row flips between CNY and USD, and cancelling the sign-out dialog, which names the
 * login account the drawer signs in next, keeps her signed in.
 */
public class GeneralSettingsActivityTest extends StubServerTest {
    @Test
    public void showsVerificationAndSwitchesPriceType() {
        signIn("alice");
        SettingsPrefs.putInt("price_type", 1);
        // the extra the Settings tab gives when the drawer holds another login account
        UserSession bob = new UserSession();
        bob.setEmail("bob@example.com");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GeneralSettingsActivity.class)
                .putExtra("auto_login_account", bob);
        GeneralSettingsActivity activity = Robolectric.buildActivity(GeneralSettingsActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(View.VISIBLE, activity.authenticationLayout.getVisibility());
        assertEquals("Under review", activity.authenticationStatusText.getText().toString());

        activity.findViewById(R.id.priceType).performClick();
        assertEquals(0, SettingsPrefs.getPriceType());
        assertEquals(activity.priceTypeItem.cnyText, activity.priceTypeItem.priceTypeText.getText().toString());

        // Sign-out asked, then cancelled: nothing is sent and alice stays signed in.
        activity.findViewById(R.id.btnExit).performClick();
        assertTrue(activity.logoutDialog.isShowing());
        String text = ((TextView) activity.logoutDialog.findViewById(R.id.temp_content)).getText().toString();
        assertTrue(text, text.contains("bob@example.com"));
        activity.logoutDialog.dismiss();
        awaitAnswers();
        assertEquals("alice", SettingsPrefs.getString("userName"));
    }
}
