package com.midalix.midalix.readonly.scan.two_dimension_code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Looper;

import com.midalix.midalix.readonly.QrPictures;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.ReadOnlyTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import stubcamera.CameraPicture;
import unnamed.SettingsPrefs;

/**
 * Opened from "add an API key" with the camera: the camera (stand-in, stubs/camera) sees a QR
 * code, zxing reads it, and a read-only link signs in and opens the read-only main screen; text
 * that is no link goes back to the caller as the code.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest extends ReadOnlyTestBase {
    @After
    public void noPicture() {
        CameraPicture.picture = null;
    }

    private CaptureActivity scan(String text) throws Exception {
        CameraPicture.picture = QrPictures.qr(text, 400);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("from", "add_api_key");
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The preview surface appears: the camera opens and frames go to the decoder.
        activity.surfaceCreated(activity.previewSurface.getHolder());
        long deadline = System.currentTimeMillis() + 10_000;
        while (!activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() == null
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        awaitAnswers();
        return activity;
    }

    @Test
    public void aLinkSeenByTheCameraOpensTheLink() throws Exception {
        CaptureActivity activity = scan("https://www.apool.example/mining-user/" + FAMILY_LINK);
        assertEquals(FAMILY_LINK, SettingsPrefs.getString("api_key"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadOnlyMainActivity.class.getName(), next.getComponent().getClassName());
        // the screen's idle timer runs on (an exception in its task would mark it cancelled)
        Thread.sleep(200);
        assertFalse(((AsyncTask) activity.batteryReceiverHolder.initialized).isCancelled());
    }

    @Test
    public void textThatIsNoLinkGoesBackToTheCaller() throws Exception {
        // the harmless mistake: a code that is no read-only link is handed back as it is
        CaptureActivity activity = scan("bc1qnotalink");
        assertEquals(222, shadowOf(activity).getResultCode());
        assertEquals("bc1qnotalink", shadowOf(activity).getResultIntent().getStringExtra("code"));
    }
}
