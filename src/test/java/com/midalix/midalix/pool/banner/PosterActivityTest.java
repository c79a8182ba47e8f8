package com.midalix.midalix.pool.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opened from a poster banner with its title and picture address.
 */
public class PosterActivityTest extends StubServerTest {
    @Test
    public void showsThePosterTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterActivity.class);
        intent.putExtra("title", "Halving news");
        intent.putExtra("hyperlink", stub.baseUrl() + "poster.png");
        intent.putExtra("share_label", "poster");
        PosterActivity activity = Robolectric.buildActivity(PosterActivity.class, intent).setup().get();
        assertEquals("Halving news", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        // the harmless mistake: sharing before the poster has a size draws nothing
        activity.findViewById(R.id.btnShare).performClick();
        assertNull(activity.posterBitmap);
    }
}
