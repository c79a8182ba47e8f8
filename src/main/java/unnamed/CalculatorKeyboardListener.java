package unnamed;

import android.view.View;
import com.midalix.midalix.pool.calculator.CalculatorActivity;

/** CalculatorKeyboardListener, moved out of CallbackHub: no listener interface of the app calls it. */
public final class CalculatorKeyboardListener {
    public final int kind;
    public Object target;

    public CalculatorKeyboardListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onKeyboardShow() {
        View keyboardAnchor = ((CalculatorActivity) this.target).keyboardAnchor;
        if (keyboardAnchor == null) {
            return;
        }
        keyboardAnchor.postDelayed(new PostedTask(this, 6), 50L);
    }
}
