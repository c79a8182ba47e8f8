/*
 * Shows a popup with the network hashrate for the last day, three days and week. The constructor
 * inflates and measures the layout and finds the three text views. Callers then set the three
 * hashrate strings and call refresh, which fills each label template and measures the content
 * again. The popup is set to receive touches outside its bounds.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

public final class NetworkHashrateDialog
  extends BasePopupWindow
{
  public final View contentView;
  public final Context context;
  /**
   * Each hashrate string is shown as given, and refresh ignores them until all three are set.
   */
  public String lastDayHashrate;
  public final TTFTextView lastDayView;
  public String lastThreeDaysHashrate;
  public final TTFTextView lastThreeDaysView;
  public String lastWeekHashrate;
  public final TTFTextView lastWeekView;
  
  public NetworkHashrateDialog(Context paramContext)
  {
    super(paramContext);
    context = paramContext;
    View localView = LayoutInflater.from(paramContext).inflate(R.layout.network_hashrate_detail_layout, null);
    contentView = localView;
    // Measure specs of 0 mean unspecified, so the view takes its natural size before it becomes
    // the popup content.
    localView.measure(0, 0);
    setContentView(localView);
    lastDayView = ((TTFTextView)localView.findViewById(R.id.networkHashrateLastDay));
    lastThreeDaysView = ((TTFTextView)localView.findViewById(R.id.networkHashrateLastThreeDays));
    lastWeekView = ((TTFTextView)localView.findViewById(R.id.networkHashrateLastWeek));
    // An empty ColorDrawable gives the popup a transparent background.
    setBackgroundDrawable(new ColorDrawable());
    setOutsideTouchable(true);
  }
  
  /**
   * Joins the value and the scale prefix with a space. The space alone trims away, so the result
   * is "-" only when both parts are empty or blank. Otherwise unit and the unit suffix are
   * appended.
   */
  public static String formatHashrate(String unit, double hashrate)
  {
    // Index 0 holds the scaled number and index 1 the scale prefix; for example, a result of
    // {"1.5", "G"} with unit "H/s" becomes "1.5 GH/s" plus the suffix.
    String[] parts = HashrateFormatter.splitValueAndUnit(hashrate);
    String value = parts[0];
    String prefix = parts[1];
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(value);
    localStringBuilder.append(" ");
    localStringBuilder.append(prefix);
    String valueAndPrefix = localStringBuilder.toString();
    if (!TextUtils.isEmpty(valueAndPrefix.trim()))
    {
      // concatBuilder starts from the value-and-prefix text and adds the unit directly after it.
      localStringBuilder = StringUtils2.concatBuilder(valueAndPrefix, unit);
      localStringBuilder.append(ImageLoader.unitSuffix());
      return localStringBuilder.toString();
    }
    return "-";
  }
  
  public final void refresh()
  {
    TTFTextView localTTFTextView = lastDayView;
    // Runs only when the first view and the day, three-day and week strings are set. Each label
    // template has its "*" replaced by the matching value.
    if ((localTTFTextView != null) && (lastDayHashrate != null) && (lastThreeDaysHashrate != null) && (lastWeekHashrate != null))
    {
      localTTFTextView.setText(ResourceUtils.getString(context, R.string.Network_Hashrate_Last_Day).replace("*", lastDayHashrate));
      // String.replace swaps every "*" in a template, not only the first one.
      localTTFTextView = lastThreeDaysView;
      String str = ResourceUtils.getString(context, R.string.Network_Hashrate_Last_Three_Days);
      Object localObject = lastThreeDaysHashrate;
      str = str.replace("*", (CharSequence)localObject);
      localTTFTextView.setText(str);
      localTTFTextView = lastWeekView;
      localObject = ResourceUtils.getString(context, R.string.Network_Hashrate_Last_Week);
      str = lastWeekHashrate;
      str = ((String)localObject).replace("*", str);
      localTTFTextView.setText(str);
      // Measured again because the new texts can change the content's size.
      contentView.measure(0, 0);
    }
  }
}
