package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView;

/**
 * appcompat SearchView's own query text watcher (updates the close and submit buttons and tells
 * the query listener). Moved out of EditTextWatcher (its kind 8, which nothing in the app builds);
 * it reads SearchView's obfuscated private members (Q0, g0, O0 ...), which the real SearchView
 * keeps private, so it stays out of the build.
 */
public final class SearchViewTextWatcher implements TextWatcher {
    public final Object target;

    public SearchViewTextWatcher(Object target) {
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable1) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean v1;
        // Kind 8 requires the target to be a SearchView.
        SearchView v0 = (SearchView)((SearchView)this.target);
        v0.Q0 = v0.g0.getText();
        boolean v2 = TextUtils.isEmpty(v0.Q0);
        v0.v(!v2);
        if((v0.O0) && (!v0.H0) && (v2)) {
            v0.l0.setVisibility(8);
            v1 = true;
        }
        else {
            v1 = false;
        }

        int v3 = v1 ? 0 : 8;
        v0.n0.setVisibility(v3);
        v0.r();
        v0.u();
        // The listener is called only when the text differs from the value saved at the end of the
        // previous call.
        if(v0.B0 != null && !TextUtils.equals(s, v0.P0)) {
            SearchView.OnQueryTextListener listener = v0.B0;
            listener.onQueryTextChange(s.toString());
        }

        // The text is saved on every call so that the next call can detect a change.
        v0.P0 = s.toString();
    }
}
