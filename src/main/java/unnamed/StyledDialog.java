package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

/**
 * A message with one button that closes it; the owner decides what closing means through its
 * dismiss listener.
 */
public final class StyledDialog extends SkinAwareDialog2 {
    public TTFTextView messageView;

    public StyledDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * show() runs onCreate on the first call, so the message view exists before it is filled.
     */
    public final void showMessage(String message) {
        show();
        messageView.setText(message);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_styled_message);
        setWrapHeightWindow();
        setCanceledOnTouchOutside(false);
        messageView = findViewById(R.id.styledDialogMessage);
        findViewById(R.id.styledDialogButton).setOnClickListener(v -> dismiss());
    }
}
