/*
 * Shows a full-width popup below an anchor view that lists currencies in a CurrencyListAdapter. It
 * forwards a tapped position and every dismissal to OnEventListener. The constructor builds the
 * content once and requires the context to be a CalculatorActivity. showWithCurrency shows the
 * popup, pads the list horizontally from the anchor's width, marks the given currency as selected,
 * and sets the overlay opacity from the theme mode. Selecting a currency does not close the popup;
 * the listener decides that.
 */
package com.midalix.midalix.pool.calculator;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import unnamed.ChainedCalcUtils;
import unnamed.DensityUtils;

import java.util.List;

import unnamed.BasePopupWindow;
import unnamed.CurrencyListAdapter;

public class CurrencyDialog extends BasePopupWindow {

    private Context context;

    private RelativeLayout contentLayout;

    private List currencies;

    public OnEventListener eventListener;

    private final CurrencyListAdapter currencyAdapter;

    /**
     * Tinted according to the theme each time the popup is shown.
     */
    private final View overlayView;

    public CurrencyDialog(Context context, List currencies) {
        super(context);

        this.context = context;
        this.currencies = currencies;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(-1);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_currency, null);
        setContentView(contentView);

        contentLayout = ((RelativeLayout) contentView.findViewById(R.id.view_container));
        overlayView = contentView.findViewById(R.id.view_overlay);
        View decoration = contentView.findViewById(R.id.view_decoration);
        decoration.setElevation(DensityUtils.dp(context, 5f));

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.list_currency);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        currencyAdapter = new CurrencyListAdapter();
        // The cast makes the constructor throw ClassCastException unless the context is a
        // CalculatorActivity.
        currencyAdapter.activity = (CalculatorActivity) context;
        currencyAdapter.currencies = currencies;
        recyclerView.setAdapter(currencyAdapter);
        // Forwards only the position; the list and the mapping from position to currency stay with
        // the caller that supplied them.
        currencyAdapter.setOnCurrencySelectListener(new CurrencyAdapter.OnCurrencySelectListener() {
            @Override
            public void onCurrencySelected(int pos) {

                if (eventListener != null) {
                    eventListener.onCurrencySelected(pos);
                }
            }
        });
        contentView.findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {

        if (eventListener != null) {
            eventListener.onDismiss();

        }
        super.dismiss();
    }

    public void showWithCurrency(View v, String currency) {
        super.showAsDropDown(v);

        // The popup is already shown at this point; a missing container only skips the padding and
        // selection steps.
        if (contentLayout == null) {
            return;
        }
        // Equal side padding from screen width minus anchor width: a 1080 px screen and a 360 px
        // anchor give 720, then gap = 360 - dp(16), which is 312 px when dp(16) is 48.
        int realWidth = DensityUtils.getScreenWidth()[0] - v.getMeasuredWidth();
        int gap = realWidth / 2 - DensityUtils.dp(context, 16f);

        contentLayout.setPadding(gap, 0, gap, 0);

        if (currencyAdapter != null) {
            // Sets the selected currency and rebinds every row so the highlight follows the
            // currency passed in.
            currencyAdapter.selectedCurrency = currency;
            currencyAdapter.notifyDataSetChanged();
        }

        // 设置半透明
        if (ChainedCalcUtils.getThemeMode() == 10002) {
            overlayView.setAlpha(1);
        }else {
            overlayView.setAlpha(0.3f);
        }


    }

    /**
     * Replaces any earlier listener, and null stops all callbacks. The field is also public, so it
     * can be set directly as well.
     */
    public void setOnEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface OnEventListener {

        void onCurrencySelected(int pos);

        void onDismiss();
    }
}
