/*
 * Shows a scrollable ladder of electricity prices and highlights the chosen one. reloadPrices sets
 * the range, step, default price, decimal places and currency symbol. It starts from built-in
 * values for the stored currency type and then applies any override stored under
 * "electricity_price". getItemCount and onBindViewHolder turn that range into rows, with row n
 * priced at intervalStart + n * intervalStep. A tap or a reload with notify moves selectedIndex,
 * redraws the list and reports the price through OnElectricityClickedListener.
 */
package com.midalix.midalix.pool.dialog_electricity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.HashrateFormatter;
import unnamed.SettingsPrefs;
import unnamed.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ElectricityAdapter extends RecyclerView.Adapter<ElectricityAdapter.ElectricityViewHolder> {
    /**
     * These three hold color resource ids, not resolved colors, because they are passed to
     * setTextColorById.
     */
    private final int primaryTextColor;
    private final int secondaryTextColor;
    private final int selectedTextColor;
    private Context context;
    private OnElectricityClickedListener listener;
    // 选中项的下标( 由 0 开始 )
    private int selectedIndex = 0;
    // 价格区间最小值
    private float intervalStart = 0;
    // 价格区间最大值
    private float intervalEnd = 0;
    // 每次递增的价格变化幅度
    private float intervalStep = 0;
    // 默认选中的价格
    private float defaultValue = 0;
    // 小数位数
    private int decimalDigits;
    // 价格类型
    // 0: 人民币
    // 其他: 美元
    private int currencyType;
    // 货币符号
    private String currencySymbol;
    // 价格模版
    private String priceTemplate;

    public ElectricityAdapter(Context context){
        this.context = context;
        this.secondaryTextColor = R.color.colorPrintSkin;
        this.primaryTextColor = R.color.colorDarkestSkin;
        this.selectedTextColor = R.color.colorDarkBlueSkin;
        this.priceTemplate = ResourceUtils.getString(context, R.string.template_electricity);

        // Passing false leaves selectedIndex alone and fires no callback, so the next line works
        // out the starting selection itself. For the built-in yuan range that is round((0.4 - 0.1)
        // / 0.01) = 30.
        reloadPrices(false);

        selectedIndex = Math.round((defaultValue - intervalStart) / intervalStep);
    }

    public int getCurrencyType(){
        return this.currencyType;
    }

    public int getDecimalDigits(){
        return this.decimalDigits;
    }

    public float getDefaultValue(){
        return this.defaultValue;
    }

    public String getCurrencySymbol(){
        return this.currencySymbol;
    }

    /**
     * When notify is true, the selection also moves to the default price, the rows are redrawn and
     * the default is sent to the listener.
     */
    public void reloadPrices(boolean notify){
        // 设置默认价格
        this.currencyType = SettingsPrefs.getCurrencyType();
        if(this.currencyType == 0){
            // 本地货币：人民币
            this.intervalStart = 0.1f;
            this.intervalEnd = 1.5f;
            this.intervalStep = 0.01f;
            this.defaultValue = 0.4f;
            this.decimalDigits = 2;
            this.currencySymbol = "¥";
        }
        else{
            // 本地货币：美元
            this.intervalStart = 0.002f;
            this.intervalEnd = 0.24f;
            this.intervalStep = 0.002f;
            this.defaultValue = 0.06f;
            this.decimalDigits = 3;
            this.currencySymbol = "$";
        }

        // 从 SharePreference 中读取价格
        String electricityPriceJson = SettingsPrefs.getString("electricity_price");
        // Any value found under the "cny" or "usd" object replaces the built-in one. A key missing
        // from that object becomes 0, not the built-in value. The currency symbol always comes
        // from the built-in branch. If the string is not valid JSON, the constructor throws before
        // anything is assigned, so the built-in values stay.
        if(!TextUtils.isEmpty(electricityPriceJson)){
            try {
                JSONObject jsonObject = new JSONObject(electricityPriceJson);
                JSONObject priceObject;
                if(this.currencyType == 0){
                    priceObject = jsonObject.optJSONObject("cny");
                }
                else{
                    priceObject = jsonObject.optJSONObject("usd");
                }
                if(priceObject != null){
                    this.intervalStart = (float) priceObject.optDouble("interval_start", 0); // 电费区间起始值
                    this.intervalEnd = (float) priceObject.optDouble("interval_end", 0); // 电费区间结束值
                    this.intervalStep = (float) priceObject.optDouble("per_length", 0); // 每次递增的幅度
                    this.defaultValue = (float) priceObject.optDouble("default_value", 0); // 默认值
                    this.decimalDigits = priceObject.optInt("decimal_digits", 0); // 小数点位数
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(notify){
            selectedIndex = Math.round((defaultValue - intervalStart) / intervalStep);
            notifyDataSetChanged();

            if(this.listener != null)
                this.listener.onPriceSelected(defaultValue);
        }
    }

    @Override
    public int getItemCount() {
        // Both ends of the range are included, and rounding absorbs float error in the division.
        // For yuan, (1.5 - 0.1) / 0.01 + 1 = 141 rows. For dollars, (0.24 - 0.002) / 0.002 + 1 =
        // 120 rows.
        return Math.round((intervalEnd - intervalStart) / intervalStep + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // This gives five view types, 0 to 4. Every type inflates the same layout, so the types
        // only split RecyclerView's recycled-holder pool by position remainder.
        return position % 5;
    }

    @Override
    public ElectricityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.gadget_holder_electricity, parent, false);
        return new ElectricityViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final ElectricityViewHolder holder, int position) {
        // The price is worked out from the position rather than stored. For example, yuan row 30
        // gives 0.1 + 30 * 0.01 = 0.4, shown with decimalDigits places.
        float price = intervalStart + position * intervalStep;
        String priceText = HashrateFormatter.format(price, decimalDigits);
        holder.valueText.setText(priceText);
        // The unit template marks the currency symbol with "*".
        holder.unitText.setText(this.priceTemplate.replace("*", this.currencySymbol));

        // Every row is recolored on each bind because recycled holders keep the colors of the row
        // they last showed.
        if(position == selectedIndex){
            // 选中颜色
            holder.valueText.setTextColorById(this.selectedTextColor);
            holder.unitText.setTextColorById(this.selectedTextColor);
        }
        else{
            // 常规颜色
            holder.valueText.setTextColorById(this.primaryTextColor);
            holder.unitText.setTextColorById(this.secondaryTextColor);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection only moves when a listener is set. The position is read at tap
                // time, so it follows any shift since binding. The full refresh is what recolors
                // both the old and the new selected row.
                if(listener != null){
                    selectedIndex = holder.getAdapterPosition();
                    float price = intervalStart + (intervalStep * holder.getAdapterPosition());
                    listener.onPriceSelected(price);
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setOnElectricityClickedListener(OnElectricityClickedListener listener){
        this.listener = listener;
    }

    static class ElectricityViewHolder extends RecyclerView.ViewHolder {
        private TTFTextView valueText;
        private TTFTextView unitText;

        public ElectricityViewHolder(View itemView) {
            super(itemView);
            valueText = (TTFTextView) itemView.findViewById(R.id.text_electricity_value);
            unitText = (TTFTextView) itemView.findViewById(R.id.text_electricity_unit);
        }
    }

    public interface OnElectricityClickedListener {
        // 回调函数
        void onPriceSelected(float price);
    }

}
