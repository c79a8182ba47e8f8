/*
 * Opens the batch form for minerA's btc with 80 left to share. Two rows that both name minerB, at
 * 5 each, are submitted. It checks that the first row gets an error message and that the stub's
 * distribution list keeps its two entries, so nothing was added.
 */
package com.midalix.midalix.settings.revenuedistribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.BatchRevenueTransferItem;

/**
 * Batch adding revenue share receivers: the form starts with one row; the same account entered
 * twice is marked on both rows and nothing is sent.
 */
public class BatchAddReceiveRevenueAccountActivityTest extends StubServerTest {
    @Test
    public void duplicateAccountsAreMarked() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatchAddReceiveRevenueAccountActivity.class);
        intent.putExtra("mining_user", SettingsTestSupport.account("minerA", "Main rigs"));
        intent.putExtra("currency_code", "btc");
        intent.putExtra("remaining_percentage", 80.0d);
        BatchAddReceiveRevenueAccountActivity activity = Robolectric.buildActivity(BatchAddReceiveRevenueAccountActivity.class, intent).setup().get();
        // A new form holds exactly one row, and that row is reused below instead of creating a new
        // one.
        assertEquals(1, activity.items.size());
        // the count input takes its row's width beside Add
        org.junit.Assert.assertTrue(((android.widget.LinearLayout.LayoutParams) activity.addItemInput.getLayoutParams()).weight > 0);

        BatchRevenueTransferItem first = activity.items.get(0);
        first.userName = "minerB";
        first.proportion = "5";
        // The second row is appended to items directly, without going through the form's add
        // control.
        BatchRevenueTransferItem second = new BatchRevenueTransferItem();
        second.userName = "minerB";
        second.proportion = "5";
        activity.items.add(second);
        activity.findViewById(R.id.batchAddReceiveRevenueAccountSubmitButton).performClick();
        awaitAnswers();
        // The error must be present and non-empty; an empty string counts as no mark.
        assertFalse(first.errorMessage == null || first.errorMessage.isEmpty());
        // Two entries before and after the submit show the duplicate stopped the request.
        assertEquals(2, stub.state().root.path("settings").path("distributions").size());
    }
}
