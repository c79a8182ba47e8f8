/*
 * Forwards a tap on a passkey row button to the adapter's current listener, passing the row's
 * item; the action code picks edit (0) or delete (anything else).
 */
package com.midalix.midalix.settings.security.passkey;

import android.view.View;

import unnamed.PasskeyItem;

public final class PasskeyItemClickListener implements View.OnClickListener {

    // 0 for the edit button, any other value for the delete button
    public final int action;
    public final PasskeyItem item;
    public final PasskeyAdapter adapter;

    public PasskeyItemClickListener(PasskeyAdapter passkeyAdapter, PasskeyItem passkeyItem, int action) {
        this.action = action;
        this.adapter = passkeyAdapter;
        this.item = passkeyItem;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's listener is looked up at tap time and must not be null then.
        switch (this.action) {
            default:
                this.adapter.listener.onPasskeyDelete(this.item);
                return;

            case 0:
                this.adapter.listener.onPasskeyEdit(this.item);
                return;

        }
    }
}
