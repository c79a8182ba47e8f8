package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Shared by the inputs of SecurityVerifyCodeActivity: the submit view is fully opaque (ready) only
 * while every input whose row is shown has text, and dimmed to 0.4 otherwise. An input counts as
 * shown when it and its parent row are visible.
 */
public final class CodeInputWatcher implements TextWatcher {
    public Object inputs;
    public View submitView;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean ready = true;
        for (EditText input : (EditText[]) inputs) {
            if (input == null || !isShown(input)) {
                continue;
            }
            if (input.getText().toString().trim().isEmpty()) {
                ready = false;
                break;
            }
        }
        if (submitView != null) {
            submitView.setAlpha(ready ? 1f : 0.4f);
        }
    }

    private static boolean isShown(View view) {
        View v = view;
        // Walks up to the row layout: the input and its two nearest parents must be visible.
        for (int i = 0; i < 3 && v != null; i++) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return true;
    }
}
