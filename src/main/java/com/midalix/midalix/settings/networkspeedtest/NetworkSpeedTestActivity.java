package com.midalix.midalix.settings.networkspeedtest;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinRecyclerView;
import com.midalix.midalix.customview.skinview.SkinScrollView;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ClipboardUtils;
import unnamed.CurrencyItem;
import unnamed.DensityUtils;
import unnamed.ImageLoader;
import unnamed.MiningAddressViewHolder;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.ViewUtils;

/**
 * Pool speed test: the coins and their mining server addresses come from "alladdrs"; picking a
 * coin measures a real TCP connect to each of its addresses (TCPConnectUtil, on its own thread)
 * and shows the average connect time per address, the fastest one marked, with a running log.
 * The coin of the "currency_code" extra (btc without one) is tested first.
 */
public class NetworkSpeedTestActivity extends BaseActivity implements View.OnClickListener,
        CurrencyAdapter.OnCurrencyItemClickedListener, TCPConnectUtil.OnTCPProgressCallBackListener {
    public SkinCommonView statusBarFit;
    public SkinImageView finishButton;
    public RelativeLayout currencyLayout;
    public SkinImageView currencyIcon;
    public TTFTextView currencyName;
    public SkinScrollView scrollView;
    public TTFTextView logTextView;
    public SkinImageView arrowIcon;
    public SkinRecyclerView recyclerView;
    public SkinCommonView transBg;
    public CurrencyDialog currencyDialog;

    /** The coins as answered, and each coin's addresses (by currency code). */
    public final ArrayList<CurrencyItem> currencies = new ArrayList<>();
    public final Map<String, List<ServerAddress>> addressesByCurrency = new HashMap<>();
    /** The addresses of the coin on display. */
    public final ArrayList<ServerAddress> miningAddresses = new ArrayList<>();
    public final StringBuilder log = new StringBuilder();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public RecyclerView.Adapter<MiningAddressViewHolder> adapter;
    /** The coin whose test is running; a test of another coin that finishes later is ignored. */
    public String testingCurrency;
    public boolean testRunning;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_speed_test);
        statusBarFit = findViewById(R.id.networkSpeedTestActivityStatusBarFit);
        finishButton = findViewById(R.id.networkSpeedTestActivityFinishButton);
        currencyLayout = findViewById(R.id.networkSpeedTestActivityCurrencyLayout);
        currencyIcon = findViewById(R.id.networkSpeedTestActivityCurrencyIcon);
        currencyName = findViewById(R.id.networkSpeedTestActivityCurrencyName);
        scrollView = findViewById(R.id.networkSpeedTestActivityScrollView);
        logTextView = findViewById(R.id.networkSpeedTestActivityLogTextView);
        arrowIcon = findViewById(R.id.networkSpeedTestActivityArrowIcon);
        recyclerView = findViewById(R.id.networkSpeedTestActivityRecyclerView);
        transBg = findViewById(R.id.networkSpeedTestActivityTransBg);

        DensityUtils.fitStatusBar(statusBarFit);
        finishButton.setOnClickListener(this);
        arrowIcon.setOnClickListener(this);
        currencyLayout.setOnClickListener(this);
        transBg.setOnClickListener(this);

        currencyDialog = new CurrencyDialog(this);
        currencyDialog.currencyAdapter.setOnCurrencyItemClickedListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<MiningAddressViewHolder>() {
            @NonNull
            @Override
            public MiningAddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new MiningAddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mining_address, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull MiningAddressViewHolder holder, int position) {
                bindAddress(holder, miningAddresses.get(position));
            }

            @Override
            public int getItemCount() {
                return miningAddresses.size();
            }
        };
        recyclerView.setAdapter(adapter);

        String currencyCode = getIntent().getStringExtra("currency_code");
        final String wanted = currencyCode == null || currencyCode.isEmpty() ? "btc" : currencyCode;
        showLoadingDialog();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("apikey", SettingsPrefs.getString("api_key"));
        ApiClient.request(this, "alladdrs", parameters, new JsonObjectCallBack() {
            @Override
            public void onError(int type, String tag) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess2(JSONObject response) {
                dismissLoadingDialog();
                loadAddresses(response.optJSONArray("result"), wanted);
            }
        });
    }

    /**
     * result: [{currency, display_code, addrs: [{title, pool_addr: ["host:port", ...]}]}]. The
     * coin matching wanted (case ignored), else the first one, is tested at once.
     */
    public final void loadAddresses(JSONArray result, String wanted) {
        currencies.clear();
        addressesByCurrency.clear();
        if (result == null) {
            return;
        }
        int selected = -1;
        for (int i = 0; i < result.length(); i++) {
            JSONObject coin = result.optJSONObject(i);
            CurrencyItem item = new CurrencyItem();
            item.setCurrency(coin.optString("currency", ""));
            item.setDisplay_code(coin.optString("display_code", ""));
            item.setName(item.getCurrency().toUpperCase(Locale.ENGLISH));
            ArrayList<ServerAddress> addresses = new ArrayList<>();
            JSONArray groups = coin.optJSONArray("addrs");
            for (int g = 0; groups != null && g < groups.length(); g++) {
                JSONObject group = groups.optJSONObject(g);
                JSONArray list = group.optJSONArray("pool_addr");
                for (int a = 0; list != null && a < list.length(); a++) {
                    addresses.add(new ServerAddress(group.optString("title", ""), list.optString(a, ""), a == 0));
                }
            }
            addressesByCurrency.put(item.getCurrency(), addresses);
            currencies.add(item);
            if (selected < 0 && item.getCurrency().equalsIgnoreCase(wanted)) {
                selected = i;
            }
        }
        currencyDialog.currencyList.clear();
        currencyDialog.currencyList.addAll(currencies);
        currencyDialog.currencyAdapter.notifyDataSetChanged();
        if (!currencies.isEmpty()) {
            selectCurrency(currencies.get(Math.max(selected, 0)), Math.max(selected, 0));
        }
    }

    @Override
    public final void onCurrencyClicked(CurrencyItem currencyItem, int position) {
        currencyDialog.dismiss();
        ViewUtils.hide(transBg);
        selectCurrency(currencyItem, position);
    }

    /** Shows the coin and starts the test of its addresses (results of an earlier test are reset). */
    public final void selectCurrency(CurrencyItem currencyItem, int position) {
        currencyName.setText(currencyItem.getDisplay_code());
        ImageLoader.load(this, ImageLoader.toUrl(currencyItem.getCurrency()), currencyIcon);
        // Codes longer than 6 characters get the smaller size.
        int size = currencyItem.getDisplay_code().length() > 6 ? R.dimen.text_size_smaller : R.dimen.text_size_middle;
        currencyName.setTextSize(0, ResourceUtils.getDimension(this, size));

        miningAddresses.clear();
        List<ServerAddress> addresses = addressesByCurrency.get(currencyItem.getCurrency());
        if (addresses != null) {
            miningAddresses.addAll(addresses);
        }
        for (ServerAddress address : miningAddresses) {
            address.latency = 0;
            address.testFinished = false;
            address.fastest = false;
        }
        adapter.notifyDataSetChanged();
        log.setLength(0);
        logTextView.setText("");
        testingCurrency = currencyItem.getDisplay_code();
        testRunning = true;
        TCPConnectUtil.startLatencyTest(testingCurrency, new ArrayList<>(miningAddresses), this);
    }

    public final void bindAddress(MiningAddressViewHolder holder, ServerAddress address) {
        if (address.primary && !address.title.isEmpty()) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(address.title);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        holder.miningAddressView.setText(address.address);
        // A tap copies the address.
        holder.miningAddressView.setOnClickListener(v -> ClipboardUtils.copyText(this, address.address));
        int icon;
        if (address.latency < 0) {
            icon = R.drawable.setting_testnet_result6;
        } else if (address.latency == 0) {
            icon = R.drawable.setting_testnet_result0;
        } else if (address.latency <= 50) {
            icon = R.drawable.setting_testnet_result5;
        } else if (address.latency <= 100) {
            icon = R.drawable.setting_testnet_result4;
        } else if (address.latency <= 200) {
            icon = R.drawable.setting_testnet_result3;
        } else if (address.latency < 400) {
            icon = R.drawable.setting_testnet_result2;
        } else {
            icon = R.drawable.setting_testnet_result1;
        }
        holder.levelIconView.setImageResource(icon);
        if (address.testFinished && address.latency > 0) {
            holder.labelView.setVisibility(View.VISIBLE);
            holder.labelView.setText(address.fastest
                    ? ResourceUtils.getString(this, R.string.Test_Mining_Address_Optimal)
                    : address.latency + " ms");
        } else if (address.testFinished) {
            holder.labelView.setVisibility(View.VISIBLE);
            holder.labelView.setText(ResourceUtils.getString(this, R.string.Settings_Speed_Test_Failed));
        } else {
            holder.labelView.setVisibility(View.GONE);
        }
    }

    private void appendLog(String line) {
        log.append(line).append('\n');
        logTextView.setText(log.toString());
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    // The test thread reports here; everything is handed to the main thread.

    @Override
    public void onStart(String tabName) {
        mainHandler.post(() -> {
            if (tabName.equals(testingCurrency)) {
                appendLog(ResourceUtils.getString(this, R.string.Test_Mining_Address_Start));
            }
        });
    }

    @Override
    public void onResolved(String tabName, String ip, String useTime) {
        mainHandler.post(() -> {
            if (tabName.equals(testingCurrency)) {
                appendLog(ResourceUtils.getString(this, R.string.Test_Mining_Address_DNS_Parse) + " : " + ip + " (" + useTime + " ms)");
            }
        });
    }

    @Override
    public void onItemStart(String tabName, ServerAddress address) {
        mainHandler.post(() -> {
            if (tabName.equals(testingCurrency)) {
                appendLog(ResourceUtils.getString(this, R.string.Test_Mining_Address_Mining_address) + " : " + address.address);
            }
        });
    }

    @Override
    public void onItemSuccess(String tabName, ServerAddress address, long[] times, long mt) {
        mainHandler.post(() -> {
            if (!tabName.equals(testingCurrency)) {
                return;
            }
            address.latency = mt;
            address.testFinished = true;
            appendLog(address.address + " : " + mt + " ms");
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onItemFailure(String tabName, ServerAddress address) {
        mainHandler.post(() -> {
            if (!tabName.equals(testingCurrency)) {
                return;
            }
            address.latency = -1;
            address.testFinished = true;
            appendLog(address.address + " : " + ResourceUtils.getString(this, R.string.Settings_Speed_Test_Failed));
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onFinish(String tabName, int index) {
        mainHandler.post(() -> {
            if (!tabName.equals(testingCurrency)) {
                return;
            }
            testRunning = false;
            if (index >= 0 && index < miningAddresses.size()) {
                miningAddresses.get(index).fastest = true;
            }
            appendLog(ResourceUtils.getString(this, R.string.Settings_Speed_Test_Done));
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onClick(View v) {
        if (v == null) return;
        int viewId = v.getId();
        if (viewId == R.id.networkSpeedTestActivityTransBg) {
            currencyDialog.dismiss();
            ViewUtils.hide(transBg);
        } else if (viewId == R.id.networkSpeedTestActivityCurrencyLayout) {
            currencyDialog.showAsDropDown(currencyLayout);
            ViewUtils.show(transBg);
        } else if (viewId == R.id.networkSpeedTestActivityFinishButton) {
            finish();
        } else if (viewId == R.id.networkSpeedTestActivityArrowIcon) {
            // The log opens to 270dp and folds back to 90dp.
            boolean expand = arrowIcon.getRotation() == 0;
            arrowIcon.setRotation(expand ? 180 : 0);
            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = DensityUtils.dp2px(this, expand ? 270 : 90);
            scrollView.setLayoutParams(params);
        }
    }
}
