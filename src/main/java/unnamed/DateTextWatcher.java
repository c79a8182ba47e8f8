/*
 * Text watcher for a single-date field built on DateFormatTextWatcher's valid and invalid
 * callbacks. A valid result, including null, is written to the selector's c field before the
 * listener is told, and an invalid result is passed straight on to the listener.
 */
package unnamed;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateFormatTextWatcher;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;

public final class DateTextWatcher extends DateFormatTextWatcher {

    public final SingleDateSelector selector;
    public final DateValidationListener listener;
    public final TextInputLayout errorLayout;

    public DateTextWatcher(final SingleDateSelector selector, final String formatString, final SimpleDateFormat format, final TextInputLayout textInputLayout, final CalendarConstraints constraints, final DateValidationListener listener, final TextInputLayout errorLayout) {
        super(formatString, format, textInputLayout, constraints);
        this.selector = selector;
        this.listener = listener;
        this.errorLayout = errorLayout;
    }

    @Override
    public final void onInvalidDate() {
        this.errorLayout.getError();
        this.listener.onInvalidDate();
    }

    @Override
    public final void onValidDate(final Long day) {
        SingleDateSelector selector = this.selector;
        // Null is written as well, so after this step c always equals the latest day reported.
        if (day == null) {
            selector.c = null;
        } else {
            selector.c = day;
        }

        // The selector is updated first, so code run by the listener reads the new value of
        // selector.c.
        this.listener.onValidDate(day);
    }
}
