/*
 * Routes each click to one of two private handlers, chosen by which constructor built the
 * instance. The no-argument constructor sets mode 0, which goes to onFirstClick. The one-argument
 * constructor sets mode 1, which goes to onSecondClick. Any other mode does nothing.
 */
package unnamed;

import android.view.View;

public final class ClickHandler2 implements View.OnClickListener {
    public final int mode;

    public ClickHandler2(Object host) {
        this.mode = 1;
    }

    private final void onFirstClick(View view) {
    }

    private final void onSecondClick(View view) {
    }

    public ClickHandler2() {
        this.mode = 0;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.onFirstClick(view);
                break;
            case 1:
                this.onSecondClick(view);
                break;
            default:
                break;
        }
    }
}
