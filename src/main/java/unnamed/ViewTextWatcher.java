package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches a field and updates the given view by its text. Kind 0: the view is clickable and fully
 * opaque while the trimmed text is not empty, dimmed and unclickable otherwise. Kind 1: the view
 * (an error tip) shows while the trimmed text is empty.
 */
public final class ViewTextWatcher implements TextWatcher {
    public final View view;
    public final int kind;

    public ViewTextWatcher(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            case 0: {
                boolean enabled = s.toString().trim().length() > 0;
                view.setClickable(enabled);
                view.setAlpha(enabled ? 1f : 0.4f);
                return;
            }
            case 1:
                view.setVisibility(s.toString().trim().length() > 0 ? View.GONE : View.VISIBLE);
                return;
            default:
                return;
        }
    }
}
