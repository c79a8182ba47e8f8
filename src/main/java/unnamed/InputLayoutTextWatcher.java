/*
 * Notifies the object returned by inputLayout.b(), fetched again on every call, around each edit:
 * its b() runs before the text changes and its a() after.
 */
package unnamed;

import android.text.Editable;

import com.google.android.material.textfield.b;

public final class InputLayoutTextWatcher extends TextWatcherAdapter {
    public final b inputLayout;

    public InputLayoutTextWatcher(b inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.inputLayout.b().b();
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.inputLayout.b().a();
    }
}
