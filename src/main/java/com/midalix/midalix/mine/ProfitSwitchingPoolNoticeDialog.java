/*
 * Full-screen, non-cancelable dialog that shows a localized HTML notice from the app assets in a
 * WebView and reports the user's choice through two buttons. onCreate sizes the window and
 * configures the WebView. show() loads the page after the dialog is displayed. Each button
 * dismisses the dialog and then calls onDecline or onAccept.
 */
package com.midalix.midalix.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import unnamed.BaseDialog;

import com.midalix.midalix.R;
import unnamed.ChainedCalcUtils;
import unnamed.SettingsPrefs;
import unnamed.DensityUtils;

import unnamed.CurrencyItem;

public class ProfitSwitchingPoolNoticeDialog extends BaseDialog implements View.OnClickListener {

    private final Context context;
    private WebView webView;
    private CurrencyItem notice;

    private OnProfitSwitchingPoolNoticeEventListener listener;

    public ProfitSwitchingPoolNoticeDialog(Context context) {
        super(context, R.style.NoTipDialog);
        this.context = context;
    }

    public CurrencyItem getNotice() {
        return notice;
    }

    public void setNotice(CurrencyItem notice) {
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button1:
                // Both buttons dismiss first and then notify; with no listener set, a click only
                // closes the dialog.
                dismiss();
                if(listener != null){
                    listener.onDecline();
                }
                break;
            case R.id.button2:
                dismiss();
                if(listener != null){
                    listener.onAccept();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profit_switching_pool_notice_dialog);

        Window window = getWindow();
        if(window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            int[] size = DensityUtils.getScreenSize();
            // Width is set to the full screen width. Height is reduced by the status bar only when
            // the context is an Activity; otherwise the window keeps its existing height.
            params.width = size[0];

            if(context instanceof Activity) {
                params.height = size[1] - DensityUtils.getStatusBarHeight((Activity) context);
            }

            window.setAttributes(params);
        }

        webView = findViewById(R.id.wv);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Back presses and outside taps cannot close the dialog, so the user closes it through
        // button1 or button2.
        setCancelable(false);

        // Wide viewport together with overview mode fits the page width to the screen, and
        // SINGLE_COLUMN reflows the text into one column.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.button2).setOnClickListener(this);
    }

    public void setOnProfitSwitchingPoolNoticeEventListener(OnProfitSwitchingPoolNoticeEventListener listener){
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // On the first show, super.show() runs onCreate, which assigns webView; this check returns
        // early if it is still unset.
        if(webView == null){
            return;
        }
        // zh-CN and zh-TW each map to their own asset page, and any other language falls back to
        // the us page. The current theme is appended as a theme query parameter.
        String lang = SettingsPrefs.getLanguage();
        if(lang.equals("zh-CN")){
            webView.loadUrl("file:///android_asset/disclaimers/Profit-Switching-Pool-cn.html?theme="+ ChainedCalcUtils.getTheme());
        }else if(lang.equals("zh-TW")){
            webView.loadUrl("file:///android_asset/disclaimers/Profit-Switching-Pool-tw.html?theme="+ ChainedCalcUtils.getTheme());
        }else{
            webView.loadUrl("file:///android_asset/disclaimers/Profit-Switching-Pool-us.html?theme="+ ChainedCalcUtils.getTheme());
        }
    }

    public interface OnProfitSwitchingPoolNoticeEventListener {
        void onAccept();
        void onDecline();
    }
}
