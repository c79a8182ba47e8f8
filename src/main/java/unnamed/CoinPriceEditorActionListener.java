package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.pool.MinerListActivity;

/**
 * "Done" on a merged coin's price input of MinerListActivity, and on its extra-parameter inputs
 * (kind 0 difficulty, 1 price, 2 other cost): the keyboard closes and the field gives up focus, so
 * its focus listener applies the value.
 */
public final class CoinPriceEditorActionListener implements TextView.OnEditorActionListener {
    public final MinerListActivity activity;
    public final TTFEditText editText;
    public final int kind;

    public CoinPriceEditorActionListener(MinerListActivity activity, TTFEditText editText, int kind) {
        this.activity = activity;
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
        }
        editText.clearFocus();
        return false;
    }
}
