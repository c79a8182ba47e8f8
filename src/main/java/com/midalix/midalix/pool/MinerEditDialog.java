/*
 * A dialog for editing a miner's name, hashrate value and power and sending them to the
 * "updateselfselectminer" endpoint. bindMiner shows the dialog, whose views are built in onCreate,
 * and fills each field with the miner's current value as both text and hint. A tap on the update
 * button collects the fields, using the hint for any field left blank, and posts them with the
 * miner's id. On success it notifies the listener and closes.
 */
package com.midalix.midalix.pool;

import unnamed.ApiClient;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.http.ApiCallback;
import unnamed.DensityUtils;
import unnamed.HashrateFormatter;
import unnamed.ResourceUtils;
import com.midalix.midalix.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseDialog;
import unnamed.MinerCoinInfo;

public class MinerEditDialog extends BaseDialog implements
        View.OnClickListener {
    private TTFEditText nameEdit;
    private TTFEditText hashrateEdit;
    private TTFTextView hashrateUnitLabel;
    private TTFEditText powerEdit;
    private OnMinerEditDialogListener editListener;
    /**
     * Set by bindMiner; while it is null the update button does nothing.
     */
    private MinerCoinInfo miner;
    private final Context context;

    public MinerEditDialog(Context context) {
        super(context, R.style.Theme_S2_BaseDialog);
        this.context = context;
    }

    /**
     * show is called before the fields are touched, because they are looked up in onCreate, which
     * runs on the first show. The hints get the same values as the text, so a field the user
     * clears later falls back to the miner's current value.
     */
    public void bindMiner(MinerCoinInfo data) {
        super.show();

        miner = data;
        nameEdit.setText(miner.getName());
        nameEdit.setHint(miner.getName());
        hashrateEdit.setText(miner.getHashrate_unit_value());
        hashrateEdit.setHint(miner.getHashrate_unit_value());
        // The unit prefix is followed by a fixed suffix; for example, a unit string "T" gives
        // "Thash/s".
        hashrateUnitLabel.setText(miner.getHashrate_unit_str() + "hash/s");
        powerEdit.setText(HashrateFormatter.formatNumber(miner.getPower(), 0));
        powerEdit.setHint(HashrateFormatter.formatNumber(miner.getPower(), 0));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_update:
                if (miner == null) {
                    return;
                }
                // A request is sent only when the context is a BaseActivity; with any other
                // context the tap is ignored. The loading indicator starts here and is hidden in
                // both callbacks.
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).showLoading();
                    String newName = nameEdit.getText().toString().trim();
                    // A blank or whitespace-only entry becomes the hint, which is the value
                    // bindMiner loaded. The same rule applies to the two fields below.
                    if (TextUtils.isEmpty(newName)) {
                        newName = nameEdit.getHint().toString();
                    }
                    String newSpeed = hashrateEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(newSpeed)) {
                        newSpeed = hashrateEdit.getHint().toString();
                    }
                    String newPower = powerEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(newPower)) {
                        newPower = powerEdit.getHint().toString();
                    }

                    // The three edited values are sent as strings, and the id is taken unchanged
                    // from the miner.
                    Map params = new HashMap<>();
                    params.put("id", miner.getId());
                    params.put("name", newName);
                    params.put("hashrate_unit_value", newSpeed);
                    params.put("power", newPower);
                    ApiClient.postRequest(
                            context,
                            "updateselfselectminer", params,
                            new ApiCallback() {

                                // On failure only the loading indicator is hidden, so the dialog
                                // stays open with the user's edits for another attempt.
                                @Override
                                public void onFailure(String error, int code) {
                                    ((BaseActivity) context).hideLoading();
                                }

                                // The listener runs while the dialog is still showing; the dialog
                                // is dismissed last.
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    ToastUtils.showToast(context, ResourceUtils.getString(
                                            context,
                                            R.string.update_success));
                                    if (editListener != null) {
                                        editListener.onMinerEdited();
                                    }

                                    ((BaseActivity) context).hideLoading();
                                    MinerEditDialog.this.dismiss();
                                }
                            });
                }

                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_edit_miner);
        // Widens the window to the first value of DensityUtils.getScreenSize; if there is no
        // window, the default width is kept.
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = DensityUtils.getScreenSize()[0];
            dialogWindow.setAttributes(p);
        }
        // Touching outside closes the dialog without sending anything.
        this.setCanceledOnTouchOutside(true);
        nameEdit = findViewById(R.id.et_name);
        hashrateEdit = findViewById(R.id.et_hash_value);

        hashrateUnitLabel = findViewById(R.id.tv_hash_unit);

        powerEdit = findViewById(R.id.et_power_value);

        // The update button is the only view wired to onClick.
        TTFTextView confirmBtn = findViewById(R.id.tv_update);
        confirmBtn.setOnClickListener(this);
    }

    public void setOnMinerEditDialogListener(OnMinerEditDialogListener listener) {
        editListener = listener;
    }

    public interface OnMinerEditDialogListener {

        /**
         * Called when a miner info is successfully updated.
         */
        void onMinerEdited();
    }
}
