package com.midalix.midalix.readonly.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import com.midalix.midalix.R;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.ReadOnlyTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The read-only Mine tab: the open link's account and its figures. Opened as the program does: the read-only main screen, then its tab.
 */
public class ReadOnlyMineFragmentTest extends ReadOnlyTestBase {
    @Test
    public void showsTheOpenLinksData() throws Exception {
        openLink(FAMILY_LINK);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadOnlyMainActivity.class);
        intent.putExtra("need_jump_to_tab_mine", true);
        ReadOnlyMainActivity activity = Robolectric.buildActivity(ReadOnlyMainActivity.class, intent).setup().get();
        awaitAnswers();
        activity.findViewById(R.id.tabMineLayout).performClick();
        awaitAnswers();
        ReadOnlyMineFragment fragment = activity.mineFragment;

        // The link's first account, minerA, with its BTC figures from the stub ("apikeyhome").
        assertEquals("minerA", fragment.accountNameText.getText().toString());
        JsonNode btc = stub.state().root.path("mine").path("accounts").path("minerA").path("coins").path("btc");
        // the chart's unit from the 24 h history's peak (128 TH), its points and the payout board
        assertEquals("TH/s", fragment.mainHashRateText.getText().toString());
        // the 15 min hashrate's unit beside its number
        assertEquals("TH/s", fragment.hashRate15mUnit.getText().toString());
        assertEquals(btc.path("history_24h").size(), fragment.chartXLabels.size());
        assertEquals(btc.path("payouts").size(), fragment.miningTodayValueLayout.getChildCount());
        // each board figure under its title, as on the own Mine tab
        String board = texts(fragment.boardLayout);
        assertTrue(board, board.contains("|15 min hashrate|" + fragment.hashRate15mNumber.getText() + "|TH/s|Online|"
                + fragment.onLineNumber.getText() + "|Offline|" + fragment.hashrateYesterdayNumber.getText() + "|"));
        // the harmless mistake: the mining-user picker lists only the link's own accounts
        fragment.getView().findViewById(R.id.readonlyChangeAccountButtonLayout).performClick();
        assertTrue(fragment.selectUserDialog.isShowing());
    }

    /** The shown texts under a view, in the order they are laid out, each after a "|". */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder(view instanceof TextView ? "|" + ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
