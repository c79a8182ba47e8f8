/*
 * Renders miner worker rows with a selection checkbox, two hashrate columns, a third column whose
 * content depends on the display mode and the sort header, and an optional status label. The
 * setters only store values such as the display mode, sort header, swipe range and checkbox
 * visibility; they take effect when rows are next bound. The adapter owns a running checked count
 * that checkbox clicks change by one and report through WorkerSelectedListener.toggleMoveButtons,
 * while a click on the rest of the row asks the listener to open that worker's detail. Within the
 * swipe range the check icon follows each worker's swiped flag instead of its checked flag.
 */
package com.midalix.midalix.miners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import unnamed.StringUtils2;
import unnamed.DensityUtils;
import unnamed.HashrateFormatter;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;

import unnamed.MinerWorker;

import java.util.List;

public class WorkerAdapter extends RecyclerView.Adapter {
    private final List items;
    private final Context context;

    private TTFTextView sortHeader;
    private boolean hideCheckbox = false;
    /**
     * Changed only by checkbox clicks and setCheckedCount; it is never recounted from the items,
     * so resetting or replacing checked flags must be matched by a call to the setter.
     */
    private int checkedCount;
    /**
     * -1 shows the rate column plus the status label; 0 shows the rate column only; any other
     * value shows the last share time, with mode 2 also switching the row to the alternate
     * background and normal text colour.
     */
    private int displayMode = 0;
    /**
     * The value dp2px returns for 1.0F, used as a multiplier for paddings and margins; if it
     * returns 3, then 16*density gives 48 pixels.
     */
    private final int density;

    /**
     * These fields hold colour resource IDs, not resolved colours. They are passed unchanged to
     * setTextColorById and StringUtils2.colorSpan.
     */
    private final int highlightColor;
    private final String statusActiveLabel;
    private final String statusIdleLabel;
    private final int normalColor;
    private final int warnColor;

    /**
     * With both ends at -1 the inclusive check position >= -1 && position <= -1 fails for every
     * real position, so the checked flag drives the icon until a range is set.
     */
    private int rangeStart = -1;
    private int rangeEnd = -1;

    private WorkerSelectedListener selectedListener;


