package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.midalix.midalix.pool.MinerListActivity;

/**
 * "Done" on MinerListActivity's extra-parameter inputs (kind 0 difficulty, 1 price, 2 other cost):
 * the keyboard closes and the field gives up focus, so its focus listener applies the value.
 */
public final class FilterEditorActionListener implements TextView.OnEditorActionListener {
    public final MinerListActivity activity;
    public final int kind;

    public FilterEditorActionListener(MinerListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
        }
        switch (kind) {
            case 0:
                activity.currencyDifficultyInput.clearFocus();
                break;
            case 1:
                activity.currencyPriceInput.clearFocus();
                break;
            default:
                activity.otherCostInput.clearFocus();
                break;
        }
        return false;
    }
}
