package com.midalix.midalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountDrawerView;
import unnamed.AccountItem;
import unnamed.DatabaseOpenHelper;
import unnamed.SettingsPrefs;

/**
 * The main screen as the launcher leaves a signed-in user on it: tab switching, the drawer's
 * account switch and login accounts, and the refresh flags other screens set.
 */
public class MainActivityTest extends StubServerTest {
    private MainActivity open() {
        signIn("alice");
        SettingsPrefs.putString("current_coin", "btc");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        awaitAnswers();
        return activity;
    }

    /** The Mine tab loads its accounts (the drawer's list) 300 ms after it picks the coin. */
    private void openMine(MainActivity activity) {
        activity.findViewById(R.id.tabMineLayout).performClick();
        settle();
    }

    /** Answers and the tabs' delayed steps (300 ms each) run in turn. */
    private void settle() {
        for (int i = 0; i < 3; i++) {
            awaitAnswers();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        awaitAnswers();
    }

    @Test
    public void switchesTabs() {
        MainActivity activity = open();
        activity.findViewById(R.id.tabMineLayout).performClick();
        awaitAnswers();
        assertEquals(1, activity.currentTabIndex);
        assertNotNull(activity.mineFragment);
        activity.findViewById(R.id.tabMinersLayout).performClick();
        awaitAnswers();
        assertEquals(2, activity.currentTabIndex);
        assertNotNull(activity.minersFragment);
        activity.findViewById(R.id.tabPoolLayout).performClick();
        assertEquals(0, activity.currentTabIndex);
    }

    @Test
    public void drawerAccountSwitchShowsThatAccount() {
        // bob signed in on this phone before and has since been signed out
        signIn("bob");
        SQLiteDatabase db = new DatabaseOpenHelper(LocalApplication.appContext, "midalix_db", null, 97).getWritableDatabase();
        ContentValues signedOut = new ContentValues();
        signedOut.put("login_cookie", "");
        db.update("`login_account`", signedOut, "login_user_name=?", new String[]{"bob"});
        db.close();
        MainActivity activity = open();
        openMine(activity);
        // the drawer lists "All" and the user's two mining accounts from the stub
        assertEquals(3, activity.drawerRootLayout.getLeftDrawer().getList().size());
        AccountItem minerB = activity.drawerRootLayout.getLeftDrawer().getList().get(2);
        assertEquals("minerB", minerB.name);
        SettingsPrefs.putString("account_name", "minerB");
        activity.onMiningAccountSelected(minerB);
        settle();
        assertEquals("minerB", activity.mineFragment.accountNameText.getText().toString());
        // minerB's two btc workers are online
        assertEquals("2", activity.mineFragment.acceptedNumber.getText().toString().trim());

        // the drawer's login accounts: a long press on bob's row asks to remove him, by name
        unnamed.AccountDrawerView drawer = activity.drawerRootLayout.getLeftDrawer();
        drawer.findViewById(R.id.buttonLoginAccount).performClick();
        settle();
        RecyclerView logins = drawer.loginList;
        logins.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        logins.layout(0, 0, 720, 1560);
        for (int i = 0; i < logins.getAdapter().getItemCount(); i++) {
            View row = logins.findViewHolderForAdapterPosition(i).itemView;
            if ("bob@example.com".contentEquals(((TextView) row.findViewById(R.id.tv_account_email)).getText())) {
                row.performLongClick();
            }
        }
        String text = ((TextView) activity.commonTextDialog.findViewById(R.id.temp_content)).getText().toString();
        assertTrue(text, text.contains("bob@example.com"));
    }

    @Test
    public void refreshFlagIsClearedByTheReload() {
        MainActivity activity = open();
        openMine(activity);
        SettingsPrefs.putString("account_name", "minerA");
        SettingsPrefs.putBoolean("miners_need_refresh", true);
        activity.findViewById(R.id.tabMinersLayout).performClick();
        // the Miners tab reloads its workers 300 ms after it picks the coin
        settle();
        assertFalse(SettingsPrefs.getBoolean("miners_need_refresh"));
    }

    /** The drawer as the Mine tab's account button opens it (it asks for every account's figures). */
    private AccountDrawerView openDrawer(MainActivity activity) {
        activity.mineFragment.getView().findViewById(R.id.openAccountButton).performClick();
        settle();
        return activity.drawerRootLayout.getLeftDrawer();
    }

    /** The list's row that shows text, scrolled to as a user would. */
    private static View row(RecyclerView list, String text) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1500);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "|" : "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * The drawer's rows show each account's hash rates and worker counts from the stub; hiding
     * accounts without hash rate keeps minerB (not the current account), which mines.
     */
    @Test
    public void drawerRowsShowTheFiguresAndKeepMiningAccounts() {
        MainActivity activity = open();
        openMine(activity);
        AccountDrawerView drawer = openDrawer(activity);
        JsonNode workersB = stub.state().root.path("miners").path("accounts").path("minerB").path("btc").path("workers");
        double hashB = 0;
        for (JsonNode w : workersB) {
            hashB += w.path("hashrate_last_day").asDouble();
        }
        String b = texts(row(drawer.miningList, "minerB"));
        assertTrue(b, b.contains(Math.round(hashB / 1e12) + " TH/s"));
        assertTrue(b, b.contains("Online: " + workersB.size()) && b.contains("Offline: 0"));
        assertTrue(texts(row(drawer.miningList, "minerA")).contains("Online: 3"));

        drawer.findViewById(R.id.btnHideNoneHashAccount).performClick();
        settle();
        StringBuilder shown = new StringBuilder();
        for (Object item : drawer.adapter.visibleAccounts) {
            shown.append(((AccountItem) item).name).append(' ');
        }
        assertEquals("minerA", SettingsPrefs.getString("account_name"));
        assertEquals("All minerA minerB ", shown.toString());
    }

    /** Right after sign-in no coin is stored: the account list's default coin (btc) becomes the current one. */
    @Test
    public void firstOpenStoresTheDefaultCoin() {
        signIn("alice");
        Robolectric.buildActivity(MainActivity.class).setup();
        awaitAnswers();
        assertEquals("btc", SettingsPrefs.getString("current_coin"));
    }

    /** A tap on a stored login account still signed in (bob) switches to it: the main screen restarts on its Mine tab. */
    @Test
    public void drawerSwitchesToAnotherLoginAccount() {
        signIn("bob");
        MainActivity activity = open();
        openMine(activity);
        AccountDrawerView drawer = openDrawer(activity);
        drawer.findViewById(R.id.buttonLoginAccount).performClick();
        settle();
        String bob = stub.state().user("bob").path("email").asText();
        row(drawer.loginList, bob).performClick();
        settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("need_jump_to_tab_mine", false));
        assertEquals("bob", SettingsPrefs.getString("userName"));
    }
}
