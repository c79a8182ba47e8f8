/*
 * Collects a mining-farm demand form with machine count, hardware type, duration, further
 * information, name and phone, and posts the six values as the "farmdemandsub" request. The submit
 * button's alpha doubles as its enabled flag: onClick sends only while the alpha is 1.0, and
 * onCreate starts it at 0.4 and attaches one text watcher to all six inputs. onCreate binds every
 * view that onClick reads, so it must run before any click. Whether a user name is stored in
 * settings decides only the button's label.
 */
package com.midalix.midalix.pool.miningfarms;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.dialog.ForceDialog;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.CallbackAdapter;
import unnamed.CallbackDispatcher2;
import unnamed.DensityUtils;
import unnamed.ListenerTextWatcher;
import unnamed.MapBuilder;
import unnamed.MultiDispatcher;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;

public class FarmSubmitActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;

    public TTFEditText machineCountInput, hardwareTypeInput, durationInput, furtherInformationInput, nameInput, telephoneInput;
    public TTFTextView btnSubmit;
    public boolean hasUserName;
    public ForceDialog confirmDialog;

    public ScrollView scrollView;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iconFinish) {
            finish();
        } else if (id == R.id.btnSubmit) {
            // An alpha below 1.0 means the form is not ready, so the tap does nothing: no loading
            // dialog and no request. With the 0.4 alpha set in onCreate, taps are ignored until
            // the alpha reaches 1.0.
            if (!(btnSubmit.getAlpha() < 1.0f)) {
                //提交
                showLoadingDialog();
                String machineCount = MapBuilder.textOf(machineCountInput);
                String hardwareType = MapBuilder.textOf(hardwareTypeInput);
                String duration = MapBuilder.textOf(durationInput);
                String furtherInformation = MapBuilder.textOf(furtherInformationInput);
                String creatorName = MapBuilder.textOf(nameInput);
                String creatorPhone = MapBuilder.textOf(telephoneInput);
                // These keys are the server-side field names. The map starts with two pairs, and
                // the other four are added below, so all six values are sent, including empty
                // ones.
                HashMap params = MapBuilder.mapOf("mine_count", machineCount, "mine_type",
                        hardwareType);
                params.put("period", duration);
                params.put("further_info", furtherInformation);
                params.put("name", creatorName);
                params.put("phone", creatorPhone);
                // The reply is not handled in this method. It goes to a CallbackDispatcher2 built
                // with this activity and the code 1.
                ApiClient.request(this, "farmdemandsub", params, new CallbackDispatcher2(
                        this, 1));
            }
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farm_submit);
        DensityUtils.fitStatusBar(findViewById(R.id.statusBarFit));
        findViewById(R.id.iconFinish).setOnClickListener(this);

        // This is read once at creation, so a name saved later does not change the label until the
        // activity is recreated.
        hasUserName = !TextUtils.isEmpty(SettingsPrefs.getString("userName"));
        machineCountInput = findViewById(R.id.machineCountInput);
        hardwareTypeInput = findViewById(R.id.hardwareTypeInput);
        durationInput = findViewById(R.id.durationInput);
        furtherInformationInput = findViewById(R.id.furtherInformationInput);
        nameInput = findViewById(R.id.nameInput);
        telephoneInput = findViewById(R.id.telephoneInput);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        // One watcher instance is shared by all six inputs, so an edit in any field triggers the
        // same handling.
        ListenerTextWatcher watcher = new ListenerTextWatcher(this, 14);
        machineCountInput.addTextChangedListener(watcher);
        hardwareTypeInput.addTextChangedListener(watcher);
        durationInput.addTextChangedListener(watcher);
        furtherInformationInput.addTextChangedListener(watcher);
        nameInput.addTextChangedListener(watcher);
        telephoneInput.addTextChangedListener(watcher);

        // 按钮显示比例
        btnSubmit.setAlpha(hasUserName ? 0.4f : 0.4f);
        // 按钮文本
        btnSubmit.setText(hasUserName ? ResourceUtils.getString(this, R.string.Submit) : ResourceUtils.getString(this, R.string.Farm_Submit_Disable));

        // 初始化dialog
        confirmDialog = new ForceDialog(this);
        // The dialog is only built and wired here, with its confirm button routed to a
        // MultiDispatcher with code 29. It is not shown by this method.
        confirmDialog.setOnBtnSureClickedListener(new MultiDispatcher(this, 29));

        // 监听滚动视图的窗口插入变化
        scrollView = findViewById(R.id.scrollView);
        // The scroll view receives window-inset changes through a CallbackAdapter with code 17.
        CallbackAdapter insetsListener = new CallbackAdapter(this, 17);
        ViewCompat.setOnApplyWindowInsetsListener(scrollView, insetsListener);
    }
}
