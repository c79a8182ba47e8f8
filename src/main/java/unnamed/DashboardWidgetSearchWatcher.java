package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.midalix.midalix.appwidgets.DashBoardSmallWidgetConfigureActivity;

import java.util.ArrayList;

/**
 * Filters the account lists of the widget configuration screen as the search text changes.
 * Mode 0 filters the login accounts, any other mode the read-only accounts.
 */
public final class DashboardWidgetSearchWatcher implements TextWatcher {
    public final int mode;
    public final DashBoardSmallWidgetConfigureActivity activity;

    public DashboardWidgetSearchWatcher(DashBoardSmallWidgetConfigureActivity activity, int n) {
        this.mode = n;
        this.activity = activity;
    }

    private void onBeforeChangeNoOp(int n, int n9, int n10, CharSequence charSequence) {
    }

    private void onChangeNoOp(int n, int n9, int n10, CharSequence charSequence) {
    }

    private void onChangedNoOp(int n, int n9, int n10, CharSequence charSequence) {
    }

    private void onEditNoOp(int n, int n9, int n10, CharSequence charSequence) {
    }

    /**
     * Every source item must be a SearchableItem with a non-null name. Otherwise the cast
     * or contains call throws.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0: {
                // Whitespace is trimmed, so a query of only spaces shows the whole list.
                String searchString = s.toString().trim();
                ArrayList searchItems = activity.loginAccounts;
                ArrayList newSearchItems = activity.loginAccountItems;
                // The displayed list is rebuilt from the full source list on every edit, so
                // matches never pile up across edits. The source list is only read.
                newSearchItems.clear();
                if (TextUtils.isEmpty(searchString)) {
                    newSearchItems.addAll(searchItems);
                } else {
                    for (Object item : searchItems) {
                        SearchableItem searchItem = (SearchableItem) item;
                        // Matching is a case-sensitive substring test. For example, "ab" matches
                        // "Xabc" but not "ABc". description is tested only when it is non-empty,
                        // so a null description is skipped.
                        if (searchItem.name.contains(searchString)
                                || (!TextUtils.isEmpty(searchItem.description)
                                && searchItem.description.contains(searchString))) {
                            newSearchItems.add(searchItem);
                        }
                    }
                }
                // The adapter is notified only after the filtered list is complete.
                activity.loginAccountAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                // Same steps as mode 0, using the read-only account lists and adapter.
                String searchString = s.toString().trim();
                ArrayList searchItems = activity.readonlyAccounts;
                ArrayList newSearchItems = activity.readonlyAccountItems;
                newSearchItems.clear();
                if (TextUtils.isEmpty(searchString)) {
                    newSearchItems.addAll(searchItems);
                } else {
                    for (Object item : searchItems) {
                        SearchableItem searchItem = (SearchableItem) item;
                        if (searchItem.name.contains(searchString)
                                || (!TextUtils.isEmpty(searchItem.description)
                                && searchItem.description.contains(searchString))) {
                            newSearchItems.add(searchItem);
                        }
                    }
                }
                activity.readonlyAccountAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
