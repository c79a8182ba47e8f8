package com.midalix.midalix.pool.miningfarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.MineDetails;

/**
 * The farm detail's picture pages: one per album picture; tapping a page hides the preview.
 */
public class PicPreviewFragmentTest extends StubServerTest {
    @Test
    public void tappingThePictureTogglesThePreview() {
        MineDetails farm = FarmDetailActivityTest.sichuanFarm(stub.baseUrl() + "farm.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FarmDetailActivity.class);
        intent.putExtra("farm", farm);
        FarmDetailActivity activity = Robolectric.buildActivity(FarmDetailActivity.class, intent).setup().get();
        activity.onPicClick(0);
        ShadowLooper.idleMainLooper();
        activity.viewPager.measure(1080, 1920);
        activity.viewPager.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        View photo = activity.viewPager.findViewById(R.id.photoView);
        assertNotNull(photo);
        assertEquals(View.VISIBLE, activity.viewPager.getVisibility());
        // the photo view takes a confirmed single tap (not performClick): down, up, then the
        // double-tap timeout passes
        long now = android.os.SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.viewPager.getVisibility());
    }
}
