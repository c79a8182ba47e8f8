/*
 * Dialog for the passkey-unavailable layout, with a support button and a close button both routed
 * to this object's onClick. Support closes the dialog and opens a help article in WebViewActivity,
 * picking the page and a share tag from the app's language setting; close only dismisses.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.WebViewActivity;

public final class PasskeyNotAvailableDialog extends SkinAwareDialog2 implements View.OnClickListener {
    public Context context;

    @Override
    public final void onClick(View v) {
        Context context = this.context;

        int id = v.getId();

        if (id == R.id.passkeyNotAvailableDialogSupportButton) {
            dismiss();

            String languageTag = SettingsPrefs.getLanguageTag();
            // Tags are matched exactly, so only zh-CN and zh-TW get Chinese pages; every other
            // tag, including other Chinese variants, falls through to the English article.
            if (languageTag.equals("zh-CN")) {
                String help = ResourceUtils.getString(context, R.string.Help);
                WebViewActivity.startWithShare(context, help, "https://help.example/hc/zh-cn/articles/50799492125593", "help", "help_cn");
                return;
            } else if (languageTag.equals("zh-TW")) {
                String help2 = ResourceUtils.getString(context, R.string.Help);
                WebViewActivity.startWithShare(context, help2, "https://help.example/hc/zh-tw/articles/50799492125593", "help", "help_tw");
                return;
            } else {
                String help3 = ResourceUtils.getString(context, R.string.Help);
                WebViewActivity.startWithShare(context, help3, "https://help.example/hc/en-us/articles/50799492125593", "help", "help_en");
                return;
            }
        }

        if (id == R.id.passkeyNotAvailableDialogCloseButton) {
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_passkey_not_available_layout);
        setWrapHeightWindow();

        // Both buttons are wired after setContentView, since findViewById searches the inflated
        // layout.
        findViewById(R.id.passkeyNotAvailableDialogSupportButton).setOnClickListener(this);
        findViewById(R.id.passkeyNotAvailableDialogCloseButton).setOnClickListener(this);
    }

    public PasskeyNotAvailableDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Kept so the Help string can be read and WebViewActivity started after the dialog is
        // dismissed.
        this.context = context;
    }
}
