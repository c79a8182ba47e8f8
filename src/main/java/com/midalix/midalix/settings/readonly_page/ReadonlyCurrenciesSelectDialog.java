/*
 * A full-width dialog where the user checks coins in a four-column grid, with an "all" row that
 * checks or unchecks every coin at once. The list, adapter and all-row mark are created in
 * onCreate, which Dialog runs on the first show, so showWithCurrencies calls show() before
 * touching them. The dialog keeps references to the caller's CurrencyItem objects, so toggling
 * changes those objects' flags directly. Confirm passes every shown coin and the all-row state to
 * the listener.
 */
package com.midalix.midalix.settings.readonly_page;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.skinview.SkinImageView;
import unnamed.DensityUtils;

import unnamed.CurrencyItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialog;

public class ReadonlyCurrenciesSelectDialog extends BaseDialog implements View.OnClickListener {
    private final Context context;
    /**
     * Null until onCreate; after that it is the same list the adapter displays.
     */
    private List<CurrencyItem> selectedCurrencies;
    private ReadonlyCurrenciesSelectAdapter adapter;
    private SkinImageView allCheckBox;
    private OnCurrenciesSelectEventListener eventListener;
    public ReadonlyCurrenciesSelectDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void showWithCurrencies(List<CurrencyItem> selected) {
        // show() must come first, because on first use it runs onCreate, which creates
        // selectedCurrencies, adapter and allCheckBox.
        super.show();
        selectedCurrencies.clear();
        // Copies the references, not the items, so check flags flipped here also change the
        // caller's objects.
        selectedCurrencies.addAll(selected);
        adapter.notifyDataSetChanged();
        // Sets the all-row mark from the flags the items already carry.
        updateAllCheckBox();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.currency_select_cancel) {
            // Cancel only closes the dialog; any check flags already flipped stay flipped on the
            // items.
            dismiss();
        } else if (i == R.id.currency_select_confirm) {
            dismiss();
            if (eventListener != null) {
                // The dialog closes before the listener runs. The copy holds every shown coin,
                // checked or not, so the receiver must read each item's flag; the boolean comes
                // from the all-row mark's visibility.
                eventListener.onCurrenciesSelected(new ArrayList<>(selectedCurrencies), allCheckBox.getVisibility() == View.VISIBLE);
            }
        } else if (i == R.id.currency_select_all_row) {
            // Flips the all-row mark, then sets every coin's flag to match it, so the mark and the
            // flags agree afterwards.
            allCheckBox.setVisibility(allCheckBox.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            for (int j = 0; j < selectedCurrencies.size(); j++) {
                selectedCurrencies.get(j).setChecked(allCheckBox.getVisibility() == View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_readonly_currency_select_dialog);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The window width is set to the first value returned by DensityUtils.getScreenSize().
            lp.width = DensityUtils.getScreenSize()[0];
            dialogWindow.setAttributes(lp);
        }

        findViewById(R.id.currency_select_cancel).setOnClickListener(this);
        findViewById(R.id.currency_select_confirm).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.currency_select_recycler);
        // Four columns; the item decoration below relies on this count.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        selectedCurrencies = new ArrayList<>();
        adapter = new ReadonlyCurrenciesSelectAdapter(context, selectedCurrencies);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // Positions 4 and up are in the second grid row or later, so each row after the
                // first gets a 13 dp top gap. A view with no adapter position (-1) gets no gap.
                if (pos >= 4) {
                    outRect.top = DensityUtils.dp2px(context, 13);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        findViewById(R.id.currency_select_all_row).setOnClickListener(this);
        allCheckBox = findViewById(R.id.currency_select_all_check);
        // Each toggle on a single coin rechecks whether all coins are now checked.
        adapter.setOnItemEventListener(new ReadonlyCurrenciesSelectAdapter.OnItemEventListener() {
            @Override
            public void onSelectionChanged() {
                updateAllCheckBox();
            }
        });
    }

    private void updateAllCheckBox(){
        // The mark shows only when every coin is checked; an empty list counts as all checked, so
        // the mark is shown.
        boolean isAllSelected = true;
        for (int i = 0; i < selectedCurrencies.size(); i++) {
            if (!selectedCurrencies.get(i).isChecked()) {
                isAllSelected = false;
                break;
            }
        }
        allCheckBox.setVisibility(isAllSelected ? View.VISIBLE : View.GONE);
    }

    /** Entry for CallbackRouter kind 17; refreshes the all-selected check mark. */
    public void syncAllCoinIcon() {
        updateAllCheckBox();
    }

    public void setOnCurrenciesSelectEventListener(OnCurrenciesSelectEventListener listener) {
        this.eventListener = listener;
    }

    public interface OnCurrenciesSelectEventListener {
        /**
         * The list is a raw ArrayList of CurrencyItem objects, all shown coins whether checked or
         * not.
         */
        void onCurrenciesSelected(ArrayList selectedCurrencies, boolean isAllCurrencies);
    }
}
