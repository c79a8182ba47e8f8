/*
 * Builds the announcement screen once in onCreate: it parses the push's JSON, fills the title and
 * chooses what the WebView loads. Back closes the screen, and onDestroy frees the WebView.
 */
package com.midalix.midalix;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.midalix.midalix.customview.TTFTextView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityChromeClient;
import unnamed.DensityUtils;

/**
 * The announcement a "notice" push opens (PushIntentFactory): "ANNOUNCEMENT_JSON" holds the push's
 * fields. The title bar shows its "title", the page its "content" (HTML), or the page at its "url"
 * when it has no content; a progress line runs under the title (ActivityChromeClient kind 1).
 */
public class AnnouncementActivity extends BaseActivity implements View.OnClickListener {

    public WebView webView;
    public View titleLayout;
    public TTFTextView titleText;
    public View progressBar;
    public ViewGroup.LayoutParams progressLayoutParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        DensityUtils.fitStatusBar(findViewById(R.id.webViewActivityStatusBarFit));

        titleLayout = findViewById(R.id.webViewActivityTitleLayout);
        titleText = findViewById(R.id.webViewActivityTitle);
        progressBar = findViewById(R.id.webViewActivityProgress);
        progressLayoutParams = progressBar.getLayoutParams();
        webView = findViewById(R.id.webViewActivityWebView);
        findViewById(R.id.webViewActivityBack).setOnClickListener(this);
        // The layout is shared with WebViewActivity, but announcements have no share button.
        findViewById(R.id.webViewActivityShare).setVisibility(View.GONE);

        JSONObject announcement;
        // A missing extra passes null to the JSONObject constructor, which throws
        // NullPointerException. Malformed JSON throws JSONException. Either way the empty object
        // that follows gives a blank title and an empty page.
        try {
            announcement = new JSONObject(getIntent().getStringExtra("ANNOUNCEMENT_JSON"));
        } catch (JSONException | NullPointerException e) {
            announcement = new JSONObject();
        }
        titleText.setText(announcement.optString("title"));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new ActivityChromeClient(this, 1));
        String content = announcement.optString("content");
        if (!TextUtils.isEmpty(content)) {
            // With a null base URL the HTML loads as about:blank, so relative links and images
            // inside content do not resolve.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(announcement.optString("url"))) {
            webView.loadUrl(announcement.optString("url"));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.webViewActivityBack) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its page and resources are released
        // with the screen.
        webView.destroy();
        super.onDestroy();
    }
}
