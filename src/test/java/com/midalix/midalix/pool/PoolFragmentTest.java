package com.midalix.midalix.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.MinerListItem;
import unnamed.MiningCoinInfo;
import unnamed.NoticeInfo;
import unnamed.SettingsPrefs;

/**
 * The Pool tab as MainActivity adds it: banners, header tips, the main coins with their pool
 * hashrate and daily output, the miners (shared as a poster from the list's title), the start's
 * advertisement and config, and the unread
 * station message popup.
 */
public class PoolFragmentTest extends StubServerTest {
    @Test
    public void showsCoinsMinersTipsAndUnreadMessages() {
        signIn("alice");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PoolFragment fragment = new PoolFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        awaitAnswers();

        assertEquals(3, fragment.banners.size());
        assertEquals("LTC payouts are delayed by one hour today", ((NoticeInfo) fragment.headerTips.get(0)).content);
        assertEquals(3, fragment.miningCenterItems.size());
        // BTC: 3.125 x 144 coins a day per 6e20 H/s, so 7.5e-7 BTC a day per TH/s
        MiningCoinInfo btc = (MiningCoinInfo) fragment.miningCenterItems.get(0);
        assertEquals("BTC", btc.getDisplay_code());
        assertEquals(7.5e-7, btc.getEstimated_profit(), 1e-12);
        assertEquals(3, fragment.farmItems.size());
        // the start's advertisement and app config answers are kept
        assertTrue(SettingsPrefs.getString("advertisement").contains(stub.state().root.path("pool").path("advertisement").path("pic").asText()));
        assertTrue(SettingsPrefs.getString("config").contains("\"miners_pagination_limit\":" + stub.state().root.path("pool").path("config").path("miners_pagination_limit").asInt()));

        // rows: home header, coin tabs, the two main coins (ETC is a lab coin), miner title,
        // three miners, footer
        int coins = 0;
        int miners = 0;
        for (Object o : fragment.listItems) {
            MinerListItem item = (MinerListItem) o;
            coins += item.type == 3 ? 1 : 0;
            miners += item.type == 4 ? 1 : 0;
        }
        assertEquals(2, coins);
        assertEquals(3, miners);
        View share = null;
        for (int i = 0; share == null; i++) {
            fragment.recyclerView.scrollToPosition(i);
            fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            fragment.recyclerView.layout(0, 0, 1080, 1920);
            share = fragment.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.minerListShareBtn);
        }
        share.performClick();
        awaitAnswers();
        assertTrue(fragment.shareDialog.isShowing());
        assertEquals(3, fragment.shareDialog.items.size());
        // the header spans the rows' width, so its weighted column titles get room
        View firstRow = fragment.shareDialog.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(firstRow.getWidth(), fragment.shareDialog.headerView.getWidth());
        assertTrue(fragment.shareDialog.minerModelTitle.getWidth() > 0);
        assertTrue(fragment.shareDialog.minerListColumn2Bottom.getHeight() > 0);
        // Save keeps the header and rows as a picture, not the button bar
        fragment.shareDialog.findViewById(R.id.rbSaveNative).performClick();
        File[] saved = fragment.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        BitmapFactory.Options picture = new BitmapFactory.Options();
        picture.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), picture);
        assertEquals(fragment.shareDialog.recyclerView.getHeight(), picture.outHeight);
        fragment.shareDialog.dismiss();

        // alice has not read n2: it pops up
        assertEquals(1, fragment.messageDialogView.notifications.size());
        assertEquals("New coin", fragment.messageDialogView.notifications.get(0).getTitle());

        // the harmless mistake: the lab tab shows only the lab coin
        fragment.switchCoinTab(1);
        coins = 0;
        for (Object o : fragment.listItems) {
            coins += ((MinerListItem) o).type == 3 ? 1 : 0;
        }
        assertEquals(1, coins);
        assertTrue(((MinerListItem) fragment.listItems.get(2)).coinInfo.is_lab_currency());
    }
}
