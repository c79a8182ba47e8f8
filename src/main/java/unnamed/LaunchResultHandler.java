package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.midalix.midalix.login.normal.QuickViewFragment;
import com.midalix.midalix.readonly.scan.two_dimension_code.activity.CaptureActivity;

/**
 * Results for the quick-view page. Kind 0: the QR scanner returned (code 222, text under "code"),
 * and the text goes into the address field. Kind 1: the camera permission answer; when granted the
 * scanner opens.
 */
public final class LaunchResultHandler implements ActivityResultCallback {
    public final QuickViewFragment fragment;
    public final int kind;

    public LaunchResultHandler(QuickViewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 0: {
                ActivityResult activityResult = (ActivityResult) result;
                Intent data = activityResult.getData();
                if (activityResult.getResultCode() == 222 && data != null) {
                    String code = data.getStringExtra("code");
                    if (code != null) {
                        fragment.addressInput.setText(code);
                        fragment.addressInput.setSelection(code.length());
                    }
                }
                return;
            }
            default:
                if (Boolean.TRUE.equals(result)) {
                    fragment.scanLauncher.launch(new Intent(fragment.activity, CaptureActivity.class));
                }
                return;
        }
    }
}
