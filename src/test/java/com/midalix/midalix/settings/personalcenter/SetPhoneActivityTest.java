package com.midalix.midalix.settings.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Adding a phone number for bob (who has none): a malformed number is not sent; with the SMS and
 * e-mail codes the number is stored and returned to the caller.
 */
public class SetPhoneActivityTest extends StubServerTest {
    @Test
    public void addsAPhoneNumber() {
        signIn("bob");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPhoneActivity.class);
        intent.putExtra("isOpenGA", false);
        intent.putExtra("from", "personal_center");
        SetPhoneActivity activity = Robolectric.buildActivity(SetPhoneActivity.class, intent).setup().get();

        activity.findViewById(R.id.setPhoneActivityCountryCode).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, 2, new Intent().putExtra("phoneCode", "44").putExtra("regionCode", "GB"));
        assertEquals("44", activity.phoneCode);

        // A number too short for the region is refused before any code is sent.
        activity.phoneNumInput.setText("12");
        activity.findViewById(R.id.setPhoneActivitySendSMSCodeButton).performClick();
        awaitAnswers();
        assertEquals(null, stub.state().lastCode("12"));

        activity.phoneNumInput.setText("7700900123");
        ((EditText) activity.findViewById(R.id.setPhoneActivitySMSCodeInput)).setText(stub.state().issueCode("7700900123"));
        ((EditText) activity.findViewById(R.id.setPhoneActivityEmailCodeInput)).setText(stub.state().issueCode("bob@example.com"));
        activity.submitButton.performClick();
        awaitAnswers();
        assertEquals("7700900123", stub.state().user("bob").path("contact").asText());
        assertEquals(22, shadowOf(activity).getResultCode());
        assertEquals("+44 7700900123", shadowOf(activity).getResultIntent().getStringExtra("new_phone"));
    }
}
