package com.midalix.midalix.settings.accountlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

/**
 * The read-only keys of one mining account (the required "mining_user" AccountInfo2 extra), as
 * kept by "getapikey" with user_name: each row shows a key; its QR code opens the account's pages
 * for the coin picked on top (the link names the coin in its path), the QR picture can be saved,
 * and a key can be deleted after a confirm. "Create" opens CreateAPIKeyActivity, which comes back
 * here (onNewIntent) with the new key listed.
 */
public class ReadOnlyActivity extends BaseActivity implements View.OnClickListener,
        ReadonlyAdapter.OnItemEventListener, QCDialog.OnQCLongClickedListener, CommonTextDialog.OnCommonTextDialogListener {

    public TTFTextView currencyLabel;
    public ImageView currencyIcon;
    public CurrencyDialog currencyDialog;
    public Context context;
    public View maskView;
    public View emptyView;
    public RecyclerView apiKeyList;
    public final List<ReadonlyItem> apiKeys = new ArrayList<>();
    public ReadonlyAdapter apiKeyAdapter;
    public AccountInfo2 miningUser;
    /** The coin the QR links open; empty until the coins are known. */
    public String currency = "";
    public Bitmap qrBitmap;
    public QCDialog qrDialog;
    public CommonTextDialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_only);
        context = this;
        DensityUtils.setStatusBarPadding(findViewById(R.id.status_bar_view));
        DensityUtils.setLightStatusBar(this, true);

        miningUser = (AccountInfo2) getIntent().getSerializableExtra("mining_user");
        TTFTextView accountName = findViewById(R.id.account_name);
        accountName.setText(miningUser.getName());

        findViewById(R.id.back_arrow_layout).setOnClickListener(this);
        findViewById(R.id.create_api_key).setOnClickListener(this);
        findViewById(R.id.currency_layout).setOnClickListener(this);
        currencyLabel = findViewById(R.id.currency_label);
        currencyIcon = findViewById(R.id.currency_icon);
        maskView = findViewById(R.id.popup_mask);
        maskView.setOnClickListener(this);
        emptyView = findViewById(R.id.empty_layout);

        apiKeyList = findViewById(R.id.api_key_list);
        apiKeyList.setLayoutManager(new LinearLayoutManager(this));
        apiKeyAdapter = new ReadonlyAdapter(this, apiKeys);
        apiKeyAdapter.setOnItemEventListener(this);
        apiKeyList.setAdapter(apiKeyAdapter);

        qrDialog = new QCDialog(this);
        qrDialog.setOnQCLongClickedListener(this);
        deleteDialog = new CommonTextDialog(this);
        deleteDialog.setOnCommonTextDialogListener(this);

        // The coin picker holds the stored coin list; the first coin is picked at the start.
        currencyDialog = new CurrencyDialog(context);
        currencyDialog.setOutsideTouchable(true);
        List<CurrencyItem> currencies = currencyDialog.getCurrencies();
        CurrencyAdapter adapter = currencyDialog.getAdapter();
        adapter.setOnCurrencyItemClickedListener((item, position) -> applyCurrency(item));
        ViewUtils.loadCoinsInto(currencies, null);
        adapter.notifyDataSetChanged();
        if (!currencies.isEmpty()) {
            applyCurrency(currencies.get(0));
        }

        loadApiKeys();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Back from CreateAPIKeyActivity: the same account, one key more.
        setIntent(intent);
        loadApiKeys();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_arrow_layout) {
            finish();
        } else if (id == R.id.create_api_key) {
            Intent intent = new Intent(context, CreateAPIKeyActivity.class);
            intent.putExtra("mining_user", miningUser);
            startActivity(intent);
        } else if (id == R.id.currency_layout) {
            currencyDialog.showAsDropDown(v);
            ViewUtils.show(maskView);
        } else if (id == R.id.popup_mask) {
            currencyDialog.dismiss();
            ViewUtils.hide(maskView);
        }
    }

    /** Reloads the account's keys; on a failure the keys shown stay. */
    public void loadApiKeys() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("user_name", miningUser.getName());
        ApiClient.post(context, "getapikey", map, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismissLoadingDialog();
                apiKeys.clear();
                JSONArray array = jsonObject.optJSONArray("result");
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    if (obj == null) {
                        continue;
                    }
                    ReadonlyItem item = new ReadonlyItem(obj.optString("name", ""), obj.optString("value", ""),
                            "all_coin", obj.optString("user_name", miningUser.getName()), obj.optString("authority", ""));
                    item.setUrl(obj.optString("url", ""));
                    apiKeys.add(item);
                }
                apiKeyAdapter.notifyDataSetChanged();
                emptyView.setVisibility(apiKeys.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String errorMessage, int errorNo) {
                dismissLoadingDialog();
            }
        });
    }

    /** The coin the QR links open from now on. */
    public void applyCurrency(CurrencyItem item) {
        ImageLoader.load(context, ImageLoader.toUrl(item.getCurrency()), currencyIcon);
        currencyLabel.setText(item.getDisplay_code());
        currency = item.getCurrency();
        currencyDialog.dismiss();
        ViewUtils.hide(maskView);
    }

    /**
     * The key's link for the picked coin: ".../mining-user/KEY?user_name=a" opens every coin with
     * btc first; another coin is named in the path (".../mining-user-ltc/KEY?user_name=a").
     */
    public String coinUrl(String url) {
        if (currency.isEmpty() || "btc".equals(currency) || !url.contains("/mining-user/")) {
            return url;
        }
        return url.replace("/mining-user/", "/mining-user-" + currency + "/");
    }

    @Override
    public void onShowQrCode(ReadonlyItem item) {
        // The QR edge is the smaller of 300dp and two thirds of the list width.
        int size = Math.min(DensityUtils.dpToPx(this, 300.0f), Math.max(1, apiKeyList.getWidth() / 3 * 2));
        qrDialog.showQrCode(item, ClipboardUtils.createQrBitmap(coinUrl(item.getUrl()), size, null));
    }

    @Override
    public void onDeleteRequested(ReadonlyItem item) {
        deleteDialog.setItem(item);
        deleteDialog.show(ResourceUtils.getString(this, R.string.Tips), ResourceUtils.getString(this, R.string.Delete_APIKey_Tips));
    }

    @Override
    public void onEditRequested(ReadonlyItem item) {
        // An account's keys have no settings to edit.
    }

    @Override
    public void onFilterChanged() {
    }

    /** The delete confirm: the key goes, then the list is reloaded. */
    @Override
    public void onConfirm() {
        deleteDialog.dismiss();
        ReadonlyItem item = (ReadonlyItem) deleteDialog.getItem();
        if (item == null) {
            return;
        }
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("user_name", miningUser.getName());
        map.put("value", item.getValue());
        ApiClient.post(context, "deleteapikey", map, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                loadApiKeys();
            }

            @Override
            public void onFailure(String errorMessage, int errorNo) {
                dismissLoadingDialog();
            }
        });
    }

    /** The QR picture was captured: it is saved as "<account>_<key name>_readonly". */
    @Override
    public void onQrCaptured(Bitmap bitmap) {
        qrBitmap = bitmap;
        qrDialog.dismiss();
        HashrateFormatter.saveImage(this, qrBitmap, miningUser.getName() + "_" + qrDialog.getItem().getName() + "_readonly");
    }
}
