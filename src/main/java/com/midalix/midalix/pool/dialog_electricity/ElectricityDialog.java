/*
 * Wraps ElectricityAdapter in a full-width popup with a vertical list and a close view. Picks from
 * the adapter pass through an inner listener that records the price in `price` and then forwards
 * it to OnElectricityDialogEventListener. The close view only reports onCancel and does not
 * dismiss the window itself. The currency getters defer to the adapter and fall back to fixed
 * values when it is null.
 */
package com.midalix.midalix.pool.dialog_electricity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;

import unnamed.BasePopupWindow;

public class ElectricityDialog extends BasePopupWindow {
    public ElectricityAdapter adapter;
    public OnElectricityDialogEventListener listener;
    /**
     * The price picked last, starting at the list's default price.
     */
    public float price;
    private final RecyclerView recyclerView;

    public ElectricityDialog(Context context){
        super(context);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // For PopupWindow, -1 selects the default animation, not no animation.
        setAnimationStyle(-1);
        // This gives the popup an empty, transparent background drawable.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(false);

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_electricity, null);
        setContentView(contentView);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycle_electricity);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ElectricityAdapter(context);
        recyclerView.setAdapter(adapter);
        // Set once here because the adapter's constructor fires no callback. After that, only a
        // pick or reloadPrices changes it.
        price = adapter.getDefaultValue();

        View closeView = contentView.findViewById(R.id.view_close);

        adapter.setOnElectricityClickedListener(new ElectricityAdapter.OnElectricityClickedListener() {
            @Override
            public void onPriceSelected(float selectedPrice) {
                // The price is recorded before forwarding, so getPrice already returns the new
                // value while the outer listener runs.
                price = selectedPrice;
                if(listener != null){
                    listener.onPriceSelected(selectedPrice);
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onCancel();
                }
            }
        });
    }

    public int getCurrencyType(){
        if(adapter != null){
            return adapter.getCurrencyType();
        }
        return 1;
    }

    public int getDecimalDigits(){
        if(adapter != null){
            return adapter.getDecimalDigits();
        }
        return 2;
    }

    public float getDefaultValue(){
        return adapter.getDefaultValue();
    }

    public float getPrice(){
        return price;
    }

    public int getPriceDecimals(){
        return getDecimalDigits();
    }

    public String getCurrencyUnit(){
        return getCurrencySymbol();
    }

    public String getUnit(){
        return getCurrencySymbol();
    }

    public String getCurrencySymbol(){
        if(adapter != null){
            return adapter.getCurrencySymbol();
        }
        return "";
    }

    /**
    * 重新加载价格
    * */
    public void reloadPrices(){
        if(adapter != null){
            adapter.reloadPrices(true);
        }
    }

    public void setOnElectricityDialogEventListener(OnElectricityDialogEventListener listener){
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    public interface OnElectricityDialogEventListener {
        // 价格回调
        void onPriceSelected(float price);
        // 点击取消
        void onCancel();
    }
}
