/*
 * Shows the customer-service web page in a full-screen WebView. onCreate binds every required view
 * by ID, builds the start URL from intent extras, configures the WebView with its client, chrome
 * client and download listener, and clears cookies. If any required view is missing, onCreate
 * reports that view's resource name and sets up nothing. onClick handles the back, close and retry
 * controls using the shared webView, startUrl and errorVisible fields. The lifecycle overrides
 * pass pause and resume on to the WebView, and onDestroy cancels any pending file chooser and
 * tears the WebView down. buildFileChooserIntent turns the page's file-chooser request into a
 * GET_CONTENT intent.
 */
package com.midalix.midalix.settings;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.http.UrlConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.WindowInsetsHelper;
import unnamed.ChainedCalcUtils;
import unnamed.AppUtil;
import unnamed.CustomerServiceCallback;
import unnamed.CookieSyncCallback;
import unnamed.ErrorReporter2;
import unnamed.WebDownloadListener;
import unnamed.BackPressCallback;
import unnamed.DialogDismissCallback;
import unnamed.EarningsViewBinding;
import unnamed.ZendeskWebViewClient;
import unnamed.ActivityChromeClient;
import unnamed.DensityUtils;

/**
 * Activity for Zendesk AI Customer Service
 */
public class ZendeskAICustomerServiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until every required view has been found in onCreate, and set back to null in
     * onDestroy, so onClick must not run outside that window.
     */
    public EarningsViewBinding binding;
    /**
     * The same WebView held by the binding, kept as a field so the lifecycle and click handlers
     * can reach it; onDestroy nulls it after destroying it.
     */
    public WebView webView;

    /**
     * The URL that is finally loaded: the extra or default URL plus any query parameters. Retry
     * reloads it when the WebView has no URL yet.
     */
    public String startUrl;
    /**
     * Read from the "use_web_title" extra; defaults to false when the extra is absent, as in
     * start().
     */
    public boolean useWebTitle;
    /**
     * Cleared, and the view held in binding.accountName hidden, whenever the user goes back in
     * history or retries.
     */
    public boolean errorVisible;

    public int counter;
    /**
     * onDestroy removes this task from the WebView's message queue before destroying the view, so
     * a pending post does not run against a torn-down WebView.
     */
    public final DialogDismissCallback timeoutTask = new DialogDismissCallback(this, 15);

    public String currentHost;
    public static final String[] TRUSTED_DOMAINS = {
            "acme.example",
            "zendesk.com",
            "zdassets.com",
            "zdusercontent.com",
            "zopim.com",
            "smooch.io"
    };

    /**
     * Registered in onCreate before the activity is started, as the Activity Result API requires;
     * results go to CustomerServiceCallback.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * A pending WebView file-chooser callback. onDestroy completes it with null, because the
     * WebView expects every chooser request to be answered.
     */
    public ValueCallback<Uri[]> filePathCallback;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before the views are looked up, so the launcher is registered even when a
        // required view turns out to be missing.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CustomerServiceCallback(this));
        final View content = getLayoutInflater().inflate(R.layout.activity_zendesk_ai_customer_service, null,
                false);
        // id always holds the most recently looked-up ID. When a lookup returns null, the nested
        // checks fall through and the error report after them names exactly that view.
        int id = R.id.customerServiceBackButton;
        final SkinImageView backButton = content.findViewById(id);
        if (backButton != null) {
            id = R.id.customerServiceCloseButton;
            final SkinImageView closeButton = content.findViewById(id);
            if (closeButton != null) {
                id = R.id.customerServiceContentLayout;
                final FrameLayout contentLayout = content.findViewById(id);
                if (contentLayout != null) {
                    id = R.id.customerServiceErrorLayout;
                    final SkinLinearLayout errorLayout = content.findViewById(id);
                    if (errorLayout != null) {
                        id = R.id.customerServiceErrorText;
                        final TTFTextView errorText = content.findViewById(id);
                        if (errorText != null) {
                            id = R.id.customerServiceProgressBar;
                            final ProgressBar progressBar2 = content.findViewById(id);
                            if (progressBar2 != null) {
                                id = R.id.customerServiceRetryButton;
                                final TTFTextView retryButton = content.findViewById(id);
                                if (retryButton != null) {
                                    id = R.id.customerServiceStatusBarFit;
                                    final View statusBarFit = content.findViewById(id);
                                    if (statusBarFit != null) {
                                        id = R.id.customerServiceTitleLayout;
                                        final SkinRelativeLayout titleLayout = content.findViewById(
                                                id);
                                        if (titleLayout != null) {
                                            id = R.id.customerServiceTitleText;
                                            final TTFTextView titleText = content.findViewById(id);
                                            if (titleText != null) {
                                                id = R.id.customerServiceWebView;
                                                final WebView customerWebView = content.findViewById(id);
                                                if (customerWebView != null) {
                                                    id = R.id.customerServiceWebViewContainer;
                                                    final FrameLayout webViewContainer = content.findViewById(
                                                            id);
                                                    if (webViewContainer != null) {
                                                        // The binding is built only after all eleven lookups
                                                        // succeed. From here on, the binding's fields are
                                                        // cast back to the view types they hold.
                                                        binding = new EarningsViewBinding((SkinLinearLayout) content,
                                                                backButton, closeButton, contentLayout, errorLayout,
                                                                progressBar2, retryButton, statusBarFit, titleText,
                                                                customerWebView);
                                                        // The inflated layout becomes the content view only
                                                        // on the success path. On a missing view the
                                                        // activity is left without content.
                                                        setContentView(content);
                                                        final EarningsViewBinding currentBinding = binding;

                                                        webView = (WebView) currentBinding.earningsView;

                                                        // Pads the root view to the status-bar height, since
                                                        // the status bar is made translucent just below.
                                                        DensityUtils.fitStatusBarHeight((View) currentBinding.rootView);

                                                        DensityUtils.setTranslucentStatusBar(this, true);
                                                        DensityUtils.setLightStatusBar(this, true);

                                                        // The view held in binding.currencyCode gets a
                                                        // CustomerServiceCallback insets listener.
                                                        // requestApplyInsets asks the system to deliver
                                                        // insets to it right away.
                                                        FrameLayout insetsTarget = (FrameLayout) binding.currencyCode;
                                                        CustomerServiceCallback insetsListener = new CustomerServiceCallback(this);
                                                        WindowInsetsHelper.setOnApplyWindowInsetsListenerCompat(insetsTarget, insetsListener);
                                                        ((FrameLayout) binding.currencyCode).requestApplyInsets();

                                                        ((SkinImageView) binding.context).setOnClickListener(this);
                                                        ((SkinImageView) binding.dbHelper).setOnClickListener(this);
                                                        ((TTFTextView) binding.earningsList).setOnClickListener(this);

                                                        // 设置进度条颜色
                                                        ((ProgressBar) binding.tableName).setProgressTintList(ColorStateList.valueOf(
                                                                ChainedCalcUtils.getThemeColor(R.color.pool_text_color_select)));
                                                        ((ProgressBar) binding.tableName).setProgressBackgroundTintList(ColorStateList.valueOf(0));

                                                        // 处理返回键
                                                        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 2));

                                                        // 从Intent中获取配置信息
                                                        Intent intent = getIntent();
                                                        // Every extra is optional. A missing url or an empty
                                                        // string falls back to the base URL plus
                                                        // "customerservice", and anything in query_params
                                                        // that is not a Map is ignored.
                                                        useWebTitle = intent.getBooleanExtra("use_web_title", false);
                                                        String url = intent.getStringExtra("url");
                                                        Serializable paramsSerializable = intent.getSerializableExtra("query_params");

                                                        if (TextUtils.isEmpty(url)) {
                                                            url = UrlConfig.baseUrl + "customerservice";
                                                        }

                                                        // 处理查询参数
                                                        if (paramsSerializable instanceof Map) {
                                                            // Entries with a null key, a null value, or a key or
                                                            // value whose string form is empty are dropped. For
                                                            // example, {"lang":"en","tag":""} appends only
                                                            // "?lang=en" to the URL.
                                                            Map<?, ?> params = (Map<?, ?>) paramsSerializable;
                                                            Uri.Builder builder = Uri.parse(url).buildUpon();
                                                            for (Map.Entry<?, ?> entry : params.entrySet()) {
                                                                if (entry.getKey() != null && entry.getValue() != null) {
                                                                    String key = String.valueOf(entry.getKey());
                                                                    String value = String.valueOf(entry.getValue());
                                                                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                                                        builder.appendQueryParameter(key, value);
                                                                    }
                                                                }
                                                            }
                                                            // Uri.Builder encodes each appended key and value,
                                                            // so the values can contain characters that are
                                                            // reserved in URLs.
                                                            url = builder.build().toString();
                                                        }

                                                        // Kept for the retry button, which loads this URL
                                                        // again when the WebView has nothing loaded.
                                                        startUrl = url;

                                                        // 提取域名
                                                        currentHost = Uri.parse(url).getHost();

                                                        WebSettings settings = webView.getSettings();
                                                        settings.setJavaScriptEnabled(true);
                                                        settings.setDomStorageEnabled(true);
                                                        settings.setDatabaseEnabled(true);
                                                        settings.setAllowFileAccess(true);
                                                        settings.setJavaScriptCanOpenWindowsAutomatically(true);
                                                        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                                                        settings.setUseWideViewPort(true);
                                                        settings.setLoadWithOverviewMode(true);
                                                        settings.setTextZoom(100);

                                                        // ZendeskWebViewClient and ActivityChromeClient both
                                                        // receive this activity. onDestroy detaches them
                                                        // again before the WebView is destroyed.
                                                        webView.setWebViewClient(new ZendeskWebViewClient(this, 1));
                                                        webView.setWebChromeClient(new ActivityChromeClient(this, 5));

                                                        // 设置下载监听器
                                                        webView.setDownloadListener(new WebDownloadListener(this));

                                                        // 清除所有 Cookie 后回调
                                                        CookieManager cookieManager = CookieManager.getInstance();
                                                        cookieManager.setAcceptCookie(true);

                                                        // removeAllCookies finishes asynchronously and then
                                                        // reports to CookieSyncCallback. Nothing in onCreate
                                                        // itself loads startUrl, so any work that must
                                                        // follow the cookie clear belongs in that callback.
                                                        cookieManager.removeAllCookies(new CookieSyncCallback(this, cookieManager));

                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a findViewById above returned null. getResourceName turns that view's
        // ID into its resource name for the report.
        String resourceName = content.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(resourceName);
        ErrorReporter2.report(message);
    }

    @Override
    public final void onResume() {
        // The WebView is resumed after the activity and paused before it. The null check covers
        // onCreate returning early and the time after onDestroy.
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public final void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }


    @Override
    public final void onDestroy() {
        // Answering with null cancels the chooser request, so the page is not left waiting for a
        // result.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }

        if (webView != null) {
            // 移除回调并停止加载
            webView.removeCallbacks(timeoutTask);
            webView.stopLoading();

            // 清理客户端
            webView.setWebChromeClient(null);
            // A plain WebViewClient takes the place of the activity's client, so late navigation
            // events no longer call into this activity.
            webView.setWebViewClient(new WebViewClient());
            webView.setDownloadListener(null);

            // 从父视图中移除
            ViewParent parent = webView.getParent();
            // The WebView is detached from its parent before destroy(), so no layout still holds a
            // destroyed view.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }

            // 清除视图和销毁
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        // Dropping the binding releases the inflated views along with the WebView.
        binding = null;

        super.onDestroy();
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.customerServiceBackButton) {
            // Back walks the WebView history while there is any, hiding the error view first so
            // the previous page is visible. With no history, or no WebView, it closes the
            // activity.
            if (webView != null && webView.canGoBack()) {
                if (errorVisible) {
                    errorVisible = false;
                    ((SkinLinearLayout) binding.accountName).setVisibility(View.GONE);
                }
                webView.goBack();
            } else {
                finish();
            }
        } else if (id == R.id.customerServiceCloseButton) {
            finish();
        } else if (id == R.id.customerServiceRetryButton) {
            if (webView != null) {
                errorVisible = false;
                ((SkinLinearLayout) binding.accountName).setVisibility(View.GONE);

                // An empty getUrl() means nothing was ever loaded. In that case the start URL is
                // loaded fresh with an Accept-Language header taken from the app's language
                // setting; otherwise the current page is simply reloaded.
                if (TextUtils.isEmpty(webView.getUrl())) {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Accept-Language", SettingsPrefs.getLanguageTag());
                    webView.loadUrl(startUrl, headers);
                } else {
                    webView.reload();
                }
            }
        }
    }

    /**
     * 在外部应用中打开链接
     */
    public final void openExternalLink(Uri uri) {
        // startActivity throws when no app can handle the URI. The catch turns that into a log
        // entry and a short toast instead of a crash.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("ZendeskAICustomerService", "Failed to open external link", e);
            String message = ResourceUtils.getString(this, R.string.No_App_To_Handle_Request);
            AppUtil.showShortToast(this, message);
        }
    }

    /**
     * 启动Activity的静态方法
     */
    public static void start(Context context) {
        // Always opens the default customer-service URL without query parameters. The null
        // Serializable is not a Map, so onCreate skips the parameter step.
        Intent intent = new Intent(context, ZendeskAICustomerServiceActivity.class);
        intent.putExtra("url", UrlConfig.baseUrl + "customerservice");
        intent.putExtra("query_params", (Serializable) null);
        intent.putExtra("use_web_title", false);
        context.startActivity(intent);
    }

    /**
     * Trims each accept type and turns entries that start with a dot into MIME types through
     * MimeTypeMap. It drops empty results, types MimeTypeMap does not know, and duplicates.
     */
    public static Intent buildFileChooserIntent(WebChromeClient.FileChooserParams fileChooserParams) {
        ArrayList<String> mimeTypes = new ArrayList<>();
        String[] acceptTypes = fileChooserParams.getAcceptTypes();

        if (acceptTypes != null) {
            for (String acceptType : acceptTypes) {
                if (!TextUtils.isEmpty(acceptType)) {
                    String normalizedType = acceptType.trim();
                    // For ".pdf", the extension "pdf" is looked up. An unknown extension returns
                    // null, which the emptiness check below discards.
                    if (normalizedType.startsWith(".")) {
                        String extension = normalizedType.substring(1);
                        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                        normalizedType = mimeTypeMap.getMimeTypeFromExtension(extension);
                    }
                    if (!TextUtils.isEmpty(normalizedType) && !mimeTypes.contains(normalizedType)) {
                        mimeTypes.add(normalizedType);
                    }
                }
            }
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        if (mimeTypes.size() == 1) {
            intent.setType(mimeTypes.get(0));
        } else {
            intent.setType("*/*");
            if (!mimeTypes.isEmpty()) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
            }
        }

        // Multiple selection is requested only when the page asked for MODE_OPEN_MULTIPLE.
        boolean allowMultiple = fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;
        if (allowMultiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        return intent;
    }
}
