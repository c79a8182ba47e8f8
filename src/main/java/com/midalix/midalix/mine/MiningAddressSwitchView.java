/*
 * Shows the mining address groups of a currency as a row of buttons, with a title and a pool
 * speed-test button. showAddresses stores the currency code and mode, restyles the title and test
 * button for mode 0 or 1, and rebuilds one button per JSON group, each given a listener carrying
 * that group's "pool_addr" array. With exactly one group, the buttons are hidden and its title is
 * shown. After rebuilding, the first button is clicked in code so the initial state matches a tap
 * on it. The test button opens the speed-test screen for the stored currency code.
 */
package com.midalix.midalix.mine;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.settings.networkspeedtest.NetworkSpeedTestActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DensityUtils;
import unnamed.MultiActionClickListener;
import unnamed.ResourceUtils;

public class MiningAddressSwitchView extends RelativeLayout implements View.OnClickListener {

    public static final int defaultMode = 0;

    public MiningAddressSwitchView(Context context) {
        super(context);

        initView(context);
    }

    public MiningAddressSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public Context context;
    public LinearLayout buttonsLayout;
    public LinearLayout addressLayout;
    public TTFTextView titleText;
    public TTFTextView poolTestButton;

    public String currencyCode;

    /**
     * Set by showAddresses. Values other than 0 and 1 keep whatever styling an earlier call
     * applied.
     */
    public int mode = 0;

    /**
     * Callback the host registers through setOnMiningAddressSwitchViewEventListener.
     */
    public interface OnMiningAddressSwitchViewEventListener {

        void onAddressSwitch();
    }

    public OnMiningAddressSwitchViewEventListener listener;

    public final void initView(Context context) {

        this.context = context;
        // Inflated into this view itself, so the lookups below find the children directly.
        LayoutInflater.from(context).inflate(R.layout.mining_address_switch_view, this, true);

        titleText = (TTFTextView) findViewById(R.id.titleText);
        buttonsLayout = (LinearLayout) findViewById(R.id.miningAddressButtonsLayout);
        addressLayout = (LinearLayout) findViewById(R.id.addressLayout);
        poolTestButton = (TTFTextView) findViewById(R.id.btnPoolTesting);
        poolTestButton.setOnClickListener(this);
    }

    public void setOnMiningAddressSwitchViewEventListener(OnMiningAddressSwitchViewEventListener listener) {

        this.listener = listener;
    }

    /**
     * miningAddressString must be a JSON array of objects, each with "title" and a "pool_addr"
     * array. Any parse failure is caught at the end, leaving the buttons cleared and the title
     * unchanged.
     */
    public final void showAddresses(int mode, String currencyCode, String miningAddressString) {

        setVisibility(VISIBLE);

        this.currencyCode = currencyCode;
        this.mode = mode;

        if (mode == 0) {

            titleText.setVisibility(GONE);
            poolTestButton.updateMargins(0, DensityUtils.dp2px(context, 10), (int)ResourceUtils.getDimension(context, R.dimen.both_side_margin));
            poolTestButton.setBackgroundResource(R.drawable.pool_filter_button_back_select);
            poolTestButton.setTextColorById(R.color.pool_text_color_select);
            poolTestButton.setCompoundIcon(0, R.drawable.pool_testnet_blue);

        } else if (mode == 1) {

            titleText.setVisibility(VISIBLE);
                    poolTestButton.updateMargins(0, DensityUtils.dp2px(context, 10), 0);
            poolTestButton.setBackgroundResource(R.drawable.btn_pool_server_test_back);
            poolTestButton.setTextColorById(R.color.text_color_white);
            poolTestButton.setCompoundIcon(0, R.drawable.pool_testnet_white);
        }

        poolTestButton.setVisibility(VISIBLE);

        try {

            // 清空旧数据
            if (buttonsLayout.getChildCount() > 0) {
                buttonsLayout.removeAllViews();
            }
            JSONArray initArray = new JSONArray(miningAddressString);
            for (int i = 0; i < initArray.length(); i++) {

                JSONObject item = initArray.optJSONObject(i);
                String title = item.optString("title");
                JSONArray addrs = item.optJSONArray("pool_addr");

                TTFTextView textView = (TTFTextView) LayoutInflater.from(context).inflate(R.layout.mining_address_btn_text_view, null);
                textView.setText(title);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = (int)ResourceUtils.getDimension(context, R.dimen.both_side_margin) ;
                buttonsLayout.addView(textView, layoutParams);
                // Each button gets a listener built from this view, the button itself, that
                // group's address array and the action code 5.
                textView.setOnClickListener(new MultiActionClickListener(this, textView, addrs, 5));
            }

            // An empty array falls into the else branch: the generic title is shown, and no button
            // exists to click.
            if (initArray.length() == 1) {

                buttonsLayout.setVisibility(GONE);
                titleText.setText(initArray.optJSONObject(0).optString("title"));

            } else {

                buttonsLayout.setVisibility(VISIBLE);
                titleText.setText(ResourceUtils.getString(context, R.string.Test_Mining_Address_Mining_address));
            }

            // 执行点击
            if (buttonsLayout.getChildCount() > 0) {
                View childView = buttonsLayout.getChildAt(0);
                childView.performClick();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {

        // currencyCode stays null until showAddresses has run, and then the extra is sent as null.
        if (view.getId() == R.id.btnPoolTesting) {

            Intent intent = new Intent(context, NetworkSpeedTestActivity.class);
            intent.putExtra("currency_code", currencyCode);
            context.startActivity(intent);
        }
    }
}
