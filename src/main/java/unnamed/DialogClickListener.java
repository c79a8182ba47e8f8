/*
 * Click listener bound to one currency dialog and one earnings item. On a click it dismisses the
 * dialog and then passes the item to onCurrencySelected.
 */
package unnamed;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

    public final EarningsInfo item;

    public final CurrencyListDialog dialog;

    public final int action;

    public DialogClickListener(CurrencyListDialog dialog, EarningsInfo item, int i) {

        this.action = i;
        this.dialog = dialog;
        this.item = item;
    }

    @Override public final void onClick(View v) {

        EarningsInfo item = this.item;
        // All three branches run the same two calls, so the action code does not change what
        // happens.
        switch (this.action) {

            case 0: {

                CurrencyListDialog dialog = this.dialog;
                // In every branch the dialog is dismissed before the selection callback runs.
                dialog.dismiss();
                dialog.onCurrencySelected(item);
                break;
            }
            case 1: {

                CurrencyListDialog dialog = this.dialog;
                dialog.dismiss();
                dialog.onCurrencySelected(item);
                break;
            }
            default: {

                CurrencyListDialog dialog = this.dialog;
                dialog.dismiss();
                dialog.onCurrencySelected(item);
                break;
            }
        }
    }
}
