/*
 * Binds a list of miner worker records to rows of a landscape table, one row per list entry.
 * Settings live in public mutable fields (column widths, display mode, optional columns,
 * online-time range, rate-view selector), and each bind reads them, so a change shows on the next
 * bind. onCreateViewHolder inflates a row layout. onBindViewHolder sizes the row's columns and
 * formats its hashrates, rate, last-share time, online time and event count. It also picks colors
 * from the display mode and the worker status.
 */
package unnamed;

import com.midalix.midalix.miners.landscapelist.WorkerAdapterLandscape;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.miners.landscapelist.WorkerAdapterLandscape.OnWorkerAdapterLandscapeEventListener;

import java.util.ArrayList;

public final class LandscapeWorkerAdapter extends ItemAdapter
{

  /**
   * Passed as the second argument to HashrateFormatter.R for the reported and last-day hashrates
   * and for the rate value.
   */
  private static final int UNITS_LENGTH = 2;

  /**
   * Values compared against displayMode: OFF_LINE shows the status cell, INVALID_MODE switches the
   * row to the invalid background and light text, and NORMAL_MODE is the default.
   */
  private static final int OFF_LINE = -1;
  private static final int NORMAL_MODE = 0;
  private static final int INVALID_MODE = 2;
  /**
   * Only its tag is read during binding, to choose between delay rate and stale rate; the
   * constructor does not set it, so it must be assigned before the first bind.
   */
  public TTFTextView delayRateView;

  public final AppCompatActivity activity;
  public final ArrayList workers;

  public int[] columnWidths;
  /**
   * These hold color resource ids, not color values; they go to setTextColorById and as the last
   * argument of StringUtils2.B.
   */
  public final int redColor;
  public final int lightTextColor;
  public final int hardTextColor;
  public int displayMode = NORMAL_MODE;
  public final String offlineText;
  public final String inactiveText;
  /**
   * Passed to getOnlineTimeByTag when showOnlineTime is true.
   */
  public String onlineTimeRange = "7d";
  public boolean showOnlineTime = false;
  public boolean showEventCount = false;
  public WorkerAdapterLandscape.OnWorkerAdapterLandscapeEventListener eventListener;


  public LandscapeWorkerAdapter(AppCompatActivity activity, ArrayList workers)
  {
    this.activity = activity;
    this.workers = workers;
    this.offlineText = ResourceUtils.t(activity, R.string.Offline);
    this.inactiveText = ResourceUtils.t(activity, R.string.Inactive);
    this.redColor = R.color.common_red;
    this.lightTextColor = R.color.pool_text_color_light;
    this.hardTextColor = R.color.pool_text_color_hard;
  }


  /**
   * Changes the view's existing layout params and reassigns them, so the view must already have
   * layout params.
   */
  public static void setViewWidth(TTFTextView v, int width)
  {
    ViewGroup.LayoutParams lp = v.getLayoutParams();
    lp.width = width;
    v.setLayoutParams(lp);
  }


  @Override
  public final int getItemCount()
  {
    return this.workers.size();
  }


