/*
 * Walks one transfer end to end across three screens built by hand: the list screen's sent page
 * starts the add screen, whose submit starts the verify screen, and closing that leads back to the
 * list. Each next screen is built from the intent its predecessor started, since Robolectric
 * records but does not launch it. The stub's state is prepared first (SMS on, no passkeys, a
 * friend_rig account), and its stored codes and transfer count are read to tell a refused submit
 * from an accepted one.
 */
package com.midalix.midalix.settings.hash_distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateDistributionAddAccountActivity;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentListFragment;
import com.midalix.midalix.settings.security.SecurityVerifyCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.HashrateSentItem;
import unnamed.SettingsPrefs;

/**
 * A new hashrate transfer from minerA's sent page: 10 TH/s to friend_rig from tomorrow, checked by
 * the SMS code sent to alice's phone (a wrong code is refused); back on the list, the fresh sent
 * page lists it.
 */
public class HashrateDistributionAddAccountActivityTest extends StubServerTest {
    @Test
    public void addsATransferThatTheListShows() {
        signIn("alice");
        // Turning SMS on and emptying passkeys on alice's stub record, and creating the friend_rig
        // account, sets up what the recipient check and the verify screen read.
        stub.state().user("alice").put("is_open_sms", true).putArray("passkeys");
        stub.state().root.with("mine").with("accounts").putObject("friend_rig");
        SettingsTestSupport.seedCoins();
        SettingsPrefs.putString("current_coin", "btc");
        // as the Settings row's security status check leaves it before the account picker
        SettingsPrefs.putBoolean("is_open_sms", true);
        Intent listIntent = new Intent(RuntimeEnvironment.getApplication(), HashrateDistributionListActivity.class);
        listIntent.putExtra("mining_user", SettingsTestSupport.account("minerA", ""));
        ActivityController<HashrateDistributionListActivity> controller =
                Robolectric.buildActivity(HashrateDistributionListActivity.class, listIntent).setup();
        HashrateDistributionListActivity list = controller.get();
        awaitAnswers();
        // Index 0 of the pager holds the sent page for minerA.
        HashrateSentListFragment sent = (HashrateSentListFragment) list.pagerAdapter.fragments.get(0);
        sent.getView().findViewById(R.id.hashrateDistributionAddReceiveAccountButton).performClick();
        HashrateDistributionAddAccountActivity add = Robolectric.buildActivity(HashrateDistributionAddAccountActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        awaitAnswers();
        // the recipient input says what to enter
        assertEquals(add.getString(R.string.Settings_HashToRent_Buyer_Hint), add.accountNameInput.getHint().toString());
        add.accountNameInput.setText("friend_rig");
        add.findViewById(R.id.hashrateDistributionCheckAccountNameButton).performClick();
        awaitAnswers();
        // Both date buttons are confirmed through the same endDatePicker field, each taking the
        // picker's preset day without scrolling.
        add.findViewById(R.id.btnStartDate).performClick();
        add.endDatePicker.findViewById(R.id.ok).performClick();
        add.findViewById(R.id.btnEndDate).performClick();
        add.endDatePicker.findViewById(R.id.ok).performClick();
        // a lone point, as typed before the digits, stays in the field
        add.hashrateInput.setText(".");
        assertEquals(".", add.hashrateInput.getText().toString());
        add.hashrateInput.setText("10");
        awaitAnswers();
        // a tap where Submit is drawn: it reaches the button only if it is in the window with a size
        int[] at = new int[2];
        add.submitButton.getLocationInWindow(at);
        float x = at[0] + add.submitButton.getWidth() / 2f, y = at[1] + add.submitButton.getHeight() / 2f;
        // A down and an up at the same point 50 ms apart form a tap; the decor view routes it by
        // hit-testing, so a button with no size or outside the window misses it and no verify
        // screen is started.
        long now = SystemClock.uptimeMillis();
        add.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        add.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        awaitAnswers();
        SecurityVerifyCodeActivity verify = Robolectric.buildActivity(SecurityVerifyCodeActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        awaitAnswers();
        // Both codes are requested, then read back from the stub's record of the last code sent to
        // alice's email and to her phone.
        verify.findViewById(R.id.securityVerifyCodeEmailCodeSendButton).performClick();
        verify.findViewById(R.id.securityVerifyCodeSMSCodeSendButton).performClick();
        awaitAnswers();
        ((EditText) verify.findViewById(R.id.securityVerifyCodeEmailCodeInput)).setText(stub.state().lastCode("alice@example.com"));
        String code = stub.state().lastCode("13800000001");
        int transfers = stub.state().root.path("settings").path("transfers").size();
        EditText smsInput = verify.findViewById(R.id.securityVerifyCodeSMSCodeInput);
        // The wrong code is whichever of "000000" and "111111" differs from the real one, so the
        // refusal check can never type the right code by chance.
        smsInput.setText(code.equals("000000") ? "111111" : "000000");
        verify.submitButton.performClick();
        awaitAnswers();
        assertFalse(verify.isFinishing());
        // A refused code leaves the verify screen open and the stub's transfer list at its earlier
        // size.
        assertEquals(transfers, stub.state().root.path("settings").path("transfers").size());

        smsInput.setText(code);
        verify.submitButton.performClick();
        awaitAnswers();
        assertTrue(verify.isFinishing());

        // Pausing and resuming the list screen stands for its return to the front once verify has
        // finished.
        controller.pause().resume();
        awaitAnswers();
        View root = list.getWindow().getDecorView();
        // Measuring and laying out the window at 720 by 1560 gives the list's views a real size
        // before the sent page is read again.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1560, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1560);
        awaitAnswers();
        // The sent fragment is taken from the adapter again instead of reusing the earlier
        // reference.
        HashrateSentListFragment fresh = (HashrateSentListFragment) list.pagerAdapter.fragments.get(0);
        boolean listed = false;
        // Any row with buyer friend_rig and hashes "10" matches what was entered; the |= keeps
        // listed true once one is found.
        for (Object item : fresh.mAllSortData) {
            listed |= "friend_rig".equals(((HashrateSentItem) item).buyName) && "10".equals(((HashrateSentItem) item).hashes);
        }
        assertTrue(listed);
    }
}
