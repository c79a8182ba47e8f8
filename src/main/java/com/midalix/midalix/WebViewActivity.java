package com.midalix.midalix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.dialog.WebShareDialog;

import unnamed.ActivityChromeClient;
import unnamed.DensityUtils;
import unnamed.ZendeskWebViewClient;

/**
 * In-app browser for help pages and links: the title from "title", the page from "url", a
 * progress line under the title bar (ActivityChromeClient kind 4) and, when "share" is set, a
 * share button that opens the link's share sheet (ZendeskWebViewClient kind 0 keeps url on the
 * page a "help" page navigated to). Back walks the page history before it closes the screen.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    public WebView webView;
    public View titleLayout;
    public TTFTextView titleText;
    public View progressBar;
    public ViewGroup.LayoutParams progressBarLayoutParams;
    public WebShareDialog shareDialog;
    public String url;
    public String title;

    public static void open(Context context, String url) {
        startWithUrl(context, url);
    }

    public static void startWithUrl(Context context, String url) {
        launch(context, "", url, 0, false, "", "");
    }

    /**
     * shareType is the kind of page ("help" ...), shareLabel where it was opened from.
     */
    public static void startWithShare(Context context, String title, String url, String shareType, String shareLabel) {
        launch(context, title, url, 0, true, shareType, shareLabel);
    }

    public static void launch(Context context, String title, String url, int titleStyle, boolean share, String shareType, String shareLabel) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("title_style", titleStyle);
        intent.putExtra("share", share);
        intent.putExtra("share_type", shareType);
        intent.putExtra("share_label", shareLabel);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        DensityUtils.fitStatusBar(findViewById(R.id.webViewActivityStatusBarFit));

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");

        titleLayout = findViewById(R.id.webViewActivityTitleLayout);
        titleText = findViewById(R.id.webViewActivityTitle);
        progressBar = findViewById(R.id.webViewActivityProgress);
        progressBarLayoutParams = progressBar.getLayoutParams();
        webView = findViewById(R.id.webViewActivityWebView);
        findViewById(R.id.webViewActivityBack).setOnClickListener(this);
        View shareButton = findViewById(R.id.webViewActivityShare);
        if (intent.getBooleanExtra("share", false)) {
            shareDialog = new WebShareDialog(this, intent.getStringExtra("share_type"), intent.getStringExtra("share_label"));
            shareButton.setOnClickListener(this);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        titleText.setText(title == null ? "" : title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this screen rather than in another browser.
        webView.setWebViewClient(new ZendeskWebViewClient(this, 0));
        webView.setWebChromeClient(new ActivityChromeClient(this, 4));

        // An empty url (no help page configured) leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.webViewActivityBack) {
            onBackPressed();
        } else if (id == R.id.webViewActivityShare) {
            shareDialog.show(title, url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
