/*
 * List adapter that shows each hashrate scale string as a text row made of the scale, the unit and
 * "/s". The row equal to selectedScale gets the selected colour and style, and every other row
 * gets the normal ones. Rows are inflated from item_hashrate_scale, and each bind attaches a
 * DispatchingClickListener holding this adapter and the row's holder. unit and selectedScale are
 * plain fields, so a change appears only when rows are bound again.
 */
package unnamed;

import com.midalix.midalix.settings.alarmsettings.HashrateScalePickerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.settings.alarmsettings.HashrateScalePickerAdapter.OnHashrateScaleEventListener;

import java.util.ArrayList;

public final class HashrateScaleAdapter extends ItemAdapter {
    public final Context context;
    public final ArrayList scales;
    public String unit;
    public String selectedScale;
    /**
     * These are colour resource IDs, not colour values; they are passed to setTextColorById.
     */
    public final int normalTextColor;
    public final int selectedTextColor;
    public HashrateScalePickerAdapter.OnHashrateScaleEventListener hashrateScaleListener;

    public HashrateScaleAdapter(Context context, ArrayList scales, String unit) {
        this.context = context;
        this.scales = scales;
        this.unit = unit;
        this.normalTextColor = R.color.pool_text_color_hard;
        this.selectedTextColor = R.color.pool_text_color_select;
    }

    @Override
    public final int getItemCount() {
        return this.scales.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        TextItemViewHolder holder = (TextItemViewHolder) viewHolder;
        String scale = (String) this.scales.get(position);
        TTFTextView textView = holder.textView;
        // With selectedScale null, equals is false for every row, so all rows use the normal
        // style.
        if (scale.equals(this.selectedScale)) {
            textView.setTextColorById(this.selectedTextColor);
            textView.applySelectedStyle();
        } else {
            textView.setTextColorById(this.normalTextColor);
            textView.applyNormalStyle();
        }
        // For scale "T" and unit "H" the text is "TH/s".
        textView.setText(new StringBuilder(scale).append(this.unit).append("/s").toString());
        textView.setOnClickListener(new DispatchingClickListener(14, this, holder));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false, so the parent list adds the view rather than the inflater.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_hashrate_scale, viewGroup, false);
        TextItemViewHolder holder = new TextItemViewHolder(view);
        holder.textView = (TTFTextView) view.findViewById(R.id.scaleTextView);
        return holder;
    }

    public void setOnHashrateScaleEventListener(HashrateScalePickerAdapter.OnHashrateScaleEventListener listener) {
        this.hashrateScaleListener = listener;
    }
}
