/*
 * Builds the add screen for minerA from an intent holding the mining account and has the stub
 * issue a code for the new address. It then submits the form twice, first with a code that differs
 * from the issued one and then with the issued one. After each submit the stub's offline_emails
 * list for minerA is read to see whether the address was added.
 */
package com.midalix.midalix.settings.worker_offline_email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Adding a worker offline e-mail to minerA: a wrong e-mail code is refused and nothing is added;
 * the code that was sent adds the address with its contact name and closes the screen.
 */
public class AddWorkerOfflineEmailActivityTest extends StubServerTest {
    @Test
    public void addsAnAddressWithTheRightCode() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddWorkerOfflineEmailActivity.class);
        intent.putExtra("mining_user", SettingsTestSupport.account("minerA", "Main rigs"));
        AddWorkerOfflineEmailActivity activity = Robolectric.buildActivity(AddWorkerOfflineEmailActivity.class, intent).setup().get();
        // The code is issued directly at the stub, so the screen's own send step is not needed
        // before the submit is checked.
        String code = stub.state().issueCode("night@example.com");

        ((EditText) activity.findViewById(R.id.addWorkerOfflineEmailActivityEmailInput)).setText("night@example.com");
        ((EditText) activity.findViewById(R.id.addWorkerOfflineEmailActivityDescriptionInput)).setText("Night shift");
        ((EditText) activity.findViewById(R.id.addWorkerOfflineEmailActivityEmailCodeInput)).setText("000000".equals(code) ? "111111" : "000000");
        // The wrong code is whichever of 000000 and 111111 differs from the issued code: an issued
        // 000000 gives 111111 and any other code gives 000000, so it can never match.
        activity.findViewById(R.id.addWorkerOfflineEmailActivitySubmitButton).performClick();
        awaitAnswers();
        JsonNode list = stub.state().root.path("settings").path("offline_emails").path("minerA");
        // minerA already has one address, so a size of 1 means the wrong code added nothing.
        assertEquals(1, list.size());

        ((EditText) activity.findViewById(R.id.addWorkerOfflineEmailActivityEmailCodeInput)).setText(code);
        activity.findViewById(R.id.addWorkerOfflineEmailActivitySubmitButton).performClick();
        awaitAnswers();
        // list is the node read earlier and is not read again, so the count reaches 2 only if the
        // stub appended to that same array.
        assertEquals(2, list.size());
        assertEquals("night@example.com", list.get(1).path("email").asText());
        assertEquals("Night shift", list.get(1).path("description").asText());
        assertTrue(activity.isFinishing());
    }
}
