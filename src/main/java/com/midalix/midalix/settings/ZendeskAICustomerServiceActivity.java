package com.midalix.midalix.settings;

import android.app.Activity;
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
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.dialog.CommonCommandDialog;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.http.UrlConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityChromeClient;
import unnamed.AppUtil;
import unnamed.ChainedCalcUtils;
import unnamed.CookieSyncCallback;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.ZendeskWebViewClient;

/**
 * Customer service (the Settings tab's "Support"): the AI support chat page in a WebView, loaded
 * from the API host (UrlConfig.baseUrl + "customerservice", the stub server in tests) with the
 * user's cookies. Links to the page's own host and to the chat provider's domains stay in the
 * WebView, anything else opens outside. A failed load shows an error with "retry". Page events
 * come through ZendeskWebViewClient (kind 1) and ActivityChromeClient (kind 5).
 */
public class ZendeskAICustomerServiceActivity extends BaseActivity implements View.OnClickListener {

    /** The screen's views, as the page callbacks reach them. */
    public static final class Views {
        public final SkinImageView backButton;
        public final SkinImageView closeButton;
        public final ProgressBar progressBar;
        public final SkinLinearLayout errorLayout;
        public final TTFTextView errorText;
        public final TTFTextView retryButton;
        public final TTFTextView titleText;

        Views(Activity activity) {
            backButton = activity.findViewById(R.id.customerServiceBackButton);
            closeButton = activity.findViewById(R.id.customerServiceCloseButton);
            progressBar = activity.findViewById(R.id.customerServiceProgressBar);
            errorLayout = activity.findViewById(R.id.customerServiceErrorLayout);
            errorText = activity.findViewById(R.id.customerServiceErrorText);
            retryButton = activity.findViewById(R.id.customerServiceRetryButton);
            titleText = activity.findViewById(R.id.customerServiceTitleText);
        }
    }

    /** Null after onDestroy; page callbacks check it. */
    public Views binding;
    public WebView webView;

    public String startUrl;
    public boolean useWebTitle;
    public boolean errorVisible;

    public String currentHost;
    /** Domains of the chat provider that load inside the WebView (subdomains included). */
    public static final String[] TRUSTED_DOMAINS = {
            "acme.example",
            "zendesk.com",
            "zdassets.com",
            "zdusercontent.com",
            "zopim.com",
            "smooch.io"
    };

    public ActivityResultLauncher<Intent> resultLauncher;
    public CommonCommandDialog morePopup;
    public ValueCallback<Uri[]> filePathCallback;

