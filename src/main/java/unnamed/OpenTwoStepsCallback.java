package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.security.OpenTwoStepsActivity;

import org.json.JSONObject;

/**
 * Kind 0: answer to "googleqr", the authenticator secret for the two-step set-up. The secret is
 * shown (and can be copied), its otpauth link is drawn as a QR code for the authenticator app, and
 * step one's next button becomes usable.
 */
public final class OpenTwoStepsCallback implements JsonObjectCallBack {
    public final OpenTwoStepsActivity activity;
    public final int kind;

    public OpenTwoStepsCallback(OpenTwoStepsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess2(JSONObject response) {
        activity.dismissLoadingDialog();
        JSONObject result = response.optJSONObject("result");
        if (result == null) {
            return;
        }
        activity.secretKey = result.optString("secret", "");
        activity.secretText.setText(activity.secretKey);
        String link = result.optString("qr_code", "");
        if (!link.isEmpty()) {
            try {
                int size = 480;
                BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, size, size);
                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                for (int x = 0; x < size; x++) {
                    for (int y = 0; y < size; y++) {
                        bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
                activity.qrCodeImage.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        activity.updateStepState();
    }
}
