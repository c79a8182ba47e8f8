/*
 * Fills one landscape row per MinerWorker with name, tag, three hashrate columns, a delay or stale
 * rate, last share time, online time, event count and status. The host sets its state through
 * setters: column widths, display mode, time range, two visibility flags, a tag view whose tag
 * picks the rate column, and a click listener. onBindViewHolder reads all of these fields on every
 * call, so a setter change appears only in rows bound after it. In each value the unit part is
 * tinted through StringUtils2.getColorSpan, and the span start is found from the unit's length.
 */
package com.midalix.midalix.miners.landscapelist;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.DateFormatter;
import unnamed.HashrateFormatter;
import unnamed.ResourceUtils;
import unnamed.DensityUtils;
import unnamed.StringUtils2;

import unnamed.MinerWorker;

import java.util.List;

public class WorkerAdapterLandscape extends RecyclerView.Adapter {

    private final Context context;
    private final List workers;
    /**
     * Pixel widths in column order: name, local hashrate, hashrate, day hashrate, rate, last
     * share, online, event count, tag. A non-null array needs at least nine entries. Null keeps
     * the widths from the layout.
     */
    private int[] columnWidths;
    private final String onlineText;
    private final String offlineText;
    /**
     * A value of 2 gives the selected background and secondary text colors, and -1 shows the
     * status column. Any other value gives the normal background and primary colors.
     */
    private int displayMode = 0;
    /**
     * Not a row view. Its tag chooses the rate column. setTagView must be called before the first
     * bind, because onBindViewHolder calls getTag on it with no null check.
     */
    private TTFTextView tagView;
    /**
     * These three hold color resource ids, not resolved colors. They are passed to
     * setTextColorById and StringUtils2.getColorSpan.
     */
    private final int highlightColor;
    private final int secondaryColor;
    private final int primaryColor;
    /**
     * Key passed to getOnlineTimeByTag when online time is shown.
     */
    private String timeRange = "7d";
    private boolean showOnlineTime = false;
    private boolean showEventCount = false;

    public String getTimeRange() {
        return timeRange;
    }

    public void setColumnWidths(int[] columnWidths) {
        this.columnWidths = columnWidths;
    }

    public WorkerAdapterLandscape(Context context, List workers) {
        super();
        this.context = context;
        this.workers = workers;

        onlineText = ResourceUtils.getString(context, R.string.online);
        offlineText = ResourceUtils.getString(context, R.string.offline);
        highlightColor = R.color.ice_blue;
        secondaryColor = R.color.pinkish_grey;
        primaryColor = R.color.dark_navy_blue;
    }

    /**
     * Edits the view's existing layout params, so the view must already have them. The child views
     * of an inflated row do. Calling setLayoutParams again requests a new layout with the new
     * width.
     */
    private static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;

        view.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        return workers == null ? 0 : workers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final WorkerLandscapeViewHolder viewHolder = (WorkerLandscapeViewHolder) holder;

        // Widths are set again on every bind, so a recycled row takes the latest array.
        if (columnWidths != null) {
            setViewWidth(viewHolder.nameView, columnWidths[0]);
            setViewWidth(viewHolder.localHashrateView, columnWidths[1]);
            setViewWidth(viewHolder.hashrateView, columnWidths[2]);
            setViewWidth(viewHolder.dayHashrateView, columnWidths[3]);
            setViewWidth(viewHolder.rateView, columnWidths[4]);
            setViewWidth(viewHolder.lastShareView, columnWidths[5]);
            setViewWidth(viewHolder.onlineView, columnWidths[6]);
            setViewWidth(viewHolder.eventCountView, columnWidths[7]);
            setViewWidth(viewHolder.tagView, columnWidths[8]);
        }

        final MinerWorker workerInfo = (MinerWorker) workers.get(position);

        viewHolder.nameView.setText(workerInfo.getWorker_name());

        String tag = workerInfo.getTag();
        // A tag id of 0 shows "-", whatever getTag returns.
        if (workerInfo.getTag_id() == 0) {
            tag = "-";
        }
        viewHolder.tagView.setText(tag);

        // Each string is the value, a space, then the unit. Because the unit comes last, the spans
        // below can start at the total length minus the unit length.
        String throughput = HashrateFormatter.format(workerInfo.getHashrate(), 2) + " " + workerInfo.getHashrateUnit();
        String avgThroughput = HashrateFormatter.format(workerInfo.getHashrate_last_day(), 2) + " " + workerInfo.getHashrate_last_day_unit();

        String currentHashrate = "";
        // An empty local hashrate leaves that column blank. Any other value is parsed with
        // Double.parseDouble, which throws on text that is not numeric.
        if (!StringUtils2.isEmpty(workerInfo.getLocalHashRate())) {
            double hashrate = Double.parseDouble(workerInfo.getLocalHashRate());
            // Divides by 1000 until the value is below 1000. For example, 2500000 becomes 2500 and
            // then 2.5. The unit from getLocalHashRateUnit is appended unchanged.
            while (hashrate >= 1000) {
                hashrate /= 1000;
            }
            currentHashrate = HashrateFormatter.format(hashrate, 2) + " " + workerInfo.getLocalHashRateUnit();
        }

