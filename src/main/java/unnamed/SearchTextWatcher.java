/*
 * Filters one of two account lists on the widget configuration activity as the user types. Mode 0
 * picks the login lists and any other mode the read-only lists. After each edit the trimmed text
 * is matched, case-sensitively, against each item's name and non-empty description. Matches are
 * copied into the activity's data list, which is cleared first, and the matching adapter is
 * notified.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.midalix.midalix.appwidgets.HashRateOnlyWidgetConfigureActivity;

import java.util.ArrayList;

public final class SearchTextWatcher implements TextWatcher {
    public final int mode;
    public final HashRateOnlyWidgetConfigureActivity activity;

    public SearchTextWatcher(HashRateOnlyWidgetConfigureActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable) {
        int mode = this.mode;
        // Shared loop counter for whichever branch runs. It is incremented right after each read,
        // so the loop is bounded by the size captured beforehand.
        int i = 0;
        HashRateOnlyWidgetConfigureActivity hashRateOnlyWidgetConfigureActivity = this.activity;
        switch (mode) {
            case 0:
                String loginKeyword = editable.toString().trim();
                ArrayList<SearchableItem> loginItems = hashRateOnlyWidgetConfigureActivity.loginAccountItems;
                ArrayList<SearchableItem> loginMatches = hashRateOnlyWidgetConfigureActivity.loginAccountData;
                loginMatches.clear();
                // Empty or all-whitespace text shows every item, since trimming leaves nothing and
                // TextUtils.isEmpty accepts that.
                if (TextUtils.isEmpty(loginKeyword)) {
                    loginMatches.addAll(loginItems);
                } else {
                    int size = loginItems.size();
                    while (i < size) {
                        Object loginItem = loginItems.get(i);
                        i++;
                        SearchableItem searchableItem = (SearchableItem) loginItem;
                        // An item matches on its name, or on its description only when that is not
                        // null or empty. For keyword ab, a name of cab matches but Abc does not.
                        if (searchableItem.name.contains(loginKeyword) || (!TextUtils.isEmpty(searchableItem.description) && searchableItem.description.contains(loginKeyword))) {
                            loginMatches.add(searchableItem);
                        }
                    }
                }
                // The adapter is refreshed even when nothing matched, so an empty list is shown.
                hashRateOnlyWidgetConfigureActivity.loginAccountAdapter.notifyDataSetChanged();
                return;
            default:
                String readonlyKeyword = editable.toString().trim();
                ArrayList<SearchableItem> readonlyItems = hashRateOnlyWidgetConfigureActivity.readonlyAccountItems;
                ArrayList<SearchableItem> readonlyMatches = hashRateOnlyWidgetConfigureActivity.readonlyAccountData;
                readonlyMatches.clear();
                if (TextUtils.isEmpty(readonlyKeyword)) {
                    readonlyMatches.addAll(readonlyItems);
                } else {
                    int size2 = readonlyItems.size();
                    while (i < size2) {
                        Object readonlyItem = readonlyItems.get(i);
                        i++;
                        SearchableItem searchableItem2 = (SearchableItem) readonlyItem;
                        if (searchableItem2.name.contains(readonlyKeyword) || (!TextUtils.isEmpty(searchableItem2.description) && searchableItem2.description.contains(readonlyKeyword))) {
                            readonlyMatches.add(searchableItem2);
                        }
                    }
                }
                hashRateOnlyWidgetConfigureActivity.readonlyAccountAdapter.notifyDataSetChanged();
                return;
        }
    }

    /**
     * Both text-change hooks do nothing in either mode; all the work happens in afterTextChanged.
     */
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

}
