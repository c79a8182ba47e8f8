/*
 * Builds a MortgageEntity, opens the detail screen with it and taps cancel. It then confirms
 * through the warning dialog's listener, which it reads by reflection. Last, it checks that the
 * stub's state now holds status "2" for minerA's first bfc mortgage.
 */
package com.midalix.midalix.earnings.mortgage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.SettingsPrefs;

/** Mortgage detail opened with the "mortgage_entity" extra, as BFCMortgageActivity opens it; cancel is kept by the stub. */
public class MortgageDetailActivityTest extends StubServerTest {
    @Test
    public void cancelMarksTheMortgageCancelling() {
        signIn("alice");
        SettingsPrefs.putString("account_name", "minerA");
        MortgageEntity entity = new MortgageEntity();
        entity.setSimple_currency("bfc");
        entity.setId("m1");
        entity.setCurrency("BFC");
        entity.setAmount(500);
        entity.setTimestamp(1732406400L);
        entity.setAddress("bfc1stubmortgageaddr0001");
        entity.setTxid("bfc-tx-0001");
        entity.setBack_txid("");
        // Status "1" is the starting state; the assertion at the end expects the cancel to turn it
        // into "2".
        entity.setStatus("1");
        entity.setStatus_desc("Active");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MortgageDetailActivity.class);
        intent.putExtra("mortgage_entity", entity);
        MortgageDetailActivity activity = Robolectric.buildActivity(MortgageDetailActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_cancel).performClick();
        // the warning dialog's confirm button
        com.midalix.midalix.miners.dialog.CommonTextDialog dialog =
                org.robolectric.util.ReflectionHelpers.getField(activity, "commonTextDialog");
        com.midalix.midalix.miners.dialog.CommonTextDialog.OnCommonTextDialogListener listener =
                org.robolectric.util.ReflectionHelpers.getField(dialog, "listener");
        // Calling onConfirm directly stands in for tapping the dialog's button. awaitAnswers then
        // lets the cancel request reach the stub before its state is read.
        listener.onConfirm();
        awaitAnswers();
        assertEquals("2", stub.state().root.path("earnings").path("accounts").path("minerA").path("coins")
                .path("bfc").path("mortgages").get(0).path("status").asText());
    }
}