        // Sets the six plain columns here. The rate and last-share colors are set further down.
        if (displayMode == 2) {
            viewHolder.rootView.setBackgroundResource(R.color.bg_cell_bottom_selected);

            viewHolder.nameView.setTextColorById(secondaryColor);
            viewHolder.tagView.setTextColorById(secondaryColor);
            viewHolder.hashrateView.setTextColorById(secondaryColor);
            viewHolder.dayHashrateView.setTextColorById(secondaryColor);
            viewHolder.localHashrateView.setTextColorById(secondaryColor);
            viewHolder.onlineView.setTextColorById(secondaryColor);
        } else {
            viewHolder.rootView.setBackgroundResource(R.color.bg_cell_bottom);

            viewHolder.nameView.setTextColorById(primaryColor);
            viewHolder.tagView.setTextColorById(primaryColor);
            viewHolder.hashrateView.setTextColorById(primaryColor);
            viewHolder.dayHashrateView.setTextColorById(primaryColor);
            viewHolder.localHashrateView.setTextColorById(primaryColor);
            viewHolder.onlineView.setTextColorById(primaryColor);
        }

        //最新算力
        viewHolder.hashrateView.setText(StringUtils2.getColorSpan(throughput, throughput.length() - workerInfo.getHashrateUnit().length(), throughput.length(), secondaryColor));
        // The span runs from the total length minus the unit length to the end. For a text of
        // length 10 with a 4-character unit, characters 6 to 10 get the secondary color.
        viewHolder.dayHashrateView.setText(StringUtils2.getColorSpan(avgThroughput, avgThroughput.length() - workerInfo.getHashrate_last_day_unit().length(), avgThroughput.length(), secondaryColor));

        if (!StringUtils2.isEmpty(currentHashrate)) {
            viewHolder.localHashrateView.setText(StringUtils2.getColorSpan(currentHashrate, currentHashrate.length() - workerInfo.getLocalHashRateUnit().length(), currentHashrate.length(), secondaryColor));
        } else {
            viewHolder.localHashrateView.setText("");
        }

        // "delay_rate" on the shared tag view shows the delay rate, and any other tag, null
        // included, shows the stale rate. Both branches scale the fraction to a percent and
        // highlight at 9.95 or more. For example, 0.1 becomes 10 and is highlighted, while 0.0994
        // becomes 9.94 and uses the primary color.
        if ("delay_rate".equals(tagView.getTag())) {
            double delayrate = workerInfo.getDelayrate() * 100;
            int unitColor;

            if (delayrate >= 9.95) {
                viewHolder.rateView.setTextColorById(highlightColor);
                unitColor = highlightColor;
            } else {
                viewHolder.rateView.setTextColorById(primaryColor);
                unitColor = secondaryColor;
            }

            String rateString = HashrateFormatter.format(delayrate, 2);
            // The suffix " %" is two characters, so the span from rateString.length() to
            // rateString.length() + 2 covers the space and the percent sign.
            viewHolder.rateView.setText(StringUtils2.getColorSpan(rateString + " %", rateString.length(), rateString.length() + 2, unitColor));
        } else {
            double stalerate = workerInfo.getStalerate() * 100;
            int unitColor;

            if (stalerate >= 9.95) {
                viewHolder.rateView.setTextColorById(highlightColor);
                unitColor = highlightColor;
            } else {
                viewHolder.rateView.setTextColorById(primaryColor);
                unitColor = secondaryColor;
            }

            String rateString = HashrateFormatter.format(stalerate, 2);
            viewHolder.rateView.setText(StringUtils2.getColorSpan(rateString + " %", rateString.length(), rateString.length() + 2, unitColor));

        }

        String lastShareTime = "-";
        if (workerInfo.getLast_share2() > 0) {
            // The stored value is in seconds and DateFormatter takes milliseconds. The L suffix keeps
            // the multiplication in long arithmetic. A value of 0 or less shows "-".
            lastShareTime = DateFormatter.format(workerInfo.getLast_share2() * 1000L, "yyyy-MM-dd HH:mm");
        }

        viewHolder.lastShareView.setText(lastShareTime);
        // Mode 2 sets last share and rate to the secondary color, replacing the rate color chosen
        // above. In other modes a real time is highlighted only for status 1, and "-" uses the
        // secondary color.
        if (displayMode == 2) {
            viewHolder.lastShareView.setTextColorById(secondaryColor);
            viewHolder.rateView.setTextColorById(secondaryColor);
        } else {
            if (!"-".equals(lastShareTime)) {
                if (workerInfo.getStatus() == 1) {
                    viewHolder.lastShareView.setTextColorById(highlightColor);
                } else {
                    viewHolder.lastShareView.setTextColorById(primaryColor);
                }

            } else {
                viewHolder.lastShareView.setTextColorById(secondaryColor);
            }
        }

