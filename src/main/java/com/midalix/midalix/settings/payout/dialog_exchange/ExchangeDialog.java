/*
 * Popup window that lists exchanges through an ExchangeAdapter and passes the user's choices to an
 * OnExchangeDialogEventListener. The dialog owns one list, and the adapter holds the same list.
 * showWithExchanges shows the popup below an anchor view, then replaces the list contents and
 * refreshes the rows. A row tap and selectExchange both report the CurrencyOption at a position,
 * the cancel button reports onCancel, and each call to dismiss reports onDismissed after the
 * window closes.
 */
package com.midalix.midalix.settings.payout.dialog_exchange;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BasePopupWindow;

import unnamed.CurrencyOption;

public class ExchangeDialog extends BasePopupWindow {

    private ExchangeAdapter adapter;
    private final List exchanges;
    private OnExchangeDialogEventListener listener;

    public ExchangeDialog(Context context) {
        super(context);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants, so the popup spans the full
        // width and its height fits the content.
        setWidth(-1);
        setHeight(-2);
        setAnimationStyle(-1);//使用系统动画
        setBackgroundDrawable(new ColorDrawable());//要为popWindow设置一个背景 才有效
        // Together with the background set above, this lets a touch outside the popup close it.
        setOutsideTouchable(true);

        // Inflated with a null root, because a PopupWindow has no parent to take layout parameters
        // from.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exchange_list, null);
        setContentView(view);

        RecyclerView recyclerView = view.findViewById(R.id.rv_exchange_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives this same list instance, so later clear and addAll calls change
        // what it displays.
        this.exchanges = new ArrayList();
        this.adapter = new ExchangeAdapter(context, this.exchanges);
        recyclerView.setAdapter(this.adapter);
        this.adapter.setOnExchangeItemClickListener(new ExchangeAdapter.OnExchangeItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (ExchangeDialog.this.listener != null) {
                    // The adapter has already moved the checked flag by now. The popup itself is
                    // not dismissed here.
                    ExchangeDialog.this.listener.onExchangeSelected((CurrencyOption) ExchangeDialog.this.exchanges.get(position));
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ExchangeDialog.this.listener != null) {
                    ExchangeDialog.this.listener.onCancel();
                }
            }
        });
    }

    /**
     * The listener's onDismissed runs after the window has closed. The cancel button only reports
     * onCancel, so closing the popup is left to the listener.
     */
    public void dismiss() {
        super.dismiss();
        if (this.listener != null) {
            this.listener.onDismissed();
        }
    }

    public void showWithExchanges(View parent, List exchanges) {
        // The popup is shown first, and its rows are replaced afterwards.
        super.showAsDropDown(parent);
        if (this.adapter == null) {
            return;
        }
        // Copies the caller's entries into the owned list instead of keeping their list. A null
        // argument leaves the list empty.
        this.exchanges.clear();
        if (exchanges != null) {
            this.exchanges.addAll(exchanges);
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Reports the exchange at the given row as picked, as a tap on that row does.
     */
    public void selectExchange(int position) {
        // Negative and out-of-range positions are ignored. Unlike a tap, this does not change any
        // checked flags.
        if (this.listener != null && position >= 0 && position < this.exchanges.size()) {
            this.listener.onExchangeSelected((CurrencyOption) this.exchanges.get(position));
        }
    }

    public interface OnExchangeDialogEventListener {

        void onCancel();

        void onExchangeSelected(CurrencyOption exchangeItem);

        void onDismissed();
    }

    public void setOnExchangeDialogEventListener(OnExchangeDialogEventListener listener) {
        this.listener = listener;
    }
}
