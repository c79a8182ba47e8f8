/*
 * Shows a popup with confirm and cancel buttons. Confirm calls the listener's onOpenMaintainer and
 * cancel calls onOpenCloseMaintainer, and either button then closes the popup. The listener is
 * optional and only needs to be set before a tap.
 */
package com.midalix.midalix.settings.security;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.midalix.midalix.R;
import unnamed.DensityUtils;

import unnamed.BasePopupWindow;

public class MaintainerCommandDialog extends BasePopupWindow implements View.OnClickListener {
    private OnMaintainerCommandDialogListener listener;

    public MaintainerCommandDialog(Context context) {
        super(context);

        // Inflated without a parent because the view becomes the popup's content rather than part
        // of an existing layout.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_maintainer_command, null);
        setContentView(view);

        // Gives the container a 5 dp shadow, converted to pixels for the screen density.
        view.findViewById(R.id.dialog_container).setElevation(DensityUtils.dp2px(context, 5.0F));

        view.findViewById(R.id.confirm_operation).setOnClickListener(this);
        view.findViewById(R.id.cancel_operation).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirm_operation) {
            if (listener != null) {
                listener.onOpenMaintainer();
            }
            // The popup closes even when no listener is set.
            dismiss();
        } else if (id == R.id.cancel_operation) {
            if (listener != null) {
                listener.onOpenCloseMaintainer();
            }
            dismiss();
        }
    }

    public void setOnMaintainerCommandDialogListener(OnMaintainerCommandDialogListener onMaintainerCommandDialogListener) {
        this.listener = onMaintainerCommandDialogListener;
    }

    public interface OnMaintainerCommandDialogListener {
        void onOpenMaintainer();
        void onOpenCloseMaintainer();
    }
}
