/*
 * Builds the miner info page: a scroll view inside a CommonCoordinateLayout, with text fields,
 * flow layouts and a photo for the miner's details. onCreateView only finds the views and
 * registers two global layout listeners, one on the filter row and one on the supported-currency
 * label. It puts no values into the fields, and the view must be created before any field is used.
 */
package com.midalix.midalix.pool.minerdetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import unnamed.DensityUtils;
import unnamed.ViewLayoutListener;

public class MinerInfoFragment extends BaseFragment {
    public LinearLayout filterLayout, helpLayout;
    public Context context;
    public int textColor;
    public View rootView;
    public ScrollView scrollView;
    public CommonCoordinateLayout coordinateLayout;
    public TTFTextView aliasNameText, factoryText, publishTimeText, hashRateText, powerText, supportCurrencyText;
    public FlowLayout supportCurrencyLayout, algoLayout;
    public ImageView minerPhoto;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Stores a color resource id, not a resolved color value.
        this.textColor = R.color.pool_text_color_light;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(this.context).inflate(R.layout.fragment_miner_info, container, false);
        coordinateLayout = rootView.findViewById(R.id.coordinateLayout);
        helpLayout = rootView.findViewById(R.id.coordinateHelpLayout);
        scrollView = rootView.findViewById(R.id.scrollView);
        coordinateLayout.setHelpLayout(helpLayout);
        // The scroll view takes the role that the RecyclerView has on the earnings page.
        coordinateLayout.setRecyclerView(scrollView);
        coordinateLayout.setStatusBarHeight(DensityUtils.getStatusBarHeight(this.context));

        filterLayout = rootView.findViewById(R.id.filterLayout);
        filterLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this, 1));
        minerPhoto = rootView.findViewById(R.id.minerPhoto);
        aliasNameText = rootView.findViewById(R.id.aliasName);
        factoryText = rootView.findViewById(R.id.factoryValue);
        publishTimeText = rootView.findViewById(R.id.publishTimeValue);
        hashRateText = rootView.findViewById(R.id.hashRateValue);
        powerText = rootView.findViewById(R.id.powerValue);
        algoLayout = rootView.findViewById(R.id.algoValue);
        supportCurrencyText = rootView.findViewById(R.id.supportCurrencyText);
        supportCurrencyLayout = rootView.findViewById(R.id.supportCurrencyValue);
        // Global layout listeners fire after measurement, so this listener sees the label's
        // laid-out size.
        supportCurrencyText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this, 0));
        return rootView;
    }

}
