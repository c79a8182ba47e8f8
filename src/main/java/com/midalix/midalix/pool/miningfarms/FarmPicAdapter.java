/*
 * Lays out a row of farm pictures loaded from URLs, sizing each picture from the screen width and
 * padding the outer ends of the row more than the gaps between pictures. Each bind sets padding by
 * position and gives the image and its divider the same width. It then picks a placeholder by app
 * id and wires a click that reports the position to an optional listener.
 */
package com.midalix.midalix.pool.miningfarms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.utils.CurrencyIconUtil;
import unnamed.ChainedCalcUtils;
import unnamed.DensityUtils;

public class FarmPicAdapter extends RecyclerView.Adapter {

    private Context context;
    private String[] urls;
    public OnFarmPicAdapterEventListener eventListener;

    public FarmPicAdapter(Context context, String[] urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getItemCount() {
        return urls == null ? 0 : urls.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FarmPicViewHolder picViewHolder = (FarmPicViewHolder) holder;
        // The first item gets 16 dp on the left and the last gets 16 dp on the right, with 5 dp on
        // the sides between neighbours. With a single item, position 0 matches first, so it gets
        // 16 dp left and only 5 dp right.
        if (position == 0){
            picViewHolder.container.setPadding(DensityUtils.dpToPx(context, 16.0F), 0, DensityUtils.dpToPx(context, 5.0F), 0);
        }else if(position == urls.length - 1){
            picViewHolder.container.setPadding(DensityUtils.dpToPx(context, 5.0F), 0, DensityUtils.dpToPx(context, 16.0F), 0);
        }else {
            picViewHolder.container.setPadding(DensityUtils.dpToPx(context, 5.0F), 0, DensityUtils.dpToPx(context, 5.0F), 0);
        }

        ViewGroup.LayoutParams layoutParams = picViewHolder.image.getLayoutParams();
        // The width is 404/750 of the screen width, truncated. On a 1080 px screen, 1080 * 404 /
        // 750 = 581.76, giving 581 px.
        layoutParams.width = (int)(DensityUtils.getScreenSize()[0] * 404.0 / 750.0);
        picViewHolder.image.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams dividerParams = picViewHolder.divider.getLayoutParams();
        // The divider reuses the image's computed width so both span the same distance.
        dividerParams.width = layoutParams.width;
        picViewHolder.divider.setLayoutParams(dividerParams);


        // An app id of 10002 selects the alternate placeholder drawable; every other id uses the
        // default one.
        if (ChainedCalcUtils.getAppId() == 10002) {
            CurrencyIconUtil.loadCurrencyIconWithPlaceholder(context, urls[position], R.drawable.img_farm_placeholder_dcr, picViewHolder.image);
        } else {
            CurrencyIconUtil.loadCurrencyIconWithPlaceholder(context, urls[position], R.drawable.img_farm_placeholder, picViewHolder.image);
        }

        // The click reports the position captured when this row was bound.
        picViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null){
                    eventListener.onPicClick(position);
                }
            }
        });
    }

    public void setOnFarmPicAdapterEventListener(OnFarmPicAdapterEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_pic, parent, false);
        return new FarmPicViewHolder(view);
    }


    public interface OnFarmPicAdapterEventListener {
        void onPicClick(int position);
    }

    static class FarmPicViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private View container;
        private View divider;

        public FarmPicViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            image = itemView.findViewById(R.id.imv_pic);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
