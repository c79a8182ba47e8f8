package unnamed;

import android.app.Application;
import android.graphics.Point;
import android.hardware.Camera;

/**
 * The camera's preview settings. screenResolution holds the preview resolution in the camera's
 * own (landscape) orientation; the scan screen maps its crop frame onto it.
 */
public final class CameraConfig {
    public final Application application;
    public Point screenResolution;

    public CameraConfig(Application application, int unused) {
        this.application = application;
    }

    public void initFromCamera(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters == null ? null : parameters.getPreviewSize();
        // Without a reported size the common 640 x 480 preview is assumed.
        screenResolution = size == null ? new Point(640, 480) : new Point(size.width, size.height);
    }

    public void applySettings(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null || screenResolution == null) {
            return;
        }
        parameters.setPreviewSize(screenResolution.x, screenResolution.y);
        camera.setParameters(parameters);
        // The preview is shown upright on a portrait screen.
        camera.setDisplayOrientation(90);
    }
}
