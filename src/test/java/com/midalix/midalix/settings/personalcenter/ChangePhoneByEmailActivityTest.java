/*
 * Drives the change-phone screen against the stub server with alice signed in, going from the
 * pre-filled current number through a picked country code, SMS and e-mail codes and a password.
 * The first submit uses a wrong password and leaves the stored contact as it was. The stub then
 * gets her password, and the same form is submitted again without retyping the codes.
 */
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
 * Changing the phone with the e-mail code and the password (from the personal center): a wrong
 * password is refused and the number stays; the right one stores the new number and returns it.
 */
public class ChangePhoneByEmailActivityTest extends StubServerTest {
    @Test
    public void changesThePhoneWithThePassword() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePhoneByEmailActivity.class);
        intent.putExtra("pre_phone", "+86 13800000001");
        ChangePhoneByEmailActivity activity = Robolectric.buildActivity(ChangePhoneByEmailActivity.class, intent).setup().get();
        // The "pre_phone" extra, country code included, appears unchanged as the current number.
        assertEquals("+86 13800000001", ((android.widget.TextView) activity.findViewById(R.id.f2p_tv_current_phone)).getText().toString());

        activity.findViewById(R.id.ttf_country_code).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // Request code 2 with "phoneCode" 44 is the picker's answer; the 44 reappears in the
        // returned "+44 7700900123".
        shadowOf(activity).receiveResult(picker, 2, new Intent().putExtra("phoneCode", "44"));
        ((EditText) activity.findViewById(R.id.et_input_phone)).setText("7700900123");
        ((EditText) activity.findViewById(R.id.et_input_sms_code)).setText(stub.state().issueCode("7700900123"));
        ((EditText) activity.findViewById(R.id.et_input_email_code)).setText(stub.state().issueCode("alice@example.com"));
        ((EditText) activity.findViewById(R.id.et_input_pwd)).setText("not-her-password");
        activity.findViewById(R.id.btn_submit).performClick();
        awaitAnswers();
        // The stub keeps the contact without the "+86 " prefix that the screen shows.
        assertEquals("13800000001", stub.state().user("alice").path("contact").asText());

        stub.state().setPassword("alice", "Hashes4ever");
        ((EditText) activity.findViewById(R.id.et_input_pwd)).setText("Hashes4ever");
        activity.findViewById(R.id.btn_submit).performClick();
        awaitAnswers();
        assertEquals("7700900123", stub.state().user("alice").path("contact").asText());
        // Result code 22 carries the picked code and the number: "+" + "44" + " " + "7700900123".
        assertEquals(22, shadowOf(activity).getResultCode());
        assertEquals("+44 7700900123", shadowOf(activity).getResultIntent().getStringExtra("new_phone"));
    }
}
