package com.midalix.midalix.earnings;

import android.content.Context;

import java.util.List;

import com.midalix.midalix.earnings.earningsio.EarningsIOAdapter;

import unnamed.PayoutRecord;

/**
 * The record list of the extra-earnings screens (another version of the app): the rows of
 * EarningsIOAdapter, with the listener and mode names those screens call. A tap on a row's status
 * tip selects the record (onEarningSelected).
 */
public class EarningsAdapter extends EarningsIOAdapter {
    public int mode;

    public EarningsAdapter(Context context, List<PayoutRecord> records) {
        super(context, records);
    }

    public void setAdapterListener(EarningsAdapterListener listener) {
        setOnEarningsIOItemEventListener(listener);
    }

    public void setListener(EarningsAdapterListener listener) {
        setOnEarningsIOItemEventListener(listener);
    }

    /** 1 = read-only; kept for the detail screen the host opens. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public interface EarningsAdapterListener extends OnEarningsIOItemEventListener {
        default void onEarningSelected(PayoutRecord earning) {
        }

        @Override
        default void onStatusTipClick(PayoutRecord record) {
            onEarningSelected(record);
        }

        @Override
        default void onListRefreshed() {
        }
    }
}
