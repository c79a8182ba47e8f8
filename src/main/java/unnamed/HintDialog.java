package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

/**
 * A tip in a small dialog with one "got it" button that closes it (the GPU list tip of the pool
 * tab).
 */
public final class HintDialog extends BaseDialog {
    public final String message;

    public HintDialog(Context context, String message) {
        super(context, R.style.dialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        setWrapHeightWindow();
        ((TTFTextView) findViewById(R.id.hintDialogMessage)).setText(message);
        findViewById(R.id.hintDialogButton).setOnClickListener(new SwitchClickListener(this, 23));
    }
}
