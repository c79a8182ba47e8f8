/*
 * Routes list item clicks to one of three targets, chosen by kind. Kind 0 selects and clicks the
 * row on the target's w0 before dismissing it. Kind 1 resolves the chosen item for a
 * DropdownPopup, reports it to the dropdown's listener and dismisses the host. Other kinds pass
 * the position to SearchView.n.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch(this.kind) {
            case 0:
                androidx.appcompat.widget.g popup = (androidx.appcompat.widget.g)this.target;
                popup.w0.setSelection(position);
                // The click is only replayed on w0 when it has a listener; the selection and
                // dismiss happen either way.
                if (popup.w0.getOnItemClickListener() != null) {
                    popup.w0.performItemClick(view, position, popup.t0.getItemId(position));
                }

                popup.dismiss();
                return;
            case 1:
                DropdownPopup dropdown = (DropdownPopup)this.target;
                PopupHost host = dropdown.popup;
                // A negative position means no row was given. The list's current selection is used
                // while the popup shows, otherwise null.
                Object item = position < 0 ? (!host.popupWindow.isShowing() ? null : host.listView.getSelectedItem()) : dropdown.getAdapter().getItem(position);
                dropdown.selectItem(item);
                AdapterView.OnItemClickListener listener = dropdown.getOnItemClickListener();
                if (listener != null) {
                    // If the view or position is missing, they are filled from the list's
                    // selection. With the popup hidden they become null, -1 and Long.MIN_VALUE.
                    if (view == null || position < 0) {
                        view = !host.popupWindow.isShowing() ? null : host.listView.getSelectedView();
                        position = !host.popupWindow.isShowing() ? -1 : host.listView.getSelectedItemPosition();
                        id = !host.popupWindow.isShowing() ? Long.MIN_VALUE : host.listView.getSelectedItemId();
                    }

                    // The host's list view is reported as the parent, not the AdapterView that
                    // delivered the click.
                    listener.onItemClick(host.listView, view, position, id);
                }

                // The host is dismissed even when no listener is set.
                host.dismiss();
                return;
            default:
                ((SearchView) this.target).n(position);
        }
    }
}
