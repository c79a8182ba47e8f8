/*
 * Lets the user pick a coin and runs a network test over that coin's mining server addresses,
 * whose latency and finished or failed flags are reset before each run. onCreate builds the
 * screen, then requests "alladdrs" with the stored api key and hands the currency dialog's list
 * and the starting coin code to the response callback. Picking a coin in onCurrencyClicked refills
 * the miningAddresses list and starts the test on a new thread through a SpeedTestHandler bound to
 * this activity. The adapter, the item decoration and this activity all hold that one list, which
 * is refilled in place rather than replaced.
 */
package com.midalix.midalix.settings.networkspeedtest;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinRecyclerView;
import com.midalix.midalix.customview.skinview.SkinScrollView;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.ImageLoader;
import unnamed.HistoryAdapter;
import unnamed.MessageCallback;
import unnamed.ApiClient;
import unnamed.CurrencyItem;
import unnamed.ViewUtils;
import unnamed.DispatchRunnable2;
import unnamed.ItemSpacingDecoration;
import unnamed.MultiHolder;
import unnamed.TextSizeChangeListener;
import unnamed.DensityUtils;
import unnamed.SpeedTestHandler;

public class NetworkSpeedTestActivity extends BaseActivity implements View.OnClickListener,
        CurrencyAdapter.OnCurrencyItemClickedListener {
    public SkinCommonView statusBarFit;
    public SkinImageView finishButton;
    public RelativeLayout currencyLayout;
    public SkinImageView currencyIcon;
    public TTFTextView currencyName;
    public SkinScrollView scrollView;
    public TTFTextView logTextView;
    public SkinImageView arrowIcon;
    public SkinRecyclerView recyclerView;

    public HistoryAdapter adapter;

    public SkinCommonView transBg;
    public CurrencyDialog currencyDialog;

    /**
     * Created in onCreate on the main thread, so messages posted to it from other threads are
     * handled on the main thread.
     */
    public Handler handler;

    /**
     * One list shared with the adapter and the item decoration. Refill it in place, since
     * assigning a new list to this field would leave them showing the old one.
     */
    public ArrayList<ServerAddress> miningAddresses;

    /** Set while a test of the coin on display runs (SpeedTestHandler clears it at the end). */
    public boolean testRunning;

    /**
     * All wiring is done before the request is sent, so its callback finds the adapter, decoration
     * and dialog already set up.
     */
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
        miningAddresses = new ArrayList<>();
        adapter = new HistoryAdapter(2);
        adapter.activity = this;
        // This is a reference assignment, not a copy, so notifyDataSetChanged after a refill is
        // enough for the rows to follow.
        adapter.items = miningAddresses;

        handler = new Handler(new MessageCallback(this, 1));

        DensityUtils.fitStatusBar(statusBarFit);
        DensityUtils.setupRecyclerView(recyclerView);
        finishButton.setOnClickListener(this);
        arrowIcon.setOnClickListener(this);
        currencyLayout.setOnClickListener(this);
        transBg.setOnClickListener(this);

        currencyDialog = new CurrencyDialog(NetworkSpeedTestActivity.this);
        // The dialog's own list object, handed to the request callback below together with the
        // starting coin code.
        ArrayList<CurrencyItem> currencyItems = currencyDialog.currencyList;
        currencyDialog.currencyAdapter.setOnCurrencyItemClickedListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        ItemSpacingDecoration decoration = new ItemSpacingDecoration(0);
        decoration.items = miningAddresses;
        decoration.inflater = LayoutInflater.from(this);
        recyclerView.addItemDecoration(decoration);
        logTextView.setOnSizeChangedListener(new TextSizeChangeListener(NetworkSpeedTestActivity.this));

        showLoadingDialog();
        // Falls back to "btc" only when the intent has no extras; extras without a currency_code
        // key yield an empty code.
        String currencyCode = "btc";
        if (getIntent().getExtras() != null) {
            currencyCode = getIntent().getExtras().getString("currency_code", "");
        }
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("apikey", SettingsPrefs.getString("api_key"));
        ApiClient.request(this, "alladdrs", parameters,
                new MultiHolder(this, currencyItems, currencyCode, 3));
    }

    @Override
    public final void onCurrencyClicked(CurrencyItem currencyItem, int position) {
        currencyDialog.dismiss();
        ViewUtils.hide(transBg);

        currencyName.setText(currencyItem.getDisplay_code());

        // A resource id of -1 means there is no bundled image, so the icon is loaded from its URL
        // instead.
        if (currencyItem.getResourceID() == -1) {
            ImageLoader.loadImage(NetworkSpeedTestActivity.this, currencyItem.getImageUrl(), currencyIcon);
        } else {
            ImageLoader.loadImageResource(NetworkSpeedTestActivity.this, currencyItem.getResourceID(), currencyIcon);
        }
        // Codes longer than 6 characters get the smaller size: a 7-character code drops to
        // text_size_smaller, while a 3-character one keeps text_size_middle.
        if (currencyItem.getDisplay_code().length() > 6) {
            currencyName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(NetworkSpeedTestActivity.this, R.dimen.text_size_smaller));
        } else {
            currencyName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(NetworkSpeedTestActivity.this, R.dimen.text_size_middle));
        }

        // Refilled in place so the adapter and the decoration see the new coin's addresses.
        miningAddresses.clear();
        miningAddresses.addAll(currencyItem.getMiningAddressList());
        // 清空矿工状态
        for (ServerAddress address : miningAddresses) {
            address.latency = 0;
            address.testFinished = false;
            address.testFailed = false;
        }
        // Redraws every row at once, since the whole list changed.
        adapter.notifyDataSetChanged();

        // The test runs on its own thread rather than the main thread, on its own copy of the
        // list, so a coin picked while it runs refills only the screen's list.
        testRunning = true;
        // The copy is shallow: the thread gets its own list but the same ServerAddress objects, so
        // any change the test makes to an entry also shows through the screen's list.
        new Thread(new DispatchRunnable2(new SpeedTestHandler(this),
                currencyItem.getDisplay_code(),
                new ArrayList<>(miningAddresses),
                10,
                false)).start();
    }

    @Override
    public void onClick(View v) {
        if (v == null) return;
        int viewId = v.getId();
        // transBg is the backdrop shown while the currency dialog is open; tapping it closes both,
        // as picking a coin does.
        if (viewId == R.id.networkSpeedTestActivityTransBg) {
            currencyDialog.dismiss();
            ViewUtils.hide(transBg);
        } else if (viewId == R.id.networkSpeedTestActivityCurrencyLayout) {
            currencyDialog.showAsDropDown(currencyLayout);
            ViewUtils.show(transBg);
        } else if (viewId == R.id.networkSpeedTestActivityFinishButton) {
            finish();
        } else if (viewId == R.id.networkSpeedTestActivityArrowIcon) {
            // Rotation 0 marks the collapsed log: turn the arrow and expand the scroll view to 270
            // dp. Otherwise shrink it back to 90 dp.
            if (arrowIcon.getRotation() == 0) {
                arrowIcon.setRotation(180);
                ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                params.height = DensityUtils.dp2px(NetworkSpeedTestActivity.this, 270);
                scrollView.setLayoutParams(params);
            } else {
                arrowIcon.setRotation(0);
                ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                params.height = DensityUtils.dp2px(NetworkSpeedTestActivity.this, 90);
                scrollView.setLayoutParams(params);
            }
        }
    }
}
