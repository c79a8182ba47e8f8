/*
 * Item-selection listener whose reaction depends on kind: kind 0 treats owner as a PopupHost and,
 * for a real position, un-hides the selection in its drop-down list; any other kind passes the
 * position to the owner SearchView. Deselection is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final Object owner;
    public final int kind;

    public SpinnerSelectionListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                // -1 is AdapterView.INVALID_POSITION, for which nothing changes.
                if (position != -1) {
                    PopupListView listView = ((PopupHost)this.owner).dropDownList;
                    if (listView != null) {
                        listView.setListSelectionHidden(false);
                    }
                }
                break;
            default:
                SearchView obj = (SearchView)this.owner;
                obj.o(position);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
