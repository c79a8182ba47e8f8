package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.midalix.midalix.appwidgets.HashRateOnlyWidgetConfigureActivity;

import java.util.ArrayList;

/**
 * mode 0 filters the login account list. Any other value filters the read-only account list.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int mode;
    public final HashRateOnlyWidgetConfigureActivity activity;

    public SearchTextWatcher(HashRateOnlyWidgetConfigureActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    /**
     * The visible list is cleared and rebuilt from the full list each time, so the full list is
     * never changed. The query is trimmed, and an empty query shows every item. Matching is a
     * case-sensitive substring test on the title, or on the subtitle when it is non-empty. Item
     * order follows the full list.
     */
    public final void afterTextChanged(Editable editable) {
        int mode = this.mode;
        int i = 0;
        HashRateOnlyWidgetConfigureActivity hashRateOnlyWidgetConfigureActivity = this.activity;
        switch (mode) {
            case 0:
                String obj = editable.toString().trim();
                ArrayList<SearchableItem> arrayList = hashRateOnlyWidgetConfigureActivity.loginAccountItems;
                ArrayList<SearchableItem> arrayList2 = hashRateOnlyWidgetConfigureActivity.loginAccountData;
                arrayList2.clear();
                if (TextUtils.isEmpty(obj)) {
                    arrayList2.addAll(arrayList);
                } else {
                    int size = arrayList.size();
                    while (i < size) {
                        Object obj2 = arrayList.get(i);
                        i++;
                        SearchableItem searchableItem = (SearchableItem) obj2;
                        if (searchableItem.name.contains(obj) || (!TextUtils.isEmpty(searchableItem.description) && searchableItem.description.contains(obj))) {
                            arrayList2.add(searchableItem);
                        }
                    }
                }
                hashRateOnlyWidgetConfigureActivity.loginAccountAdapter.notifyDataSetChanged();
                return;
            default:
                String obj3 = editable.toString().trim();
                ArrayList<SearchableItem> arrayList3 = hashRateOnlyWidgetConfigureActivity.readonlyAccountItems;
                ArrayList<SearchableItem> arrayList4 = hashRateOnlyWidgetConfigureActivity.readonlyAccountData;
                arrayList4.clear();
                if (TextUtils.isEmpty(obj3)) {
                    arrayList4.addAll(arrayList3);
                } else {
                    int size2 = arrayList3.size();
                    while (i < size2) {
                        Object obj4 = arrayList3.get(i);
                        i++;
                        SearchableItem searchableItem2 = (SearchableItem) obj4;
                        if (searchableItem2.name.contains(obj3) || (!TextUtils.isEmpty(searchableItem2.description) && searchableItem2.description.contains(obj3))) {
                            arrayList4.add(searchableItem2);
                        }
                    }
                }
                hashRateOnlyWidgetConfigureActivity.readonlyAccountAdapter.notifyDataSetChanged();
                return;
        }
    }

    /**
     * Only afterTextChanged acts; both modes ignore this event.
     */
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    /**
     * No-op in both modes. Filtering waits for afterTextChanged, after the text has its final
     * value.
     */
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

}
