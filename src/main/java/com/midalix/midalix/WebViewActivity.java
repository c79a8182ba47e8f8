package com.midalix.midalix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.midalix.midalix.customview.TTFTextView;

import unnamed.DensityUtils;

/**
 * In-app browser for help pages and links: the title from "title", the page from "url", and a
 * share button (when "share" is set) that hands the link to other apps. Back walks the page
 * history before it closes the screen.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    public WebView webView;
    public ProgressBar progressBar;
    public TTFTextView titleText;
    public View shareButton;
    public String url;
    public String title;

    public static void open(Context context, String url) {
        startWithUrl(context, url);
    }

    public static void startWithUrl(Context context, String url) {
        launch(context, "", url, 0, false, "", "");
    }

    /**
     * shareType and shareLabel tell where the page was opened from ("help" + "help_en" ...).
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

        titleText = findViewById(R.id.webViewActivityTitle);
        progressBar = findViewById(R.id.webViewActivityProgress);
        shareButton = findViewById(R.id.webViewActivityShare);
        webView = findViewById(R.id.webViewActivityWebView);
        findViewById(R.id.webViewActivityBack).setOnClickListener(this);
        shareButton.setOnClickListener(this);
        shareButton.setVisibility(intent.getBooleanExtra("share", false) ? View.VISIBLE : View.GONE);
        titleText.setText(title == null ? "" : title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this screen rather than in another browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Without a given title the page's own title is shown.
                if (TextUtils.isEmpty(title)) {
                    titleText.setText(pageTitle);
                }
            }
        });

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
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TEXT, url);
            startActivity(Intent.createChooser(send, title));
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
