/*
 * Opens a camera on first use and drives its preview for a frame-decoding loop. startPreview opens
 * the camera if needed, attaches the surface, reads the camera's initial configuration once and
 * applies the configured settings. requestPreviewFrame then asks for one frame at a time and
 * points the PreviewCallbackHolder at the handler and message to deliver it to. Both methods
 * synchronize on this instance, and requestPreviewFrame needs the previewing flag, which neither
 * method here sets.
 */
package unnamed;

import android.app.Application;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

import stubcamera.CameraPicture;

public final class PreviewCameraManager {
    public Camera camera;
    public final CameraConfig cameraConfig;
    public final PreviewCallbackHolder previewCallback;
    public boolean previewStarted;
    public boolean previewing;
    public SurfaceCallback surfaceCallback;

    public PreviewCameraManager(Application application) {
        this.cameraConfig = new CameraConfig(application, 11);
        this.previewCallback = new PreviewCallbackHolder(this.cameraConfig);
    }

    public final synchronized void startPreview(SurfaceHolder surfaceHolder) throws IOException {
        Camera camera = this.camera;
        if (camera == null) {
            int i = AppUtil.zero;
            int numberOfCameras = Camera.getNumberOfCameras();
            // A device with no cameras leaves camera null, which leads to the IOException below.
            if (numberOfCameras == 0) {
                camera = null;
            } else {
                // Prefer the first back-facing camera, fall back to camera 0
                int i2 = 0;
                while (i2 < numberOfCameras) {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(i2, cameraInfo);
                    if (cameraInfo.facing == 0) {
                        break;
                    } else {
                        i2++;
                    }
                }
                if (i2 < numberOfCameras) {
                    camera = Camera.open(i2);
                } else {
                    camera = Camera.open(0);
                }
            }
            if (camera == null) {
                throw new IOException();
            }
            this.camera = camera;
        }
        camera.setPreviewDisplay(surfaceHolder);
        // The camera's initial configuration is read only on the first start; later calls reuse
        // it.
        if (!this.previewStarted) {
            this.previewStarted = true;
            this.cameraConfig.initFromCamera(camera);
        }
        Camera.Parameters parameters = camera.getParameters();
        // Keeps a snapshot of the current parameters so that a failed settings change can be
        // rolled back.
        String flattened = parameters == null ? null : parameters.flatten();
        try {
            this.cameraConfig.applySettings(camera);
        } catch (RuntimeException unused) {
            // On failure, restores the snapshot and tries the settings once more. A second
            // failure, from either call, is ignored and the preview still proceeds.
            if (flattened != null) {
                Camera.Parameters parameters2 = camera.getParameters();
                parameters2.unflatten(flattened);
                try {
                    camera.setParameters(parameters2);
                    this.cameraConfig.applySettings(camera);
                } catch (RuntimeException unused2) {
                }
            }
        }
    }

    /**
     * Does nothing without an open camera or while previewing is false. Each call retargets the
     * single shared callback holder, so the most recent handler and message take effect.
     */
    public final synchronized void requestPreviewFrame(DecodeHandler decodeHandler, int i) {
        Camera camera = this.camera;
        if (camera != null && this.previewing) {
            PreviewCallbackHolder previewCallbackHolder = this.previewCallback;
            previewCallbackHolder.handler = decodeHandler;
            previewCallbackHolder.message = i;
            // Stand-in (stubs/camera): a supplied picture gives the next frame; otherwise the
            // camera delivers it.
            if (this.cameraConfig.screenResolution == null || !CameraPicture.requestFrame(previewCallbackHolder, camera,
                    this.cameraConfig.screenResolution.x, this.cameraConfig.screenResolution.y)) {
                // A one-shot callback delivers a single frame and then clears itself, so every
                // further frame needs another call here.
                camera.setOneShotPreviewCallback(previewCallbackHolder);
            }
        }
    }
}
