package com.midalix.midalix.pool.miningfarms;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opened from the farm list's supply button: the demand is sent once name and phone are filled.
 */
public class FarmSubmitActivityTest extends StubServerTest {
    @Test
    public void submitsTheDemandOnceNameAndPhoneAreFilled() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FarmSubmitActivity.class);
        FarmSubmitActivity activity = Robolectric.buildActivity(FarmSubmitActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.Farm_Submit_Miner_Count), activity.machineCountInput.getHint().toString());

        activity.machineCountInput.setText("200");
        activity.hardwareTypeInput.setText("S19");
        // the harmless mistake: without a phone number the button stays disabled and nothing is sent
        activity.nameInput.setText("Li");
        activity.findViewById(R.id.btnSubmit).performClick();
        awaitAnswers();
        assertEquals(0, stub.state().root.path("pool").path("farms").path("demands").size());

        activity.telephoneInput.setText("13800000000");
        activity.findViewById(R.id.btnSubmit).performClick();
        awaitAnswers();
        assertEquals(1, stub.state().root.path("pool").path("farms").path("demands").size());
        assertEquals("200", stub.state().root.path("pool").path("farms").path("demands").get(0).path("mine_count").asText());
    }
}
