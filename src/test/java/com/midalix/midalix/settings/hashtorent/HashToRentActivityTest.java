package com.midalix.midalix.settings.hashtorent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.payout.EditWalletActivity;

import java.lang.reflect.Method;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Hash to rent for minerA's BTC: the figures and the rental history come from the stub (125 TH/s
 * mined, 40 rented out now, so 85 available; two earlier rentals). Picking a last day before the
 * first day is refused with a toast and leaves the end unset, so the form stays off.
 */
public class HashToRentActivityTest extends StubServerTest {
    @Test
    public void showsFiguresAndRefusesAnEndBeforeTheStart() throws Exception {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HashToRentActivity.class);
        intent.putExtra(EditWalletActivity.EXTRA_USER_NAME, "minerA");
        intent.putExtra("currency", "btc");
        HashToRentActivity activity = Robolectric.buildActivity(HashToRentActivity.class, intent).setup().get();
        awaitAnswers();

        assertEquals("85", ((TextView) activity.findViewById(R.id.remainingHash)).getText().toString());
        assertEquals("TH/s", ((TextView) activity.findViewById(R.id.remainingHashUnit)).getText().toString());
        RecyclerView history = activity.findViewById(R.id.allpayouttable);
        assertEquals(2, history.getAdapter().getItemCount());

        // The mistake: the last day (in 2 days) before the first day (in 5 days).
        String[] first = day(5);
        String[] last = day(2);
        activity.onClick(activity.findViewById(R.id.startCalendarText));
        pick(activity, first);
        activity.onClick(activity.findViewById(R.id.endCalendarText));
        pick(activity, last);

        assertEquals(activity.getString(R.string.Hash_To_Rent_End_Before_Start), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.Hash_To_Rent_End_Time),
                ((TextView) activity.findViewById(R.id.endCalendarText)).getText().toString());
        assertNotEquals(activity.getString(R.string.Hash_To_Rent_Start_Time),
                ((TextView) activity.findViewById(R.id.startCalendarText)).getText().toString());
        assertTrue(activity.findViewById(R.id.confirm_transfer).getAlpha() < 1f);
    }

    /** What the day pickers report on OK. */
    private static void pick(HashToRentActivity activity, String[] day) throws Exception {
        Method onDateSelected = HashToRentActivity.class.getDeclaredMethod("onDateSelected", String.class, String.class, String.class);
        onDateSelected.setAccessible(true);
        onDateSelected.invoke(activity, day[0], day[1], day[2]);
    }

    /** Year, month and day (two digits) of the GMT day the given number of days from now. */
    private static String[] day(int fromNow) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(System.currentTimeMillis() + fromNow * 86400000L)).split("-");
    }
}
