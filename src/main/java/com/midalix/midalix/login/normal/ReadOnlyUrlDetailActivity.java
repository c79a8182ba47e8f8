/*
 * Shows one saved read-only account: its name, an optional description and a link built from the
 * currency code and api key, with buttons to close, copy the link and ask to delete the entry. All
 * values come from the launching intent's extras, read once in onCreate. onClick only reads the
 * fields and the link text set there, and the confirmation answer goes to the dialog's listener.
 */
package com.midalix.midalix.login.normal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.Locale;

import unnamed.AccountItem;
import unnamed.CallbackHub;
import unnamed.CallbackRouter;
import unnamed.ClipboardUtils;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import unnamed.StringUtils;
import unnamed.StringUtils2;

public class ReadOnlyUrlDetailActivity extends BaseActivity implements View.OnClickListener {

    public CallbackHub prefs;

    public CommonTextDialog deleteConfirmDialog;

    /**
     * These are set only when the intent has extras; in the delete prompt, a description that is
     * not blank is used instead of the name.
     */
    public String accountName;
    public String description;
    public String apiKey;

    public TTFTextView urlText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_read_only_url_detail);

        DensityUtils.applyStatusBarFit(findViewById(R.id.statusBarFit));
        DensityUtils.setLightStatusBar(this, true);

        prefs = CallbackHub.getInstance();

        ImageView iconFinish = findViewById(R.id.iconFinish);
        TTFTextView titleText = findViewById(R.id.titleText);
        TTFTextView accountNameText = findViewById(R.id.accountName);
        View descriptionLayout = findViewById(R.id.descriptionLayout);
        View descriptionSeparateLine = findViewById(R.id.descriptionSeparateLine);
        TTFTextView descText = findViewById(R.id.description);
        urlText = findViewById(R.id.url);
        TTFTextView copyBtn = findViewById(R.id.btnCopy);
        TTFTextView deleteBtn = findViewById(R.id.btnDelete);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            accountName = bundle.getString("account_name", "");
            description = bundle.getString("description", "");
            apiKey = bundle.getString("api_key", "");
            accountNameText.setText(accountName);
            // A blank description hides both its row and its separator line.
            if (!StringUtils2.isBlank(description)) {
                descText.setText(description);
            } else {
                descriptionLayout.setVisibility(View.GONE);
                descriptionSeparateLine.setVisibility(View.GONE);
            }

            String title = ResourceUtils.getString(this, R.string.Readonly_Account);
            titleText.setText(String.format(title, AccountItem.format(currentActivity, accountName, description)));

            String coinCode = bundle.getString("currency_code", "");
            // A missing code or btc uses the generic path. Any other code is lowercased with the
            // English locale so the path does not change with the device language; for example,
            // LTC gives mining-user-ltc.
            if (!TextUtils.isEmpty(coinCode) && !"btc".equalsIgnoreCase(coinCode)) {
                StringUtils.bindUrl(new StringBuilder("https://www.apool.example/mining-user-")
                        .append(coinCode.toLowerCase(Locale.ENGLISH)).append("/"), apiKey, urlText);
            } else {
                StringUtils.bindUrl(new StringBuilder("https://www.apool.example/mining-user/"), apiKey, urlText);
            }

            // The entry currently selected cannot be deleted from this screen, so its delete
            // button is hidden.
            boolean isCurrentSelected = bundle.getBoolean("is_current_select", false);
            if (isCurrentSelected) {
                deleteBtn.setVisibility(View.GONE);
            }
        }


        iconFinish.setOnClickListener(this);
        copyBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);

        deleteConfirmDialog = new CommonTextDialog(this);
        deleteConfirmDialog.setOnCommonTextDialogListener(new CallbackRouter(this, 15));

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iconFinish) {
            finish();
        } else if (id == R.id.btnCopy) {
            // Copies whatever text bindUrl placed in the link view.
            ClipboardUtils.copy(this, urlText.getText().toString());
        } else if (id == R.id.btnDelete) {
            String showName = accountName;
            if (!StringUtils2.isBlank(description)) {
                showName = description;
            }
            // The * in the message template is replaced by the name chosen above.
            deleteConfirmDialog.show(ResourceUtils.getString(this, R.string.Tips), ResourceUtils.getString(this, R.string.Delete_Readonly_History_Of_X).replace("*", showName));
        }
    }

}
