package com.midalix.midalix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.SettingsPrefs;

/**
 * General settings: alice's identity verification status comes from "getkycstatus", the price
 * currency row flips between CNY and USD, and cancelling the sign-out dialog keeps her signed in.
 */
public class GeneralSettingsActivityTest extends StubServerTest {
    @Test
    public void showsVerificationAndSwitchesPriceType() {
        signIn("alice");
        SettingsPrefs.putInt("price_type", 1);
        GeneralSettingsActivity activity = Robolectric.buildActivity(GeneralSettingsActivity.class).setup().get();
        awaitAnswers();
        assertEquals(View.VISIBLE, activity.authenticationLayout.getVisibility());
        assertEquals("Under review", activity.authenticationStatusText.getText().toString());

        activity.findViewById(R.id.priceType).performClick();
        assertEquals(0, SettingsPrefs.getPriceType());
        assertEquals(activity.priceTypeItem.cnyText, activity.priceTypeItem.priceTypeText.getText().toString());

        // Sign-out asked, then cancelled: nothing is sent and alice stays signed in.
        activity.findViewById(R.id.btnExit).performClick();
        assertTrue(activity.logoutDialog.isShowing());
        activity.logoutDialog.dismiss();
        awaitAnswers();
        assertEquals("alice", SettingsPrefs.getString("userName"));
    }
}
