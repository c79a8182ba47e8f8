package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.midalix.midalix.R;

/**
 * Transparent, non-cancelable spinner shown while a request runs. While it shows, "loading" under
 * the spinner gains one to three dots every 400 ms (UiTask kind 4).
 */
public final class LoadingDialog extends BaseDialog {

    public TextView loadingText;
    public boolean showing;
    public int dotCount;

    public LoadingDialog(Context context) {
        super(context, R.style.DialogTransparent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        loadingText = findViewById(R.id.loadingDialogText);
    }

    @Override
    public void show() {
        super.show();
        // The dot loop starts once per showing and ends when showing is cleared.
        if (isShowing() && !showing) {
            showing = true;
            dotCount = 0;
            if (loadingText != null) {
                loadingText.post(new UiTask(this, 4));
            }
        }
    }

    @Override
    public void dismiss() {
        showing = false;
        super.dismiss();
    }
}
