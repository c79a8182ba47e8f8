package com.midalix.midalix.miners;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.SettingsPrefs;

/** The Miners tab of the main screen, opened first after the sign-in: minerA's btc workers, filtered by status and by group. */
public class MinersFragmentTest extends StubServerTest {
    @Test
    public void countsAndFiltersTheWorkers() {
        signIn("alice");
        SettingsPrefs.putString("current_coin", "btc");
        SettingsPrefs.putString("account_name", "minerA");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // the Miners tab opened first: the Pool tab's start has stored the coin list, and the tab
        // loads the chosen account's workers a moment after it opens
        awaitAnswers();
        activity.findViewById(R.id.tabMinersLayout).performClick();
        awaitAnswers();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        awaitAnswers();
        MinersFragment miners = activity.minersFragment;
        // "all" leaves out the inactive worker, as the tab counts it
        assertEquals("4", miners.allCount.getText().toString());
        assertEquals("3", miners.onLineCount.getText().toString());
        assertEquals("1", miners.offLineCount.getText().toString());
        assertEquals("1", miners.inActiveCount.getText().toString());
        // the list's header names the rows' hashrate columns
        assertEquals("15 min hashrate", ((TextView) miners.titlesLayout.getChildAt(1)).getText().toString());
        // the offline tab lists only rig-03
        miners.rootView.findViewById(R.id.offLineLayout).performClick();
        awaitAnswers();
        assertEquals(1, miners.workerList.size());

        // the harmless mistake: removing checked workers while one is online is refused
        miners.rootView.findViewById(R.id.onlineLayout).performClick();
        awaitAnswers();
        miners.rootView.findViewById(R.id.checkboxLayout).performClick();
        miners.rootView.findViewById(R.id.buttonDelete).performClick();
        awaitAnswers();
        assertEquals(5, stub.state().root.path("miners").path("accounts").path("minerA").path("btc")
                .path("workers").size());

        // the group popup: a tap on Room 1 lists its online workers rig-01 and rig-02 only
        miners.rootView.findViewById(R.id.changeGroupButton).performClick();
        RecyclerView groups = miners.groupPopup.getContentView().findViewById(R.id.group_list);
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 1080, 1920);
        View room1 = null;
        for (int i = 0; room1 == null; i++) {
            TextView name = groups.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.group_name);
            if ("Room 1".contentEquals(name.getText())) room1 = name;
        }
        while (!room1.hasOnClickListeners()) room1 = (View) room1.getParent();
        room1.performClick();
        awaitAnswers();
        assertEquals(2, miners.workerList.size());
        assertEquals("rig-01", ((unnamed.MinerWorker) miners.workerList.get(0)).getWorker_name());
        assertEquals("rig-02", ((unnamed.MinerWorker) miners.workerList.get(1)).getWorker_name());
    }
}
