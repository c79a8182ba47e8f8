/*
 * A screen that shows the customer-service chat page in a WebView, loaded from the API host with a
 * timestamp query, the saved session cookies and an app language header. A pulsing cover stays
 * over the page until the page finishes loading or the page script reports through the
 * ZendeskBridge interface that the chat widget opened; a close report from the bridge finishes the
 * activity. File uploads requested by the page go through a system picker and come back in
 * onActivityResult, matched by request code 11. Back steps through web history before leaving, and
 * finish asks the widget to close by script first.
 */
package com.midalix.midalix.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.SettingsPrefs;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.http.UrlConfig;
import com.midalix.midalix.customview.TTFTextView;


import unnamed.DensityUtils;

import java.util.HashMap;
import java.util.HashSet;

import unnamed.ResourceUtils;

public class OnlineCustomerServiceActivity extends BaseActivity
		implements View.OnClickListener, ZendeskBridge.OnJsListener {

	/**
	 * The pending upload callback. It is set in onShowFileChooser, answered and cleared in
	 * onActivityResult, and is null while no chooser is open.
	 */
	public ValueCallback<Uri[]> filePathCallback;
	public View progressView;
	public ImageView spinnerIcon;
	public String supportUrl;
	public WebView webView;
	public View contentContainer;
	public RelativeLayout.LayoutParams contentParams;
	public int screenWidth;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_customer);
		View rootView = findViewById(R.id.root_view);
		DensityUtils.fitStatusBar(rootView);

		DensityUtils.setStatusBarLight(this, true);
		DensityUtils.setNavigationBarLight(this, true);
		View backBtn = findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		View closeBtn = findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(this);
		// Using the current time as a query value makes each launch request a distinct URL.
		String timestamp = System.currentTimeMillis() + "";
		// The chat page is served by the API host (UrlConfig.baseUrl, the stub server in tests).
		supportUrl = UrlConfig.baseUrl + "customerservice?timestamp=" + timestamp;
		//设置cookie
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		// All WebView cookies are cleared first, so only the set saved under the cookie preference
		// is attached to the support URL; with no saved set, the page loads without cookies.
		cookieManager.removeAllCookie();
		cookieManager.setAcceptCookie(true);
		java.util.Set<String> cookies = SettingsPrefs.prefs.getStringSet("cookie", null);
		if (cookies != null) {
			for (Object object : cookies) {
				String cookie = object.toString();
				cookieManager.setCookie(supportUrl, cookie);
			}
		}
		contentContainer = findViewById(R.id.content_container);
		contentParams = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
		screenWidth = DensityUtils.getScreenSize()[0];
		webView = findViewById(R.id.web_view);
		WebSettings webSettings = webView.getSettings();
		// Clearing the cache and deleting the two webview database files before loading means the
		// page starts without data stored by earlier runs.
		webView.clearCache(true);
		deleteDatabase("webview.db");
		deleteDatabase("webviewCache.db");
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);   //支持通过JS打开新窗口
		webSettings.setAllowFileAccess(true);                         // 设置允许访问文件数据
		webSettings.setSupportZoom(true);                             //支持缩放
		webSettings.setBuiltInZoomControls(true);                     //设置显示缩放按钮
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// This later call replaces the LOAD_NO_CACHE mode set above, so cached responses are used
		// when present.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
				// The page may ask again before the previous pick returns. The old callback is
				// answered with null first, because WebView expects exactly one reply per
				// callback.
				if (filePathCallback != null) {
					filePathCallback.onReceiveValue(null);
				}
				filePathCallback = callback;
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("*/*");
				try {
					// If no app handles GET_CONTENT, the callback is dropped and false is
					// returned, which tells WebView the chooser was not shown.
					startActivityForResult(intent, 11);
				} catch (Exception e) {
					filePathCallback = null;
					return false;
				}
				return true;
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The page is there: the loading cover goes away (the widget may also report it).
				hideProgress();
			}
		});
		// Registered under the name ZendeskBridge, which is how page script reaches onOpen and
		// onClose; onDestroy removes it by the same name.
		ZendeskBridge javascriptInterface = new ZendeskBridge();
		javascriptInterface.setOnJsListener(this);
		webView.addJavascriptInterface(javascriptInterface, "ZendeskBridge");
		HashMap<String, String> headers = new HashMap<>();
		// The language header is sent with this first load only, since headers passed to loadUrl
		// are not reused for later navigation.
		headers.put("Accept-Language", SettingsPrefs.getLanguage());
		webView.loadUrl(supportUrl, headers);
		progressView = findViewById(R.id.progress_view);
		spinnerIcon = findViewById(R.id.spinner_icon);
		// Pulses the icon between full and 90 % size around its centre, 500 ms each way, reversing
		// without end until hideProgress or finish clears it.
		Animation spinAnim = new ScaleAnimation(1, 0.9f, 1, 0.9f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		spinAnim.setDuration(500);
		spinAnim.setRepeatMode(Animation.REVERSE);
		spinAnim.setRepeatCount(Animation.INFINITE);
		spinnerIcon.startAnimation(spinAnim);
		TTFTextView titleText = findViewById(R.id.toolbar_title);
		String feedbackTitle = ResourceUtils.getString(this, R.string.title_feedback);
		titleText.setText(feedbackTitle);
	}

	@Override
	public final void onDestroy() {
		// The bridge is removed and the WebView destroyed before the superclass runs. The field is
		// nulled afterwards, so the null check in finish skips it.
		if (webView != null) {
			webView.removeJavascriptInterface("ZendeskBridge");
			webView.destroy();
		}
		super.onDestroy();
		webView = null;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 11, the chooser, is handled. A cancel or failure answers null, and a
		// success passes the single picked URI. The callback is cleared in both cases, so the next
		// chooser starts fresh.
		if (requestCode == 11 && filePathCallback != null) {
			if (resultCode != RESULT_OK && filePathCallback != null) {
				filePathCallback.onReceiveValue(null);
				filePathCallback = null;
			}
			if (resultCode == RESULT_OK && filePathCallback != null) {
				filePathCallback.onReceiveValue(new Uri[]{data.getData()});
				filePathCallback = null;
			}
		}
	}

	@Override
	public final void onBackPressed() {
		// Hardware back walks the page history first, like the toolbar back button; the activity
		// closes only from the first page.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.close_btn) {
			finish();
		} else if (id == R.id.back_btn) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
		}
	}

	@Override
	public final void finish() {
		// Closes the web widget before leaving the page
		if (webView != null) {
			// Asks the chat widget to close through its zE API before the activity leaves; no
			// result is awaited.
			webView.evaluateJavascript("javascript:zE('webWidget', 'close', function() {});", null);
		}
		if (spinnerIcon != null) {
			spinnerIcon.clearAnimation();
		}
		super.finish();
	}

	/** Hides the loading cover and stops its pulsing. */
	public final void hideProgress() {
		progressView.setVisibility(View.GONE);
		spinnerIcon.clearAnimation();
	}

	/** The chat widget was closed on the page: the screen closes too. */
	@Override
	public final void onClose() {
		// JavaScript interface calls arrive on a WebView background thread, so the view work is
		// posted to the UI thread.
		webView.post(this::finish);
	}

	/** The chat widget opened: the loading cover goes away. */
	@Override
	public final void onOpen() {
		// Posted for the same thread reason, because hideProgress changes views.
		webView.post(this::hideProgress);
	}
}
