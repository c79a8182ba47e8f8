package com.midalix.midalix.settings.hashtorent;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.BaseViewHolder;
import unnamed.CurrencyItem;
import unnamed.HashrateSentItem;
import unnamed.LoadingDialog;
import unnamed.RentHistoryAdapter;

/**
 * Rows of the hash-to-rent history. The rows are those of the sent-hashrate list
 * (RentHistoryAdapter): a tap loads the rental's days into its detail dialog. refresh() copies the
 * records into those rows; a record without scale or unit takes the ones set here (the scale and
 * unit of loadtransferinfo, "hash" shown as "H").
 */
public class TransferHistoryAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final ArrayList<TransferRecord> records;
    private final ArrayList<HashrateSentItem> rows = new ArrayList<>();
    private final RentHistoryAdapter rowAdapter;
    private String unit = "";
    private String scale = "";
    private String unitName = "";

    public TransferHistoryAdapter(Context context, ArrayList<TransferRecord> records) {
        this.records = records;
        this.rowAdapter = new RentHistoryAdapter(context, rows);
    }

    /** The unit used while loadtransferinfo has not named one. */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /** The coin of the rentals, sent with the detail request. */
    public void setCurrency(CurrencyItem currency) {
        rowAdapter.formatter = currency;
    }

    /** Shown while a rental's detail loads. */
    public void setLoadingDialog(LoadingDialog dialog) {
        rowAdapter.listener = dialog;
    }

    /** Rebuilds the rows from the records and redraws. */
    public void refresh() {
        rows.clear();
        for (TransferRecord record : records) {
            HashrateSentItem row = new HashrateSentItem();
            row.id = record.getId();
            row.userName = record.getUserName();
            row.buyName = record.getBuyerName();
            row.hashes = record.getHashes();
            row.scale = TextUtils.isEmpty(record.getScale()) ? scale : record.getScale();
            String rowUnit = TextUtils.isEmpty(record.getUnit())
                    ? (TextUtils.isEmpty(unitName) ? unit : unitName) : record.getUnit();
            row.unit = rowUnit == null ? "" : rowUnit.replace("hash", "H");
            row.status = record.getStatus();
            row.startTimestamp = record.getStartTime();
            row.endTimestamp = record.getEndTime();
            row.transferredDays = record.getTransferredDays();
            rows.add(row);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return rowAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        rowAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
