package com.midalix.midalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.midalix.midalix.guide.GuideActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.CallbackHub;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;

/**
 * The launcher stores the pool's coin icons, checks the version and moves on: to the guide on a
 * fresh install, to the main screen once this version's guide has been seen.
 */
public class StartUpActivityTest extends StubServerTest {

    @Test
    public void freshInstallGoesToGuideAfterTheSplash() {
        StartUpActivity activity = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        awaitAnswers();

        // the icon list of every seeded coin is stored
        SQLiteDatabase db = (SQLiteDatabase) CallbackHub.getInstance().target;
        Cursor cursor = db.query("`currency_image`", null, null, null, null, null, null);
        assertEquals(stub.state().root.path("coins").size(), cursor.getCount());
        cursor.close();

        // the splash counts down (the first tick comes at exactly 3 s left on the paused clock
        // and shows 4; one second on, 3), then the guide opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.skipButton.getText().toString().contains("3"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void seenGuideGoesToMainOnSkip() {
        SettingsPrefs.putString("version_name", ResourceUtils.getVersionName(LocalApplication.appContext));
        // an observer link without its account name does not open the read-only home
        SettingsPrefs.putString("api_key", "key-without-account");
        StartUpActivity activity = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        awaitAnswers();

        activity.skipButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anOlderServerVersionShowsNoUpdate() {
        // installed 1.10 is newer than the server's 1.9, though "1.9" sorts after "1.10" as text
        shadowOf(LocalApplication.appContext.getPackageManager())
                .getInternalMutablePackageInfo(LocalApplication.appContext.getPackageName()).versionName = "1.10";
        ((ObjectNode) stub.state().root.path("app_version")).put("version", "1.9");
        StartUpActivity activity = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        awaitAnswers();
        assertFalse(activity.versionDialog.isShowing());
        // and the splash counts down to the next screen
        assertNotNull(activity.countDownTimer);
    }
}
