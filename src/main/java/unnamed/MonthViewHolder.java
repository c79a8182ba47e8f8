/*
 * Holds the title and grid views of one calendar month, found by id under the given root layout.
 * The title is marked as an accessibility heading, and it is hidden when showTextView is false.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendarGridView;

import java.util.WeakHashMap;

public final class MonthViewHolder extends BaseViewHolder {
  public final TextView monthTitle;

  public final MaterialCalendarGridView monthGrid;

  public MonthViewHolder(LinearLayout root, boolean showTextView) {
    super(root);
    monthTitle = (TextView) root.findViewById(R.id.month_title);
    WeakHashMap views = ViewCompat.views;
    // Marks the month title as an accessibility heading.
    new ViewTagProperty(androidx.core.R.id.tag_accessibility_heading, Boolean.class, 0, 28, 2).set(monthTitle, Boolean.TRUE);
    monthGrid = (MaterialCalendarGridView) root.findViewById(R.id.month_grid);
    if (!showTextView) {
      // 8 is View.GONE, so a hidden title takes no space in the layout.
      monthTitle.setVisibility(8);
    }
  }
}
