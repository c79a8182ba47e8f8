package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * The amount watcher of an amount confirm dialog of the first version: only a positive whole
 * number enables the confirm button. Moved out of ListenerTextWatcher (its type 16, which nothing
 * builds); AmountConfirmDialog is not in the app, so it stays out of the build.
 */
public final class AmountConfirmTextWatcher implements TextWatcher {
    public final int type;
    public final View.OnClickListener listener;

    public AmountConfirmTextWatcher(View.OnClickListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        View.OnClickListener listener = this.listener;
        switch (this.type) {
            case 16: {
                AmountConfirmDialog dialog = (AmountConfirmDialog) listener;
                String text = editable.toString().trim();
                try {
                    // Only a positive whole number enables the button. Decimals, non-digits and
                    // values beyond the long range throw and end in the dimmed state.
                    if (!TextUtils.isEmpty(text) && Long.valueOf(text) > 0L) {
                        dialog.confirmButton.setAlpha(1.0F);
                    } else {
                        dialog.confirmButton.setAlpha(0.4F);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.confirmButton.setAlpha(0.4F);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
