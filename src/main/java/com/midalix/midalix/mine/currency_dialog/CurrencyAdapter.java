/*
 * Binds a mixed list of currency rows and section titles to a RecyclerView, choosing the layout
 * from each item's show type. getItemViewType returns the show type, onCreateViewHolder inflates a
 * row layout for 0 and a title layout for any other value, and onBindViewHolder tests the same
 * value again, so each cast matches the holder it receives. The text colour and checkable options
 * are plain fields read on every bind, so they apply to rows bound after the setter is called. Row
 * clicks go to the registered listener, except the "coin_others" row, which opens
 * AddAPIKeyActivity instead.
 */
package com.midalix.midalix.mine.currency_dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.readonly.alllinks.AddAPIKeyActivity;
import com.midalix.midalix.utils.CurrencyIconUtil;
import unnamed.ChainedCalcUtils;

import unnamed.CurrencyItem;

import java.util.List;

public class CurrencyAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference rather than copied; every element is cast to CurrencyItem, so any other
     * element type throws ClassCastException during binding.
     */
    private final List items;
    private final Context context;

    private boolean checkable;
    /**
     * -1 leaves the layout's own text colour on code text; any other value is passed to
     * setTextColorById as a colour resource id.
     */
    private int textColorId = -1;
    private OnCurrencyItemClickedListener itemClickListener;


    public CurrencyAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setTextColorId(int textColorId) {
        this.textColorId = textColorId;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The show type drives both holder creation and binding, so a type other than 0 always
        // gets a title holder and a title bind.
        return ((CurrencyItem)items.get(position)).getShowType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CurrencyItem item = (CurrencyItem) items.get(position);
        if(item.getShowType() == 0) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // 加载图片
            if("coin_others".equals(item.getCurrency())) {
                viewHolder.icon.setImageResource(ChainedCalcUtils.resolveResId(R.drawable.logo_default));
            } else {
                // A resource id of -1 means no bundled drawable, so the icon is fetched from the
                // item's image URL through CurrencyIconUtil.
                if(item.getResourceID() == -1) {
                    CurrencyIconUtil.loadIcon(context, item.getImageUrl(), viewHolder.icon);
                } else {
                    viewHolder.icon.setImageResource(item.getResourceID());
                }
            }
            // 不为-1时，动态调整CodeText的颜色
            if(textColorId != -1) {
                viewHolder.codeText.setTextColorById(textColorId);
            }
            viewHolder.codeText.setText(item.getDisplay_code());
            // Every branch sets visibility explicitly because holders are recycled; a holder that
            // last showed a checked row would otherwise keep its check icon.
            if(checkable) {
                if(item.isChecked()) {
                    viewHolder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.checkIcon.setVisibility(View.GONE);
                }
            } else {
                viewHolder.checkIcon.setVisibility(View.GONE);
            }
            // 设置点击监听
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered the click does nothing, and that includes the
                    // "coin_others" row.
                    if(itemClickListener != null) {
                        if("coin_others".equals(item.getCurrency())) {
                            context.startActivity(new Intent(context, AddAPIKeyActivity.class));
                        } else {
                            // The position is read when the click happens rather than taken from
                            // the bind, because the adapter position can shift after binding and
                            // is -1 once the holder is detached.
                            itemClickListener.onCurrencyClicked(item, holder.getAdapterPosition());
                        }
                    }
                }
            });
        } else {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            viewHolder.titleText.setText(item.getTitle());
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TTFTextView codeText;
        private final ImageView icon;
        private final SkinImageView checkIcon;

        public ItemViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon);
            codeText = (TTFTextView) view.findViewById(R.id.code_text);
            checkIcon = (SkinImageView) view.findViewById(R.id.check_icon);
        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        private final TTFTextView titleText;

        public TitleViewHolder(View view) {
            super(view);
            titleText = (TTFTextView) view.findViewById(R.id.title_text);
        }
    }

    public void setOnCurrencyItemClickedListener(OnCurrencyItemClickedListener listener) {
        itemClickListener = listener;
    }

    public interface OnCurrencyItemClickedListener {
        void onCurrencyClicked(CurrencyItem item, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 0 selects the row layout; every other view type falls through to the title layout.
        if(viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.model_currency_dialog_item, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.model_currency_dialog_title, parent, false);
            return new TitleViewHolder(view);
        }
    }
}
