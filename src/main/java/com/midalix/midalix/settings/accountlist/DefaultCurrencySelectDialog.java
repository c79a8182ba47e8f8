/*
 * A full-width dialog that shows a four-column grid of currencies as a single-choice picker. On
 * confirm it hands the checked item to OnDefaultCurrencySelectEventListener. The list and adapter
 * are created in onCreate, and showCurrencies then refills that same list in place, so the adapter
 * keeps its reference. The account set through setSelectedAccount is only stored for the caller to
 * read back; the dialog never uses it.
 */
package com.midalix.midalix.settings.accountlist;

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

import unnamed.AccountInfo2;

import unnamed.BaseDialog;

public class DefaultCurrencySelectDialog extends BaseDialog implements View.OnClickListener {

    public interface OnDefaultCurrencySelectEventListener {
        void onCurrencyConfirmed(CurrencyItem currency);
    }

    private OnDefaultCurrencySelectEventListener listener;

    private final Context context;
    private AccountInfo2 selectedAccount;

    private List currencies;
    private DefaultCurrencySelectAdapter adapter;

    public DefaultCurrencySelectDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public AccountInfo2 getSelectedAccount() {
        return selectedAccount;
    }

    public void setSelectedAccount(AccountInfo2 account) {
        this.selectedAccount = account;
    }

    public void showCurrencies(List currencies) {
        // Show runs first because currencies and adapter are only created in onCreate, which a
        // dialog runs on its first show. Calling clear before that would hit a null list.
        super.show();
        this.currencies.clear();
        // Only references are copied, so the CurrencyItem objects are shared with the caller, and
        // check flags changed here stay on them afterwards.
        this.currencies.addAll(currencies);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.defaultCurrencySelectDialogCancelButton) {
            dismiss();
        } else if (view.getId() == R.id.defaultCurrencySelectConfirmButton) {
            // Confirm dismisses first and then reports the first checked item; if none is checked,
            // the listener receives null. Cancel only dismisses and tells no one.
            dismiss();
            if (listener != null) {
                CurrencyItem checkedItem = null;
                for (int i = 0; i < currencies.size(); i++) {
                    if (((CurrencyItem) currencies.get(i)).isChecked()) {
                        checkedItem = (CurrencyItem) currencies.get(i);
                        break;
                    }
                }
                listener.onCurrencyConfirmed(checkedItem);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_default_currency);

        Window w = getWindow();
        if (w != null) {
            WindowManager.LayoutParams l = w.getAttributes();
            l.width = DensityUtils.getScreenSize()[0];
            w.setAttributes(l);
        }

        findViewById(R.id.defaultCurrencySelectDialogCancelButton).setOnClickListener(this);
        findViewById(R.id.defaultCurrencySelectConfirmButton).setOnClickListener(this);

        RecyclerView currencyRecyclerView = (RecyclerView) findViewById(R.id.defaultCurrencySelectDialogRecyclerview);
        currencyRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        currencies = new ArrayList();
        adapter = new DefaultCurrencySelectAdapter(context, currencies);
        currencyRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // every row after the first gets a top gap
                if (parent.getChildAdapterPosition(view) >= 4) {
                    outRect.top = DensityUtils.dpToPx(context, 13);
                }
            }
        });
        currencyRecyclerView.setAdapter(adapter);
        adapter.setOnDefaultCurrencyItemEventListener(new DefaultCurrencySelectAdapter.OnDefaultCurrencyItemEventListener() {
            @Override
            public void onCurrencyClicked(CurrencyItem currency) {
                // single choice: uncheck all items and toggle the clicked one
                boolean originalStatus = currency.isChecked();
                for (int i = 0; i < currencies.size(); i++) {
                    ((CurrencyItem) currencies.get(i)).setChecked(false);
                    currency.setChecked(!originalStatus);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setOnDefaultCurrencySelectEventListener(OnDefaultCurrencySelectEventListener listener) {
        this.listener = listener;
    }
}