  @Override
  public final void onBindViewHolder(BaseViewHolder holder, int position)
  {

    // The holder must be a WorkerViewHolder, as onCreateViewHolder creates; any other type throws
    // ClassCastException here.
    WorkerViewHolder viewHolder = (WorkerViewHolder) holder;
    TTFTextView workerGroup = viewHolder.workerGroup;
    TTFTextView yesterdayHashrate = viewHolder.hashRate24h;
    TTFTextView todayHashrate = viewHolder.hashRate15m;
    TTFTextView localHashrate = viewHolder.localHashRate;
    TTFTextView workerName = viewHolder.workerName;
    TTFTextView offlineNoTify = viewHolder.statusText;
    TTFTextView last24hConnect = viewHolder.connections24h;
    TTFTextView onlineTimeText = viewHolder.onlineTime;
    TTFTextView lastSave = viewHolder.lastShare;
    TTFTextView rejectRate = viewHolder.rejected;
    View rootView = viewHolder.rootView;
    // When set, columnWidths needs at least nine entries, indices 0 to 8 sizing the name, local,
    // 15-minute, 24-hour, rate, last-share, online-time, connections and group columns in that
    // order.
    if (this.columnWidths != null)
    {
      setViewWidth(workerName, this.columnWidths[0]);
      setViewWidth(localHashrate, this.columnWidths[1]);
      setViewWidth(todayHashrate, this.columnWidths[2]);
      setViewWidth(yesterdayHashrate, this.columnWidths[3]);
      setViewWidth(rejectRate, this.columnWidths[4]);
      setViewWidth(lastSave, this.columnWidths[5]);
      setViewWidth(onlineTimeText, this.columnWidths[6]);
      setViewWidth(last24hConnect, this.columnWidths[7]);
      setViewWidth(workerGroup, this.columnWidths[8]);
    }

    ArrayList workerList = this.workers;
    // position must be a valid index into workers, whose size getItemCount reports.
    MinerWorker worker = (MinerWorker) workerList.get(position);
    String workerNameStr = worker.getWorker_name();
    workerName.setText(workerNameStr);
    String tag = worker.getTag();
    long tagId = worker.getTag_id();
    // A tag id of 0 shows "-" in the group column whatever the tag text is.
    workerGroup.setText(tagId == 0L ? "-" : tag);
    String hashRateStr = HashrateFormatter.R(worker.getHashrate(), UNITS_LENGTH) + " " + worker.getHashrateUnit();
    String lastDayStr = HashrateFormatter.R(worker.getHashrate_last_day(), UNITS_LENGTH) + " " + worker.getHashrate_last_day_unit();
    String localHashrateStr;
    if (!StringUtils2.I(worker.getLocalHashRate()))
    {
      // A non-numeric local hashrate throws NumberFormatException here; for 2500000 the loop below
      // divides twice, leaving 2.5.
      double value = Double.parseDouble(worker.getLocalHashRate());

      // scale the value down below 1000; the unit already holds the matching prefix
      for (; value >= 1000.0D; value /= 1000.0D)
      {

      }

      localHashrateStr = HashrateFormatter.R(value, 2) + " " + worker.getLocalHashRateUnit();
    } else
    {
      localHashrateStr = "";
    }

    // INVALID_MODE gives the invalid background and light text; every other mode, OFF_LINE
    // included, gives the white background and hard text.
    int displayMode = this.displayMode;
    int colorHardTextId = this.hardTextColor;
    int colorLightTextId = this.lightTextColor;
    if (displayMode == INVALID_MODE)
    {
      rootView.setBackgroundResource(R.color.invalid_back_color);
      workerName.setTextColorById(colorLightTextId);
      workerGroup.setTextColorById(colorLightTextId);
      todayHashrate.setTextColorById(colorLightTextId);
      yesterdayHashrate.setTextColorById(colorLightTextId);
      localHashrate.setTextColorById(colorLightTextId);
      onlineTimeText.setTextColorById(colorLightTextId);
    } else
    {
      rootView.setBackgroundResource(R.color.common_back_white_color);
      workerName.setTextColorById(colorHardTextId);
      workerGroup.setTextColorById(colorHardTextId);
      todayHashrate.setTextColorById(colorHardTextId);
      yesterdayHashrate.setTextColorById(colorHardTextId);
      localHashrate.setTextColorById(colorHardTextId);
      onlineTimeText.setTextColorById(colorHardTextId);
    }

    // The range covers only the unit suffix: for "12.34 TH/s" with unit "TH/s" it runs from 6 to
    // 10, and the light color id is passed with it.
    SpannableString spannableString = StringUtils2.B(hashRateStr, hashRateStr.length() - worker.getHashrateUnit().length(), hashRateStr.length(), colorLightTextId);
    todayHashrate.setText(spannableString);
    spannableString = StringUtils2.B(lastDayStr, lastDayStr.length() - worker.getHashrate_last_day_unit().length(), lastDayStr.length(), colorLightTextId);
    yesterdayHashrate.setText(spannableString);
    // localHashrateStr is empty when the worker has no local hashrate, so the span step is skipped
    // and the cell is cleared.
    if (!StringUtils2.I(localHashrateStr))
    {
      spannableString = StringUtils2.B(localHashrateStr, localHashrateStr.length() - worker.getLocalHashRateUnit().length(), localHashrateStr.length(), colorLightTextId);
      localHashrate.setText(spannableString);
    } else
    {
      localHashrate.setText("");
    }

    double rate;
    int rateLength;
    int colorId;
    // The tag of delayRateView picks the metric: "delay_rate" uses getDelayrate and any other tag
    // uses getStalerate; both fractions are scaled by 100.
    if ("delay_rate".equals(this.delayRateView.getTag()))
    {
      rate = worker.getDelayrate() * 100.0D;
      colorId = colorLightTextId;
      // At 9.95 or more the rate turns red: a fraction of 0.1 gives 10.0 and red, while 0.099
      // gives 9.9 and the hard color.
      if (rate >= 9.95D)
      {
        colorId = this.redColor;
        rejectRate.setTextColorById(colorId);
      } else
      {
        rejectRate.setTextColorById(colorHardTextId);
      }

      hashRateStr = HashrateFormatter.R(rate, UNITS_LENGTH);
      rateLength = hashRateStr.length();
      // The range starts right after the formatted number and spans two characters, the length of
      // " %".
      rejectRate.setText(StringUtils2.B(MapBuilder.k(hashRateStr, " %"), rateLength, rateLength + 2, colorId));
    } else
    {
      rate = worker.getStalerate() * 100.0D;
      colorId = colorLightTextId;
      if (rate >= 9.95D)
      {
        colorId = this.redColor;
        rejectRate.setTextColorById(colorId);
      } else
      {
        rejectRate.setTextColorById(colorHardTextId);
      }

      hashRateStr = HashrateFormatter.R(rate, UNITS_LENGTH);
      rateLength = hashRateStr.length();
      rejectRate.setText(StringUtils2.B(MapBuilder.k(hashRateStr, " %"), rateLength, rateLength + 2, colorId));
    }

    String lastSaveStr;

    // The timestamp is multiplied by 1000, so it is read as seconds; zero or a negative value
    // shows "-".
    if (worker.getLast_share2() > 0L)
    {
      lastSaveStr = DateFormatter.q(worker.getLast_share2() * 1000L, "yyyy-MM-dd HH:mm");
    } else
    {
      lastSaveStr = "-";
    }

    lastSave.setText(lastSaveStr);
    // In INVALID_MODE the light color also replaces the red or hard color set on the rate cell
    // above.
    if (this.displayMode == INVALID_MODE)
    {

      lastSave.setTextColorById(this.lightTextColor);
      rejectRate.setTextColorById(this.lightTextColor);
    } else if (!"-".equals(lastSaveStr))
    {
      // With a last share present, status 1 marks it red and every other status uses the hard
      // color.
      if (worker.getStatus() == 1)
      {
        lastSave.setTextColorById(this.redColor);
      } else
      {
        lastSave.setTextColorById(this.hardTextColor);
      }
    } else
    {
      lastSave.setTextColorById(this.lightTextColor);
    }
    if (showOnlineTime)
    {
      String onlineTime = worker.getOnlineTimeByTag(this.onlineTimeRange);
      hashRateStr = ResourceUtils.t(this.activity, R.string.Worker_Online_Time_Hour);
      lastDayStr = MapBuilder.D(onlineTime, " ", hashRateStr);
      // The range runs from the end of the number through the space and the label: for "12.5" with
      // a one-character label it is 4 to 6.
      int onlineTimeLength = onlineTime.length();
      rateLength = onlineTime.length() + 1;
      spannableString = StringUtils2.B(lastDayStr, onlineTimeLength, rateLength + hashRateStr.length(), colorLightTextId);
      onlineTimeText.setText(spannableString);
    } else
    {
      onlineTimeText.setText("");
    }

    if (this.showEventCount)
    {
      hashRateStr = String.valueOf(worker.getMiner_event_count());
      spannableString = new SpannableString(hashRateStr);
      spannableString.setSpan(new UnderlineSpan(), 0, hashRateStr.length(), 0);
      last24hConnect.setText(spannableString);
      last24hConnect.setTextColorById(R.color.pool_text_color_select);
    } else
    {
      last24hConnect.setText("");
    }

    // The click listener, with code 5, this adapter and the worker, is attached on every bind,
    // even when the event count is hidden.
    last24hConnect.setOnClickListener(new ClickActionListener(5, this, worker));
    // Only OFF_LINE shows the status cell: status 1 reads offline in red, status 2 reads inactive
    // in the light color, and any other status hides it.
    if (this.displayMode == OFF_LINE)
    {

      offlineNoTify.setVisibility(View.VISIBLE);
      int status = worker.getStatus();
      if (status == 1)
      {
        offlineNoTify.setText(this.offlineText);
        offlineNoTify.setTextColorById(this.redColor);
      } else if (status == 2)
      {
        offlineNoTify.setText(this.inactiveText);
        offlineNoTify.setTextColorById(this.lightTextColor);
      } else
      {
        offlineNoTify.setVisibility(View.INVISIBLE);
      }
    } else
    {
      offlineNoTify.setVisibility(View.INVISIBLE);
    }

    // The last row gets bottom padding from DensityUtils.q; other rows reset it to 0, so a holder
    // bound earlier as the last row loses the extra padding.
    if (position == this.workers.size() - 1)
    {
      rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(), rootView.getPaddingRight(), DensityUtils.q(rootView.getContext()));
    } else
    {
      rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(), rootView.getPaddingRight(), 0);
    }
  }

  @Override
  public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType)
  {
    // Inflated with a null parent, so layout params from the row XML's root are not applied at
    // inflation.
    View itemView = LayoutInflater.from(this.activity).inflate(R.layout.item_worker_list_landscape, null);
    return new WorkerViewHolder(itemView);
  }

  public void setOnWorkerAdapterLandscapeEventListener(WorkerAdapterLandscape.OnWorkerAdapterLandscapeEventListener event)
  {
    this.eventListener = event;
  }

}
