/*
 * Binds a list of mining workers to list rows, each showing the worker's name, current and
 * last-day hashrate, a last-share time or a delay or stale rate, an optional status label and a
 * check box. onCreateViewHolder inflates the row layout and caches its views in a SkinViewHolder,
 * and onBindViewHolder fills them from the worker at that position. The public fields filterMode,
 * hideCheckBox, swipeStart, swipeEnd and delayRateLabel are read on every bind, so a change to
 * them shows only once the affected rows are bound again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.miners.WorkerAdapter;

import java.util.ArrayList;

public final class WorkerListAdapter extends ItemAdapter {
    public final Context context;
    public final ArrayList<MinerWorker> workers;
    public WorkerAdapter.WorkerSelectedListener listener;
    public boolean hideCheckBox = false;
    /**
     * Checked values: -1 shows a rate plus the status label, 0 shows a rate, any other value shows
     * the last-share time, 1 turning it red when known and 2 greying the row.
     */
    public int filterMode = 0;
    /**
     * Inclusive range of rows under a swipe; rows inside it show the check mark from isSwiped,
     * others from isChecked. With both at -1 every row counts as outside.
     */
    public int swipeStart = -1;
    public int swipeEnd = -1;
    /**
     * Pixel count for one dp; paddings and margins are multiples of it, so 16 dp becomes density *
     * 16.
     */
    public final int density;
    /**
     * Like the other color fields this holds a resource id, not a resolved color, and is passed to
     * setTextColorById and colorRange.
     */
    public final int redColor;
    public final String offlineText;
    public final String inactiveText;
    public final int lightTextColor;
    public final int hardTextColor;
    /**
     * In modes 0 and -1 the delay rate is shown when this label's text equals the Delay_Rate
     * string; otherwise, including when it is null, the stale rate is shown.
     */
    public TTFTextView delayRateLabel;
    public int selectedCount;
    public WorkerListAdapter(FragmentActivity context, ArrayList<MinerWorker> workers) {
        super();
        this.context = context;
        this.workers = workers;
        this.density = DensityUtils.dpToPx(context, 1.0f);
        this.redColor = R.color.common_red;
        this.offlineText = ResourceUtils.getString(context, R.string.Offline);
        this.inactiveText = ResourceUtils.getString(context, R.string.Inactive);
        this.lightTextColor = R.color.pool_text_color_light;
        this.hardTextColor = R.color.pool_text_color_hard;
    }

    @Override
    public int getItemCount() {
        return this.workers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Even rows get type 0 and odd rows type 1, but onCreateViewHolder ignores the type, so
        // both use the same layout.
        return position % 2;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holderBase, int position) {
        SkinViewHolder holder = (SkinViewHolder) holderBase;
        TTFTextView titleTxt = holder.titleText;
        TTFTextView subtitleTxt = holder.subtitleText;
        TTFTextView valueTxt = holder.valueText;
        RelativeLayout layoutLeft = holder.bottomLayout;
        TTFTextView status = holder.statusText;
        LinearLayout layoutRight = holder.infoLayout;
        TTFTextView lastTxt = holder.timeText;
        SkinImageView imgCheckbox = holder.avatarView;
        // The icon and backgrounds are set on every bind, since a reused holder may carry a
        // previous row's state.
        imgCheckbox.setImageResource(R.drawable.icon_checked_gray);
        holder.commonView.setBackgroundResource(R.drawable.check_button_gray);
        View separatelineView = holder.divider;
        separatelineView.setBackgroundResource(R.color.pool_separate_line_color);
        MinerWorker worker = workers.get(position);
        if (position < swipeStart || position > swipeEnd) {
            if (worker.isChecked()) {
                imgCheckbox.setVisibility(View.VISIBLE);
            } else {
                imgCheckbox.setVisibility(View.INVISIBLE);
            }
        } else if (worker.isSwiped()) {
            imgCheckbox.setVisibility(View.VISIBLE);
        } else {
            imgCheckbox.setVisibility(View.INVISIBLE);
        }
        // The check-box area is hidden when the stored current coin is "xch" in any case or
        // hideCheckBox is set, and the divider then starts at the same 16 dp as the text.
        if ("xch".equalsIgnoreCase(SettingsPrefs.getString("current_coin")) || this.hideCheckBox) {
            layoutLeft.setVisibility(View.GONE);
            layoutRight.setPadding(density * 16, density * 12, density * 16, density * 12);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) separatelineView.getLayoutParams();
            lp.leftMargin = density * 16;
            separatelineView.setLayoutParams(lp);
        } else {
            layoutLeft.setVisibility(View.VISIBLE);
            // The left padding equals the check-box width, so the text begins right after the box
            // and the divider lines up with it.
            layoutRight.setPadding((int) ResourceUtils.getDimension(context, R.dimen.worker_list_item_check_box_width), density * 12, 0, density * 12);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) separatelineView.getLayoutParams();
            lp.leftMargin = (int) ResourceUtils.getDimension(context, R.dimen.worker_list_item_check_box_width);
            separatelineView.setLayoutParams(lp);
        }
        // New listeners are built on every bind so that a reused row's clicks carry its current
        // worker.
        layoutLeft.setOnClickListener(new MultiActionClickListener(this, worker, holder, 7));
        layoutRight.setOnClickListener(new ClickListener(this, worker, 15));
        titleTxt.setText(worker.getWorker_name());
        String hashrate = HashrateFormatter.formatDecimal(worker.getHashrate(), 2) + " " + worker.getHashrateUnit();
        String hashrateLastDay = HashrateFormatter.formatDecimal(worker.getHashrate_last_day(), 2) + " " + worker.getHashrate_last_day_unit();
        View root = holder.rootLayout;
        if (filterMode == 2) {
            root.setBackgroundResource(R.color.invalid_back_color);
            layoutRight.setBackground(null);

            titleTxt.setTextColorById(lightTextColor);
            subtitleTxt.setTextColorById(lightTextColor);
            valueTxt.setTextColorById(lightTextColor);
        } else {
            root.setBackgroundResource(R.color.common_back_white_color);
            layoutRight.setBackgroundResource(R.drawable.common_pressed_selector);

            titleTxt.setTextColorById(hardTextColor);
            subtitleTxt.setTextColorById(hardTextColor);
            valueTxt.setTextColorById(hardTextColor);
        }
        // Only the unit is drawn in the light color: for the text "12.34 TH/s" (length 10, unit
        // length 4) the range is 6 to 10.
        subtitleTxt.setText(StringUtils2.colorRange(hashrate, hashrate.length() - worker.getHashrateUnit().length(), hashrate.length(), lightTextColor));
        valueTxt.setText(StringUtils2.colorRange(hashrateLastDay, hashrateLastDay.length() - worker.getHashrate_last_day_unit().length(), hashrateLastDay.length(), lightTextColor));
        String timeOrRate = null;
        // A positive getLast_share2 means a share time exists and getLast_share is formatted;
        // otherwise a dash is shown.
        if (filterMode != -1 && filterMode != 0) {
            lastTxt.useTextFont();
            long lastShareSec = worker.getLast_share2();
            if (lastShareSec > 0) {
                timeOrRate = HashrateFormatter.formatTime(context, worker.getLast_share());
            } else {
                timeOrRate = "-";
            }
            lastTxt.setText(timeOrRate);
            // Red is used only in mode 1 and only when a real time was shown.
            if (filterMode == 1 && !"-".equals(timeOrRate)) {
                lastTxt.setTextColorById(redColor);
            } else {
                lastTxt.setTextColorById(lightTextColor);
            }
        } else {
            lastTxt.useNumberFont();
            // rateColor turns red together with the number, so the percent sign matches it on high
            // rates and stays light otherwise.
            int rateColor = lightTextColor;
            if (delayRateLabel != null && delayRateLabel.getText().equals(ResourceUtils.getString(context, R.string.Delay_Rate))) {
                // The rate is a fraction scaled to percent, e.g. 0.1 gives 10.0, which is at least
                // 9.95 and so turns red.
                double delayRate = worker.getDelayrate() * 100;
                if (delayRate >= 9.95) {
                    rateColor = redColor;
                    lastTxt.setTextColorById(redColor);
                } else {
                    lastTxt.setTextColorById(hardTextColor);
                }
                String rateStr = HashrateFormatter.formatDecimal(delayRate, 2);
                // The colored range is the " %" suffix: for "3.20 %", rateStr has length 4, so
                // characters 4 to 6 are colored.
                lastTxt.setText(StringUtils2.colorRange(rateStr + " %", rateStr.length(), rateStr.length() + 2, rateColor));
            } else {
                double staleRate = worker.getStalerate() * 100;
                if (staleRate >= 9.95) {
                    rateColor = redColor;
                    lastTxt.setTextColorById(redColor);
                } else {
                    lastTxt.setTextColorById(hardTextColor);
                }
                String rateStr = HashrateFormatter.formatDecimal(staleRate, 2);
                lastTxt.setText(StringUtils2.colorRange(rateStr + " %", rateStr.length(), rateStr.length() + 2, rateColor));
            }
        }
        // Status 1 shows Offline in red, 2 shows Inactive in the light color, and any other value
        // hides the label while keeping its space.
        if (filterMode == -1) {
            status.setVisibility(View.VISIBLE);
            int workerStatus = worker.getStatus();
            if (workerStatus == 1) {
                status.setText(offlineText);
                status.setTextColorById(redColor);
            } else if (workerStatus == 2) {
                status.setText(inactiveText);
                status.setTextColorById(lightTextColor);
            } else {
                status.setVisibility(View.INVISIBLE);
            }
        } else {
            status.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent only supplies layout parameters; attachToRoot false leaves adding the row to
        // the list itself.
        View v = LayoutInflater.from(context).inflate(R.layout.worker_item, parent, false);
        SkinViewHolder holder = new SkinViewHolder(v);
        // Holder field names differ from the views they hold: avatarView is the check icon,
        // bottomLayout the check-box area and commonView its background.
        holder.rootLayout = (RelativeLayout) v.findViewById(R.id.workerItemRoot);
        holder.commonView = (SkinCommonView) v.findViewById(R.id.checkboxBack);
        holder.bottomLayout = (RelativeLayout) v.findViewById(R.id.checkboxLayout);
        holder.avatarView = (SkinImageView) v.findViewById(R.id.checkboxIcon);
        holder.infoLayout = (LinearLayout) v.findViewById(R.id.layoutRight);
        holder.titleText = (TTFTextView) v.findViewById(R.id.workerName);
        holder.subtitleText = (TTFTextView) v.findViewById(R.id.workerHashRate);
        holder.valueText = (TTFTextView) v.findViewById(R.id.hashRateLastDay);
        holder.timeText = (TTFTextView) v.findViewById(R.id.lastShare);
        holder.statusText = (TTFTextView) v.findViewById(R.id.statusText);
        holder.divider = v.findViewById(R.id.separateLine);
        return holder;
    }
}
