/*
 * Shows a given list of image paths in a three-column grid and, when one is tapped, reads a QR
 * code from that picture and hands the code on. onCreate reads the paths stored under the null
 * extra key by SelectCategoryActivity, along with the optional "from" value. finishWithCode then
 * decides whether the code goes back to the caller as result 222 or is passed to scanHelper.
 */
package com.midalix.midalix.readonly.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;

import java.util.ArrayList;

import unnamed.ResourceUtils;
import unnamed.AppUtil;
import unnamed.SpacingDecoration;
import unnamed.LoginContext;
import unnamed.DensityUtils;
import unnamed.ClipboardUtils;
import unnamed.HashrateFormatter;

public class SelectPhotoActivity extends BaseActivity implements View.OnClickListener, PhotoAdapter.OnPhotoSelected {
    public LoginContext scanHelper;
    public String fromSource;

    /**
     * In the add_wallet_fragment flow, an empty or null code shows a toast and keeps this screen
     * open; a non-empty one is returned as result 222 under "code".
     */
    public final void finishWithCode(String code) {
        if ("add_wallet_fragment".equals(this.fromSource)) {
            if (TextUtils.isEmpty(code)) {
                AppUtil.showShortToast(this, ResourceUtils.getString(this, R.string.No_QR_Code));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("code", code);
            setResult(222, intent);
            finish();
            return;
        }
        // Any other flow offers the code to scanHelper first. Only when handleResult returns false
        // does the code go back as result 222; when it returns true, this method does not finish
        // the screen itself.
        if (!scanHelper.handleResult(code)) {
            Intent intent = new Intent();
            intent.putExtra("code", code);
            setResult(222, intent);
            finish();
        }
    }

    /**
     * The picked picture is decoded at most 800 x 800 and read for a QR code; a picture without
     * one gives a null code.
     */
    @Override
    public void onPhotoSelected(String imagePath) {
        String code = null;
        // An empty path skips decoding and sends a null code on, which the add_wallet_fragment
        // flow turns into the toast.
        if (!TextUtils.isEmpty(imagePath)) {
            code = ClipboardUtils.decodeQrCode(HashrateFormatter.decodeSampledBitmap(800, 800, imagePath));
        }
        finishWithCode(code);
    }

    @Override
    public void onClick(View anchor) {
        if (anchor.getId() == R.id.iconFinish) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        DensityUtils.applyStatusBarFit(findViewById(R.id.statusBarFit));
        findViewById(R.id.iconFinish).setOnClickListener(this);
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra(null);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpacingDecoration(5));
        PhotoAdapter recycviewAdpter = new PhotoAdapter(this, stringArrayListExtra);
        recycviewAdpter.setOnPhotoSelectedListener(this);
        recyclerView.setAdapter(recycviewAdpter);
        // Created here in onCreate, before any tap can reach finishWithCode, which calls
        // handleResult on it.
        this.scanHelper = new LoginContext(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.fromSource = bundle.getString("from", "");
        }
    }
}
