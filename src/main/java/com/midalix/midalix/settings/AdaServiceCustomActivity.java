/*
 * Hosts the Ada chat view inside the app's own screen, with a finish button. onCreate configures
 * the embed view with the bot handle and a language derived from the stored language tag. It also
 * connects the chat's file picker to the system content picker and keeps the view above the
 * keyboard. The picker callback is held in filePickerCallback between launching request code 11
 * and onActivityResult, which answers it and clears the field.
 */
package com.midalix.midalix.settings;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;

import java.util.List;

import support.ada.embed.widget.AdaEmbedView;

import unnamed.DensityUtils;
import unnamed.FileChooserCallback;
import unnamed.SettingsPrefs;

public class AdaServiceCustomActivity extends BaseActivity implements View.OnClickListener {
    public static final int NO_FLAGS = 0;
    /** The Ada bot handle of the app's chat assistant. */
    public static final String ADA_HANDLE = "midalix";

    /**
     * Pending file-picker answer, or null when no pick is in progress; the picker lambda sets it,
     * and it is cleared after each delivery or failed launch.
     */
    public FileChooserCallback filePickerCallback = null;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11, the file picker, is handled; other codes do nothing.
        switch (requestCode) {
            // file picker request
            case 11:
                if (filePickerCallback != null) {
                    Uri uri = null;
                    // A cancelled pick still answers the callback, with null, so the pending
                    // request is completed; the two checks exclude each other, so the callback is
                    // answered once.
                    if (resultCode != RESULT_OK) {
                        filePickerCallback.deliverResult(null);
                        filePickerCallback = null;
                    }
                    if (resultCode == RESULT_OK) {
                        // On success, the content URI from the result intent is passed on.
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
        // Exactly "zh-TW" becomes "zh-tw", any other tag containing "zh" (for example "zh-CN")
        // becomes "zh", and every other tag becomes "en".
        if (currentLanguage.contains("zh")) {
            currentLanguage = "zh-TW".equals(currentLanguage) ? "zh-tw" : "zh";
        } else {
            currentLanguage = "en";
        }
        adaEmbedView.initialize(new AdaEmbedView.Settings(ADA_HANDLE, "", "", "", currentLanguage, null, false, 30000));
        // The chat's file picker: one pending request at a time, answered in onActivityResult.
        adaEmbedView.setFilePickerCallback(callback -> {
            // A new request while one is pending answers the old callback with null first, so at
            // most one callback is held.
            if (filePickerCallback != null) {
                filePickerCallback.deliverResult(null);
            }
            filePickerCallback = callback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            // If no activity can take ACTION_GET_CONTENT, the held callback is dropped and false
            // goes back to the chat view; true means the picker was launched.
            try {
                startActivityForResult(intent, 11);
            } catch (Exception e) {
                filePickerCallback = null;
                return false;
            }
            return true;
        });
        // The chat keeps clear of the keyboard: its bottom margin follows the IME inset.
        ViewCompat.setOnApplyWindowInsetsListener(adaEmbedView, (v, insets) -> {
            // Keyboard height above the navigation bar. Example: an IME inset of 900 and a nav bar
            // of 120 give 780; with the keyboard closed the IME inset is 0, so -120 clamps to 0.
            int bottom = Math.max(0, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    - insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
            // The params are reapplied only when the margin actually changes, which avoids a
            // relayout on every inset pass; the insets are returned as received.
            if (params.bottomMargin != bottom) {
                params.bottomMargin = bottom;
                v.setLayoutParams(params);
            }
            return insets;
        });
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
