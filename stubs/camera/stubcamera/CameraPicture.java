// Stand-in for the camera's preview frames (the camera is a device, which no run here has).
// A test or the start runner supplies a picture; the scan screen's camera manager then takes its
// preview frames from this picture instead of from the camera, delivered as a camera delivers them:
// later, on the main thread. With no picture set, frames come from the device camera as usual.
package stubcamera;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

public final class CameraPicture {
    /** The picture the "camera" sees; null: use the device camera. */
    public static volatile Bitmap picture;

    private CameraPicture() {
    }

    /**
     * Asks for one frame of width x height for the callback, as a one-shot preview callback does:
     * the frame comes later, posted to the main thread, never inside this call. False (nothing
     * asked) when no picture is set.
     */
    public static boolean requestFrame(Camera.PreviewCallback callback, Camera camera, int width, int height) {
        if (picture == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            byte[] frame = frame(width, height);
            if (frame != null) {
                callback.onPreviewFrame(frame, camera);
            }
        });
        return true;
    }

    /**
     * One NV21 preview frame of width x height (the camera's landscape orientation) showing the
     * picture, turned as a phone held upright sees it, centred at 40% of the frame's short side.
     * Null when no picture is set.
     */
    public static byte[] frame(int width, int height) {
        Bitmap source = picture;
        if (source == null || width <= 0 || height <= 0) {
            return null;
        }
        byte[] frame = new byte[width * height * 3 / 2];
        // Light grey around the picture; the chroma half stays neutral.
        java.util.Arrays.fill(frame, 0, width * height, (byte) 200);
        java.util.Arrays.fill(frame, width * height, frame.length, (byte) 128);
        // Upright view: `height` wide and `width` tall (the scan screen turns frames by 90 degrees).
        int uprightWidth = height;
        int uprightHeight = width;
        int side = Math.min(uprightWidth, uprightHeight) * 2 / 5;
        int left = (uprightWidth - side) / 2;
        int top = (uprightHeight - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                int pixel = source.getPixel(x * source.getWidth() / side, y * source.getHeight() / side);
                int luma = (((pixel >> 16) & 0xff) * 299 + ((pixel >> 8) & 0xff) * 587 + (pixel & 0xff) * 114) / 1000;
                int ux = left + x;
                int uy = top + y;
                // The upright pixel (ux, uy) is the frame pixel (uy, height - 1 - ux).
                int fx = uy;
                int fy = height - 1 - ux;
                frame[fy * width + fx] = (byte) luma;
            }
        }
        return frame;
    }
}
