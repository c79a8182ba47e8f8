package com.midalix.midalix.settings.accountlist;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AccountInfo2;

/**
 * The read-only keys of one of the signed-in user's mining accounts: listed from the server,
 * and deleted after a confirm.
 */
public class ReadOnlyActivityTest extends StubServerTest {
    @Test
    public void listsAndDeletesTheAccountsKeys() {
        signIn("alice");
        String account = stub.state().user("alice").path("sub_accounts").get(0).asText();
        // One key for the account, as CreateAPIKeyActivity leaves it.
        ArrayNode keys = stub.state().root.with("settings").with("api_keys").withArray(account);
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
        assertEquals(1, activity.apiKeys.size());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_layout).getVisibility());

        // the harmless mistake: asking to delete and then cancelling keeps the key
        activity.onDeleteRequested(activity.apiKeys.get(0));
        activity.deleteDialog.dismiss();
        awaitAnswers();
        assertEquals(1, stub.state().root.path("settings").path("api_keys").path(account).size());

        activity.onDeleteRequested(activity.apiKeys.get(0));
        activity.onConfirm();
        awaitAnswers();
        JsonNode left = stub.state().root.path("settings").path("api_keys").path(account);
        assertEquals(0, left.size());
        assertEquals(0, activity.apiKeys.size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
    }
}
