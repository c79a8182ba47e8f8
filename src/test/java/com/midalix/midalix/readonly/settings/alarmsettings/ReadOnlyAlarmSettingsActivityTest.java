package com.midalix.midalix.readonly.settings.alarmsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.fasterxml.jackson.databind.JsonNode;
import com.midalix.midalix.R;
import com.midalix.midalix.readonly.ReadOnlyTestBase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AccountInfo2;

/**
 * The alarm settings of an account seen through a read-only link (picked in
 * ReadonlySelectAccountActivity): the link's coins with their settings, and changes that stay at
 * the server; the sound panel slides open and shut with the offline alarm.
 */
public class ReadOnlyAlarmSettingsActivityTest extends ReadOnlyTestBase {
    private JsonNode btcConfig() {
        return stub.state().root.path("readonly").path("notifications")
                .path("apikey:" + FAMILY_LINK + ":minerA").path("configs").path("btc");
    }

    /** Taps the alarm switch and lets the answer, the switch's and the panels' animations finish. */
    private void tapAlarmSwitch(ReadOnlyAlarmSettingsActivity activity) {
        activity.findViewById(R.id.readonlyAlertSettingsAlertSwitchHelper).performClick();
        awaitAnswers();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void offlineAlarmTurnsOnAndStays() throws Exception {
        openLink(FAMILY_LINK);
        AccountInfo2 minerA = new AccountInfo2("minerA");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadOnlyAlarmSettingsActivity.class);
        intent.putExtra("mining_user", minerA);
        ReadOnlyAlarmSettingsActivity activity = Robolectric.buildActivity(ReadOnlyAlarmSettingsActivity.class, intent).setup().get();
        awaitAnswers();

        // The family link opens every coin; btc, the current coin, is the one on display.
        assertTrue(activity.currencyList.size() > 1);
        assertNotNull(activity.settings);
        assertEquals("btc", activity.settings.lev20FileLabel);
        assertFalse(activity.alertSwitch.checked);
        // the sound panel lies folded up under the switch row while the alarm is off
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.soundSettingsHeight > 0);
        assertEquals(-activity.soundSettingsHeight, activity.soundSettingsParams.topMargin);

        tapAlarmSwitch(activity);
        assertTrue(activity.alertSwitch.checked);
        assertEquals(0, activity.soundSettingsParams.topMargin);
        assertEquals(1, btcConfig().path("alert").asInt());

        // the harmless mistake: a second tap on the switch just turns the alarm off again
        tapAlarmSwitch(activity);
        assertFalse(activity.alertSwitch.checked);
        assertEquals(0, btcConfig().path("alert").asInt());

        // The next visit shows what the server kept.
        tapAlarmSwitch(activity);
        ReadOnlyAlarmSettingsActivity again = Robolectric.buildActivity(ReadOnlyAlarmSettingsActivity.class, intent).setup().get();
        awaitAnswers();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(again.alertSwitch.checked);
    }
}
