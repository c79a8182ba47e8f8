/*
 * Dialog for editing one of the user's selected miners. onCreate inflates the layout and binds the
 * inputs and the submit button. When submit is pressed with both miner and activity set, it shows
 * the activity's loading dialog and reads the name, hashrate and power, using each field's hint
 * when the field is empty. It then posts "updateselfselectminer" with the miner id, and the reply
 * goes to CallbackDispatcher2 with code 22.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.pool.MinerEditDialog.OnMinerEditDialogListener;
import com.midalix.midalix.pool.MinerOptionalActivity;

import java.util.HashMap;

public final class MinerEditDialog extends SkinAwareDialog2 implements View.OnClickListener {

    public final MinerOptionalActivity activity;
    public OnMinerEditDialogListener onMinerEditDialogListener;

    /**
     * These fields stay null until onCreate runs.
     */
    public TTFEditText moderInput;
    public TTFEditText hashRateInput;
    public TTFTextView hashRateUnitView;
    public TTFEditText powerInput;

    /**
     * The caller has to set this field before submit; while it is null, clicks do nothing.
     */
    public MinerCoinInfo miner;

    public MinerEditDialog(MinerOptionalActivity activity) {
        super(activity, R.style.dialog);
        this.activity = activity;
    }

    public void setOnMinerEditDialogListener(OnMinerEditDialogListener onMinerEditDialogListener) {
        this.onMinerEditDialogListener = onMinerEditDialogListener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miner_edit_dialog);
        setWrapHeightWindow();
        // A touch outside the dialog closes it without sending anything.
        setCanceledOnTouchOutside(true);

        moderInput = this.findViewById(R.id.moderInput);
        hashRateInput = this.findViewById(R.id.hashRateInput);
        hashRateUnitView = this.findViewById(R.id.hashRateUnit);
        powerInput = this.findViewById(R.id.powerInput);

        this.findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            if (this.miner == null || this.activity == null) {
                return;
            }

            this.activity.showLoadingDialog();
            // Empty fields fall back to the values shown as hints
            String moder = MapBuilder.getTrimmedText(moderInput);
            if (TextUtils.isEmpty(moder)) {
                moder = moderInput.getHint().toString();
            }
            String hashRateValue = MapBuilder.getTrimmedText(hashRateInput);
            if (TextUtils.isEmpty(hashRateValue)) {
                hashRateValue = hashRateInput.getHint().toString();
            }
            String power = MapBuilder.getTrimmedText(powerInput);
            if (TextUtils.isEmpty(power)) {
                power = powerInput.getHint().toString();
            }
            final HashMap params = new HashMap<>();
            // The request keys are name, hashrate_unit_value and power, which carry the three
            // field values, with the miner's id under id.
            params.put("id", this.miner.getId());
            params.put("name", moder);
            params.put("hashrate_unit_value", hashRateValue);
            params.put("power", power);
            ApiClient.postRequest(this.activity, "updateselfselectminer", params, new CallbackDispatcher2(this, 22));
        }
    }
}
