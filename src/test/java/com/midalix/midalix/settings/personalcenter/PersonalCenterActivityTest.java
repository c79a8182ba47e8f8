/*
 * Loads the personal center for alice and checks the profile fields filled from the stub. Each row
 * is then clicked, and the Intent it starts is checked for the target screen and the values handed
 * over. For bob, who has no phone, the phone row leads to the add-phone screen instead of the
 * change screen.
 */
package com.midalix.midalix.settings.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Personal center: alice's name, e-mail, phone and postal address from "user"; the rows open the
 * phone change (she has a phone), the address, the gifts and the sign-in history. Bob, without a
 * phone, is sent to add one.
 */
public class PersonalCenterActivityTest extends StubServerTest {
    @Test
    public void showsTheProfileAndOpensItsScreens() {
        signIn("alice");
        PersonalCenterActivity activity = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        awaitAnswers();
        assertEquals("alice", activity.userNameText.getText().toString());
        assertEquals("alice@example.com", activity.emailText.getText().toString());
        // The phone is shown with its country code and a space, the same string later passed on as
        // "pre_phone".
        assertEquals("+86 13800000001", activity.phoneText.getText().toString());
        assertEquals("12 Hash Street, Block City", activity.addressText.getText().toString());

        // getNextStartedActivity takes the started Intents in order, so each click is checked
        // right after it, before the next row is clicked.
        activity.findViewById(R.id.personalCenterPhoneLayout).performClick();
        Intent phone = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangePhoneByEmailActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals("+86 13800000001", phone.getStringExtra("pre_phone"));

        activity.findViewById(R.id.personalCenterAddressLayout).performClick();
        Intent address = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeAddressActivity.class.getName(), address.getComponent().getClassName());
        // The address goes through the ChangeAddressActivity.EXTRA_PRE_ADDRESS constant, while the
        // phone uses the literal key "pre_phone".
        assertEquals("12 Hash Street, Block City", address.getStringExtra(ChangeAddressActivity.EXTRA_PRE_ADDRESS));

        activity.findViewById(R.id.personalCenterGiftLayout).performClick();
        assertEquals(MyGiftActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.loginHistoryLayout).performClick();
        assertEquals(LoginHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userWithoutPhoneIsSentToAddOne() {
        signIn("bob");
        PersonalCenterActivity activity = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        awaitAnswers();
        activity.findViewById(R.id.personalCenterPhoneLayout).performClick();
        // The same row click is used as for alice; the missing phone alone picks SetPhoneActivity.
        assertEquals(SetPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
