package com.midalix.midalix.pool.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;

/**
 * The header row of MultiAdapter (type 0): the pool list header, which needs no binding.
 */
public class HeaderHolder extends RecyclerView.ViewHolder {

    public HeaderHolder(View itemView) {
        super(itemView);
    }

    public static HeaderHolder create(Context context, ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.pool_list_header_layout, parent, false));
    }
}
