/*
 * Each edit rebuilds the tip from the string resource, so no earlier tip text carries over. The
 * ratio is shown as typed and is never parsed as a number: typing "50" gives "50%".
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.pool.calculator.AdvancedCalculatorActivity;

/**
 * The income ratio input of AdvancedCalculatorActivity: the tip under it repeats the typed
 * percentage ("*" of the To-PPS text); an empty input shows 100%.
 */
public final class IncomeRatioWatcher implements TextWatcher {
    public final AdvancedCalculatorActivity activity;
    public final TTFTextView tipsView;
    public final int kind;

    public IncomeRatioWatcher(AdvancedCalculatorActivity activity, TTFTextView tipsView, int kind) {
        this.activity = activity;
        this.tipsView = tipsView;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimming first means an input of only spaces counts as empty and falls back to 100.
        String ratio = editable.toString().trim();
        if (TextUtils.isEmpty(ratio)) {
            ratio = "100";
        }
        // String.replace swaps every "*" in the template, not just the first one.
        tipsView.setText(ResourceUtils.getString(activity, R.string.To_PPS_Placeholder).replace("*", ratio + "%"));
    }
}
