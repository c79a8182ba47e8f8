/*
 * Lets the user add a read-only API key through the embedded QuickViewFragment or by scanning a
 * code in CaptureActivity. The scan button checks camera permission and requests it with code 1
 * when it is missing; onRequestPermissionsResult then launches the same scanner on a grant. Intent
 * extras set where back navigation goes and which coin the fragment starts with.
 */
package com.midalix.midalix.readonly.alllinks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.login.normal.QuickViewFragment;
import com.midalix.midalix.readonly.scan.two_dimension_code.activity.CaptureActivity;

import unnamed.BackInvokedCompat;
import unnamed.CallbackAdapter;
import unnamed.CurrencyItem;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.SdkVersionUtil;

public class AddAPIKeyActivity extends BaseActivity implements View.OnClickListener {

    public static final int defaultRequestCode = 0;
    public ActivityResultLauncher<Intent> cameraPermissionLauncher;
    public String fromSource;

    @Override
    public final void onBackPressed() {
        // When opened with from set to read_only_permission_expired, back opens MainActivity with
        // a left-in, right-out animation instead of returning. With no extras, fromSource is null
        // and the default path runs.
        if ("read_only_permission_expired".equals(this.fromSource)) {
            startActivity(new Intent(this, MainActivity.class));

            this.finish();

            this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
        } else {
            super.onBackPressed();
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iconFinish) {
            this.onBackPressed();
        } else if (id == R.id.imageBtnScan) {
            // A non-zero result means the camera is not granted. Both rationale branches then
            // request it with code 1, which onRequestPermissionsResult checks.
            if (DateFormatter.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
                if (DateFormatter.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
                    DateFormatter.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 1);
                } else {
                    DateFormatter.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 1);
                }
            } else {
                this.cameraPermissionLauncher.launch(new Intent(this, CaptureActivity.class));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before the activity starts, as AndroidX requires. Results from
        // the scanner go to the callback built with this activity.
        this.cameraPermissionLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(this, 4));
        this.setContentView(R.layout.activity_add_apikey);
        // On Android 13 and later, back gestures also reach onBackPressed, which keeps the
        // expired-permission redirect.
        if (SdkVersionUtil.isAtLeastTiramisu()) {
            BackInvokedCompat.registerCallback(this.getOnBackInvokedDispatcher(), BackInvokedCompat.createCallback(this::onBackPressed));
        }

        DensityUtils.fitStatusBar(this.findViewById(R.id.statusBarFit));
        DensityUtils.applySafeInsets(this.findViewById(R.id.waveImageSafeInsetsBg));

        this.findViewById(R.id.iconFinish).setOnClickListener(this);
        ((ImageView) this.findViewById(R.id.imageBtnScan)).setOnClickListener(this);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.fromSource = bundle.getString("from", "");
            CurrencyItem mContextItem = (CurrencyItem) bundle.getSerializable("currency");
            // The fragment comes from the layout, so this lookup must follow setContentView. The
            // coin is set only when both the fragment and the extra exist.
            QuickViewFragment quickViewFragment = (QuickViewFragment) this.getSupportFragmentManager().findFragmentById(R.id.quickViewFragment);
            if (quickViewFragment != null && mContextItem != null) {
                quickViewFragment.preselectedCoin = mContextItem;
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The length check covers an empty result array, as when the request is interrupted.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == 0) {
            this.cameraPermissionLauncher.launch(new Intent(this, CaptureActivity.class));
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
