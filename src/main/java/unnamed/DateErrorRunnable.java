/*
 * Runnable that, when run, renders the stored millis as date text and sets it, through the
 * watcher's format string, as the error of the watcher's TextInputLayout, then calls the watcher's
 * a().
 */
package unnamed;

import com.google.android.material.datepicker.DateFormatTextWatcher;
import com.google.android.material.textfield.TextInputLayout;

public final class DateErrorRunnable implements Runnable {
   public final DateFormatTextWatcher picker;
   public final long millis;

   public DateErrorRunnable(DateFormatTextWatcher picker, long millis) {
      this.picker = picker;
      this.millis = millis;
   }

   @Override
   public final void run() {
      Object[] formatArgs = new Object[1];
      String dateText = DateStrings.r(millis);
      DateFormatTextWatcher watcher = picker;
      TextInputLayout inputLayout = watcher.c;
      // Non-breaking spaces keep the date on one line inside the error.
      formatArgs[0] = dateText.replace(' ', '\u00a0');
      inputLayout.setError(String.format(watcher.r, formatArgs));
      watcher.a();
   }
}