    /** The default page: the API host's customer service page. */
    public static String defaultUrl() {
        return UrlConfig.baseUrl + "customerservice";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The file chooser's answer goes back to the page (null when nothing was picked).
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (filePathCallback == null) {
                return;
            }
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.getResultCode(), result.getData()));
            filePathCallback = null;
        });
        setContentView(R.layout.activity_zendesk_ai_customer_service);
        binding = new Views(this);
        webView = findViewById(R.id.customerServiceWebView);

        DensityUtils.fitStatusBarHeight(findViewById(R.id.customerServiceStatusBarFit));
        DensityUtils.setTranslucentStatusBar(this, true);
        DensityUtils.setLightStatusBar(this, true);

        binding.backButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
        binding.retryButton.setOnClickListener(this);
        // The other ways to reach support: help pages, online chat, the chat assistant.
        findViewById(R.id.customerServiceMoreButton).setOnClickListener(this);
        morePopup = new CommonCommandDialog(this, new CommonCommandDialog.CommandItem[]{
                new CommonCommandDialog.CommandItem(1, ResourceUtils.getString(this, R.string.Settings_Support_Help_Center)),
                new CommonCommandDialog.CommandItem(2, ResourceUtils.getString(this, R.string.Settings_Support_Online_Chat)),
                new CommonCommandDialog.CommandItem(3, ResourceUtils.getString(this, R.string.Settings_Support_Assistant)),
                new CommonCommandDialog.CommandItem(4, ResourceUtils.getString(this, R.string.Settings_Support_Assistant_Full))});
        morePopup.setOutsideTouchable(true);
        morePopup.setOnCommandDialogEventListener(new CommonCommandDialog.OnCommandDialogEventListener() {
            @Override
            public void onCommandSelected(CommonCommandDialog.CommandItem item) {
                morePopup.dismiss();
                Class<?> target;
                switch (item.getId()) {
                    case 1:
                        target = SupportActivity.class;
                        break;
                    case 2:
                        target = OnlineCustomerServiceActivity.class;
                        break;
                    case 3:
                        target = AdaServiceCustomActivity.class;
                        break;
                    default:
                        target = AdaServiceActivity.class;
                        break;
                }
                startActivity(new Intent(ZendeskAICustomerServiceActivity.this, target));
            }

            @Override
            public void onDismissed() {
            }
        });
        binding.progressBar.setProgressTintList(ColorStateList.valueOf(ChainedCalcUtils.getThemeColor(R.color.pool_text_color_select)));

        // Back walks the page history first.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        Intent intent = getIntent();
        useWebTitle = intent.getBooleanExtra("use_web_title", false);
        String url = intent.getStringExtra("url");
        Serializable paramsSerializable = intent.getSerializableExtra("query_params");
        if (TextUtils.isEmpty(url)) {
            url = defaultUrl();
        }
        // Query params (a Map extra) are appended; empty keys or values are left out.
        if (paramsSerializable instanceof Map) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) paramsSerializable).entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    String key = String.valueOf(entry.getKey());
                    String value = String.valueOf(entry.getValue());
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        builder.appendQueryParameter(key, value);
                    }
                }
            }
            url = builder.build().toString();
        }
        startUrl = url;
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
        // Page text does not follow the system font scale.
        settings.setTextZoom(100);

        webView.setWebViewClient(new ZendeskWebViewClient(this, 1));
        webView.setWebChromeClient(new ActivityChromeClient(this, 5));
        // Downloads open outside the app.
        webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimeType, contentLength) ->
                openExternalLink(Uri.parse(downloadUrl)));

        // Old cookies are cleared first; the page then loads with the user's session cookies.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookies(new CookieSyncCallback(this, cookieManager));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // The WebView resumes after the activity, the reverse of the order used in onPause.
            webView.onResume();
        }
    }

    @Override
    public final void onPause() {
        if (webView != null) {
            // The WebView pauses before the activity does.
            webView.onPause();
        }
        super.onPause();
    }


    /**
     * Teardown runs before super.onDestroy so that the WebView and callbacks are released while
     * the activity is still valid.
     */
    @Override
    public final void onDestroy() {
        if (filePathCallback != null) {
            // Answering null cancels the pending file chooser request, so the page is not left
            // waiting for a result.
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }

        if (webView != null) {
            webView.stopLoading();

            // 清理客户端
            webView.setWebChromeClient(null);
            // This swaps in a plain client instead of the one holding this activity, so late page
            // events no longer reach it.
            webView.setWebViewClient(new WebViewClient());
            webView.setDownloadListener(null);

            // 从父视图中移除
            ViewParent parent = webView.getParent();
            // The WebView is detached from its parent before destroy.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }

            // 清除视图和销毁
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        // Clicks arriving after this point would find no binding.
        binding = null;

        super.onDestroy();
    }



    /**
     * Back walks the WebView history first and only closes the screen when there is none.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.customerServiceBackButton) {
            if (webView != null && webView.canGoBack()) {
                if (errorVisible) {
                    // The error overlay is hidden before navigating so the previous page is
                    // visible.
                    errorVisible = false;
                    binding.errorLayout.setVisibility(View.GONE);
                }
                webView.goBack();
            } else {
                finish();
            }
        } else if (id == R.id.customerServiceMoreButton) {
            morePopup.showAsDropDown(v, 0, 0, android.view.Gravity.END);
        } else if (id == R.id.customerServiceCloseButton) {
            finish();
        } else if (id == R.id.customerServiceRetryButton) {
            if (webView != null) {
                errorVisible = false;
                binding.errorLayout.setVisibility(View.GONE);

                // An empty URL means no page was ever committed, so reload has nothing to reload.
                // The start URL is loaded again with the app's language tag as Accept-Language.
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
        // ACTION_VIEW throws when no app can handle the URI. That failure is logged and shown as a
        // toast instead of crashing.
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
        // This opens the default customer service URL with no extra query params and the native
        // title.
        Intent intent = new Intent(context, ZendeskAICustomerServiceActivity.class);
        intent.putExtra("url", defaultUrl());
        intent.putExtra("query_params", (Serializable) null);
        intent.putExtra("use_web_title", false);
        context.startActivity(intent);
    }

    public static Intent buildFileChooserIntent(WebChromeClient.FileChooserParams fileChooserParams) {
        ArrayList<String> mimeTypes = new ArrayList<>();
        String[] acceptTypes = fileChooserParams.getAcceptTypes();

        if (acceptTypes != null) {
            for (String acceptType : acceptTypes) {
                if (!TextUtils.isEmpty(acceptType)) {
                    // Trimming comes after the empty check, so a blank entry becomes "" and is
                    // dropped at the next check.
                    String normalizedType = acceptType.trim();
                    if (normalizedType.startsWith(".")) {
                        String extension = normalizedType.substring(1);
                        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                        // An unknown extension maps to null and is skipped.
                        normalizedType = mimeTypeMap.getMimeTypeFromExtension(extension);
                    }
                    // Duplicates are dropped while the first-seen order is kept.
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

        // Multiple selection is requested only when the page asked for it.
        boolean allowMultiple = fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;
        if (allowMultiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        return intent;
    }
}
