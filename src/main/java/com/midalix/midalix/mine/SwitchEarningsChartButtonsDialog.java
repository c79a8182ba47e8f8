/*
 * Popup window with two option buttons that report the choice to a listener and then close the
 * popup.
 */
package com.midalix.midalix.mine;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import unnamed.BasePopupWindow;

import com.midalix.midalix.R;

public class SwitchEarningsChartButtonsDialog extends BasePopupWindow implements View.OnClickListener {

    private OnSwitchChartDialogListener listener;

    public SwitchEarningsChartButtonsDialog(Context context) {
        super(context);

        View view = LayoutInflater.from(context)
                .inflate(R.layout.switch_chart_buttons_dialog, null);
        setContentView(view);

        view.findViewById(R.id.btn_option_1).setOnClickListener(this);
        view.findViewById(R.id.btn_option_0).setOnClickListener(this);

        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        // btn_option_0 maps to onOptionOne and btn_option_1 maps to onOptionTwo.
        switch (v.getId()){
            case R.id.btn_option_0:
                if(listener != null) {
                    listener.onOptionOne();
                }
                break;
            case R.id.btn_option_1:
                if(listener != null) {
                    listener.onOptionTwo();
                }
                break;
        }
        // This runs for any clicked view, so the popup closes after every option, whether or not a
        // listener is set.
        dismiss();
    }

    public void setOnSwitchChartDialogListener(OnSwitchChartDialogListener listener){
        this.listener = listener;
    }

    public interface OnSwitchChartDialogListener {
        void onOptionOne();
        void onOptionTwo();
    }
}
