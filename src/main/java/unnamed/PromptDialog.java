package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.midalix.midalix.R;

/**
 * Notice for the server's code 10000, which JsonCallback answers with this dialog alone (the
 * request's callback hears nothing). Only an activity can show it.
 */
public final class PromptDialog {
    private final Context context;

    public PromptDialog(Context context) {
        this.context = context;
    }

    public void show() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.Error_Code_10000))
                .setPositiveButton(context.getString(R.string.Got_It), null)
                .show();
    }
}
