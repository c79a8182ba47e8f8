/*
 * Shows a non-cancelable full-screen notice in a WebView, loading a bundled HTML page picked by
 * the app language with the current theme passed as a query parameter. It reports the user's
 * choice to an optional listener. onCreate builds the views and wires both buttons to onClick, and
 * show() loads the page. Each button dismisses the dialog before calling onDecline or onAccept.
 */
package unnamed;

import com.midalix.midalix.mine.ProfitSwitchingPoolNoticeDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.midalix.midalix.R;
import com.midalix.midalix.mine.ProfitSwitchingPoolNoticeDialog.OnProfitSwitchingPoolNoticeEventListener;

public final class NoticeDialog extends SkinAwareDialog2 implements View.OnClickListener {
    public CurrencyItem currencyItem;
    public WebView webView;
    /**
     * May stay null; onClick then only dismisses the dialog.
     */
    public ProfitSwitchingPoolNoticeDialog.OnProfitSwitchingPoolNoticeEventListener listener;

    public NoticeDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnCancel) {
            dismiss();
            ProfitSwitchingPoolNoticeDialog.OnProfitSwitchingPoolNoticeEventListener profitSwitchingPoolNoticeDialog$OnProfitSwitchingPoolNoticeEventListener = this.listener;
            if (profitSwitchingPoolNoticeDialog$OnProfitSwitchingPoolNoticeEventListener != null) {
                profitSwitchingPoolNoticeDialog$OnProfitSwitchingPoolNoticeEventListener.onDecline();
                return;
            }
        } else if (id == R.id.btnSure) {
            dismiss();
            ProfitSwitchingPoolNoticeDialog.OnProfitSwitchingPoolNoticeEventListener profitSwitchingPoolNoticeDialog$OnProfitSwitchingPoolNoticeEventListener2 = this.listener;
            if (profitSwitchingPoolNoticeDialog$OnProfitSwitchingPoolNoticeEventListener2 != null) {
                profitSwitchingPoolNoticeDialog$OnProfitSwitchingPoolNoticeEventListener2.onAccept();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_profit_switching_pool_notice);
        setFullScreenWindow();
        WebView webView2 = (WebView) findViewById(R.id.webView);
        this.webView = webView2;
        WebSettings settings = webView2.getSettings();
        settings.setJavaScriptEnabled(true);
        // With cancel disabled, back presses and outside touches do not close the dialog, so only
        // the two buttons end it.
        setCancelable(false);
        // A wide viewport with overview mode fits the page to the screen width, and single-column
        // layout reflows the text into one column.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        findViewById(R.id.btnCancel).setOnClickListener(this);
        findViewById(R.id.btnSure).setOnClickListener(this);
    }

    public void setOnProfitSwitchingPoolNoticeEventListener(ProfitSwitchingPoolNoticeDialog.OnProfitSwitchingPoolNoticeEventListener profitSwitchingPoolNoticeDialog$OnProfitSwitchingPoolNoticeEventListener) {
        this.listener = profitSwitchingPoolNoticeDialog$OnProfitSwitchingPoolNoticeEventListener;
    }

    @Override
    public final void show() {
        // Dialog.show() creates the dialog on first use, so onCreate has assigned webView before
        // this check runs.
        super.show();
        if (this.webView == null) {
            return;
        }
        // Only the exact tags zh-CN and zh-TW get their own pages; every other tag, for example
        // en-GB or zh-HK, loads the -us page.
        String languageTag = SettingsPrefs.getLanguageTag();
        if (languageTag.equals("zh-CN")) {
            this.webView.loadUrl("file:///android_asset/disclaimers/Profit-Switching-Pool-cn.html?theme=" + String.valueOf(ChainedCalcUtils.themeMode));
        } else if (languageTag.equals("zh-TW")) {
            this.webView.loadUrl("file:///android_asset/disclaimers/Profit-Switching-Pool-tw.html?theme=" + String.valueOf(ChainedCalcUtils.themeMode));
        } else {
            this.webView.loadUrl("file:///android_asset/disclaimers/Profit-Switching-Pool-us.html?theme=" + String.valueOf(ChainedCalcUtils.themeMode));
        }
    }
}
