/*
 * Drives the sound picker through one choice: the screen opens for warn level 100 on BTC with
 * "Radar" already chosen, a different row is tapped and confirmed, and the result the activity set
 * is read back through its shadow. Only the tick icons and the result intent are checked; the stub
 * server is not consulted.
 */
package com.midalix.midalix.settings.alarmsettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Sound choice of one warn level: the current sound is ticked, and a new one goes back with result
 * code 1.
 */
public class ChooseSoundActivityTest extends StubServerTest {
    /**
     * setup() takes the activity through create, start and resume, so its rows and icons exist
     * before the test taps them.
     */
    private ChooseSoundActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseSoundActivity.class);
        intent.putExtra("warn_level", 100);
        intent.putExtra("currency", "BTC");
        intent.putExtra("checked_sound", "Radar");
        return Robolectric.buildActivity(ChooseSoundActivity.class, intent).setup().get();
    }

    @Test
    public void picksAnotherSound() {
        ChooseSoundActivity activity = open();
        // The third icon is the one ticked because "Radar" came in as the checked sound.
        assertEquals(View.VISIBLE, activity.sound3Icon.getVisibility());
        activity.findViewById(R.id.sound1).performClick();
        // Ticks are exclusive: choosing the first row both shows its icon and hides the old one.
        assertEquals(View.VISIBLE, activity.sound1Icon.getVisibility());
        assertEquals(View.GONE, activity.sound3Icon.getVisibility());
        activity.findViewById(R.id.btnSure).performClick();
        assertEquals(1, shadowOf(activity).getResultCode());
        // The first row stands for the sound named "classic", which is what the caller reads from
        // the "checked_sound" extra.
        assertEquals("classic", shadowOf(activity).getResultIntent().getStringExtra("checked_sound"));
    }
}
