/*
 * Lets the user edit the description attached to a saved wallet address, and also copy or delete
 * it. onCreate reads the wallet's currency, address, unit, scale and current description from
 * extras and keeps them in fields for onClick. Save writes them all, with the new description,
 * through ViewUtils.saveFreeLoginWallet. For the current selection it also stores the description
 * under "account_description". Delete only opens a confirm dialog whose listener is a CallbackHub
 * built with this activity and 28.
 */
package com.midalix.midalix.login.normal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;

import java.util.Locale;

import unnamed.CallbackHub;
import unnamed.ClipboardUtils;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import unnamed.DensityUtils;
import unnamed.MapBuilder;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.StringUtils2;
import unnamed.ViewTextWatcher;
import unnamed.ViewUtils;

public class EditDescriptionActivity extends BaseActivity implements View.OnClickListener {

    public TTFEditText descriptionInput;

    public String currency;
    public String walletAddress;
    public String description;
    public String unit;
    public String scale;

    /**
     * True when this wallet is the current selection. It hides the delete button and makes save
     * also update the stored account description.
     */
    public boolean isCurrentSelect;

    public CallbackHub appConfig;

    public CommonTextDialog textDialog;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iconFinish) {
            finish();
        } else if (id == R.id.btnSave) {
            String netDescription = MapBuilder.getText(descriptionInput);
            ViewUtils.saveFreeLoginWallet(walletAddress, currency, unit, scale, netDescription);
            if (isCurrentSelect) {
                // Only the current selection's stored description is kept in step with the saved
                // wallet record.
                SettingsPrefs.putString("account_description", netDescription);
            }
            finish();
        } else if (id == R.id.btnCopy) {
            ClipboardUtils.copy(this, walletAddress);
        } else if (id == R.id.btnDelete) {
            // The dialog names the wallet by its description when one is set, and otherwise by its
            // address. Every "*" in the tip is replaced, so "Delete *?" with description "Main"
            // reads "Delete Main?".
            String displayAddress = walletAddress;
            if (!StringUtils2.isEmpty(description)) {
                displayAddress = description;
            }
            textDialog.show(
                    ResourceUtils.getString(this, R.string.Tips),
                    ResourceUtils.getString(this, R.string.Delete_Wallet_History_Tip)
                            .replace("*", displayAddress));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_description);

        DensityUtils.fitStatusBar(findViewById(R.id.statusBarFit));
        DensityUtils.setStatusBarMode(this, true);

        appConfig = CallbackHub.getInstance();

        TextView titleText;
        ImageView iconFinish;
        TextView descriptionTitle;
        TextView walletName;
        TextView walletAddressText;
        TTFTextView btnSave;
        TextView btnCopy;
        TextView btnDelete;

        iconFinish = (ImageView) findViewById(R.id.iconFinish);
        titleText = (TTFTextView) findViewById(R.id.titleText);
        descriptionTitle = (TTFTextView) findViewById(R.id.descriptionTitle);
        descriptionInput = (TTFEditText) findViewById(R.id.descriptionInput);
        walletName = (TTFTextView) findViewById(R.id.walletName);
        walletAddressText = (TTFTextView) findViewById(R.id.walletAddress);
        btnSave = (TTFTextView) findViewById(R.id.btnSave);
        btnCopy = (TTFTextView) findViewById(R.id.btnCopy);
        btnDelete = (TTFTextView) findViewById(R.id.btnDelete);

        // The watcher holds the save button and runs on every change to the description, including
        // the setText further down.
        descriptionInput.addTextChangedListener(new ViewTextWatcher(btnSave, 0));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currency = bundle.getString("currency", "");
            walletAddress = bundle.getString("wallet_address", "");
            unit = bundle.getString("unit", "");
            scale = bundle.getString("scale", "");

            description = bundle.getString("description", "");

            // With an empty description the title shows the address. Otherwise the title shows the
            // description and the heading switches to the change-description text.
            if (TextUtils.isEmpty(description)) {
                titleText.setText(walletAddress);
            } else {
                descriptionTitle.setText(ResourceUtils.getString(this, R.string.Change_Description));
                titleText.setText(description);
            }

            // Locale.ENGLISH keeps upper-casing independent of the device language, so "btc"
            // becomes "BTC" in the address label.
            walletName.setText(ResourceUtils.getString(this, R.string.X_Address)
                    .replace("*", currency.toUpperCase(Locale.ENGLISH)));

            walletAddressText.setText(walletAddress);
            descriptionInput.setText(description);

            isCurrentSelect = bundle.getBoolean("is_current_select", false);
            if (isCurrentSelect) {
                // The current selection cannot be deleted from here, because its delete button is
                // removed from the layout.
                btnDelete.setVisibility(View.GONE);
            }
        }

        iconFinish.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnCopy.setOnClickListener(this);
        btnDelete.setOnClickListener(this);

        textDialog = new CommonTextDialog(this);
        textDialog.setOnCommonTextDialogListener(new CallbackHub(this, 28));
    }


}
