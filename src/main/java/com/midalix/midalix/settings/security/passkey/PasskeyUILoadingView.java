package com.midalix.midalix.settings.security.passkey;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;

public class PasskeyUILoadingView extends RelativeLayout
{
    /**
     * Only a Context constructor exists, so this view cannot be declared in XML.
     */
    public PasskeyUILoadingView(final Context context) {
        super(context);
        final LayoutInflater from = LayoutInflater.from(context);
        final int n = R.layout.passkey_ui_loading_layout;
        from.inflate(n, this);
    }
}
