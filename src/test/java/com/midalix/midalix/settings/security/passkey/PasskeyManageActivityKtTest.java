/*
 * Walks two flows through PasskeyManageActivityKt, each entered by clicking the passkey row of
 * SecuritySettingsActivity and building the next screen from the intent that click started.
 * passkeyIsListedAndRenamed lays out the list, opens the edit dialog from the first row and
 * submits twice, reading the stub's stored name after each submit. passkeyIsAddedAfterTheCodeCheck
 * lets the add button's passkey check fail, follows the failure dialog to
 * SecurityVerifyCodeActivity, and fills in the password, e-mail code and authenticator code. It
 * then returns that screen's result to the list so the list can finish the new passkey.
 */
package com.midalix.midalix.settings.security.passkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.security.SecuritySettingsActivity;
import com.midalix.midalix.settings.security.SecurityVerifyCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubpool.LoginMethods;
import unnamed.PasskeyEditDialog;
import unnamed.PasskeyFailedDialog;

/**
 * alice's passkeys (opened from the passkey row of the security settings): the stub's passkey is
 * listed; renaming it to nothing is not sent, a new name is kept by the stub and shown. carol adds
 * one: her passkey is on another phone, so the passkey check fails and she takes the code check;
 * then this phone's passkey provider (stubs/credentials) makes the new one and the stub keeps it.
 */
public class PasskeyManageActivityKtTest extends StubServerTest {
    @Test
    public void passkeyIsListedAndRenamed() {
        signIn("alice");
        SecuritySettingsActivity settings = Robolectric.buildActivity(SecuritySettingsActivity.class).setup().get();
        awaitAnswers();
        settings.findViewById(R.id.item_security_passkey).performClick();
        PasskeyManageActivityKt activity = Robolectric.buildActivity(PasskeyManageActivityKt.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        awaitAnswers();
        assertEquals(1, activity.passkeys.size());
        assertEquals("pk1", activity.passkeys.get(0).id);
        assertEquals("Pixel 8", activity.passkeys.get(0).deviceName);

        RecyclerView list = activity.findViewById(R.id.passkeyManageActivityRecyclerview);
        list.measure(0, 0);
        // Measure and layout give the RecyclerView its rows; without them
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Pixel 8", ((TextView) row.findViewById(R.id.itemPasskeyDeviceName)).getText().toString());
        row.findViewById(R.id.itemPasskeyEditButton).performClick();
        PasskeyEditDialog dialog = activity.passkeyEditDialog;
        assertTrue(dialog.isShowing());

        // the harmless mistake: an empty name
        dialog.nameInput.setText("");
        dialog.findViewById(R.id.passkeyEditDialogSubmitButton).performClick();
        // After the empty submit the dialog shows its error and the stored name is still the old
        // one, so nothing reached the stub.
        awaitAnswers();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.passkeyEditDialogInputErrorTips).getVisibility());
        assertEquals("Pixel 8", stub.state().user("alice").path("passkeys").get(0).path("device_name").asText());

        dialog.nameInput.setText("Work phone");
        dialog.findViewById(R.id.passkeyEditDialogSubmitButton).performClick();
        awaitAnswers();
        assertEquals("Work phone", stub.state().user("alice").path("passkeys").get(0).path("device_name").asText());
        // The stub and the activity's own passkey list both hold the new name, so the list the
        // screen shows is updated as well.
        assertEquals("Work phone", activity.passkeys.get(0).deviceName);
    }

    @Test
    public void passkeyIsAddedAfterTheCodeCheck() {
        // This is added before signing in and before any screen opens, so the list and the add
        // check both see a passkey whose credential id this phone's provider does not hold.
        stub.state().user("carol").withArray("passkeys").addObject().put("id", "pk1")
                .put("credential_id", "Y2Lqh8ulq5GgGMGenIhdfyV").put("device_name", "Old phone");
        signIn("carol");
        SecuritySettingsActivity settings = Robolectric.buildActivity(SecuritySettingsActivity.class).setup().get();
        awaitAnswers();
        settings.findViewById(R.id.item_security_passkey).performClick();
        PasskeyManageActivityKt activity = Robolectric.buildActivity(PasskeyManageActivityKt.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        awaitAnswers();
        // With a passkey on record, the add button first runs a passkey check, which fails here
        // and shows the failure dialog.
        activity.findViewById(R.id.passkeyManageActivityAddPasskeyButton).performClick();
        awaitAnswers();
        // the harmless mistake: this phone holds none of carol's passkeys
        PasskeyFailedDialog failed = activity.securityVerifyHandler.passkeyFailedDialog;
        assertTrue(failed.isShowing());
        // The other-method button starts the code check. getNextStartedActivity takes that intent,
        // so the same intent can later be matched in receiveResult.
        failed.anotherMethodButton.performClick();
        Intent check = shadowOf(activity).getNextStartedActivity();
        SecurityVerifyCodeActivity code = Robolectric.buildActivity(SecurityVerifyCodeActivity.class, check).setup().get();
        awaitAnswers();
        code.emailCodeSendButton.performClick();
        awaitAnswers();
        ((EditText) code.findViewById(R.id.securityVerifyCodeEmailCodeInput)).setText(stub.state().lastCode("carol@example.com"));
        ((EditText) code.findViewById(R.id.securityVerifyCodeLoginPasswordInput)).setText("Carol2024x");
        ((EditText) code.findViewById(R.id.securityVerifyCodeGACodeInput)).setText(
                LoginMethods.totp(stub.state().user("carol").path("ga_secret").asText(), System.currentTimeMillis() / 30000L));
        // The submit carries the password, the e-mail code and an authenticator code for the
        // current 30-second step, which is the time in milliseconds divided by 30000 (90000 ms is
        // step 3). carol has the authenticator on, so the check needs this third code.
        code.submitButton.performClick();
        awaitAnswers();
        // RESULT_OK is passed directly together with the check's result intent, giving the list
        // the outcome it would get when the check screen closes.
        shadowOf(activity).receiveResult(check, Activity.RESULT_OK, shadowOf(code).getResultIntent());
        awaitAnswers();

        // Index 1 is the passkey added after pk1; a non-empty public key shows that the provider's
        // new credential reached the stub.
        JsonNode added = stub.state().user("carol").path("passkeys").get(1);
        assertFalse(added.path("public_key").asText().isEmpty());
        assertEquals(2, activity.passkeys.size());
        assertEquals(added.path("id").asText(), activity.passkeys.get(1).id);
    }
}
