/*
 * Seeds exactly one read-only key for alice's first sub-account straight into the stub state, then
 * opens ReadOnlyActivity for that account and works on the first row of its key list. The row's QR
 * and delete controls raise dialogs that are found through ShadowDialog.getLatestDialog, so each
 * dialog is handled before the next click. After each cancel or confirm, the stub's key list is
 * compared against the expected count. After the confirm, the adapter's count and the empty layout
 * are checked too.
 */
package com.midalix.midalix.settings.accountlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AccountInfo2;

/**
 * The read-only keys of one of the signed-in user's mining accounts: listed from the server, the
 * row's QR code shown, and the key deleted after the confirm (a cancelled confirm keeps it).
 */
public class ReadOnlyActivityTest extends StubServerTest {
    @Test
    public void listsAndDeletesTheAccountsKeys() {
        signIn("alice");
        // The account is taken from the stub instead of being named, so the test follows whatever
        // alice's first sub-account is.
        String account = stub.state().user("alice").path("sub_accounts").get(0).asText();
        // One key for the account, as CreateAPIKeyActivity leaves it.
        ArrayNode keys = stub.state().root.with("settings").with("api_keys").withArray(account);
        // removeAll empties any keys already seeded, so the counts below start from exactly one.
        keys.removeAll();
        ObjectNode key = keys.addObject();
        key.put("apikey", "rokeytest0001");
        key.put("name", "for the accountant");
        key.put("created_at", "1700000000");
        key.put("authority", "1,3,4");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadOnlyActivity.class);
        intent.putExtra("mining_user", new AccountInfo2(account));
        ReadOnlyActivity activity = Robolectric.buildActivity(ReadOnlyActivity.class, intent).setup().get();
        awaitAnswers();
        // The main looper is idled after awaitAnswers so that getChildAt(0) finds a laid-out row.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.api_key_list);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("for the accountant", ((TextView) row.findViewById(R.id.readonly_account_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_layout).getVisibility());

        row.findViewById(R.id.readonly_account_qr_image).performClick();
        // Only the latest dialog is checked, and it must be a QCDialog that is showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof QCDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // the harmless mistake: asking to delete and then cancelling keeps the key
        row.findViewById(R.id.readonly_account_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        awaitAnswers();
        // The one key is still in the stub after the cancel, so cancelling sends no delete.
        assertEquals(1, stub.state().root.path("settings").path("api_keys").path(account).size());

        row.findViewById(R.id.readonly_account_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        awaitAnswers();
        assertEquals(0, stub.state().root.path("settings").path("api_keys").path(account).size());
        // Once the server list is empty, the adapter must drop the row and the empty layout must
        // appear.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
    }
}
