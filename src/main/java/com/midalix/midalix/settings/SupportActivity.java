package com.midalix.midalix.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.http.UrlConfig;
import com.midalix.midalix.customview.TTFTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.DensityUtils;
import unnamed.GlobalLayoutDispatcher;
import unnamed.KeyboardHeightHelper;
import unnamed.SettingsPrefs;

/**
 * Support page in a WebView. Back steps through web history, and one file chooser result is
 * forwarded to the page.
 */
public class SupportActivity extends BaseActivity implements View.OnClickListener {

	public WebView webView;
	public String url;
	public View progressBar;
	public RelativeLayout titleLayout;
	public RelativeLayout.LayoutParams progressBarLayoutParams;
	public ValueCallback<Uri[]> fileChooserCallback;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 11 is handled. The pending chooser callback is answered once, with
		// null when not OK, then cleared.
		if (requestCode != 11) return;
		if (fileChooserCallback != null) {
			Uri result;
			if (resultCode != RESULT_OK) {
				if (fileChooserCallback != null) {
					fileChooserCallback.onReceiveValue(null);
					fileChooserCallback = null;
				}
			}
			if (resultCode == RESULT_OK) {
				if (fileChooserCallback != null) {
					result = data.getData();
					fileChooserCallback.onReceiveValue(new Uri[]{result});
					fileChooserCallback = null;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.iconFinish) {
			finish();
		} else if (i == R.id.iconBack) {
			// Back walks the web history first and closes the activity only when none is left.
			if (webView.canGoBack()) {
				webView.goBack();
			} else finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_support);
		DensityUtils.fitStatusBar(findViewById(R.id.statusBarFit));
		DensityUtils.setLightStatusBar(this, true);
		DensityUtils.setTranslucentStatus(this, true);

		// Watch layout changes of the content root view
		KeyboardHeightHelper layoutState = new KeyboardHeightHelper(0);
		View contentView = ((FrameLayout) findViewById(android.R.id.content)).getChildAt(0);
		layoutState.rootView = contentView;
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(layoutState, 0));
		layoutState.contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

		titleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
		TextView titleText = (TTFTextView) findViewById(R.id.titleText);

		findViewById(R.id.iconBack).setOnClickListener(this);
		findViewById(R.id.iconFinish).setOnClickListener(this);

		// The help pages are served by the API host (UrlConfig.baseUrl, the stub server in tests).
		String defaultUrl = UrlConfig.baseUrl + "zendesk/help";
		// The timestamp query makes every load of the default page a distinct URL.
		url = defaultUrl + "?timestamp=" + System.currentTimeMillis();

		Bundle extras = getIntent().getExtras();
		// A non-empty "url" extra replaces the default page and blanks the title.
		if (extras != null) {
			String title = extras.getString("url", "");
			if (!TextUtils.isEmpty(title)) {
				url = title;
				titleText.setText("");
			}
		}

		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();

		// Existing cookies are removed first, so only the stored "cookie" set can be present
		// afterwards.
		cookieManager.removeAllCookie();

		cookieManager.setAcceptCookie(true);
		Set<String> cookie = SettingsPrefs.prefs.getStringSet("cookie", null);
		// Stored cookies are added only when the page is https on the default URL's host. An extra
		// URL on any other host gets none.
		if (cookie != null && isHttpsOnHost(url, Uri.parse(defaultUrl).getHost())) {
			for (Object c : cookie) {
				String cookieString = c.toString();
				cookieManager.setCookie(url, cookieString);
			}
		}

		progressBar = findViewById(R.id.progressBar);
		progressBarLayoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
		webView = (WebView) findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		webView.clearCache(true);

		deleteDatabase("webview.db");
		deleteDatabase("webviewCache.db");

		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);

		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar grows with the page load and hides once it is complete.
				progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
				progressBarLayoutParams.width = titleLayout.getWidth() * newProgress / 100;
				progressBar.setLayoutParams(progressBarLayoutParams);
			}

			@Override
			public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
				// One chooser at a time: an earlier pending one is answered with nothing.
				if (fileChooserCallback != null) {
					fileChooserCallback.onReceiveValue(null);
				}
				fileChooserCallback = callback;
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				try {
					startActivityForResult(Intent.createChooser(intent, null), 11);
				} catch (Exception e) {
					fileChooserCallback = null;
					return false;
				}
				return true;
			}
		});

		webView.setWebViewClient(new WebViewClient());
		Map<String, String> extraHeaders = new HashMap<>();
		// The page language follows the app's language tag.
		extraHeaders.put("Accept-Language", SettingsPrefs.getLanguageTag());
		webView.loadUrl(url, extraHeaders);

		findViewById(R.id.loadingLayout).setVisibility(View.GONE);

	}

	@Override
	public void onDestroy() {
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
		webView = null;
	}

	/**
	 * Whether the page is https on the API host; a plain http page gets no cookies.
	 * Scheme and host are compared case-insensitively. A null argument or a URL without a host
	 * gives false.
	 */
	private static boolean isHttpsOnHost(String pageUrl, String host) {
		if (pageUrl == null || host == null) return false;
		Uri uri = Uri.parse(pageUrl);
		String scheme = uri.getScheme();
		return "https".equalsIgnoreCase(scheme) && host.equalsIgnoreCase(uri.getHost());
	}
}
