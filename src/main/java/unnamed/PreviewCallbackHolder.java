package unnamed;

import android.graphics.Point;
import android.hardware.Camera;

/**
 * Hands one preview frame to the decode handler that asked for it, as message `message` with the
 * preview width and height as arguments. The request is cleared after each frame.
 */
public final class PreviewCallbackHolder implements Camera.PreviewCallback {
    public final CameraConfig cameraConfig;
    public DecodeHandler handler;
    public int message;

    public PreviewCallbackHolder(CameraConfig cameraConfig) {
        this.cameraConfig = cameraConfig;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point resolution = cameraConfig.screenResolution;
        DecodeHandler target = handler;
        if (resolution != null && target != null) {
            target.obtainMessage(message, resolution.x, resolution.y, data).sendToTarget();
            handler = null;
        }
    }
}
