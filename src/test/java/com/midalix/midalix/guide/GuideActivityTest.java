package com.midalix.midalix.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;

/**
 * The guide as the launcher opens it on a fresh install: four pages, the open button on the third,
 * and its buttons store the seen version and go to the main or the read-only home.
 */
public class GuideActivityTest extends StubServerTest {

    @Test
    public void pagesAndOpenButtonLeadToMain() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().visible().get();
        assertEquals(4, activity.viewPager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, activity.openButton.getVisibility());

        activity.viewPager.setCurrentItem(2);
        assertEquals(View.VISIBLE, activity.openButton.getVisibility());

        activity.openButton.performClick();
        assertEquals(ResourceUtils.getVersionName(LocalApplication.appContext), SettingsPrefs.getString("version_name"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void skipWithWalletLinkOpensReadOnlyHome() {
        SettingsPrefs.putString("account_name", "minerA");
        SettingsPrefs.putString("wallet_address", "bc1qexampleaddress");
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().visible().get();
        activity.findViewById(R.id.jump).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadOnlyMainActivity.class.getName(), next.getComponent().getClassName());

        // the harmless mistake: an account name without a key or wallet stays on the main home
        SettingsPrefs.putString("wallet_address", "");
        activity = Robolectric.buildActivity(GuideActivity.class).setup().visible().get();
        activity.findViewById(R.id.jump).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
