package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's bottom sheets (imported before as base./basedialog.BaseBottomDialog): a
 * BaseDialog whose window spans the screen width at the bottom edge.
 */
public abstract class BaseBottomDialog extends BaseDialog {

    public BaseBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }
}
