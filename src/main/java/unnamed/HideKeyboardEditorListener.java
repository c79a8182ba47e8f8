/*
 * Hides the soft keyboard, using the field's window token, when the editor action key is pressed
 * in a text field. Both selector branches run the same steps.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class HideKeyboardEditorListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Context context;

    public HideKeyboardEditorListener(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        final InputMethodManager manager;

        switch (this.kind) {

            case 0:
                manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService may return null, and then nothing is hidden.
                if (manager != null) {
                    manager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;

            default:
                manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                }
                return false;
        }
    }
}
