/*
 * Renders the add-worker instructions. The constructor inflates the layout and wires clicks, and
 * bindData fills it in later. bindData switches between the ASIC and GPU tip sections, builds one
 * button per entry of the address JSON array and clicks the first one. It also sets a suggested
 * worker name and shows the tutorial button only when a link is given. onClick opens help or
 * tutorial pages in WebViewActivity, or NetworkSpeedTestActivity for the stored coin. It reads
 * fields that bindData sets, so bindData must run before those clicks matter.
 */
package com.midalix.midalix.miners;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.WebViewActivity;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.settings.networkspeedtest.NetworkSpeedTestActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.MultiActionClickListener;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;

public class AddWorkerMethodView extends RelativeLayout implements View.OnClickListener {
    public static final int DEFAULT_INT = 0;

    public Context context;
    public View addWorkerTipsLayout;
    public View addWorkerGpuTipsLayout;
    public View poolAddressLayout;
    public LinearLayout addressButtonsLayout;
    public LinearLayout addressLayout;
    public TTFTextView workerNameText;
    public View viewMorePortsButton;
    public View bottomTipsLayout;
    public View tutorialButton;
    public TTFTextView poolTestingButton;

    public String currencyCode;
    public String morePortAddress;

    public AddWorkerMethodView(Context context) {
        super(context);
        initView(context);
    }

    public AddWorkerMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.workers_empty_layout, this, true);

        addWorkerTipsLayout = findViewById(R.id.addWorkerTipsLayout);

        addWorkerGpuTipsLayout = findViewById(R.id.addWorkerGPUTipsLayout);
        poolAddressLayout = findViewById(R.id.poolAddressLayout);
        addressButtonsLayout = (LinearLayout) findViewById(R.id.addWorkerMethodViewMiningButtonsLayout);
        addressLayout = (LinearLayout) findViewById(R.id.addressLayout);
        workerNameText = (TTFTextView) findViewById(R.id.workerName);
        viewMorePortsButton = findViewById(R.id.btnViewMorePorts);
        viewMorePortsButton.setVisibility(View.GONE);

        bottomTipsLayout = findViewById(R.id.bottomTips);
        tutorialButton = findViewById(R.id.btnTutorial);
        viewMorePortsButton.setOnClickListener(this);
        tutorialButton.setOnClickListener(this);
        poolTestingButton = (TTFTextView) findViewById(R.id.btnPoolTesting);
        poolTestingButton.setOnClickListener(this);
    }

    public final void bindData(String currencyCode, String miningAddressJsonStr, String userName, String tutorialUrl, String morePortAddress, boolean isHashRateVisible) {
        this.currencyCode = currencyCode;

        this.morePortAddress = morePortAddress;

        // true selects the ASIC layout: ASIC tips, pool address block, pool test button and bottom
        // tips are visible and GPU tips are hidden. false flips each of those; the ports button
        // stays hidden either way.
        if (isHashRateVisible) {
            addWorkerTipsLayout.setVisibility(View.VISIBLE);
            addWorkerGpuTipsLayout.setVisibility(View.GONE);

            poolAddressLayout.setVisibility(View.VISIBLE);

            viewMorePortsButton.setVisibility(View.GONE);

            poolTestingButton.setVisibility(View.VISIBLE);
            bottomTipsLayout.setVisibility(View.VISIBLE);

        } else {
            addWorkerTipsLayout.setVisibility(View.GONE);
            addWorkerGpuTipsLayout.setVisibility(View.VISIBLE);

            poolAddressLayout.setVisibility(View.GONE);

            viewMorePortsButton.setVisibility(View.GONE);

            poolTestingButton.setVisibility(View.GONE);
            bottomTipsLayout.setVisibility(View.GONE);
        }

        try {
            // Cleared first, so calling bindData again replaces the address buttons instead of
            // appending a second set.
            if (addressButtonsLayout.getChildCount() > 0) {
                addressButtonsLayout.removeAllViews();
            }
            // An empty or malformed string throws here. The catch below then skips all button
            // setup, but the worker name and tutorial button after it are still set.
            JSONArray addressArrayJson = new JSONArray(miningAddressJsonStr);
            for (int i = 0; i < addressArrayJson.length(); i++) {
                JSONObject configJsonObject = addressArrayJson.optJSONObject(i);
                String title = configJsonObject.optString("title");
                JSONArray poolAddress = configJsonObject.optJSONArray("pool_addr");
                // Inflated with a null parent, so the button's layout comes only from the params
                // built below.
                final TTFTextView btn = (TTFTextView) LayoutInflater.from(this.context).inflate(R.layout.mining_address_btn_text_view, null);
                btn.setText(title);
                // The button carries its pool_addr array as its tag, and the same array goes to
                // its click listener.
                btn.setTag(poolAddress);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The first button sits flush left; each later one gets a both_side_margin gap
                // before it.
                if (i > 0) {
                    params.leftMargin = (int) ResourceUtils.getDimension(this.context, R.dimen.both_side_margin);
                } else {
                    params.leftMargin = DEFAULT_INT;
                }
                addressButtonsLayout.addView(btn, params);
                btn.setOnClickListener(new MultiActionClickListener(this, btn, poolAddress, 0));
            }
            // With exactly one entry the row is hidden, yet that single button is still clicked
            // below, so its click listener still runs.
            if (addressArrayJson.length() == 1) {
                addressButtonsLayout.setVisibility(View.GONE);
            } else {
                addressButtonsLayout.setVisibility(View.VISIBLE);
            }
            // Default selection the first btn.
            if (addressButtonsLayout.getChildCount() > 0) {
                addressButtonsLayout.getChildAt(0).performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The suggested worker name is the account name plus a fixed suffix; for example, account
        // miner1 gives miner1.001.
        workerNameText.setText(userName + ".001");

        // The URL travels as the button's tag and is read back in onClick. Resetting the tag to ""
        // in the else branch keeps a URL from an earlier bindData call from lingering.
        if (!TextUtils.isEmpty(tutorialUrl)) {
            tutorialButton.setVisibility(View.VISIBLE);
            tutorialButton.setTag(tutorialUrl);
        } else {
            tutorialButton.setVisibility(View.GONE);
            tutorialButton.setTag("");
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnViewMorePorts) {
            if (!TextUtils.isEmpty(morePortAddress)) {
                // The language tag only picks the last argument, help_cn, help_tw or help_en; the
                // title and URL are the same in all three branches.
                if (SettingsPrefs.getLanguageTag().equals("zh-CN")) {
                    WebViewActivity.startWithShare(context, ResourceUtils.getString(context, R.string.Help), morePortAddress, "help", "help_cn");
                } else if (SettingsPrefs.getLanguageTag().equals("zh-TW")) {
                    WebViewActivity.startWithShare(context, ResourceUtils.getString(context, R.string.Help), morePortAddress, "help", "help_tw");
                } else {
                    WebViewActivity.startWithShare(context, ResourceUtils.getString(context, R.string.Help), morePortAddress, "help", "help_en");
                }
            }
        } else if (id == R.id.btnTutorial) {
            String tutorialUrl = (String) tutorialButton.getTag();
            WebViewActivity.startWithShare(context, ResourceUtils.getString(context, R.string.Help), tutorialUrl, "help", "add_worker");
        } else if (id == R.id.btnPoolTesting) {
            // The speed test receives the coin code stored by bindData; before bindData runs it is
            // null.
            Intent intent = new Intent(context, NetworkSpeedTestActivity.class);
            intent.putExtra("currency_code", currencyCode);
            context.startActivity(intent);
        }
    }
}
