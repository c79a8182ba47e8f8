/*
 * Binds each scale string to a row showing scale, unit and "/s", coloured and styled as selected
 * when it equals selectedScale. The scales list is the same object the owning picker refills, so
 * the adapter sees changes once it is notified. A row tap, when a listener is set, records the
 * tapped scale as selected, reports it, and redraws all rows so the highlight moves.
 */
package com.midalix.midalix.settings.alarmsettings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.List;

/**
 * 算力单位选择器的适配器
 */
public class HashrateScalePickerAdapter extends RecyclerView.Adapter {
    /**
     * These hold colour resource ids, not resolved colours; setTextColorById receives the ids.
     */
    private final int normalColor;
    private final int selectedColor;

    private Context context;
    private List<String> scales;
    private String unit;
    private String selectedScale;

    private OnHashrateScaleEventListener scaleEventListener;


    public HashrateScalePickerAdapter(Context context, List<String> scales, String unit) {
        this.context = context;
        this.scales = scales;
        this.unit = unit;

        this.normalColor = R.color.pool_text_color_hard;
        this.selectedColor = R.color.pool_text_color_select;
    }

    public void setSelectedScale(String selectedScale) {
        this.selectedScale = selectedScale;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return scales == null ? 0 : scales.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ScaleViewHolder itemHolder = (ScaleViewHolder) holder;
        final String s = scales.get(position);
        // Exact string match; a null selectedScale matches no row, because equals(null) is false.
        if (s.equals(selectedScale)) {
            itemHolder.scaleText.setTextColorById(selectedColor);
            itemHolder.scaleText.applySelectedStyle();
        } else {
            itemHolder.scaleText.setTextColorById(normalColor);
            itemHolder.scaleText.applyNormalStyle();
        }

        itemHolder.scaleText.setText(s + unit + "/s");
        itemHolder.scaleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scaleEventListener != null) {
                    // The position is read at tap time through getAdapterPosition rather than the
                    // position captured at bind time, so a recycled row reports the item it shows
                    // now. Without a listener a tap changes nothing, not even the selection.
                    selectedScale = scales.get(itemHolder.getAdapterPosition());
                    scaleEventListener.onScaleSelected(selectedScale);
                    notifyDataSetChanged();
                }

            }
        });

    }

    public void setOnHashrateScaleEventListener(OnHashrateScaleEventListener scaleEventListener) {
        this.scaleEventListener = scaleEventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View logView = LayoutInflater.from(context).inflate(R.layout.item_hashrate_scale, parent, false);
        return new ScaleViewHolder(logView);
    }

    /**
     * Caches the row's text view so binding avoids a lookup each time.
     */
    static class ScaleViewHolder extends RecyclerView.ViewHolder {
        private TTFTextView scaleText;

        public ScaleViewHolder(View itemView) {
            super(itemView);
            scaleText = (TTFTextView) itemView.findViewById(R.id.textview_scale_text);
        }
    }

    public interface OnHashrateScaleEventListener {
        void onScaleSelected(String scale);
    }
}
