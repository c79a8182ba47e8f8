/*
 * Inflates passkey_ui_loading_layout into this RelativeLayout in the constructor, so the layout's
 * views exist as soon as the object is created.
 */
package com.midalix.midalix.settings.security.passkey;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;

public class PasskeyUILoadingView extends RelativeLayout
{
    public PasskeyUILoadingView(final Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.passkey_ui_loading_layout, this);
    }
}
