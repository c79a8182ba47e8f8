package com.midalix.midalix.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.login.normal.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The currency guide (the gated tabs open it when nobody is signed in): the login tab lists the
 * pool's coins, the free-login tab its own list without BCH and BSV, and a login coin leads to the
 * login screen.
 */
public class CurrencyGuideActivityTest extends StubServerTest {

    @Test
    public void tabsSwitchListsAndCoinOpensLogin() {
        // nobody signed in: the main screen's Pool tab loads the pool's coins as it starts, and the
        // Miners tab opens the guide
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitAnswers();
        main.findViewById(R.id.tabMinersLayout).performClick();
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(CurrencyGuideActivity.class.getName(), guide.getComponent().getClassName());
        CurrencyGuideActivity activity = Robolectric.buildActivity(CurrencyGuideActivity.class, guide).setup().visible().get();
        int coins = stub.state().root.path("coins").size();
        assertEquals(coins, activity.currencyAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.loginButton.getVisibility());

        activity.findViewById(R.id.btnFreeLoginCurrency).performClick();
        assertEquals(activity.freeLoginCurrencies.size(), activity.currencyAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.freeLoginButton.getVisibility());
        assertEquals(View.GONE, activity.loginButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("BTC", ((TextView) activity.currencyRecyclerView.getChildAt(0).findViewById(R.id.code_text)).getText().toString());
        // the chosen free tab's words read on its background (3:1)
        TextView freeTab = activity.findViewById(R.id.btnFreeLoginCurrency);
        int back = ((BitmapDrawable) freeTab.getBackground()).getBitmap().getPixel(12, 12);
        assertTrue(String.format("#%06x on #%06x", freeTab.getCurrentTextColor() & 0xffffff, back & 0xffffff), ColorUtils.calculateContrast(freeTab.getCurrentTextColor(), back) >= 3);

        activity.findViewById(R.id.btnLoginCurrency).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.currencyRecyclerView.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CurrencyGuideActivity", next.getStringExtra("from"));
    }
}
