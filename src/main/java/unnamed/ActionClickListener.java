/*
 * Turns a click on one list item into one of several actions, chosen by the integer given at
 * construction: copying the item's user names or URL to the clipboard, showing the names in the
 * presenter's shared content dialog, showing the item's currency list, or handing the item to one
 * of three callbacks on the presenter's item event listener.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final ReadonlyItem item;
    public final ReadonlyInfoAdapter presenter;
    public final int action;

    public ActionClickListener(ReadonlyInfoAdapter presenter, ReadonlyItem item, int action) {
        this.action = action;
        this.item = item;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        // Codes 3 and 4 run the same copy, and any code other than 0 to 6 reaches the third
        // callback.
        switch(this.action) {
            case 0:
                ClipboardUtils.copyText(this.presenter.activity, this.item.getUser_name_list());
                return;
            case 1: {
                ContentDialog dialog = presenter.permissionFormatter;
                // A space is added after each comma, so "a,b" is shown as "a, b".
                String names = this.item.getUser_name_list().replace(",", ", ");
                dialog.show();
                if (dialog.contentView != null) {
                    if (!TextUtils.isEmpty(null)) {
                        dialog.titleView.setText(null);
                    }
                    dialog.contentView.setText(names);
                }
                return;
            }
            case 2:
                presenter.qrCodeHelper.showMessage(null, this.item.getCurrencyList());
                return;
            case 3:
                ClipboardUtils.copyText(this.presenter.activity, this.item.getUrl());
                return;
            case 4:
                ClipboardUtils.copyText(this.presenter.activity, this.item.getUrl());
                return;
            case 5:
                this.presenter.itemEventListener.onFirstActionClick(this.item);
                return;
            case 6:
                presenter.itemEventListener.onSecondActionClick(this.item);
                return;
            default:
                presenter.itemEventListener.onThirdActionClick(this.item);
        }
    }
}
