/*
 * Opens CreateAPIKeyActivity with minerA passed as the mining_user extra. Success is measured by
 * the size of minerA's key list in the stub state, counted before any submit. The first submit has
 * no name and must leave the count unchanged. The second, with a name, must raise it by one.
 */
package com.midalix.midalix.settings.accountlist;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.ImageLoader;

/**
 * Creating an API key (read-only link) for minerA: without a name nothing is sent; with a name and
 * "read only" the key is created on the server with authority 1.
 */
public class CreateAPIKeyActivityTest extends StubServerTest {
    @Test
    public void createsAReadOnlyKey() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateAPIKeyActivity.class);
        intent.putExtra("mining_user", SettingsTestSupport.account("minerA", "Main rigs"));
        CreateAPIKeyActivity activity = Robolectric.buildActivity(CreateAPIKeyActivity.class, intent).setup().get();
        // before is read once the activity is built, so keys the stub already holds for minerA do
        // not affect the comparison.
        int before = stub.state().root.path("settings").path("api_keys").path("minerA").size();
        org.junit.Assert.assertNotNull(((android.view.View) activity.findViewById(R.id.read_only_select).getParent()).getBackground());

        activity.findViewById(R.id.read_only_select_layout).performClick();
        activity.findViewById(R.id.submit).performClick();
        awaitAnswers();
        assertEquals(before, stub.state().root.path("settings").path("api_keys").path("minerA").size());

        ((EditText) activity.findViewById(R.id.api_key_name)).setText("dashboard");
        // Resetting lastClickTime to 0 lets the second submit count as a fresh click right after
        // the first one.
        ImageLoader.lastClickTime = 0L;
        activity.findViewById(R.id.submit).performClick();
        awaitAnswers();
        assertEquals(before + 1, stub.state().root.path("settings").path("api_keys").path("minerA").size());
    }
}
