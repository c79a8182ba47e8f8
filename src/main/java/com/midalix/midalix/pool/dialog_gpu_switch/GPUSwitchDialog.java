/*
 * Bottom-anchored dialog offering two options. Tapping either one highlights it, tells
 * OnGPUSwitchDialogEventListener which was chosen and dismisses. The close area goes through the
 * same onClick, matches no case and only dismisses. The views are looked up in onCreate, which
 * runs during the first show. For that reason the offset saved by setOffset is applied in show(),
 * after super.show(). The panel is then moved to it on every show.
 */
package com.midalix.midalix.pool.dialog_gpu_switch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import unnamed.DensityUtils;

import unnamed.BaseDialog;

public class GPUSwitchDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private SkinLinearLayout panel;
    private TTFTextView optionOneView;
    private TTFTextView optionTwoView;
    private float offsetX = 0;
    private float offsetY = 0;
    private OnGPUSwitchDialogEventListener listener;

    public GPUSwitchDialog(Context context) {
        super(context, R.style.PopupDialogTheme);
        this.context = context;
    }

    public void setOffset(float offsetX, float offsetY){
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.option_one: {
                // The chosen option turns blue and the other dark. The views are created once, so
                // the highlight carries over to later shows of the same dialog.
                optionOneView.setTextColorById(R.color.colorDarkBlueSkin);
                optionTwoView.setTextColorById(R.color.colorDarkestSkin);
                if(listener != null){
                    listener.onOptionOneSelected();
                }
                break;
            }
            case R.id.option_two: {
                optionOneView.setTextColorById(R.color.colorDarkestSkin);
                optionTwoView.setTextColorById(R.color.colorDarkBlueSkin);
                if(listener != null){
                    listener.onOptionTwoSelected();
                }
                break;
            }
        }

        // This runs for every click, including the close area, which matches neither case.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gpu_switch);

        // 设置弹出动画
        Window window = getWindow();
        if(window != null){
            WindowManager.LayoutParams params = window.getAttributes();
            final int[] sizeInfo = DensityUtils.getScreenSize();
            // The window spans the full screen width. Height becomes the content height only when
            // the context is an Activity; otherwise the theme's height stands.
            params.width = sizeInfo[0];
            if(context instanceof android.app.Activity){
                params.height = DensityUtils.getContentHeight((Activity) context);
            }
            window.setWindowAnimations(R.style.PopupDialogAnimationTheme);
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }

        findViewById(R.id.area_close).setOnClickListener(this);
        panel = (SkinLinearLayout) findViewById(R.id.popup_panel);
        optionOneView = (TTFTextView) findViewById(R.id.option_one);
        optionTwoView = (TTFTextView) findViewById(R.id.option_two);
        optionOneView.setOnClickListener(this);
        optionTwoView.setOnClickListener(this);
    }

    public void setOnGPUSwitchDialogEventListener(OnGPUSwitchDialogEventListener listener){
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();

        // This must follow super.show(), since panel is assigned in onCreate and is null before
        // the first show.
        panel.setX(offsetX);
        panel.setY(offsetY);
    }

    public interface OnGPUSwitchDialogEventListener{
        void onOptionOneSelected();
        void onOptionTwoSelected();
    }

}
