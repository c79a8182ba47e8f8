package com.midalix.midalix.miners.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.MinerWorker;
import unnamed.SettingsPrefs;

/** Opened from a worker row with the "worker" extra; the chart comes from workerhashratehistory. */
public class WorkerDetailActivityTest extends StubServerTest {
    @Test
    public void showsTheWorkersGroupAndHistoryChart() {
        signIn("alice");
        SettingsPrefs.putString("account_name", "minerA");
        SettingsPrefs.putString("current_coin", "btc");
        MinerWorker worker = new MinerWorker();
        worker.setWorker_name("rig-03");
        worker.setStatus(1);
        worker.setTag("Room 2");
        worker.setIp("10.0.0.13");
        worker.setLocation("Room 2");
        worker.setLast_share2(1733300000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkerDetailActivity.class);
        intent.putExtra("worker", worker);
        intent.putExtra("support_miner_event", true);
        WorkerDetailActivity activity = Robolectric.buildActivity(WorkerDetailActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals("Room 2", activity.groupNameItem.valueText.getText().toString());
        // each figure has its title beside it
        assertEquals("Group", activity.groupNameItem.nameText.getText().toString());
        assertEquals("10.0.0.13", activity.lastShareIpItem.valueText.getText().toString());
        // 24 hourly points from the stub's worker state
        assertEquals(24, activity.timeLabels.size());
        // the newest is the current hour (the stub's seconds, shown as today's date, not 1970's)
        long hour = System.currentTimeMillis() / 3600000 * 3600000;
        assertEquals(new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(hour)), activity.timeLabels.get(23));
        assertTrue(activity.yAxisName.getText().length() > 0);
    }
}
