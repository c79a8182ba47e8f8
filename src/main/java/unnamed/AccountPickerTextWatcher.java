package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The search watcher of an account picker dialog of the first version: the list follows the
 * search text (name, or else a non-empty description, containing it). Moved out of
 * EditTextWatcher (its kind 11, which nothing builds); AccountPickerDialog is not in the app, so
 * it stays out of the build.
 */
public final class AccountPickerTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public AccountPickerTextWatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable1) {
        Object object1 = this.target;
        switch(this.kind) {
            case 11: {
                String s2 = editable1.toString().trim();
                ((AccountPickerDialog)object1).filteredAccounts.clear();
                if(TextUtils.isEmpty(s2)) {
                    ((AccountPickerDialog)object1).filteredAccounts.addAll(((AccountPickerDialog)object1).allAccounts);
                }
                else {
                    int v2;
                    for(v2 = 0; v2 < ((AccountPickerDialog)object1).allAccounts.size(); ++v2) {
                        AccountInfo2 v3 = (AccountInfo2)((AccountPickerDialog)object1).allAccounts.get(v2);
                        // The match rule is the same as the account picker screen: name, or else a
                        // non-empty description, containing the query.
                        if((v3.getName().contains(s2)) || ((!TextUtils.isEmpty(v3.getDescription())) && (v3.getDescription().contains(s2)))) {
                            ((AccountPickerDialog)object1).filteredAccounts.add(v3);
                        }
                    }
                }

                ((AccountPickerDialog)object1).accountAdapter.g();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
