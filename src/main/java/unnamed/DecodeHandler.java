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
import com.google.zxing.Reader;

import java.io.ByteArrayOutputStream;
import java.util.EnumMap;

/**
 * Runs on the decode thread. It turns preview frames into barcode results and replies to the
 * activity's CaptureHandler.
 */
public final class DecodeHandler
extends Handler {
    public boolean running = true;
    public final CaptureActivity activity;
    public final ReaderHolder decoder;

    @Override
    public final void handleMessage(Message message) {
        // Once quit sets running to false, all later messages are ignored.
        if (this.running) {
            if (message.what == R.id.decode) {
                byte[] frame = (byte[])message.obj;
                ReaderHolder readerHolder = this.decoder;
                CaptureActivity captureActivity = this.activity;
                Camera camera = captureActivity.cameraManager.camera;
                DecodeResult result = null;
                // The camera must be open, because the rotation loop below reads previewSize.
                Camera.Size previewSize = camera != null ? camera.getParameters().getPreviewSize() : null;
                // Rotate the preview frame by 90 degrees into portrait orientation.
                byte[] arrby = new byte[frame.length];
                for (int i = 0; i < previewSize.height; ++i) {
                    for (int j = 0; j < previewSize.width; ++j) {
                        // Only the first width*height luma bytes are rotated; the rest of arrby
                        // stays zero. Example, width 4 and height 3: i=0, j=0 lands at 0*3+3-0-1 =
                        // 2.
                        arrby[j * previewSize.height + previewSize.height - i - 1] = frame[j + i * previewSize.width];
                    }
                }
                int height = previewSize.height;
                int width = previewSize.width;
                // Swap width and height to match the rotated frame. The locals keep the old
                // values, so the original height becomes the new row width.
                previewSize.width = height;
                previewSize.height = width;
                Rect rect = captureActivity.cropRect;
                // Without a crop rectangle nothing is decoded, and decode_failed is sent.
                YuvLuminanceSource luminanceSource = rect == null ? null : new YuvLuminanceSource(arrby, height, width, rect.left, rect.top, rect.width(), rect.height());
                if (luminanceSource != null) {
                    BinaryImage image = new BinaryImage(new AlarmSettingsRepository(luminanceSource), 8);
                    decode: {
                        try {
                            // If no readers exist yet, they are built with null hints before
                            // decoding.
                            if (readerHolder.readers == null) {
                                readerHolder.setHints(null);
                            }
                            Reader[] readers = readerHolder.readers;
                            if (readers != null) {
                                for (Reader reader : readers) {
                                    try {
                                        result = reader.decode(image, readerHolder.hints);
                                        // The first reader that succeeds wins. A ReaderException
                                        // moves on to the next reader.
                                        break decode;
                                    }
                                    catch (ReaderException readerException) {
                                    }
                                }
                            }
                            // No reader matched. The exception is caught just below, which leaves
                            // result null.
                            throw NotFoundExceptions.getNotFoundInstance();
                        }
                        catch (ReaderException readerException) {
                        }
                        finally {
                            // Reader state is reset after every attempt, whether it succeeded or
                            // failed.
                            readerHolder.reset();
                        }
                    }
                }
                CaptureHandler handler = captureActivity.decodeHandler;
                if (result != null) {
                    if (handler != null) {
                        Message reply = Message.obtain(handler, R.id.decode_succeeded, result);
                        Bundle bundle = new Bundle();
                        // Half-size grayscale thumbnail of the decoded area.
                        int n = luminanceSource.width / 2;
                        int n2 = luminanceSource.height / 2;
                        int[] arrn = new int[n * n2];
                        byte[] yuvData = luminanceSource.yuvData;
                        int offset = luminanceSource.top * luminanceSource.dataWidth + luminanceSource.left;
                        for (int i = 0; i < n2; ++i) {
                            int n3 = i * n;
                            for (int j = 0; j < n; ++j) {
                                // 65793 is 0x010101, which copies the luma byte into red, green
                                // and blue. -16777216 is 0xFF000000, which sets full alpha.
                                arrn[n3 + j] = -16777216 | (yuvData[j * 2 + offset] & 255) * 65793;
                            }
                            offset += luminanceSource.dataWidth * 2;
                        }
                        int thumbnailWidth = luminanceSource.width / 2;
                        Bitmap bitmap = Bitmap.createBitmap(arrn, 0, thumbnailWidth, thumbnailWidth, n2, Bitmap.Config.ARGB_8888);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // The thumbnail is JPEG at quality 50, so the bytes in the reply bundle
                        // stay small.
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
                Looper.myLooper().quit();
            }
        }
    }

    public DecodeHandler(CaptureActivity captureActivity, EnumMap enumMap) {
        this.decoder = new ReaderHolder();
        this.decoder.setHints(enumMap);
        this.activity = captureActivity;
    }
}
