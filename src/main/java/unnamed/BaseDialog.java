package unnamed;

import android.content.Context;

/**
 * The app's dialog base (imported before as base./dialog./dialogs./s2.BaseDialog): a
 * SkinAwareDialog2, which shows and closes only while its activity is alive and re-skins its views
 * after a theme change.
 */
public abstract class BaseDialog extends SkinAwareDialog2 {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
