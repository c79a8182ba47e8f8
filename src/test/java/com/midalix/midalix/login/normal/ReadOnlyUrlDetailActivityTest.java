/*
 * Drives the observer-link detail screen against the stub. The test seeds a local read-only
 * account and a matching apikey push entry. It opens the screen as the account in use and expects
 * the delete button to be hidden. It then opens it as an ordinary entry, checks the link and
 * title, and confirms the delete dialog. At the end the screen must be finishing, with both the
 * push entry and the local row gone.
 */
package com.midalix.midalix.login.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.CallbackHub;
import unnamed.ViewUtils;

/**
 * A remembered observer link (opened from the quick-view history): its link is shown; deleting
 * it stops its pushes at the stub and forgets it here; the account in use cannot be deleted.
 */
public class ReadOnlyUrlDetailActivityTest extends StubServerTest {
    /**
     * Builds the launch intent with the same coin, account, description and api key the test
     * seeds; current fills is_current_select, which decides whether the delete button is offered.
     */
    private Intent open(boolean current) {
        return new Intent(LocalApplication.appContext, ReadOnlyUrlDetailActivity.class)
                .putExtra("currency_code", "ltc")
                .putExtra("account_name", "alice")
                .putExtra("description", "Farm A")
                .putExtra("api_key", "ro-key-42")
                .putExtra("is_current_select", current);
    }

    @Test
    public void linkIsShownAndDeleted() {
        // The account is stored locally first, so that the database query at the end has a row
        // whose absence shows the delete reached local storage.
        ViewUtils.saveReadOnlyAccount("alice", "ro-key-42", "Farm A", "ltc", "ltc", "alice");
        // Jackson's with and withArray create the nodes if they are missing; the entry is keyed by
        // the same api key, and the list is expected to be empty once the delete has gone through
        // the stub.
        ArrayNode pushes = ((ObjectNode) stub.state().root).with("login_runtime").withArray("push_addresses");
        pushes.addObject().put("token", "").put("address", "ro-key-42").put("currency", "").put("type", "apikey");

        // the harmless mistake the screen guards against: deleting the account in use
        ReadOnlyUrlDetailActivity inUse = Robolectric.buildActivity(ReadOnlyUrlDetailActivity.class, open(true)).setup().get();
        assertEquals(View.GONE, inUse.findViewById(R.id.btnDelete).getVisibility());

        ReadOnlyUrlDetailActivity activity = Robolectric.buildActivity(ReadOnlyUrlDetailActivity.class, open(false)).setup().get();
        // The link ends with the coin's path followed by the api key, so both extras have to reach
        // it.
        assertTrue(activity.urlText.getText().toString().endsWith("/mining-user-ltc/ro-key-42"));
        String title = ((android.widget.TextView) activity.findViewById(R.id.titleText)).getText().toString();
        assertTrue(title, title.contains("alice"));
        activity.findViewById(R.id.btnDelete).performClick();
        assertTrue(activity.deleteConfirmDialog.isShowing());
        String ask = ((android.widget.TextView) activity.deleteConfirmDialog.findViewById(R.id.temp_content)).getText().toString();
        assertTrue(ask, ask.contains("Farm A"));
        // Only the confirm button sends the delete; the checks come after awaitAnswers because the
        // removal goes through the stub.
        activity.deleteConfirmDialog.findViewById(R.id.tv_confirm).performClick();
        awaitAnswers();
        assertTrue(activity.isFinishing());
        assertEquals(0, stub.state().root.path("login_runtime").path("push_addresses").size());
        // The app's database is reached through CallbackHub's target; an empty cursor for the api
        // key means the local row was removed.
        SQLiteDatabase db = (SQLiteDatabase) CallbackHub.getInstance().target;
        try (Cursor row = db.query("`read_only_accounts`", null, "api_key=?", new String[]{"ro-key-42"}, null, null, null)) {
            assertFalse(row.moveToNext());
        }
    }
}
