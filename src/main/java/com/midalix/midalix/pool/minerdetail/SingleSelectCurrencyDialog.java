/*
 * Shows a dialog as wide as the screen with a four-column grid of currencies and forwards the
 * chosen CurrencyItem to a dialog-level listener. onCreate builds the list, adapter and grid, and
 * links the adapter's item listener to the dialog's own listener. showCurrencies then swaps new
 * items into that same list. Selecting an item does not close the dialog in this code.
 */
package com.midalix.midalix.pool.minerdetail;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import unnamed.DensityUtils;

import unnamed.CurrencyItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialog;

public class SingleSelectCurrencyDialog extends BaseDialog {

    private final Context context;
    private SingleSelectCurrencyAdapter adapter;
    private List currencies;
    private OnSingleSelectCurrencyDialogEventListener eventListener;

    public SingleSelectCurrencyDialog(Context context) {
        super(context, R.style.DialogTransparent);
        this.context = context;
    }

    /**
     * Calls show() before touching the list because currencies and adapter are only assigned in
     * onCreate. The items are copied into the adapter's list, so later edits to curItems do not
     * reach the grid.
     */
    public void showCurrencies(List curItems){
        super.show();

        currencies.clear();
        currencies.addAll(curItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_select_currency);
        Window window = getWindow();
        if (window != null){
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Index 0 of getScreenSize is used as the window width, stretching the dialog across
            // the screen.
            layoutParams.width = DensityUtils.getScreenSize()[0];
            window.setAttributes(layoutParams);
        }

        RecyclerView currencyRecycler = findViewById(R.id.list_currency);
        currencyRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        // The adapter keeps this same list instance, which is why showCurrencies clears and
        // refills it instead of replacing it.
        currencies = new ArrayList();
        adapter = new SingleSelectCurrencyAdapter(context, currencies);
        currencyRecycler.setAdapter(adapter);
        currencyRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                // With four columns, positions 0 to 3 form the first row, and every later row gets
                // a 13 dp top gap. For example, position 5 sits in row two and is offset. A view
                // with no adapter position reports -1 and gets no gap.
                if (itemPosition >= 4){
                    outRect.top = DensityUtils.dpToPx(context, 13.0F);
                }
            }
        });

        adapter.setOnSingleSelectCurrencyItemEventListener(new SingleSelectCurrencyAdapter.OnSingleSelectCurrencyItemEventListener() {
            @Override
            public void onItemSelected(CurrencyItem curItem) {
                if (eventListener != null){
                    eventListener.onCurrencySelected(curItem);
                }
            }
        });
    }

    public void setOnSingleSelectCurrencyDialogEventListener(OnSingleSelectCurrencyDialogEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface OnSingleSelectCurrencyDialogEventListener {
        void onCurrencySelected(CurrencyItem curItem);
    }
}
