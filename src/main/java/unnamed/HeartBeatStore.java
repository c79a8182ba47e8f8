/*
 * Records one timestamp per key in a private SharedPreferences file and reports whether a call is
 * the first for that key on a calendar day.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class HeartBeatStore {
  private static final String CORE_PREFS_KEY = "FirebaseAppHeartBeat";
  private static final String CORE_PREFS_STORAGE = "FirebaseAppHeartBeatStorage";
  /**
   * Formats day, month, year and zone name in the default zone; two times count as the same day
   * when these strings match.
   */
  public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy z");
  public static HeartBeatStore instance;
  public final SharedPreferences prefs;

  public HeartBeatStore(Context context) {
    this.prefs = context.getSharedPreferences(CORE_PREFS_KEY, 0);
    // The second preferences file is opened but not kept, so only the first one backs the reads
    // and writes below.
    context.getSharedPreferences(CORE_PREFS_STORAGE, 0);
  }

  // Stores the timestamp and returns true unless one was already recorded for the same day.
  public final boolean recordHeartBeat(long date, String key) {
    synchronized (this) {
            long date2;
            if (!this.prefs.contains(key)) {
                this.prefs.edit().putLong(key, date).apply();
                return true;
            }
            date2 = this.prefs.getLong(key, -1L);

            // A stored 09:00 and a new 18:00 on the same day format alike, so the call returns
            // false; a later day overwrites the stored value.
            if (!dateFormat.format(new Date(date2)).equals(dateFormat.format(new Date(date)))) {
                this.prefs.edit().putLong(key, date).apply();
                return true;
            }
            return false;
    }
  }
}
