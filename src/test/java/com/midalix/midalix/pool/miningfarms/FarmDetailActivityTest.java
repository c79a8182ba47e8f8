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
        MineDetails farm = sichuanFarm(stub.baseUrl() + "farm.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FarmDetailActivity.class);
        intent.putExtra("farm", farm);
        intent.putExtra("farms_tip", "Farm data is provided by the farms.");
        FarmDetailActivity activity = Robolectric.buildActivity(FarmDetailActivity.class, intent).setup().get();
        awaitAnswers();

        assertEquals("Sichuan Hydro Farm", activity.title.getText().toString());
        assertEquals(1, stub.state().root.path("pool").path("farms").path("clicks").path("f1").path("app").asInt());
        // one picture in the gallery and one preview page
        assertEquals(1, activity.viewPager.getAdapter().getItemCount());
        // the one-line description needs no "more" button
        assertEquals(View.GONE, activity.findViewById(R.id.introductionMoreButton).getVisibility());

        // the harmless mistake: contact before agreeing opens the disclaimer, not the QR code
        activity.findViewById(R.id.btnContact).performClick();
        awaitAnswers();
        assertEquals(View.GONE, activity.wechatCodeLayout.getVisibility());
        assertEquals(1, stub.state().root.path("pool").path("farms").path("clicks").path("f1").path("app_contact").asInt());
    }

    /** Farm f1 of pool.json as the farm list fills it (every missing text becomes ""). */
    static MineDetails sichuanFarm(String picture) {
        MineDetails farm = new MineDetails();
        farm.setId("f1");
        farm.setMine_id("F-001");
        farm.setMine_title("Sichuan Hydro Farm");
        farm.setLocation("Sichuan");
        farm.setMine_address("Ya'an, Sichuan");
        farm.setPower_supply_type("Hydro");
        farm.setPower_type("2");
        farm.setIs_conventional_farm("T");
        farm.setMine_load("20MW");
        farm.setLine_loss("3%");
        farm.setSupport_model("S19, L7");
        farm.setPower_time("2019-06");
        farm.setWet_power_price("0.25");
        farm.setDry_power_price("0.40");
        farm.setAnnual_power_price("0.32");
        farm.setThreshold("100");
        farm.setLeft_position("800");
        farm.setExtra_business("Hosting");
        farm.setExtra_fee("");
        farm.setMine_desc("Hydro power in the wet season.");
        farm.setPic_title("Farm");
        farm.setPic_qr_code("");
        farm.setEmail("farm1@example.com");
        farm.setPic_album(new String[]{picture});
        return farm;
    }
}
