package com.midalix.midalix.pool.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opened from the pool tab's calculator button with "btc": the calculator's coins from
 * "coincalculator", BTC selected with its output per TH/s; the coin row's picker lists the coins
 * and picking LTC shows LTC's output per GH/s (3600 LTC a day over 1e15 H/s, less the 4% fee).
 */
public class CalculatorActivityTest extends StubServerTest {
    @Test
    public void loadsTheCoinsWithBtcSelected() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculatorActivity.class);
        intent.putExtra("currency", "btc");
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(3, activity.currencyList.size());
        assertEquals("btc", activity.currentCoin.getCurrency());
        assertEquals(7.5e-7, activity.currentCoin.getEstimated_profit(), 1e-12);
        // the hashrate/revenue swap stands with a size, so it can be tapped
        assertTrue(activity.changeButton.getHeight() > 0);

        activity.findViewById(R.id.calculatorChangeCurrencyLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.currencyPopup.getContentView().findViewById(R.id.list_currency);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(3, list.getChildCount());
        View ltcRow = list.getChildAt(1);
        assertEquals("LTC", ((TextView) ltcRow.findViewById(R.id.coinName)).getText().toString());
        ltcRow.performClick();
        assertEquals("ltc", activity.currentCoin.getCurrency());
        assertEquals("LTC", activity.coinName.getText().toString());
        TextView earnings = activity.earningsListLayout.getChildAt(0).findViewById(R.id.itemSubCurrencyEarningsInput);
        assertEquals("0.00345600", earnings.getText().toString());

        // the harmless mistake: an unknown coin selects none, so nothing is calculated
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), CalculatorActivity.class);
        unknown.putExtra("currency", "xyz");
        CalculatorActivity second = Robolectric.buildActivity(CalculatorActivity.class, unknown).setup().get();
        awaitAnswers();
        assertEquals(3, second.currencyList.size());
        assertNull(second.currentCoin);
    }

    @Test
    public void aLonePointInTheEarningsFieldCountsAsZero() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculatorActivity.class);
        intent.putExtra("currency", "btc");
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
        awaitAnswers();
        // revenue mode: the earnings field is typed and the hashrate follows
        activity.changeButton.performClick();
        TextView earnings = activity.earningsListLayout.getChildAt(0).findViewById(R.id.itemSubCurrencyEarningsInput);
        earnings.setText(".");
        assertEquals("0", activity.hashRateInput.getText().toString());
    }
}
