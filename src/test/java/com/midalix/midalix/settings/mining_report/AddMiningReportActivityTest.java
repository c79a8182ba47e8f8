/*
 * Each test opens the add screen for a monthly report after signing in and seeding coins, then
 * waits for the account list. The first checks that submit does nothing without accounts, by the
 * stub's report count staying at its one existing report; it then hands over a selection as the
 * picker would, and expects a second report on the server and the screen finishing. The second
 * empties the account list and checks that the select button still shows the picker dialog.
 */
package com.midalix.midalix.settings.mining_report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import unnamed.AccountInfo2;

/**
 * Adding a monthly report: submit stays off until an account is chosen (a tap then sends
 * nothing); with minerA chosen the report is created on the server and the screen closes.
 */
public class AddMiningReportActivityTest extends StubServerTest {
    @Test
    public void addsAMonthlyReport() {
        signIn("alice");
        SettingsTestSupport.seedCoins();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMiningReportActivity.class);
        intent.putExtra("report_type", "monthly");
        AddMiningReportActivity activity = Robolectric.buildActivity(AddMiningReportActivity.class, intent).setup().get();
        awaitAnswers();
        // The stub gives two accounts, and btc is taken as the report's coin.
        assertEquals(2, activity.accountList.size());
        assertEquals("btc", activity.currencyCode);

        activity.findViewById(R.id.addMiningReportActivitySubmitButton).performClick();
        awaitAnswers();
        // One report means only the existing one: the submit without an account sent nothing.
        assertEquals(1, stub.state().root.path("settings").path("mining_reports").size());

        // The selection is made on a copy whose first entry is marked, then handed to
        // onAccountsSelected as the picker's answer.
        ArrayList<AccountInfo2> users = new ArrayList<>(activity.accountList);
        users.get(0).setSelected(true);
        activity.onAccountsSelected(users);
        assertEquals("minerA", activity.accountsValue.getText().toString());

        activity.findViewById(R.id.addMiningReportActivitySubmitButton).performClick();
        awaitAnswers();
        // The new report follows the existing one, at index 1.
        JsonNode added = stub.state().root.path("settings").path("mining_reports").get(1);
        assertEquals("monthly", added.path("report_type").asText());
        assertEquals("btc", added.path("currency").asText());
        assertEquals("minerA", added.path("report_push_users").get(0).asText());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opensThePickerForATapBeforeTheAccountsCame() {
        signIn("alice");
        SettingsTestSupport.seedCoins();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMiningReportActivity.class);
        intent.putExtra("report_type", "monthly");
        AddMiningReportActivity activity = Robolectric.buildActivity(AddMiningReportActivity.class, intent).setup().get();
        awaitAnswers();
        // as before the first answer came
        activity.accountList.clear();
        activity.findViewById(R.id.addMiningReportActivitySelectAccountsButton).performClick();
        awaitAnswers();
        assertTrue(activity.userSelectDialog.isShowing());
    }
}
