package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * The app's popup base (imported before as base./basedialog./dialog./popup./s2.BasePopupWindow):
 * keeps the context it was built with. The transparent background lets a touch outside close the
 * popup once a subclass makes it outside-touchable.
 */
public class BasePopupWindow extends PopupWindow {

    public Context context;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
