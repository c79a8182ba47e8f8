package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.midalix.midalix.R;

/**
 * Transparent, non-cancelable spinner shown while a request runs.
 */
public final class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context, R.style.DialogTransparent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
