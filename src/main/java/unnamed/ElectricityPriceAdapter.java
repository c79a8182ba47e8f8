/*
 * Lists the electricity prices a user can pick, as evenly spaced values from intervalStart to
 * intervalEnd in steps of perLength, and highlights the one at selectedIndex. loadPriceConfig sets
 * those bounds from the stored price type (0 gives yuan values, anything else gives dollar
 * values), then lets an "electricity_price" JSON setting override them. The constructor loads the
 * config without notifying and then derives the selected row itself. Calling loadPriceConfig(true)
 * later recomputes the selection, redraws every row and reports the default price to any
 * registered listener.
 */
package unnamed;

import com.midalix.midalix.pool.dialog_electricity.ElectricityAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.pool.dialog_electricity.ElectricityAdapter.OnElectricityClickedListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class ElectricityPriceAdapter extends ItemAdapter {
    /**
     * The three colour fields below hold colour resource ids, which onBindViewHolder hands to
     * setTextColorById.
     */
    public final Context context;
    public final String unitLabel;
    public final int textColorHard;
    public final int textColorLight;
    public final int textColorSelect;
    /**
     * Holds the raw price type read in loadPriceConfig: 0 selects the yuan settings, and any other
     * value selects the dollar settings.
     */
    public int currencyType;
    public float intervalStart;
    public float intervalEnd;
    public float perLength;
    public float defaultValue;
    public int decimalDigits;
    public String currencySymbol;
    public int selectedIndex;
    public ElectricityAdapter.OnElectricityClickedListener clickedListener;

    public ElectricityPriceAdapter(Context context) {
        this.context = context;
        this.textColorLight = R.color.pool_text_color_light;
        this.textColorHard = R.color.pool_text_color_hard;
        this.textColorSelect = R.color.pool_text_color_select;
        this.unitLabel = ResourceUtils.getString(context, R.string.Pool_Filter_Electricity_Unit);
        this.loadPriceConfig(false);
        // With the yuan defaults this gives (0.4 - 0.1) / 0.01 = 30, and with the dollar defaults
        // (0.06 - 0.002) / 0.002 = 29; rounding absorbs float error in the division.
        this.selectedIndex = Math.round((this.defaultValue - this.intervalStart) / this.perLength);
    }

    @Override
    public final int getItemCount() {
        // The +1 counts both ends of the range, so the yuan defaults give (1.5 - 0.1) / 0.01 + 1 =
        // 141 rows and the dollar defaults give 120.
        return Math.round((this.intervalEnd - this.intervalStart) / this.perLength + (float)1);
    }

    @Override
    public final int getItemViewType(int position) {
        // Yields types 0 to 4, but onCreateViewHolder ignores viewType and inflates the same
        // layout for each.
        return position % 5;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        ElectricityViewHolder viewHolder = (ElectricityViewHolder)holder;
        float start = this.intervalStart;
        float index = (float)position;
        float step = this.perLength;
        // Rebuilds the row's price from its index, so position 30 shows 0.1 + 30 * 0.01 = 0.4
        // under the yuan defaults.
        String text = HashrateFormatter.formatDecimal(start + index * step, this.decimalDigits);
        TTFTextView valueView = viewHolder.valueText;
        valueView.setText(text);
        TTFTextView unitView = viewHolder.unitText;
        text = this.currencySymbol;
        // The unit text marks the currency with "*", which is replaced by the current symbol.
        unitView.setText(this.unitLabel.replace("*", text));
        // Only the selected row uses the select colour for both texts; other rows get the hard and
        // light colours back, which clears any highlight left from a recycled view.
        if (position == this.selectedIndex) {
            int selectColor = this.textColorSelect;
            valueView.setTextColorById(selectColor);
            unitView.setTextColorById(selectColor);
        } else {
            valueView.setTextColorById(this.textColorHard);
            unitView.setTextColorById(this.textColorLight);
        }

        viewHolder.itemView.setOnClickListener(new DispatchingClickListener(9, this, viewHolder));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_electricity, parent, false);
        ElectricityViewHolder viewHolder = new ElectricityViewHolder(view);
        viewHolder.valueText = (TTFTextView)view.findViewById(R.id.electricityText);
        viewHolder.unitText = (TTFTextView)view.findViewById(R.id.electricityUnit);
        return viewHolder;
    }

    public final void loadPriceConfig(boolean notify) {
        int priceType = SettingsPrefs.getPriceType();
        this.currencyType = priceType;
        if (priceType == 0) {
            this.intervalStart = 0.1F;
            this.intervalEnd = 1.5F;
            this.perLength = 0.01F;
            this.defaultValue = 0.4F;
            this.decimalDigits = 2;
            this.currencySymbol = "¥";
        } else {
            this.intervalStart = 0.002F;
            this.intervalEnd = 0.24F;
            this.perLength = 0.002F;
            this.defaultValue = 0.06F;
            this.decimalDigits = 3;
            this.currencySymbol = "$";
        }

        // Stored price settings override the defaults for the selected currency.
        String priceJson = SettingsPrefs.getString("electricity_price");
        // The JSON holds "cny" and "usd" objects, and the one matching the price type is read. A
        // key missing from that object becomes 0, and the currency symbol always keeps its
        // built-in value. Malformed JSON throws before any field is changed, so the built-in
        // values stay.
        if (!TextUtils.isEmpty(priceJson)) {
            try {
                JSONObject config = new JSONObject(priceJson);
                if (priceType == 0) {
                    config = config.optJSONObject("cny");
                } else {
                    config = config.optJSONObject("usd");
                }

                if (config != null) {
                    this.intervalStart = (float)config.optDouble("interval_start", 0.0D);
                    this.intervalEnd = (float)config.optDouble("interval_end", 0.0D);
                    this.perLength = (float)config.optDouble("per_length", 0.0D);
                    this.defaultValue = (float)config.optDouble("default_value", 0.0D);
                    this.decimalDigits = config.optInt("decimal_digits", 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The selection is reset to the possibly overridden default before the redraw, so the
        // highlighted row and the reported price agree.
        if (notify) {
            float value = this.defaultValue;
            this.selectedIndex = Math.round((value - this.intervalStart) / this.perLength);
            this.notifyDataSetChanged();
            ElectricityAdapter.OnElectricityClickedListener listener = this.clickedListener;
            if (listener != null) {
                value = this.defaultValue;
                listener.onElectricityClicked(value);
            }
        }

    }

    public void setOnElectricityClickedListener(ElectricityAdapter.OnElectricityClickedListener listener) {
        this.clickedListener = listener;
    }
}
