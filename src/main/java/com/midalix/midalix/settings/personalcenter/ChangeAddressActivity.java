/*
 * Lets the user edit a contact address that the calling screen passes in. The submit button stays
 * dimmed and unclickable until the trimmed text differs from that starting address. Submitting
 * posts the trimmed text to "updatepostaddress". On success the activity finishes and returns the
 * new address under EXTRA_ADDRESS with result code 11. On failure the server message is shown and
 * the screen stays open.
 */
package com.midalix.midalix.settings.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.ApiClient;
import com.midalix.midalix.http.ApiCallback;
import unnamed.DensityUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChangeAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The caller must check for this custom code, not RESULT_OK.
     */
    public static int RESULT_CODE_ADDRESS = 11;
    public static String EXTRA_PRE_ADDRESS = "pre_address";
    public static String EXTRA_ADDRESS = "address";
    private TTFTextView submitView;
    private TTFEditText addressInput;
    private String preAddress;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_address);
        DensityUtils.setLightStatusBar(this, true);
        DensityUtils.fitStatusBar(findViewById(R.id.rl_root_layout));
        findViewById(R.id.iv_back).setOnClickListener(this);
        submitView = findViewById(R.id.tv_submit_address);
        submitView.setOnClickListener(this);
        // Starts disabled because the field is about to be filled with the unchanged previous
        // address.
        submitView.setAlpha(0.4f);
        submitView.setClickable(false);
        addressInput = findViewById(R.id.contact_address);
        preAddress = getIntent().getStringExtra(EXTRA_PRE_ADDRESS);
        // A missing extra becomes an empty string, so the field starts empty and the watcher's
        // equals call always has a target.
        if (preAddress == null) {
            preAddress = "";
        }
        addressInput.setText(preAddress);
        // Added after setText, so the initial fill does not run the check; the button keeps the
        // disabled state set above.
        addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is only enabled once the address differs from the previous one
                if (preAddress.equals(addressInput.getText().toString().trim())) {
                    submitView.setAlpha(0.4f);
                    submitView.setClickable(false);
                } else {
                    submitView.setAlpha(1);
                    submitView.setClickable(true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void submitAddress() {
        // Kept in a field so onSuccess returns exactly the trimmed value that was sent.
        address = addressInput.getEditableText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        params.put("contact_address", address);
        ApiClient.request(this, "updatepostaddress", params, new ApiCallback() {
            @Override
            public void onFailure(String msg, int code) {
                // On failure the activity stays open, so the user can edit and submit again.
                Toast.makeText(ChangeAddressActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JSONObject response) {
                Intent data = new Intent();
                data.putExtra(EXTRA_ADDRESS, address);
                // The caller reads the new address from the EXTRA_ADDRESS extra.
                setResult(RESULT_CODE_ADDRESS, data);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit_address:
                submitAddress();
                break;
            default:
                break;
        }
    }
}
