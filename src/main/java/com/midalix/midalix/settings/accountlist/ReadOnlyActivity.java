/*
 * Lists the API keys of the mining user passed under "mining_user", as fetched from "getapikey"
 * into apiKeys, which ReadonlyAdapter also reads. A row can ask for deletion, which posts
 * "deleteapikey" after confirmation and then reloads the list. A row can also ask for its QR code,
 * which encodes the key's link rewritten by coinUrl for the coin picked in the dropdown. A long
 * press in the QR dialog hands back a bitmap, which is saved right away or after the storage
 * permission request returns. The create button opens CreateAPIKeyActivity for the same user.
 */
package com.midalix.midalix.settings.accountlist;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.http.ApiCallback;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.settings.readonly_page.ReadonlyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AccountInfo2;
import unnamed.ApiClient;
import unnamed.ClipboardUtils;
import unnamed.CurrencyItem;
import unnamed.DensityUtils;
import unnamed.HashrateFormatter;
import unnamed.ImageLoader;
import unnamed.ReadonlyItem;
import unnamed.ResourceUtils;
import unnamed.ViewUtils;

public class ReadOnlyActivity extends BaseActivity implements View.OnClickListener, QCDialog.OnQCLongClickedListener {
    private TTFTextView currencyLabel;
    private ImageView currencyIcon;
    private CurrencyDialog currencyDialog;
    private Context context;
    /**
     * Only screenSize[0] is used, as the base for the QR code's edge.
     */
    private int[] screenSize;
    private View maskView;
    private List<ReadonlyItem> apiKeys;
    private ReadonlyAdapter apiKeyAdapter;
    private AccountInfo2 miningUser;
    private View emptyView;
    /**
     * Kept from onQrCaptured until onRequestPermissionsResult, so the image can still be saved
     * after the permission dialog.
     */
    private Bitmap qrBitmap;
    private QCDialog qrDialog;
    private CommonTextDialog deleteDialog;
    /** The coin picked on top; the QR codes hold the keys' links for it. */
    private String currency = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_only);

        context = this;
        DensityUtils.setStatusBarPadding(findViewById(R.id.status_bar_view));
        DensityUtils.setLightStatusBar(this, false);
        TTFTextView accountName = findViewById(R.id.account_name);
        findViewById(R.id.create_api_key).setOnClickListener(this);
        findViewById(R.id.currency_layout).setOnClickListener(this);
        currencyLabel = findViewById(R.id.currency_label);
        currencyIcon = findViewById(R.id.currency_icon);
        maskView = findViewById(R.id.popup_mask);
        maskView.setOnClickListener(this);
        currencyDialog = new CurrencyDialog(context);
        currencyDialog.setOutsideTouchable(true);
        List<CurrencyItem> currencies = currencyDialog.getCurrencies();
        CurrencyAdapter adapter = currencyDialog.getAdapter();
        adapter.setOnCurrencyItemClickedListener(new CurrencyAdapter.OnCurrencyItemClickedListener() {
            @Override
            public void onCurrencyClicked(CurrencyItem item, int position) {
                applyCurrency(item, position);
            }
        });
        // The dialog's currency list is filled here and its adapter is then told to redraw.
        ViewUtils.loadCoinsInto(currencies, null);
        adapter.notifyDataSetChanged();
        screenSize = DensityUtils.getScreenSize();
        findViewById(R.id.back_arrow_layout).setOnClickListener(this);
        qrDialog = new QCDialog(this);
        qrDialog.setOnQCLongClickedListener(this);
        RecyclerView apiKeyList = findViewById(R.id.api_key_list);
        apiKeyList.setLayoutManager(new LinearLayoutManager(this));
        // Like CreateAPIKeyActivity, this screen needs an AccountInfo2 under "mining_user". Its
        // name is used for the label, every request and the saved file names.
        miningUser = (AccountInfo2) getIntent().getSerializableExtra("mining_user");
        accountName.setText(miningUser.getName());
        apiKeys = new ArrayList<>();
        apiKeyAdapter = new ReadonlyAdapter(this, apiKeys);
        apiKeyList.setAdapter(apiKeyAdapter);

        // applyCurrency uses apiKeyAdapter, so this call must come after the adapter is created.
        // With no coins, currency stays "" and coinUrl leaves links unchanged.
        if (currencies.size() > 0) {
            applyCurrency(currencies.get(0), 0);
        }

        deleteDialog = new CommonTextDialog(this);
        deleteDialog.setOnCommonTextDialogListener(new CommonTextDialog.OnCommonTextDialogListener() {
            @Override
            public void onConfirm() {
                deleteDialog.dismiss();
                showLoading();
                // The item was stored by onDeleteRequested through setItem and is cast back here.
                // Its user_name and value identify the key to delete.
                final ReadonlyItem apiKeyItem = (ReadonlyItem) deleteDialog.getItem();
                Map<String, Object> map = new HashMap<>();
                map.put("user_name", apiKeyItem.getUser_name());
                map.put("value", apiKeyItem.getValue());
                ApiClient.post(context, "deleteapikey", map, new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // A successful delete refetches the whole list. loadApiKeys shows loading
                        // again and hides it when the fetch ends.
                        loadApiKeys();
                    }

                    @Override
                    public void onFailure(String errorMessage, int errorNo) {
                        hideLoading();
                    }
                });
            }

            @Override
            public void onCancel() {
                deleteDialog.dismiss();
            }
        });

        apiKeyAdapter.setOnItemEventListener(new ReadonlyAdapter.OnItemEventListener() {
            @Override
            public void onShowQrCode(ReadonlyItem item) {
                // The code's edge is two thirds of screenSize[0], with integer division first: 1080
                // gives 1080 / 3 * 2 = 720. It holds the key's link for the coin picked on top.
                qrDialog.showQrCode(item, ClipboardUtils.createQrBitmap(coinUrl(item.getUrl()), screenSize[0] / 3 * 2, null));
            }

            @Override
            public void onDeleteRequested(ReadonlyItem item) {
                // The item is kept on the dialog so onConfirm knows which key to delete.
                deleteDialog.setItem(item);
                deleteDialog.setTexts(ResourceUtils.getString(context, R.string.delete_api_key), ResourceUtils.getString(context, R.string.quit));
            }

            @Override
            public void onEditRequested(ReadonlyItem item) {
                // An account's keys have no settings to edit.
            }

            @Override
            public void onFilterChanged() {
            }
        });

        emptyView = findViewById(R.id.empty_layout);
        loadApiKeys();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, and the key list is then fetched again.
        setIntent(intent);
        loadApiKeys();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow_layout:
                finish();
                break;
            case R.id.create_api_key:
                Intent intent = new Intent(context, CreateAPIKeyActivity.class);
                intent.putExtra("mining_user", miningUser);
                startActivity(intent);
                break;
            case R.id.currency_layout:
                // The dropdown opens with the mask behind it. Tapping the mask dismisses both.
                currencyDialog.showAsDropDown(v);
                ViewUtils.show(maskView);
                break;
            case R.id.popup_mask:
                if (currencyDialog != null) {
                    currencyDialog.dismiss();
                }
                ViewUtils.hide(maskView);
                break;
        }
    }

    private void loadApiKeys() {
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("user_name", miningUser.getName());
        ApiClient.post(context, "getapikey", map, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                hideLoading();
                // The list is cleared before it is refilled, so a reload replaces the rows instead
                // of appending. The "" defaults keep every field non-null when a key is missing
                // from the JSON.
                apiKeys.clear();
                JSONArray apiKeysArray = jsonObject.optJSONArray("result");
                for (int i = 0; i < apiKeysArray.length(); i++) {
                    JSONObject apiKeyJson = apiKeysArray.optJSONObject(i);
                    ReadonlyItem item = new ReadonlyItem();
                    item.setName(apiKeyJson.optString("name", ""));
                    item.setValue(apiKeyJson.optString("value", ""));
                    item.setUser_name(apiKeyJson.optString("user_name", ""));
                    item.setUrl(apiKeyJson.optString("url", ""));
                    item.setCreated_at(apiKeyJson.optString("created_at", ""));
                    item.setAuthority(apiKeyJson.optString("authority", ""));
                    apiKeys.add(item);
                }
                apiKeyAdapter.notifyDataSetChanged();
                // The empty view shows only when the response held no keys.
                if (apiKeys.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String errorMessage, int errorNo) {
                hideLoading();
            }
        });
    }

    private void applyCurrency(CurrencyItem item, int currentPosition) {
        // A resource id of -1 marks a coin with no bundled icon, so its icon is loaded from its
        // image URL instead.
        if (item.getResourceID() == -1) {
            ImageLoader.loadImage(context, item.getImageUrl(), currencyIcon);
        } else {
            currencyIcon.setImageResource(item.getResourceID());
        }
        currencyLabel.setText(item.getDisplay_code());
        currency = item.getCurrency();
        // The rows are redrawn after the picked coin changes, and the dropdown and mask are
        // closed.
        apiKeyAdapter.notifyDataSetChanged();
        if (currencyDialog != null) {
            currencyDialog.dismiss();
        }
        ViewUtils.hide(maskView);
    }

    /**
     * The key's link for the picked coin: ".../mining-user/KEY?user_name=a" opens every coin with
     * btc first; another coin is named in the path (".../mining-user-ltc/KEY?user_name=a").
     */
    private String coinUrl(String url) {
        // The link is returned as it is when no coin is picked, when the coin is btc, or when the
        // link has no "/mining-user/" segment. Otherwise replace rewrites every occurrence of that
        // segment.
        if (currency.isEmpty() || "btc".equals(currency) || !url.contains("/mining-user/")) {
            return url;
        }
        return url.replace("/mining-user/", "/mining-user-" + currency + "/");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the requests made in onQrCaptured. The image is saved only if the first
        // result is a grant; if it is denied, nothing is saved.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The file name joins the user name and the key name, for example "u1_k1_readonly"
                // for user "u1" and key "k1".
                HashrateFormatter.saveImage(this, qrBitmap, miningUser.getName() + "_" + qrDialog.getItem().getName() + "_readonly");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onQrCaptured(Bitmap bitmap) {
        // The bitmap is stored before the dialog closes. The dialog's item is still read
        // afterwards for the key name in the file name.
        qrBitmap = bitmap;
        if (qrDialog != null) {
            qrDialog.dismiss();
        }

        // Saving the image needs storage permission from Android 6.0 on, up to Android 9 (later
        // versions save to the shared pictures without it and refuse to grant it)
        if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 29) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {

                    ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            } else {
                // The permission is already granted, so the image is saved at once.
                HashrateFormatter.saveImage(this, qrBitmap, miningUser.getName() + "_" + qrDialog.getItem().getName() + "_readonly");
            }
        } else {
            // Below API 23 and from API 29 on, no runtime request is made and the image is saved
            // directly.
            HashrateFormatter.saveImage(this, qrBitmap, miningUser.getName() + "_" + qrDialog.getItem().getName() + "_readonly");
        }
    }
}
