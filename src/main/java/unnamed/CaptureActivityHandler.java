/*
 * Drives a camera scan loop on the thread that owns this handler. The constructor starts a
 * DecodeThread, starts the camera preview if it is not already running, and asks for the first
 * preview frame for decoding. Decode outcomes come back as messages. On failure another frame is
 * requested. On success the result text is routed by the activity's fromSource value. The state
 * field records whether a frame request is outstanding (PREVIEW) or scanning has paused after a
 * success (SUCCESS).
 */
package unnamed;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.readonly.scan.two_dimension_code.activity.CaptureActivity;

import com.google.zxing.Result;

import java.util.HashMap;
import com.midalix.midalix.utils.ToastUtils;

public final class CaptureActivityHandler extends Handler {

    public final CaptureActivity activity;
    public final PreviewCameraManager cameraManager;
    public final DecodeThread decodeThread;
    /**
     * Only restart_preview reads this. A new frame is requested only from SUCCESS, so a second
     * request is not issued while one is pending.
     */
    public LoadPhase state;

    public CaptureActivityHandler(final CaptureActivity captureActivity, final PreviewCameraManager cameraManager) {
        activity = captureActivity;
        decodeThread = new DecodeThread(captureActivity);
        decodeThread.start();
        // Starting at SUCCESS lets the block below issue the first frame request.
        state = LoadPhase.SUCCESS;
        this.cameraManager = cameraManager;
        // Checking and setting previewing under the camera manager's lock keeps them together for
        // any other code that takes the same lock.
        synchronized (cameraManager) {
            Camera camera = cameraManager.camera;
            if (camera != null && !cameraManager.previewing) {
                camera.startPreview();
                cameraManager.previewing = true;
                cameraManager.surfaceCallback = new SurfaceCallback(cameraManager.camera);
            }
        }
        if (state == LoadPhase.SUCCESS) {
            state = LoadPhase.PREVIEW;
            // wait until the decode thread's handler is ready
            try {
                // Blocks the calling thread until the decode thread signals it is ready, because
                // its handler is passed on the next line.
                decodeThread.readyLatch.await();
            } catch (InterruptedException e) {}
            cameraManager.requestPreviewFrame(decodeThread.handler, R.id.decode);
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == R.id.restart_preview) {
            // Ignored while PREVIEW, because a frame is already on its way to the decoder.
            if (state == LoadPhase.SUCCESS) {
                state = LoadPhase.PREVIEW;
                try {
                    decodeThread.readyLatch.await();
                } catch (InterruptedException e) {}
                cameraManager.requestPreviewFrame(decodeThread.handler, R.id.decode);
            }
        } else if (msg.what == R.id.decode_succeeded) {
            // No new frame is requested on this path, so scanning stays paused until a
            // restart_preview message arrives.
            state = LoadPhase.SUCCESS;
            msg.getData();
            Result result = (Result) msg.obj;
            if (activity.scanAnimation != null) {
                activity.scanAnimation.cancel();
            }
            activity.scanLine.clearAnimation();
            // Parks the scan line at the crop view's vertical middle, for example y = 300 for a
            // height of 600.
            activity.scanLine.setY(activity.cropView.getHeight() / 2.0F);
            activity.batteryReceiverHolder.startAsyncCheck();
            BeepManager beepManager = activity.beepManager;
            // playBeep is read under the BeepManager's lock, and if set the device vibrates for
            // 200 ms.
            synchronized (beepManager) {
                if (beepManager.playBeep) {
                    ((Vibrator) activity.getSystemService("vibrator")).vibrate(200L);
                }
            }
            // Trimming makes whitespace-only text count as empty in the checks below.
            String text = result.getText().trim();
            if ("add_device".equals(activity.fromSource)) {
                // Returning here leaves state at SUCCESS, so an empty code stops scanning until
                // restart_preview.
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(activity, ResourceUtils.getString(activity, R.string.No_QR_Code));
                    return;
                }
                // A non-empty stored userName is treated as logged in. The scanned text is then
                // sent as signin_token; otherwise the user is sent to the login screen.
                if (!TextUtils.isEmpty(SettingsPrefs.getString("userName"))) {
                    activity.showLoadingDialog();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("signin_token", text);
                    ApiClient.request(activity, "qrcodesigninscan", params, new JsonCallbackHandler(4, activity, text));
                    return;
                }
                BaseActivity baseActivity = activity;
                ToastUtils.show(baseActivity, ResourceUtils.getString(baseActivity, R.string.Add_Device_No_Login_Account_Tips));
                activity.finish();
                activity.startActivity(new Intent(activity, LoginActivity.class));
                return;
            }
            if ("add_wallet_fragment".equals(activity.fromSource)) {
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(activity, ResourceUtils.getString(activity, R.string.No_QR_Code));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("code", text);
                // The caller receives the text under the "code" extra with result code 222.
                activity.setResult(222, intent);
                activity.finish();
                return;
            }
            // results not handled by the activity are returned to the caller
            if (!activity.scanHelper.handleResult(text)) {
                Intent intent = new Intent();
                intent.putExtra("code", text);
                activity.setResult(222, intent);
                activity.finish();
            }
        } else if (msg.what == R.id.decode_failed) {
            // A failed decode immediately requests the next frame, which keeps the loop running.
            state = LoadPhase.PREVIEW;
            try {
                decodeThread.readyLatch.await();
            } catch (InterruptedException e) {}
            cameraManager.requestPreviewFrame(decodeThread.handler, R.id.decode);
        } else if (msg.what == R.id.return_scan_result) {
            // -1 is Activity.RESULT_OK, and the reply Intent comes from msg.obj.
            activity.setResult(-1, (Intent) msg.obj);
            activity.finish();
        }
    }

}
