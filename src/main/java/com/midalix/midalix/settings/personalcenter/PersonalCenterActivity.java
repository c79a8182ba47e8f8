/*
 * Profile screen for the signed-in user. onCreate registers two result launchers and wires the
 * rows, and each onResume sends the "user" request and fills the name, e-mail, phone and address.
 * Phone and address text always pass through showPhone and showAddress, which also keep the phone
 * and address fields that onClick forwards to the sub-screens. openGA from the reply is passed on
 * to SetPhoneActivity.
 */
package com.midalix.midalix.settings.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.http.JsonObjectCallBack;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;

/**
 * The signed-in user's profile ("user"): name, e-mail, phone and postal address, with the screens
 * that change the phone (SetPhoneActivity when there is none, else ChangePhoneByEmailActivity)
 * and the address (ChangeAddressActivity), the user's gifts and the sign-in history. The profile
 * reloads on every resume; a change made in a sub-screen shows as soon as it returns.
 */
public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener {

    public TTFTextView userNameText;
    public TTFTextView emailText;
    public TTFTextView phoneText;
    public TTFTextView addressText;

    /** "+86 13800000001", or "" when no phone is set. */
    public String phone = "";
    /**
     * Last address shown, or "" when none. It is passed to ChangeAddressActivity as the previous
     * address.
     */
    public String address = "";
    /**
     * Taken from the reply's isOpenGA and false until the first reply arrives. It is passed on as
     * "isOpenGA" when no phone is set.
     */
    public boolean openGA;

    public ActivityResultLauncher<Intent> phoneLauncher;
    public ActivityResultLauncher<Intent> addressLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The phone screens answer 22 with "new_phone"; the address screen 11 with "address".
        phoneLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A missing intent, or any other result code such as a cancel, leaves the phone as
            // shown.
            if (result.getResultCode() == 22 && result.getData() != null) {
                showPhone(result.getData().getStringExtra("new_phone"));
            }
        });
        addressLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == ChangeAddressActivity.RESULT_CODE_ADDRESS && result.getData() != null) {
                showAddress(result.getData().getStringExtra(ChangeAddressActivity.EXTRA_ADDRESS));
            }
        });
        setContentView(R.layout.activity_personal_center);
        DensityUtils.fitStatusBar(findViewById(R.id.statusBarFit));
        DensityUtils.setStatusBarLightMode(this, true);
        DensityUtils.setTranslucentStatus(this, true);

        userNameText = findViewById(R.id.userName);
        emailText = findViewById(R.id.email);
        phoneText = findViewById(R.id.personalCenterPhone);
        addressText = findViewById(R.id.personalCenterAddress);
        findViewById(R.id.iconFinish).setOnClickListener(this);
        findViewById(R.id.loginHistoryLayout).setOnClickListener(this);
        findViewById(R.id.personalCenterPhoneLayout).setOnClickListener(this);
        findViewById(R.id.personalCenterAddressLayout).setOnClickListener(this);
        findViewById(R.id.personalCenterGiftLayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iconFinish) {
            finish();
        } else if (viewId == R.id.loginHistoryLayout) {
            startActivity(new Intent(this, LoginHistoryActivity.class));
        } else if (viewId == R.id.personalCenterGiftLayout) {
            startActivity(new Intent(this, MyGiftActivity.class));
        } else if (viewId == R.id.personalCenterAddressLayout) {
            Intent intent = new Intent(this, ChangeAddressActivity.class);
            intent.putExtra(ChangeAddressActivity.EXTRA_PRE_ADDRESS, address);
            addressLauncher.launch(intent);
        } else if (viewId == R.id.personalCenterPhoneLayout) {
            Intent intent;
            // The phone field picks the screen: empty goes to SetPhoneActivity, anything else to
            // ChangePhoneByEmailActivity with the current number. Before the first reply phone is
            // "", so a tap then always opens SetPhoneActivity.
            if (TextUtils.isEmpty(phone)) {
                intent = new Intent(this, SetPhoneActivity.class);
                intent.putExtra("isOpenGA", openGA);
                intent.putExtra("from", "personal_center");
            } else {
                intent = new Intent(this, ChangePhoneByEmailActivity.class);
                intent.putExtra("pre_phone", phone);
            }
            phoneLauncher.launch(intent);
        }
    }

    public final void showPhone(String newPhone) {
        // Trimmed, with null turned into "", so the empty check in onClick treats a blank reply as
        // no phone.
        phone = newPhone == null ? "" : newPhone.trim();
        phoneText.setText(phone.isEmpty() ? ResourceUtils.getString(this, R.string.Settings_Not_Set) : phone);
    }

    public final void showAddress(String newAddress) {
        // Unlike the phone, the address is not trimmed, so a whitespace-only address is shown as
        // is and counts as set.
        address = newAddress == null ? "" : newAddress;
        addressText.setText(address.isEmpty() ? ResourceUtils.getString(this, R.string.Settings_Not_Set) : address);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Results from a launched screen arrive before onResume, so the returned value shows first
        // and is then replaced when this reply arrives.
        showLoadingDialog();
        ApiClient.request(this, "user", null, new JsonObjectCallBack() {
            @Override
            public void onError(int type, String tag) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess2(JSONObject response) {
                dismissLoadingDialog();
                JSONObject result = response.optJSONObject("result");
                // Without a result object the views keep whatever they showed before.
                if (result == null) {
                    return;
                }
                // Falls back to "name" when "user_name" is absent, and with neither present
                // optString gives "".
                userNameText.setText(result.optString("user_name", result.optString("name")));
                emailText.setText(result.optString("email"));
                openGA = result.optBoolean("isOpenGA", false);
                String contact = result.optString("contact", "");
                String code = result.optString("country_calling_code", "");
                // For example, contact "13800000001" with code "86" gives "+86 13800000001". With
                // no code it gives just the number, and with no contact it gives "", which shows
                // the not-set text.
                showPhone(contact.isEmpty() ? "" : (code.isEmpty() ? contact : "+" + code + " " + contact));
                showAddress(result.optString("post_address", ""));
            }
        });
    }
}