    public WorkerAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        density = DensityUtils.dp2px(context, 1.0F);
        highlightColor = R.color.total_rate_c;
        statusActiveLabel = ResourceUtils.getString(context, R.string.status_active);
        statusIdleLabel = ResourceUtils.getString(context, R.string.status_idle);
        normalColor = R.color.text_name_c;
        warnColor = R.color.text_second_name_c;
    }

    public int getCheckedCount() {
        return checkedCount;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setSortHeader(TTFTextView sortHeader) {
        this.sortHeader = sortHeader;
    }

    public void setHideCheckbox(boolean hideCheckbox) {
        this.hideCheckbox = hideCheckbox;
    }

    public void setCheckedCount(int checkedCount) {
        this.checkedCount = checkedCount;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Both ends are inclusive; passing a start greater than the end makes the range empty.
     */
    public void setSwipeRange(int start, int end) {
        rangeStart = start;
        rangeEnd = end;
    }

    public void setSelectedListener(WorkerSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Alternates 0 and 1 by position, but onCreateViewHolder ignores the type and inflates one
        // layout, so the only effect is that recycled holders are pooled separately for even and
        // odd rows.
        return position % 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        WorkerViewHolder viewHolder = (WorkerViewHolder) holder;
        // 设置样式
        viewHolder.checkIcon.setImageResource(R.drawable.item_selected_background);
        viewHolder.commonView.setBackgroundResource(R.drawable.search_edit_background);
        viewHolder.divider.setBackgroundResource(R.color.page_divider_line_c);
        final MinerWorker info = (MinerWorker) items.get(position);
        // 设置选中框显示
        if(position >= rangeStart && position <= rangeEnd) {
            if(info.isSwiped()) {
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            if(info.isChecked()) {
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkIcon.setVisibility(View.INVISIBLE);
            }
        }

        // 矿工框隐藏
        if("xch".equalsIgnoreCase(SettingsPrefs.getString("current_coin")) || hideCheckbox) {
            viewHolder.checkboxContainer.setVisibility(View.GONE);
            viewHolder.rowContainer.setPadding(16*density, 12*density, 16*density, 12*density);

            // The cast requires the divider's parent in record_worker_item to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.divider.getLayoutParams();
            params.leftMargin = 16 * density;
            viewHolder.divider.setLayoutParams(params);
        } else {
            viewHolder.checkboxContainer.setVisibility(View.VISIBLE);
            // With the checkbox shown, the left padding and the divider's left margin both come
            // from worker_page_padding and the right padding is 0, so the divider lines up with
            // the row text.
            viewHolder.rowContainer.setPadding((int)ResourceUtils.getDimension(context, R.dimen.worker_page_padding), 12*density, 0, 12*density);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.divider.getLayoutParams();
            params.leftMargin = (int)ResourceUtils.getDimension(context, R.dimen.worker_page_padding);
            viewHolder.divider.setLayoutParams(params);
        }

        // 设置选中框点击事件
        viewHolder.checkboxContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(info.isChecked()) {
                    checkedCount--;
                    info.setChecked(false);
                    ((WorkerViewHolder)holder).checkIcon.setVisibility(View.INVISIBLE);
                } else {
                    checkedCount++;
                    info.setChecked(true);
                    ((WorkerViewHolder)holder).checkIcon.setVisibility(View.VISIBLE);
                }
                if(selectedListener != null) {
                    // The listener always receives the count after the toggle, so with 2 checked a
                    // click on an unchecked row reports 3.
                    selectedListener.toggleMoveButtons(checkedCount);
                }
            }
        });

        // 设置当前点击事件
        viewHolder.rowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedListener != null) {
                    selectedListener.openWorkerDetail(info);
                }
            }
        });

        viewHolder.workerName.setText(info.getWorker_name());
        // 加载Hashrate的样式
        String hashrateString = HashrateFormatter.format(info.getHashrate(),2) + " " + info.getHashrateUnit();
        String hashrateLastDayString = HashrateFormatter.format(info.getHashrate_last_day(),2) + " " + info.getHashrate_last_day_unit();
        if(displayMode == 2) {
            viewHolder.root.setBackgroundResource(R.color.page_custom_divider_line_c);
            viewHolder.rowContainer.setBackground(null);
            viewHolder.workerName.setTextColorById(normalColor);
            viewHolder.hashrateText.setTextColorById(normalColor);
            viewHolder.lastDayHashrateText.setTextColorById(normalColor);
        } else {
            viewHolder.root.setBackgroundResource(R.color.page_default_bg_c);
            viewHolder.rowContainer.setBackgroundResource(R.drawable.item_normal_background);
            viewHolder.workerName.setTextColorById(warnColor);
            viewHolder.hashrateText.setTextColorById(warnColor);
            viewHolder.lastDayHashrateText.setTextColorById(warnColor);
        }
        viewHolder.hashrateText.setText(StringUtils2.colorSpan(hashrateString, hashrateString.length()-info.getHashrateUnit().length(), hashrateString.length(), normalColor));
        viewHolder.lastDayHashrateText.setText(StringUtils2.colorSpan(hashrateLastDayString, hashrateLastDayString.length()-info.getHashrate_last_day_unit().length(), hashrateLastDayString.length(), normalColor));
        // 根据不同的排序槽对应地显示不同的数据
        if(displayMode != -1 && displayMode != 0) {
            viewHolder.lastShareText.applyTextStyle();
            String lastShareText;
            // When getLast_share2 is zero or negative a "-" placeholder is shown instead of a
            // formatted time.
            if(info.getLast_share2() > 0) {
                lastShareText = HashrateFormatter.formatTime(context, info.getLast_share());
            } else {
                lastShareText = "-";
            }
            viewHolder.lastShareText.setText(lastShareText);
            // The highlight colour is used only in mode 1 and only when a time was formatted; the
            // "-" placeholder and all other modes use the normal colour.
            if(displayMode != 1 || "-".equals(lastShareText)) {
                viewHolder.lastShareText.setTextColorById(normalColor);
            } else {
                viewHolder.lastShareText.setTextColorById(highlightColor);
            }
        } else {
            viewHolder.lastShareText.applyNumberStyle();
            // The delay rate is shown only when a sort header is set and its text equals the
            // delayrate string; otherwise, including when no header is set, the stale rate is
            // shown.
            if(sortHeader != null && sortHeader.getText().equals(ResourceUtils.getString(context, R.string.delayrate))) {
                // The ratio is scaled to a percentage and compared with 9.95; a ratio of 0.1 gives
                // 10.0 and is highlighted, while 0.05 gives 5.0 and is not.
                double delayrate = info.getDelayrate() * 100;
                int _color;
                if(delayrate >= 9.95) {
                    viewHolder.lastShareText.setTextColorById(highlightColor);
                    _color = highlightColor;
                } else {
                    viewHolder.lastShareText.setTextColorById(warnColor);
                    _color = normalColor;
                }
                String _staleRate_Last_Day = HashrateFormatter.format(delayrate,2);
                // The span starts right after the number and covers the two characters " %"; for
                // "5.00" of length 4 it runs from 4 to 6.
                viewHolder.lastShareText.setText(StringUtils2.colorSpan(_staleRate_Last_Day+" %", _staleRate_Last_Day.length(), _staleRate_Last_Day.length()+2, _color));
            } else {
                double staleRate_last_day = info.getStalerate() * 100;
                int _color = 0;
                if(staleRate_last_day >= 9.95) {
                    viewHolder.lastShareText.setTextColorById(highlightColor);
                    _color = highlightColor;
                } else {
                    viewHolder.lastShareText.setTextColorById(warnColor);
                    _color = normalColor;
                }
                String _staleRate_Last_Day = HashrateFormatter.format(staleRate_last_day,2);
                viewHolder.lastShareText.setText(StringUtils2.colorSpan(_staleRate_Last_Day+" %", _staleRate_Last_Day.length(), _staleRate_Last_Day.length()+2, _color));
            }
        }
        // 根据当前显示的状态来显示状态
        if(displayMode == -1) {
            viewHolder.statusText.setVisibility(View.VISIBLE);
            int status = info.getStatus();
            if(status == 1) {
                viewHolder.statusText.setText(statusActiveLabel);
                viewHolder.statusText.setTextColorById(highlightColor);
            } else if(status == 2) {
                viewHolder.statusText.setText(statusIdleLabel);
                viewHolder.statusText.setTextColorById(normalColor);
            } else {
                viewHolder.statusText.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.statusText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The fields are package-private and assigned once from findViewById, so the bind code and its
     * click listeners read them directly.
     */
    static class WorkerViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        RelativeLayout checkboxContainer;
        LinearLayout rowContainer;
        TTFTextView workerName;
        TTFTextView hashrateText;
        TTFTextView lastDayHashrateText;
        TTFTextView lastShareText;
        TTFTextView statusText;
        SkinImageView checkIcon;
        View divider;
        SkinCommonView commonView;

        public WorkerViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.root);
            commonView = (SkinCommonView) itemView.findViewById(R.id.common_view);
            checkboxContainer = (RelativeLayout) itemView.findViewById(R.id.checkbox_container);
            checkIcon = (SkinImageView) itemView.findViewById(R.id.check_icon);
            rowContainer = (LinearLayout) itemView.findViewById(R.id.row_container);
            workerName = (TTFTextView) itemView.findViewById(R.id.worker_name);
            hashrateText = (TTFTextView) itemView.findViewById(R.id.hashrate_text);
            lastDayHashrateText = (TTFTextView) itemView.findViewById(R.id.last_day_hashrate_text);
            lastShareText = (TTFTextView) itemView.findViewById(R.id.last_share_text);
            statusText = (TTFTextView) itemView.findViewById(R.id.status_text);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    public interface WorkerSelectedListener {
        public void openWorkerDetail(MinerWorker info);
        public void toggleMoveButtons(int checkedCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates this one layout, so holders from either parity pool are
        // interchangeable in content.
        View view = LayoutInflater.from(context).inflate(R.layout.record_worker_item, parent, false);
        return new WorkerViewHolder(view);
    }
}
