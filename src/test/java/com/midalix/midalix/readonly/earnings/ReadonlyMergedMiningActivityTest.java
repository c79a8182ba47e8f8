package com.midalix.midalix.readonly.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.midalix.midalix.readonly.ReadOnlyTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import unnamed.CurrencyItem;
import unnamed.EarningsInfo;

/**
 * The merged-mining coins of the read-only Earnings tab (the extra coins of the overview): the
 * first extra coin's earnings are loaded for the link's account.
 */
public class ReadonlyMergedMiningActivityTest extends ReadOnlyTestBase {
    private Intent intent(ArrayList<CurrencyItem> extras) {
        EarningsInfo overview = new EarningsInfo();
        overview.setExtra_currencies(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadonlyMergedMiningActivity.class);
        intent.putExtra("overview", overview);
        intent.putExtra("bonus_title", "Merged mining");
        return intent;
    }

    @Test
    public void loadsTheFirstExtraCoin() throws Exception {
        openLink(FAMILY_LINK);
        ArrayList<CurrencyItem> extras = new ArrayList<>();
        CurrencyItem doge = new CurrencyItem();
        doge.setCurrency("doge");
        doge.setDisplay_code("DOGE");
        extras.add(doge);
        ReadonlyMergedMiningActivity activity = Robolectric.buildActivity(ReadonlyMergedMiningActivity.class, intent(extras)).setup().get();
        awaitAnswers();
        assertEquals("doge", activity.currencyCode);
        assertEquals("doge", activity.presenter.currencyCode);
        // the balance title and its figure share their cell, the title first
        android.view.ViewGroup cell = (android.view.ViewGroup) activity.findViewById(com.midalix.midalix.R.id.readonlyMergedMiningBalanceTitleLayout).getParent();
        assertEquals(cell, ((android.view.View) activity.balanceAmount.getParent()).getParent());

        // the harmless mistake: an overview without extra coins opens an empty screen, no request
        ReadonlyMergedMiningActivity empty = Robolectric.buildActivity(ReadonlyMergedMiningActivity.class, intent(new ArrayList<>())).setup().get();
        awaitAnswers();
        assertNull(empty.presenter);
    }
}