        // getOnlineTimeByTag must not return null, because its length is used. The span covers the
        // space plus the unit text.
        if (showOnlineTime) {
            String online = workerInfo.getOnlineTimeByTag(timeRange);
            String unitText = ResourceUtils.getString(context, R.string.unit_to_sum);

            viewHolder.onlineView.setText(StringUtils2.getColorSpan(online + " " + unitText, online.length(), online.length() + 1 + unitText.length(), secondaryColor));
        } else {
            viewHolder.onlineView.setText("");
        }

        // When hidden, the text is empty, but the click listener below is still attached.
        if (showEventCount) {
            String eventCount = String.valueOf(workerInfo.getMiner_event_count());
            SpannableString spannableString = new SpannableString(eventCount);
            spannableString.setSpan(new UnderlineSpan(), 0, eventCount.length(), 0);

            viewHolder.eventCountView.setText(spannableString);
            viewHolder.eventCountView.setTextColorById(R.color.ocean_blue);
        } else {
            viewHolder.eventCountView.setText("");
        }

        // Set again on every bind, so the lambda captures this row's worker. With no listener, a
        // tap does nothing.
        viewHolder.eventCountView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onWorkerSelected(workerInfo);
            }
        });

        // The status appears only in mode -1, and only for status 1 or 2. Every other case uses
        // INVISIBLE, which keeps the column's space.
        if (displayMode == -1) {
            viewHolder.statusView.setVisibility(View.VISIBLE);

            int status = workerInfo.getStatus();
            if (status == 1) {
                viewHolder.statusView.setText(onlineText);
                viewHolder.statusView.setTextColorById(highlightColor);
            } else if (status == 2) {
                viewHolder.statusView.setText(offlineText);
                viewHolder.statusView.setTextColorById(secondaryColor);
            } else {
                viewHolder.statusView.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.statusView.setVisibility(View.INVISIBLE);
        }

        // Only the last row gets the bottom inset as padding. Other rows reset it to 0, so a
        // recycled row that was once last loses the inset.
        if (position == getItemCount() - 1) {
            viewHolder.rootView.setPadding(viewHolder.rootView.getPaddingLeft(),
                    viewHolder.rootView.getPaddingTop(),
                    viewHolder.rootView.getPaddingRight(),
                    DensityUtils.getBottomInset());
        } else {
            viewHolder.rootView.setPadding(viewHolder.rootView.getPaddingLeft(),
                    viewHolder.rootView.getPaddingTop(),
                    viewHolder.rootView.getPaddingRight(),
                    0);

        }

    }

    private OnWorkerAdapterLandscapeEventListener listener;

    public interface OnWorkerAdapterLandscapeEventListener {
        void onWorkerSelected(MinerWorker workerInfo);
    }

    public void setOnWorkerAdapterLandscapeEventListener(OnWorkerAdapterLandscapeEventListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * 设置是否显示工人在线时长
     *
     * @param showOnlineTime {@code true} 显示；
     *                       {@code false} 不显示；
     */
    public void setShowOnlineTime(boolean showOnlineTime) {
        this.showOnlineTime = showOnlineTime;
    }

    /**
     * 设置是否显示工人事件数
     *
     * @param showEventCount {@code true} 显示；
     *                       {@code false} 不显示；
     */
    public void setShowEventCount(boolean showEventCount) {
        this.showEventCount = showEventCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Inflated with a null parent, so the layout_ attributes on the layout's root element are
        // not applied.
        View itemView = LayoutInflater.from(context).inflate(R.layout.cell_worker_landscape_2, null);
        return new WorkerLandscapeViewHolder(itemView);
    }

    /**
     * Looks up each row's views by id once, and binds reuse them.
     */
    static class WorkerLandscapeViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final TTFTextView nameView;
        private final TTFTextView localHashrateView;
        private final TTFTextView hashrateView;
        private final TTFTextView dayHashrateView;
        private final TTFTextView rateView;
        private final TTFTextView lastShareView;
        private final TTFTextView onlineView;
        private final TTFTextView eventCountView;
        private final TTFTextView tagView;
        private final TTFTextView statusView;

        WorkerLandscapeViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.ll_root);

            nameView = itemView.findViewById(R.id.tv_name);
            localHashrateView = itemView.findViewById(R.id.tv_local_hashrate);
            hashrateView = itemView.findViewById(R.id.tv_hashrate);
            dayHashrateView = itemView.findViewById(R.id.tv_day_hashrate);
            rateView = itemView.findViewById(R.id.tv_rate);
            lastShareView = itemView.findViewById(R.id.tv_last_share);
            onlineView = itemView.findViewById(R.id.tv_online);
            eventCountView = itemView.findViewById(R.id.tv_miner_event_count);
            tagView = itemView.findViewById(R.id.tv_worker_tag);
            statusView = itemView.findViewById(R.id.tv_status);
        }
    }

    public void setTagView(TTFTextView tagView) {
        this.tagView = tagView;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }
}
