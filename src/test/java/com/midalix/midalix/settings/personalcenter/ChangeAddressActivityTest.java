/*
 * Tests the postal address screen, which starts with the previous address as an extra. An input
 * equal to it apart from a trailing space leaves submit off. A different address is saved on the
 * stub user and returned with RESULT_CODE_ADDRESS. An empty input is refused with a toast, and the
 * screen stays open.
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
import org.robolectric.shadows.ShadowToast;

/**
 * Postal address: the old address cannot be "saved" again (submit stays off); a new one is stored
 * on the server and returned to the personal center.
 */
public class ChangeAddressActivityTest extends StubServerTest {
    @Test
    public void savesANewAddress() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeAddressActivity.class);
        intent.putExtra(ChangeAddressActivity.EXTRA_PRE_ADDRESS, "12 Hash Street, Block City");
        ChangeAddressActivity activity = Robolectric.buildActivity(ChangeAddressActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.contact_address);
        // The extra trailing space does not make the text count as a new address, so submit stays
        // off.
        input.setText("12 Hash Street, Block City ");
        assertFalse(activity.findViewById(R.id.tv_submit_address).isClickable());

        input.setText("7 Nonce Road, Merkle Town");
        activity.findViewById(R.id.tv_submit_address).performClick();
        awaitAnswers();
        // The stub keeps the saved address on the user under post_address.
        assertEquals("7 Nonce Road, Merkle Town", stub.state().user("alice").path("post_address").asText());
        // The result code and the EXTRA_ADDRESS extra hand the new address back to the caller.
        assertEquals(ChangeAddressActivity.RESULT_CODE_ADDRESS, shadowOf(activity).getResultCode());
        assertEquals("7 Nonce Road, Merkle Town", shadowOf(activity).getResultIntent().getStringExtra(ChangeAddressActivity.EXTRA_ADDRESS));
    }

    @Test
    public void saysWhyAnAddressIsRefused() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeAddressActivity.class);
        intent.putExtra(ChangeAddressActivity.EXTRA_PRE_ADDRESS, "12 Hash Street, Block City");
        ChangeAddressActivity activity = Robolectric.buildActivity(ChangeAddressActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.contact_address)).setText("");
        // The click is made with an empty field. The refusal comes as a toast rather than a
        // request, and the screen does not finish.
        activity.findViewById(R.id.tv_submit_address).performClick();
        awaitAnswers();
        assertEquals("please enter the address", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
