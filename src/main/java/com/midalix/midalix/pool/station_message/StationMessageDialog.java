/*
 * A dialog that wraps a CommonDialogView and dismisses itself when that view reports its last
 * message was handled.
 */
package com.midalix.midalix.pool.station_message;

import android.content.Context;
import android.os.Bundle;

import com.midalix.midalix.R;

import unnamed.SkinAwareDialog2;

public final class StationMessageDialog extends SkinAwareDialog2 {
    public CommonDialogView messageView;

    public StationMessageDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_station_message_layout);
        this.setWrapHeightWindow();
        // Taps outside do not close it, so the dialog ends only through the view's close event.
        this.setCanceledOnTouchOutside(false);
        this.messageView = (CommonDialogView)this.findViewById(R.id.stationMessageDialogMessageView);
        this.messageView.setOnCommonDialogViewEventListener(new DialogCloseListener(this));
    }
}
