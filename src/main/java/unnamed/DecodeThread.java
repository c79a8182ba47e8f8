package unnamed;

import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.midalix.midalix.readonly.scan.two_dimension_code.activity.CaptureActivity;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.concurrent.CountDownLatch;

/**
 * The thread preview frames are decoded on: it owns a looper whose DecodeHandler reads QR codes.
 * readyLatch opens once the handler exists, so callers wait on it before sending frames.
 */
public final class DecodeThread extends Thread {
    public final CaptureActivity activity;
    public final CountDownLatch readyLatch = new CountDownLatch(1);
    public DecodeHandler handler;

    public DecodeThread(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Looper.prepare();
        EnumMap<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        handler = new DecodeHandler(activity, hints);
        readyLatch.countDown();
        Looper.loop();
    }
}
