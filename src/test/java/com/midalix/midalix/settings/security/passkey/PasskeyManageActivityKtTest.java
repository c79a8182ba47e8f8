package com.midalix.midalix.settings.security.passkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.security.SecuritySettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.PasskeyEditDialog;

/**
 * alice's passkeys (opened from the passkey row of the security settings): the stub's passkey is
 * listed; renaming it to nothing is not sent, a new name is kept by the stub and shown.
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
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Pixel 8", ((TextView) row.findViewById(R.id.itemPasskeyDeviceName)).getText().toString());
        row.findViewById(R.id.itemPasskeyEditButton).performClick();
        PasskeyEditDialog dialog = activity.passkeyEditDialog;
        assertTrue(dialog.isShowing());

        // the harmless mistake: an empty name
        dialog.nameInput.setText("");
        dialog.findViewById(R.id.passkeyEditDialogSubmitButton).performClick();
        awaitAnswers();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.passkeyEditDialogInputErrorTips).getVisibility());
        assertEquals("Pixel 8", stub.state().user("alice").path("passkeys").get(0).path("device_name").asText());

        dialog.nameInput.setText("Work phone");
        dialog.findViewById(R.id.passkeyEditDialogSubmitButton).performClick();
        awaitAnswers();
        assertEquals("Work phone", stub.state().user("alice").path("passkeys").get(0).path("device_name").asText());
        assertEquals("Work phone", activity.passkeys.get(0).deviceName);
    }
}
