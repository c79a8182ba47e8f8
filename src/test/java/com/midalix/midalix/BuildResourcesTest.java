package com.midalix.midalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The build links the project's resources: layouts inflate and pinned ids keep their numbers. */
@RunWith(RobolectricTestRunner.class)
public class BuildResourcesTest {

    @Test
    public void projectLayoutInflatesFromBuiltResources() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.activity_disclaimer, null);
        assertNotNull(root.findViewById(R.id.web_view));
        assertEquals(WebView.class, root.findViewById(R.id.web_view).getClass());
    }

    @Test
    public void publicIdsKeepTheNumbersTheCodeUses() {
        assertEquals(0x7f0902dc, R.id.coinDetailActivityNextDifficulty);
        assertEquals(0x7f0905c1, R.id.ignore);
    }
}
