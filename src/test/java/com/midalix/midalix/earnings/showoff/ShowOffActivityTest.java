package com.midalix.midalix.earnings.showoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.earnings.EarningsFragmentTest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Show-off poster, opened from the earnings tab's features dialog: the range from the day minerA
 * joined (the stub's created_at, 60 days ago) to today, the coin total of the cached earnings and
 * its fiat value, and the share poster built from them.
 */
public class ShowOffActivityTest extends StubServerTest {
    @Test
    public void totalsTheEarningsSinceTheJoinDayAndSharesThePoster() {
        signIn("alice");
        MainActivity main = EarningsFragmentTest.openEarningsTab("minerA", this::awaitAnswers);
        EarningsFragmentTest.openFeatures(main, this::awaitAnswers).findViewById(R.id.btn_show_off).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ShowOffActivity activity = Robolectric.buildActivity(ShowOffActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        long joined = System.currentTimeMillis() / 86_400_000L * 86_400_000L - 60 * 86_400_000L;
        assertEquals(new SimpleDateFormat("dd", Locale.ENGLISH).format(new Date(joined)), activity.startDayView.getText().toString());
        // the cached income: 0.00045 + 0.00046 + 0.00030 + 0.00044, at 60000 a coin
        assertEquals(0.00165, activity.coinTotal, 1e-9);
        assertEquals(0.00165 * 60000 * activity.unitRatio, activity.moneyTotal, 1e-6);
        assertTrue(activity.shareCoinsView.getText().toString(), activity.shareCoinsView.getText().toString().matches("0\\.00165\\d* BTC"));

        activity.findViewById(R.id.shareButton).performClick();
        assertTrue(activity.shareDialog.isShowing());
        assertEquals(activity.bitmapLayout.getHeight(), activity.shareBitmap.getHeight());

        // an end day before the start day is ignored
        String endYear = activity.endYearView.getText().toString();
        activity.dateTarget = 2;
        activity.oldDatePicker.listener.onDateSelected("2001", "11", "01");
        assertEquals(endYear, activity.endYearView.getText().toString());
    }
}
