package com.midalix.midalix.settings;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;

import java.util.List;

import support.ada.embed.widget.AdaEmbedView;

import unnamed.CallbackAdapter;
import unnamed.DensityUtils;
import unnamed.FileChooserCallback;
import unnamed.Selection2;
import unnamed.SettingsPrefs;
import unnamed.ea4;
import unnamed.tk1;

/**
 * Hosts the embedded support view inside this app's own layout, with a finish button and a file
 * picker.
 */
public class AdaServiceCustomActivity extends BaseActivity implements View.OnClickListener {
    public static final int NO_FLAGS = 0;

    public FileChooserCallback filePickerCallback = null;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11, the file picker, is handled; other results are ignored.
        switch (requestCode) {
            // file picker request
            case 11:
                // The callback gets exactly one result and is then cleared, so a later result
                // cannot reach a stale callback. Any result other than RESULT_OK delivers null.
                if (filePickerCallback != null) {
                    Uri uri = null;
                    if (resultCode != RESULT_OK) {
                        filePickerCallback.deliverResult(null);
                        filePickerCallback = null;
                    }
                    if (resultCode == RESULT_OK) {
                        uri = data.getData();
                        filePickerCallback.deliverResult(uri);
                        filePickerCallback = null;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ada_service_custom);
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setStatusBarLightMode(this, true);
        View statusBarView = this.findViewById(R.id.adaServiceCustomActivityStatusBarFit);
        DensityUtils.fitStatusBar(statusBarView);

        findViewById(R.id.adaServiceCustomActivityFinishButton).setOnClickListener(this);

        AdaEmbedView adaEmbedView = findViewById(R.id.adaServiceCustomActivityAdaEmbedView);
        String currentLanguage = SettingsPrefs.getLanguageTag();
        // Any tag containing "zh" becomes "zh-tw" only when it is exactly "zh-TW", otherwise "zh".
        // All other tags fall back to "en". For example, "zh-CN" gives "zh" and "fr-FR" gives
        // "en".
        if (currentLanguage.contains("zh")) {
            currentLanguage = "zh-TW".equals(currentLanguage) ? "zh-tw" : "zh";
        } else {
            currentLanguage = "en";
        }
        adaEmbedView.a(new AdaEmbedView.Settings("YOUR_ADA_HANDLE", "", "", "", currentLanguage, tk1.INSTANCE, false, 30000));
        adaEmbedView.setFilePickerCallback(new Selection2(this, 0));
        ea4.c(adaEmbedView, new CallbackAdapter(adaEmbedView,3));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.adaServiceCustomActivityFinishButton) {
            finish();
            // After finishing, scans up to 100 running tasks and brings the first one whose top
            // activity is in package com.midalix.midalix to the front. It stops at the first match.
            ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
            ActivityManager.RunningTaskInfo ai;
            for (int i =0 ; i < list.size() ; i ++){
                ai = list.get(i);
              if (ai.topActivity.getPackageName().equals("com.midalix.midalix")){
                  activityManager.moveTaskToFront(ai.id, 0);
                  return;
              }
            }
        }
    }
}
