package com.midalix.midalix.settings.alarmsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.customview.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Alert settings of minerA (opened from the account picker with "account_name"): btc's settings
 * come from "alertconfiglist"; turning the offline alarm off is saved on the server. A silent
 * period picked without times sends nothing.
 */
public class AlarmSettingsActivityTest extends StubServerTest {
    static void finishAnimation(SwitchButton button) {
        if (button.animator.isStarted()) {
            button.animator.end();
        }
    }

    @Test
    public void showsAndChangesTheAlerts() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmSettingsActivity.class);
        intent.putExtra("account_name", "minerA");
        intent.putExtra("account_description", "Main rigs");
        AlarmSettingsActivity activity = Robolectric.buildActivity(AlarmSettingsActivity.class, intent).setup().get();
        awaitAnswers();
        finishAnimation(activity.minerOfflineAlarmSwitch);
        finishAnimation(activity.silentModeSwitch);

        assertEquals(stub.state().root.path("mine").path("accounts").path("minerA").path("coins").size(), activity.alarmSettingsList.size());
        assertTrue(activity.minerOfflineAlarmSwitch.checked);
        assertTrue(activity.silentModeSwitch.checked);
        assertEquals("23:00", activity.silentPeriodStartText.getText().toString());
        assertEquals("07:00", activity.silentPeriodEndText.getText().toString());
        assertTrue(activity.alarmIntervalText.getText().toString().startsWith("2 "));
        assertEquals("100 TH/s", activity.hashRateAbnormalNumText.getText().toString());
        assertEquals(View.VISIBLE, activity.soundSettingsLayout.getVisibility());
        assertEquals("Radar", activity.level100SoundText.getText().toString());

        activity.findViewById(R.id.alarmSettingsActivityMinerOfflineAlarmSwitchHelper).performClick();
        awaitAnswers();
        // the switch animates to the saved state: let the animation finish
        finishAnimation(activity.minerOfflineAlarmSwitch);
        JsonNode btc = stub.state().root.path("settings").path("alerts").path("minerA").path("btc");
        assertEquals(0, btc.path("alert").asInt());
        assertFalse(activity.minerOfflineAlarmSwitch.checked);
        assertEquals(View.GONE, activity.soundSettingsLayout.getVisibility());

        // A picker answer without times is ignored.
        activity.onTimeSelected("", "");
        awaitAnswers();
        assertEquals("23:00-07:00", btc.path("quiet_interval").asText());
    }
}
