/*
 * Adapter over a caller-owned list that holds MineDetails elements. Each bind fills the four views
 * of a recycled holder and installs a fresh click listener tied to that row's farm. tipText is a
 * public field read at tap time rather than at bind time, so setting it needs no redraw.
 */
package com.midalix.midalix.pool.miningfarms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.List;

import unnamed.DispatchingClickListener;
import unnamed.MineDetails;

/**
 * Rows of the farm list: the first album picture, the title, the location and the power supply.
 * A tap opens the farm's detail screen with tipText as its disclaimer tip.
 */
public class FarmListAdapter extends RecyclerView.Adapter<FarmListAdapter.FarmViewHolder> {
    public final FarmListActivity activity;
    /**
     * The same list object the caller passed in, not a copy, so the caller must notify the adapter
     * after changing it.
     */
    public final List items;
    /**
     * The "farms_tip" of the last farmsinfo answer.
     */
    public String tipText;

    public FarmListAdapter(FarmListActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FarmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false keeps the row's layout params without
        // adding it twice.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_mining_farm, parent, false);
        return new FarmViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FarmViewHolder holder, int position) {
        // Every element must be a MineDetails; anything else throws ClassCastException here.
        MineDetails farm = (MineDetails) items.get(position);
        holder.titleText.setText(farm.getMine_title());
        holder.locationText.setText(farm.getLocation());
        holder.electricityText.setText(farm.getPower_supply_type());
        String[] album = farm.getPic_album();
        // Only the first picture is shown. The placeholder covers loading, and it is set directly
        // when the album is null or empty, so a recycled row never keeps the previous farm's
        // image.
        if (album != null && album.length > 0) {
            Glide.with(activity).load(album[0]).placeholder(R.drawable.img_farm_placeholder).into(holder.farmImage);
        } else {
            holder.farmImage.setImageResource(R.drawable.img_farm_placeholder);
        }
        // A new listener is created on each bind so a recycled row opens the farm it now shows,
        // not the one it showed before.
        holder.itemView.setOnClickListener(new DispatchingClickListener(11, this, farm));
    }

    public static final class FarmViewHolder extends RecyclerView.ViewHolder {
        public final ImageView farmImage;
        public final TTFTextView titleText;
        public final TTFTextView locationText;
        public final TTFTextView electricityText;

        public FarmViewHolder(View itemView) {
            super(itemView);
            farmImage = itemView.findViewById(R.id.farmImage);
            titleText = itemView.findViewById(R.id.farmTitle);
            locationText = itemView.findViewById(R.id.farmLocation);
            electricityText = itemView.findViewById(R.id.farmElectricity);
        }
    }
}
