/*
 * A form that creates an API key for the mining user passed under "mining_user". Each authority
 * option is stored as the visibility of its check icon (VISIBLE means picked). updateSubmitButton
 * turns the button's alpha to 1.0 only when a name is entered and at least one option is picked,
 * and onClick accepts a submit only at that alpha. submitApiKey checks the name and posts method
 * "create" to "generalapikey". On success it opens ReadOnlyActivity for the same user and closes
 * this form.
 */
package com.midalix.midalix.settings.accountlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.http.ApiCallback;
import unnamed.ApiClient;

import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import com.midalix.midalix.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AccountInfo2;
import unnamed.ImageLoader;

public class CreateAPIKeyActivity extends BaseActivity implements View.OnClickListener {
    private TTFTextView submitButton;
    private TTFEditText nameInput;
    private ImageView readIcon;
    private ImageView writeIcon;
    private ImageView withdrawIcon;
    private ToastView toastView;
    private AccountInfo2 miningUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_api_key);

        DensityUtils.setStatusBarView(findViewById(R.id.status_bar_view));
        DensityUtils.setLightStatusBar(this, true);

        // The caller must pass an AccountInfo2 under "mining_user". Its name is read right away
        // for the label and is sent again in the request.
        miningUser = (AccountInfo2) getIntent().getSerializableExtra("mining_user");
        findViewById(R.id.back_arrow_layout).setOnClickListener(this);
        TTFTextView accountName = findViewById(R.id.account_label);
        accountName.setText(miningUser.getName());
        submitButton = findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        // The button starts dimmed because nothing is picked yet. Its alpha is both its look and
        // the state that onClick checks.
        submitButton.setAlpha(0.4f);
        nameInput = findViewById(R.id.api_key_name);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        // The icons hold the selection. VISIBLE means picked and INVISIBLE means not, and
        // INVISIBLE keeps the space in the layout.
        readIcon = findViewById(R.id.read_only_select);
        writeIcon = findViewById(R.id.write_select);
        withdrawIcon = findViewById(R.id.withdraw_select);
        findViewById(R.id.read_only_select_layout).setOnClickListener(this);
        findViewById(R.id.read_write_select_layout).setOnClickListener(this);
        findViewById(R.id.withdraw_select_layout).setOnClickListener(this);
        toastView = findViewById(R.id.toast_view);
        findViewById(R.id.help_icon).setOnClickListener(this);
    }

    // The submit button is active only with a name and at least one authority selected
    private void updateSubmitButton() {
        if ((readIcon.getVisibility() == View.VISIBLE || writeIcon.getVisibility() == View.VISIBLE || withdrawIcon.getVisibility() == View.VISIBLE) && !TextUtils.isEmpty(nameInput.getText())) {
            submitButton.setAlpha(1.0f);
        } else {
            submitButton.setAlpha(0.4f);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow_layout:
                finish();
                break;
            case R.id.submit:
                long now = System.currentTimeMillis();
                // A tap is taken only at full alpha and at least 1000 ms after the last accepted
                // tap. The static ImageLoader.lastClickTime is shared, so taps at t and t+600 send
                // once, while a tap at t+1000 passes.
                if (submitButton.getAlpha() != 1.0f || now - ImageLoader.lastClickTime < 1000L) {
                    return;
                }
                // The time is recorded only for accepted taps, so ignored taps do not extend the
                // wait.
                ImageLoader.lastClickTime = now;
                submitApiKey();
                break;
            case R.id.read_only_select_layout:
                if (readIcon.getVisibility() == View.VISIBLE) {
                    readIcon.setVisibility(View.INVISIBLE);
                } else {
                    readIcon.setVisibility(View.VISIBLE);
                }
                updateSubmitButton();
                break;
            case R.id.read_write_select_layout:
                // Write and withdraw exclude each other: picking one clears the other. Read
                // toggles on its own.
                if (writeIcon.getVisibility() == View.VISIBLE) {
                    writeIcon.setVisibility(View.INVISIBLE);
                } else {
                    writeIcon.setVisibility(View.VISIBLE);
                    withdrawIcon.setVisibility(View.INVISIBLE);
                }
                updateSubmitButton();
                break;
            case R.id.withdraw_select_layout:
                if (withdrawIcon.getVisibility() == View.VISIBLE) {
                    withdrawIcon.setVisibility(View.INVISIBLE);
                } else {
                    withdrawIcon.setVisibility(View.VISIBLE);
                    writeIcon.setVisibility(View.INVISIBLE);
                }
                updateSubmitButton();
                break;
            case R.id.help_icon:
                toastView.showText(ResourceUtils.getString(this, R.string.create_api_get_readonly_method));
                break;
        }
    }

    private void submitApiKey() {
        String name = nameInput.getText().toString().trim();
        // The name is trimmed first. An empty name returns silently, and a name longer than 64
        // characters, such as 65 characters after trimming, gets a toast instead of a request.
        if (name.length() == 0) {
            return;
        } else if (name.length() > 64) {
            ToastUtils.showToast(this, ResourceUtils.getString(this, R.string.name_is_too_long));
            return;
        }
        // Loading is shown only after the checks pass, so the early returns leave no spinner
        // behind.
        showLoading();

        Map<String, Object> map = new HashMap<>();
        // Selected authorities as a comma-separated list of codes
        StringBuilder authorityBuilder = new StringBuilder();
        // Because write and withdraw exclude each other, the string is one of "1", "2", "3", "1,2"
        // or "1,3". For example, read plus withdraw builds "1" and then ",3".
        if (readIcon.getVisibility() == View.VISIBLE) {
            authorityBuilder.append("1");
        }
        if (writeIcon.getVisibility() == View.VISIBLE) {
            if (authorityBuilder.length() > 0) {
                authorityBuilder.append(",");
            }
            authorityBuilder.append("2");
        } else if (withdrawIcon.getVisibility() == View.VISIBLE) {
            if (authorityBuilder.length() > 0) {
                authorityBuilder.append(",");
            }
            authorityBuilder.append("3");
        }
        map.put("method", "create");
        map.put("authority", authorityBuilder.toString());
        map.put("name", name);
        map.put("user_name", miningUser.getName());

        ApiClient.post(this, "generalapikey", map, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                hideLoading();
                Intent intent = new Intent();
                intent.putExtra("mining_user", miningUser);
                // The key list screen opens for the same user, and finish() keeps Back from
                // returning to this form.
                intent.setClass(CreateAPIKeyActivity.this, ReadOnlyActivity.class);
                startActivity(intent);
                finish();
                // The custom transition is set right after startActivity and finish, so it applies
                // to this switch.
                CreateAPIKeyActivity.this.overridePendingTransition(R.anim.anim_activity_in, R.anim.anim_activity_stay);
            }

            @Override
            public void onFailure(String errorMessage, int errorNo) {
                // On failure only the spinner goes away. The form keeps its input, so the user can
                // submit again.
                hideLoading();
            }
        });
    }
}
