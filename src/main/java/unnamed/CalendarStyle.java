package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendar;

/**
 * The material date picker's calendar item styles (day, invalid day, selected day, today, year,
 * selected year, this year) and the range fill paint, resolved from the theme's
 * materialCalendarStyle. Moved out of EarningsPresenter (its modes other than 2), which nothing in
 * the app builds; it needs StyleResolver (material's package-private CalendarItemStyle), which the
 * app does not have.
 */
public final class CalendarStyle {

    public final Object contextOrAccount;
    public Object view;
    public final Object database;
    public Object loadingDialog;

    public Object tableName;

    public Object accountName;
    public Object currencyCode;
    public Object earningsList;

    public CalendarStyle(Context context) {
        // Style ids read below fall back to 0 when the resolved calendar style does not set them.
        TypedArray attributes = context.obtainStyledAttributes(DensityUtils.resolveAttribute(R.attr.materialCalendarStyle, context, MaterialCalendar.class.getCanonicalName()).data, R.styleable.MaterialCalendar);
        this.contextOrAccount = StyleResolver.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
        this.loadingDialog = StyleResolver.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        this.database = StyleResolver.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
        this.currencyCode = StyleResolver.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));
        ColorStateList rangeFillColor = ApiClient.getColorStateList(context, attributes, R.styleable.MaterialCalendar_rangeFillColor);
        this.accountName = StyleResolver.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
        this.tableName = StyleResolver.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        this.earningsList = StyleResolver.create(context, attributes.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));
        Paint paint = new Paint();
        this.view = paint;
        // Only the state list's default color reaches the paint; its per-state colors are dropped.
        paint.setColor(rangeFillColor.getDefaultColor());
        // Recycle only after the last read, since the TypedArray must not be used once recycled.
        attributes.recycle();
    }

}
