/*
 * Checks the farm detail's picture preview. A confirmed single tap on the photo hides the pager.
 * When one finger of a two-finger gesture lifts, the image then follows only the remaining
 * finger's own movement. Both tests open the preview of the first album picture through
 * openFirstPicture, which lays the pager out at 1080 x 1920 so that the page's PhotoView exists.
 * Touch events are sent straight to the photo view, and touch() builds the events that need more
 * than one pointer.
 */
package com.midalix.midalix.pool.miningfarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.customview.photoview.PhotoView;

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
        FarmDetailActivity activity = openFirstPicture();
        View photo = activity.viewPager.findViewById(R.id.photoView);
        assertNotNull(photo);
        assertEquals(View.VISIBLE, activity.viewPager.getVisibility());
        // the photo view takes a confirmed single tap (not performClick): down, up, then the
        // double-tap timeout passes
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up land on the same point 50 ms apart, so they count as a tap and not as a
        // drag.
        photo.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        // Moving the clock on by 500 ms lets the double-tap wait run out, so the single tap is
        // confirmed and handled.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.viewPager.getVisibility());
    }

    @Test
    public void liftingOneFingerOfAPinchDoesNotMakeTheImageJump() {
        FarmDetailActivity activity = openFirstPicture();
        PhotoView photo = activity.viewPager.findViewById(R.id.photoView);
        // Zooms to 2x about the centre of the 1080 x 1920 layout, with no animation, so that the
        // image can be panned.
        photo.attacher.setScale(2f, 540, 960, false);
        float[] before = new float[9];
        // The matrix values are saved before the gesture so that only the change in translation is
        // checked.
        photo.attacher.suppMatrix.getValues(before);
        // two fingers down, the first lifts, the second moves on by 10 px
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(touch(now, MotionEvent.ACTION_DOWN, 400));
        // The second pointer goes down at index 1, so the action carries that index shifted into
        // its pointer-index bits.
        photo.dispatchTouchEvent(touch(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400, 700));
        // No index bits means pointer 0 lifts. The finger at x 700 stays down.
        photo.dispatchTouchEvent(touch(now, MotionEvent.ACTION_POINTER_UP, 400, 700));
        // The finger left over goes from 700 to 710, a 10 px move.
        photo.dispatchTouchEvent(touch(now, MotionEvent.ACTION_MOVE, 710));
        float[] after = new float[9];
        photo.attacher.suppMatrix.getValues(after);
        // The translation should change by that 10 px move alone, not by the 300 px gap between
        // the two fingers.
        assertEquals(10f, after[Matrix.MTRANS_X] - before[Matrix.MTRANS_X], 0.5f);
    }

    /** Opens the farm's first picture in the preview, laid out at 1080 x 1920. */
    private FarmDetailActivity openFirstPicture() {
        MineDetails farm = FarmDetailActivityTest.sichuanFarm(stub.baseUrl() + "farm.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FarmDetailActivity.class);
        intent.putExtra("farm", farm);
        FarmDetailActivity activity = Robolectric.buildActivity(FarmDetailActivity.class, intent).setup().get();
        // Opens the preview at album index 0, the farm's only picture.
        activity.onPicClick(0);
        // Runs posted work so that the pager's pages are set up before layout.
        ShadowLooper.idleMainLooper();
        activity.viewPager.measure(1080, 1920);
        activity.viewPager.layout(0, 0, 1080, 1920);
        // Idles again so that work posted during layout runs before the test touches the view.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** A touch event with one pointer per x, all at y 960. */
    private static MotionEvent touch(long time, int action, float... xs) {
        int n = xs.length;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow array order, 0 to n-1.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 960;
        }
        // Gives all n pointers one time and uses default values for meta state, buttons, device,
        // edge flags, source and flags, with a precision of 1.
        return MotionEvent.obtain(time, time, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }
}
