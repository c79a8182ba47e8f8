/*
 * Row holder with three text views and one extra view; the constructor leaves them null for the
 * creating code to assign.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class SimpleViewHolder extends BaseViewHolder {
    public TextView primaryText;
    public TextView secondaryText;
    public TextView tertiaryText;
    public View extraView;

    public SimpleViewHolder(View view) {
        super(view);
    }
}
