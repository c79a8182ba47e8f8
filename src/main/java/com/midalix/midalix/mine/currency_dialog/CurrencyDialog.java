package com.midalix.midalix.mine.currency_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;

import java.util.ArrayList;

import unnamed.BasePopupWindow;
import unnamed.CurrencyItem;

/**
 * Coin picker dropped under the screen's coin button: a grid of the caller's currencies, with
 * title rows across the full width. The caller fills currencyList, sets the click listener on
 * currencyAdapter and dismisses the popup when a coin is picked.
 */
public class CurrencyDialog extends BasePopupWindow {

    public final ArrayList<CurrencyItem> currencyList = new ArrayList<>();
    public final CurrencyAdapter currencyAdapter;

    // The same list and adapter under the names some screens use.
    public final ArrayList<CurrencyItem> currencies = currencyList;
    public final ArrayList<CurrencyItem> items = currencyList;
    public final ArrayList<CurrencyItem> currencyItems = currencyList;
    public final ArrayList<CurrencyItem> coins = currencyList;
    public final CurrencyAdapter adapter;
    public final RecyclerView currenciesView;

    public ArrayList<CurrencyItem> getCurrencies() {
        return currencyList;
    }

    public CurrencyAdapter getAdapter() {
        return currencyAdapter;
    }

    public CurrencyDialog(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * height is the popup height in px, or WRAP_CONTENT.
     */
    public CurrencyDialog(Context context, int height) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_currency_list, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        setFocusable(true);

        currencyAdapter = new CurrencyAdapter(context, currencyList);
        adapter = currencyAdapter;

        RecyclerView recyclerView = contentView.findViewById(R.id.currencyPopupList);
        currenciesView = recyclerView;
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        // Title rows (show type other than 0) take the whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return currencyList.get(position).getShowType() == 0 ? 1 : 4;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(currencyAdapter);

        contentView.findViewById(R.id.currencyPopupOutside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
