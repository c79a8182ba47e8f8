/*
 * Popup list of hashrate scales that HashrateEditDialog opens as its drop-down. The picker and its
 * HashrateScalePickerAdapter share one scales list: updateScales refills that list in place and
 * passes the unit and selection to the adapter before redrawing. A row tap reaches the picker
 * through the adapter's listener, is forwarded to OnScaleChangedListener, and closes the popup.
 */
package com.midalix.midalix.settings.alarmsettings;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import unnamed.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BasePopupWindow;

public class HashrateScalePicker extends BasePopupWindow {

    /**
     * This list object is handed to the adapter in the constructor and never replaced, so clear
     * and addAll in updateScales are how new scales reach the adapter.
     */
    private List<String> scales = new ArrayList<>();
    private String unit = "";
    private final HashrateScalePickerAdapter adapter;
    private OnScaleChangedListener scaleListener;

    public HashrateScalePicker(Context context) {
        super(context);

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_hashrate_scale_picker, null);
        setContentView(contentView);

        RecyclerView scaleRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_hashrate_scale);
        scaleRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The unit here is still ""; later units reach the adapter through setUnit.
        adapter = new HashrateScalePickerAdapter(context, scales, unit);
        adapter.setOnHashrateScaleEventListener(new HashrateScalePickerAdapter.OnHashrateScaleEventListener() {
            @Override
            public void onScaleSelected(String scale) {
                if (scaleListener != null) {
                    scaleListener.onScaleChanged(scale);
                }
                // The popup closes after each pick, whether or not a listener is set.
                dismiss();
            }
        });
        scaleRecyclerView.setAdapter(adapter);

        setBackgroundDrawable(null);

        contentView.findViewById(R.id.linearlayout_hashratescale_all).setElevation(DensityUtils.dp(context, 5));

        // A non-null background together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
    }

    /**
     * 更新可选的算力单位列表
     *
     * @param symbols       可选的单位比例
     * @param selectedScale 选中的单位比例
     * @param unit          单位名
     */
    public void updateScales(List symbols, String selectedScale, String unit) {
        // Entries are copied as given, duplicates included; if selectedScale is not in the list,
        // no row is highlighted.
        scales.clear();
        scales.addAll(symbols);
        this.unit = unit;
        adapter.setUnit(unit);
        adapter.setSelectedScale(selectedScale);
        // Full refresh, so every row re-evaluates its unit text and highlight.
        adapter.notifyDataSetChanged();
    }

    public void setOnScaleChangedListener(OnScaleChangedListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    public OnScaleChangedListener getListener() {
        return scaleListener;
    }

    /**
     * 算力单位变更监听器
     */
    public interface OnScaleChangedListener {
        void onScaleChanged(String scale);
    }
}
