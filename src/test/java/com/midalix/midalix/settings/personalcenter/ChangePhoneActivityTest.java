/*
 * Drives the phone change screen, which starts with the old number and gets country code 44 back
 * from the picker. Submit stays off until all three codes are filled. After submit, the stub user
 * holds the new contact and calling code, and the result carries the joined number.
 */
package com.midalix.midalix.settings.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Changing the phone with SMS codes: submit is off until every code is there; with the codes the
 * stub sent, the new number is stored and handed back as "+44 7700900123".
 */
public class ChangePhoneActivityTest extends StubServerTest {
    @Test
    public void changesThePhoneNumber() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePhoneActivity.class);
        intent.putExtra("pre_phone", "+86 13800000001");
        intent.putExtra("isBanned", false);
        intent.putExtra("isOpenGA", false);
        ChangePhoneActivity activity = Robolectric.buildActivity(ChangePhoneActivity.class, intent).setup().get();
        assertEquals("+86 13800000001", activity.oldPhoneNumberText.getText().toString());

        // The country code comes back from the picker.
        activity.findViewById(R.id.changePhoneActivityCountryCodeForNew).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The picker's answer is delivered with result code 2, carrying phoneCode 44 and
        // regionCode GB.
        shadowOf(activity).receiveResult(picker, 2, new Intent().putExtra("phoneCode", "44").putExtra("regionCode", "GB"));
        ((EditText) activity.findViewById(R.id.changePhoneActivityNewPhoneNumberInput)).setText("7700900123");
        // The number and country are set but no code is typed yet, so submit is still off.
        assertFalse(activity.findViewById(R.id.changePhoneActivitySubmitButton).isClickable());

        ((EditText) activity.findViewById(R.id.changePhoneActivityOldSMSCodeInput)).setText(stub.state().issueCode("13800000001"));
        ((EditText) activity.findViewById(R.id.changePhoneActivityNewSMSCodeInput)).setText(stub.state().issueCode("7700900123"));
        ((EditText) activity.findViewById(R.id.changePhoneActivityEmailCodeInput)).setText(stub.state().issueCode("alice@example.com"));
        // Each code was issued by the stub for its own target: the old number, the new number and
        // the account email.
        activity.findViewById(R.id.changePhoneActivitySubmitButton).performClick();
        awaitAnswers();
        // The stub stores the national number and the calling code separately.
        assertEquals("7700900123", stub.state().user("alice").path("contact").asText());
        assertEquals("44", stub.state().user("alice").path("country_calling_code").asText());
        // Result code 22 comes with new_phone built as the calling code, a space, then the number:
        // "+44 7700900123".
        assertEquals(22, shadowOf(activity).getResultCode());
        assertEquals("+44 7700900123", shadowOf(activity).getResultIntent().getStringExtra("new_phone"));
    }
}
