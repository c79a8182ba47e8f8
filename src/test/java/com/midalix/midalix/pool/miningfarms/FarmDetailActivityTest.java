package com.midalix.midalix.pool.miningfarms;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.MineDetails;

/**
 * Opened from a farm row with the farm: shows it, reports the visit and, after the disclaimer is
 * agreed, the contact tap.
 */
public class FarmDetailActivityTest extends StubServerTest {
    @Test
    public void showsTheFarmAndCountsVisitAndContact() {
        MineDetails farm = new MineDetails();
        farm.setId("f1");
        farm.setMine_title("Sichuan Hydro Farm");
        farm.setLocation("Sichuan");
        farm.setPower_supply_type("Hydro");
        farm.setPower_type("2");
        farm.setIs_conventional_farm("T");
        farm.setPic_album(new String[]{stub.baseUrl() + "farm.png"});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FarmDetailActivity.class);
        intent.putExtra("farm", farm);
        intent.putExtra("farms_tip", "Farm data is provided by the farms.");
        FarmDetailActivity activity = Robolectric.buildActivity(FarmDetailActivity.class, intent).setup().get();
        awaitAnswers();

        assertEquals("Sichuan Hydro Farm", activity.title.getText().toString());
        assertEquals(1, stub.state().root.path("pool").path("farms").path("clicks").path("f1").path("app").asInt());
        // one picture in the gallery and one preview page
        assertEquals(1, activity.viewPager.getAdapter().getItemCount());

        // the harmless mistake: contact before agreeing opens the disclaimer, not the QR code
        activity.findViewById(R.id.btnContact).performClick();
        awaitAnswers();
        assertEquals(View.GONE, activity.wechatCodeLayout.getVisibility());
        assertEquals(1, stub.state().root.path("pool").path("farms").path("clicks").path("f1").path("app_contact").asInt());
    }
}
