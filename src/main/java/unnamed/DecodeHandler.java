/*
 * Decodes barcodes for the capture screen on this handler's looper thread. Each decode message
 * carries a preview frame, which is rotated into portrait, cropped to the activity's scan
 * rectangle, binarized and given to a multi-format reader. The outcome goes back to the activity's
 * handler as a success message with the result and a JPEG thumbnail, or as a failure message. A
 * quit message stops both this handler and its looper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.midalix.midalix.R;
import com.midalix.midalix.readonly.scan.two_dimension_code.activity.CaptureActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.util.EnumMap;

public final class DecodeHandler
extends Handler {
    /**
     * Cleared by the quit message, so later messages, including queued decode frames, are ignored.
     */
    public boolean running = true;
    public final CaptureActivity activity;
    public final MultiFormatReader decoder;

    @Override
    public final void handleMessage(Message message) {
        if (this.running) {
            if (message.what == R.id.decode) {
                byte[] frame = (byte[])message.obj;
                MultiFormatReader readerHolder = this.decoder;
                CaptureActivity captureActivity = this.activity;
                Camera camera = captureActivity.cameraManager.camera;
                Result result = null;
                // With no open camera or no preview size, the frame is dropped and no reply is
                // sent.
                Camera.Size previewSize = camera != null ? camera.getParameters().getPreviewSize() : null;
                if (previewSize == null) {
                    return;
                }
                // Rotate the preview frame by 90 degrees into portrait orientation.
                byte[] arrby = new byte[frame.length];
                for (int i = 0; i < previewSize.height; ++i) {
                    for (int j = 0; j < previewSize.width; ++j) {
                        // The source pixel at row i, column j goes to row j, column height-1-i of
                        // an image height bytes wide. For a 4x2 preview, index 3 (row 0, column 3)
                        // lands at 3*2+2-0-1 = 7. Only the first width*height bytes are written;
                        // the rest stay zero.
                        arrby[j * previewSize.height + previewSize.height - i - 1] = frame[j + i * previewSize.width];
                    }
                }
                int height = previewSize.height;
                int width = previewSize.width;
                // Swaps the size object's fields, while the locals keep the original values, so
                // the luminance source gets the old height as its width and the old width as its
                // height.
                previewSize.width = height;
                previewSize.height = width;
                Rect rect = captureActivity.cropRect;
                // Without a crop rectangle nothing is decoded, and a failure reply follows.
                PlanarYUVLuminanceSource luminanceSource = rect == null ? null : new PlanarYUVLuminanceSource(arrby, height, width, rect.left, rect.top, rect.width(), rect.height(), false);
                if (luminanceSource != null) {
                    BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(luminanceSource));
                    try {
                        result = readerHolder.decodeWithState(image);
                    } catch (ReaderException readerException) {
                        // No code in this frame; result stays null.
                    } finally {
                        // Resets the reader after every attempt, whether or not a code was found,
                        // so state from one frame does not carry into the next.
                        readerHolder.reset();
                    }
                }
                CaptureActivityHandler handler = captureActivity.decodeHandler;
                if (result != null) {
                    if (handler != null) {
                        Message reply = Message.obtain(handler, R.id.decode_succeeded, result);
                        Bundle bundle = new Bundle();
                        // Half-size grayscale thumbnail of the decoded area.
                        int[] arrn = luminanceSource.renderThumbnail();
                        int thumbnailWidth = luminanceSource.getThumbnailWidth();
                        int n2 = luminanceSource.getThumbnailHeight();
                        Bitmap bitmap = Bitmap.createBitmap(arrn, 0, thumbnailWidth, thumbnailWidth, n2, Bitmap.Config.ARGB_8888);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // Compressed at JPEG quality 50 and sent under the "barcode_bitmap" key
                        // together with the result.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                        bundle.putByteArray("barcode_bitmap", stream.toByteArray());
                        reply.setData(bundle);
                        reply.sendToTarget();
                    }
                } else if (handler != null) {
                    Message.obtain(handler, R.id.decode_failed).sendToTarget();
                }
                return;
            }
            if (message.what == R.id.quit) {
                this.running = false;
                // Quits the looper of the thread running this handler, which ends its message
                // loop.
                Looper.myLooper().quit();
            }
        }
    }

    public DecodeHandler(CaptureActivity captureActivity, EnumMap<DecodeHintType, Object> enumMap) {
        this.decoder = new MultiFormatReader();
        this.decoder.setHints(enumMap);
        this.activity = captureActivity;
    }
}
