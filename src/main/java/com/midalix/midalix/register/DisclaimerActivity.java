/*
 * Shows the terms of service from an HTML page bundled in the assets, with JavaScript on and the
 * page fitted to the screen width. The page is picked by the saved language setting, and the
 * current theme id is appended as the "theme" query parameter. The back arrow closes the screen.
 */
package com.midalix.midalix.register;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import unnamed.ChainedCalcUtils;
import unnamed.DensityUtils;
import unnamed.SettingsPrefs;

public class DisclaimerActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);

        DensityUtils.setStatusBarView(findViewById(R.id.status_bar_view));
        DensityUtils.setLightStatusBar(this, true);
        findViewById(R.id.back_arrow_layout).setOnClickListener(this);

        WebView webView = findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        String language = SettingsPrefs.getLanguage();
        // Only "zh-CN" and "zh-TW" have pages of their own. Every other language gets the "-us"
        // page, for example ".../TermServices-us.html?theme=2" when the theme id is 2.
        if (language.equals("zh-CN")) {
            webView.loadUrl("file:///android_asset/disclaimers/TermServices-cn.html?theme=" + String.valueOf(ChainedCalcUtils.getThemeId()));
        } else if (language.equals("zh-TW")) {
            webView.loadUrl("file:///android_asset/disclaimers/TermServices-tw.html?theme=" + String.valueOf(ChainedCalcUtils.getThemeId()));
        } else {
            webView.loadUrl("file:///android_asset/disclaimers/TermServices-us.html?theme=" + String.valueOf(ChainedCalcUtils.getThemeId()));
        }
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view registered with this listener, so any click closes the
        // screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
