/*
 * Checks the screen that edits a watched wallet's description. A row is first written to the local
 * quick-view history with ViewUtils.saveFreeLoginWallet, then the screen is opened with that
 * wallet's extras. The test reads the save button's clickable state for a blank text and for a
 * real one. After the save, the row is read back from the SQLite database held by CallbackHub, so
 * the history writer and the screen must share that database.
 */
package com.midalix.midalix.login.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.CallbackHub;
import unnamed.ViewUtils;

/**
 * The description of a watched wallet (opened from the quick-view history with the wallet's
 * extras): an empty description cannot be saved, a new one is stored with the wallet.
 */
public class EditDescriptionActivityTest extends StubServerTest {
    @Test
    public void descriptionIsSavedEmptyIsNot() {
        // The first coin in the stub's data supplies currency, unit and scale, so the saved row
        // and the extras describe the same wallet.
        JsonNode btc = stub.state().root.path("coins").get(0);
        String address = "1BoatSLRHtKNngkdXEeobR76b53LETtpyT";
        // what a quick-view sign-in leaves in the local history
        ViewUtils.saveFreeLoginWallet(address, btc.path("currency").asText(), btc.path("unit").asText(),
                btc.path("scale").asText(), "not update");

        Intent intent = new Intent(LocalApplication.appContext, EditDescriptionActivity.class)
                .putExtra("currency", btc.path("currency").asText())
                .putExtra("wallet_address", address)
                .putExtra("unit", btc.path("unit").asText())
                .putExtra("scale", btc.path("scale").asText())
                .putExtra("description", "")
                .putExtra("is_current_select", false);
        EditDescriptionActivity activity = Robolectric.buildActivity(EditDescriptionActivity.class, intent).setup().get();
        View save = activity.findViewById(R.id.btnSave);

        // the harmless mistake: a blank description
        activity.descriptionInput.setText("   ");
        // Three spaces count as blank here, so the button stays unclickable until the text has a
        // non-space character.
        assertFalse(save.isClickable());

        activity.descriptionInput.setText("Garage rig");
        assertTrue(save.isClickable());
        save.performClick();
        assertTrue(activity.isFinishing());
        SQLiteDatabase db = (SQLiteDatabase) CallbackHub.getInstance().target;
        // The row is looked up by the address given to both the history writer and the extras. If
        // moveToNext fails, no row was stored for that address.
        try (Cursor row = db.query("`free_login_history`", null, "wallet_address=?", new String[]{address}, null, null, null)) {
            assertTrue(row.moveToNext());
            assertEquals("Garage rig", row.getString(row.getColumnIndex("wallet_description")));
        }
    }
}
