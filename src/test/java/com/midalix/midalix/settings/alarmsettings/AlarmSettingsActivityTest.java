package com.midalix.midalix.settings.alarmsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Alert settings of minerA (opened from the account picker with "account_name"): btc's settings
 * come from "alertconfiglist"; turning the offline alarm off is saved on the server and folds the
 * sound panel away under its switch; a silent period picked on the wheels is saved. A hashrate
 * threshold of 0 is not sent.
 */
public class AlarmSettingsActivityTest extends StubServerTest {
    private void settle() {
        awaitAnswers();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        awaitAnswers();
    }

    @Test
    public void showsAndChangesTheAlerts() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmSettingsActivity.class);
        intent.putExtra("account_name", "minerA");
        intent.putExtra("account_description", "Main rigs");
        AlarmSettingsActivity activity = Robolectric.buildActivity(AlarmSettingsActivity.class, intent).setup().get();
        settle();

        assertEquals(stub.state().root.path("mine").path("accounts").path("minerA").path("coins").size(), activity.alarmSettingsList.size());
        assertTrue(activity.minerOfflineAlarmSwitch.checked);
        assertTrue(activity.silentModeSwitch.checked);
        assertEquals("23:00", activity.silentPeriodStartText.getText().toString());
        assertEquals("07:00", activity.silentPeriodEndText.getText().toString());
        assertTrue(activity.alarmIntervalText.getText().toString().startsWith("2 "));
        assertEquals("100 TH/s", activity.hashRateAbnormalNumText.getText().toString());
        assertEquals("Radar", activity.level100SoundText.getText().toString());
        RelativeLayout.LayoutParams sound = (RelativeLayout.LayoutParams) activity.soundSettingsLayout.getLayoutParams();
        assertTrue(activity.soundSettingsOffset > 0);
        assertEquals(0, sound.topMargin);

        activity.findViewById(R.id.alarmSettingsActivityMinerOfflineAlarmSwitchHelper).performClick();
        settle();
        JsonNode btc = stub.state().root.path("settings").path("alerts").path("minerA").path("btc");
        assertEquals(0, btc.path("alert").asInt());
        assertFalse(activity.minerOfflineAlarmSwitch.checked);
        // the sound panel slid up by its own height, under the switch row
        assertEquals(-activity.soundSettingsOffset, ((RelativeLayout.LayoutParams) activity.soundSettingsLayout.getLayoutParams()).topMargin);

        // the silent period: one hour later start on the wheel, then confirm
        activity.findViewById(R.id.alarmSettingsActivitySilentPeriodChangeButton).performClick();
        activity.silentPeriodPicker.hourWheel.scrollBy(1);
        activity.silentPeriodPicker.findViewById(R.id.btnSubmit).performClick();
        settle();
        assertEquals("00:00-07:00", btc.path("quiet_interval").asText());
        assertEquals("00:00", activity.silentPeriodStartText.getText().toString());

        // the mistake: a threshold of 0 cannot be confirmed
        activity.findViewById(R.id.alarmSettingsActivityHashRateAbnormalNumChangeButton).performClick();
        EditText amount = activity.hashRateNumPicker.findViewById(R.id.edittext_hashratepicker_amount);
        amount.setText("0");
        activity.hashRateNumPicker.findViewById(R.id.button_hashratepicker_confirm).performClick();
        settle();
        assertEquals(100, btc.path("hashrate_threshold").asLong());
    }
}
