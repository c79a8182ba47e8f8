/*
 * Static helpers for an Android app, in a few independent groups: alpha and position animations
 * that show and hide views, SQLite storage of read-only account links, wallet logins and coin
 * lists, a guard-pattern row scanner over a ZXing BitMatrix, socket latency and DNS timing, and
 * small array, number and reflection utilities. The database methods fetch the CallbackHub
 * singleton, check tableExists first, query the SQLiteDatabase held in its target field, and parse
 * the JSON kept in text columns into CurrencyItem, AccountInfo2 or AccountItem objects. Many
 * public methods after the display-code lookup only delegate to one of these workers, so changes
 * in behaviour belong in the worker. Barcode scanning runs findPatterns, which calls findStartPair
 * twice; that calls findGuardPattern row by row, which scores runs with patternDeviation.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;

import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KClass;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.zxing.common.BitMatrix;

import okio.SegmentedByteString;

/**
 * Abstract, so it cannot be instantiated directly; every member is static and is used through the
 * class name.
 */
public abstract class ViewUtils {
   /**
    * Slots of the eight-entry vertices array in findPatterns that receive the first findStartPair
    * result: points 0 and 1 (left and right column on the first matching row) go to slots 0 and 4,
    * and points 2 and 3 (the same columns on the last row) go to slots 1 and 5.
    */
   public static final int[] ORDER_A = new int[]{0, 4, 1, 5};
   /**
    * Slots for the second scan's four points, in the same point order: 6, 2, 7 and 3, which are
    * the slots ORDER_A leaves empty.
    */
   public static final int[] ORDER_B = new int[]{6, 2, 7, 3};
   /**
    * Relative widths of the eight alternating runs, starting with a dark one, that the first scan
    * matches; they add up to 17 modules, and patternDeviation divides the run pixels by that
    * total.
    */
   public static final int[] WIDTHS_A = new int[]{8, 1, 1, 1, 1, 1, 1, 3};
   /**
    * Nine relative run widths, 18 modules in all, for the second scan, which starts where the
    * first pattern ended.
    */
   public static final int[] WIDTHS_B = new int[]{7, 1, 1, 3, 1, 1, 1, 2, 1};
   public static int retryCount = 0;
   public static boolean initialized = false;
   public static final long[] BITMASKS = new long[]{-9187201950435737345L, -1L};
   public static final Object LOCK = new Object();

   /**
    * Returns true only when none of the three tables exists; a table that exists but holds no rows
    * still counts as stored data. The && short-circuits, so the remaining tables are not checked
    * once one is found.
    */
   public static boolean isAccountStoreEmpty() {
      CallbackHub db = CallbackHub.getInstance();
      return !db.tableExists("read_only_accounts") && !db.tableExists("free_login_history") && !db.tableExists("login_account");
   }

   /**
    * Scans a JSON array of objects and returns true at the first one whose user_name equals
    * userName exactly, case included. Text that is not a JSON array is logged and gives false, as
    * does an empty array.
    */
   public static boolean containsUserName(String userName, String currencyList) {
      try {
         JSONArray currencies = new JSONArray(currencyList);

         for(int i = 0; i < currencies.length(); ++i) {
            JSONObject jo = currencies.optJSONObject(i);
            // A missing user_name reads as "", so an empty userName matches any entry that lacks
            // that key.
            String readName = jo.optString("user_name", "");
            if (readName.equals(userName)) {
               return true;
            }
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

      return false;
   }

   // Maps a tint mode code to a PorterDuff mode, falling back to the given default
   public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
      // Code to mode, following the branches below: 3 gives SRC_OVER, 5 SRC_IN, 9 SRC_ATOP, 14
      // MULTIPLY, 15 SCREEN and 16 ADD. Any other value, for example 7 or a negative one, returns
      // defaultMode unchanged.
      if (value != 3) {
         if (value != 5) {
            if (value != 9) {
               switch (value) {
                  case 14:
                     return PorterDuff.Mode.MULTIPLY;
                  case 15:
                     return PorterDuff.Mode.SCREEN;
                  case 16:
                     return PorterDuff.Mode.ADD;
                  default:
                     return defaultMode;
               }
            }
            return PorterDuff.Mode.SRC_ATOP;
         }
         return PorterDuff.Mode.SRC_IN;
      }
      return PorterDuff.Mode.SRC_OVER;
   }

   // Index of the segment that holds the given byte position (binary search over the directory)
   public static final int segmentIndex(SegmentedByteString buffer, int pos) {
      // okio keeps the cumulative byte count at the end of each segment in the first segmentCount
      // entries of the directory; only that part is searched here.
      int[] directory = buffer.getDirectory$okio();
      // Searching for pos + 1 means an exact hit is a segment whose cumulative end is pos + 1, so
      // pos is that segment's last byte. Example: a directory starting [3, 7] with pos 2 gives key
      // 3, an exact hit at index 0; pos 4 gives key 5, no hit, and the search ends with low 1,
      // which is segment 1, holding bytes 3 to 6.
      int key = pos + 1;
      int segmentCount = buffer.getSegments$okio().length;
      int low = 0;
      int high = segmentCount - 1;
      int index;

      while(true) {
         if (low > high) {
            index = -low - 1;
            break;
         }

         // + binds tighter than >>>, so this is (low + high) >>> 1; the unsigned shift keeps the
         // midpoint correct even if the sum overflows int.
         index = low + high >>> 1;
         int midValue = directory[index];
         if (midValue < key) {
            low = index + 1;
            continue;
         }

         if (midValue <= key) {
            break;
         }

         high = index - 1;
      }

      // A miss leaves index = -low - 1, and ~index turns that back into low: the first segment
      // whose cumulative end is past pos + 1, which is the segment containing pos.
      if (index >= 0) {
         return index;
      } else {
         return ~index;
      }
   }

   /**
    * Scores how well observed run widths match a pattern of relative widths. The result is the
    * summed absolute error per pixel of total width, or positive infinity when no match is
    * possible. pattern must be at least as long as counters, since both are indexed up to
    * counters.length. Example: counters {3, 1, 6} against pattern {1, 1, 3} gives 10 pixels over 5
    * modules, 2 pixels per module, errors 1, 1 and 0, so 2 / 10 = 0.2.
    */
   public static float patternDeviation(int[] counters, int[] pattern) {
      int numCounters = counters.length;
      int total = 0;
      int patternLength = 0;

      for(int i = 0; i < numCounters; ++i) {
         total += counters[i];
         patternLength += pattern[i];
      }

      // Fewer pixels than modules would make a module narrower than one pixel, so the candidate is
      // rejected outright.
      if (total < patternLength) {
         return Float.POSITIVE_INFINITY;
      } else {
         float unitBarWidth = (float)total / (float)patternLength;
         // Any single run off by more than 0.8 of a module width rejects the whole candidate, even
         // if the average would be small.
         float maxIndividualVariance = unitBarWidth * 0.8F;
         float totalVariance = 0.0F;

         for(int x = 0; x < numCounters; ++x) {
            int counter = counters[x];
            float scaledPattern = (float)pattern[x] * unitBarWidth;
            float variance = (float)counter > scaledPattern ? (float)counter - scaledPattern : scaledPattern - (float)counter;
            if (variance > maxIndividualVariance) {
               return Float.POSITIVE_INFINITY;
            }

            totalVariance += variance;
         }

         // Dividing by the total pixel count keeps the score independent of scale;
         // findGuardPattern accepts candidates scoring under 0.42.
         return totalVariance / (float)total;
      }
   }

   /*
    * Visibility and fade helpers the screens call for their masks, loading views and hints.
    * Durations and delays are milliseconds.
    */

   /** Made visible, then faded in from transparent over duration. */
   public static void fadeIn(View v, long duration) {
      if (v == null) return;
      // Cancelling the view's animator first stops a fade-out still in progress;
      // ViewPropertyAnimator skips withEndAction runnables on cancel, so that fade-out will not
      // set the view GONE after this fade-in starts.
      v.animate().cancel();
      // Alpha goes to 0 before the view becomes visible, so it does not flash at its old opacity
      // for a frame.
      v.setAlpha(0.0F);
      v.setVisibility(View.VISIBLE);
      // A view's ViewPropertyAnimator keeps its settings between animate() calls, so the start
      // delay is reset here; otherwise a delay left by animateTranslation would apply.
      v.animate().alpha(1.0F).setDuration(duration).setStartDelay(0L).start();
   }

   /** Faded out over duration, then gone. */
   public static void fadeOut(final View v, long duration) {
      // No start alpha is set: the fade runs from whatever alpha the view has now, and a view
      // already at 0 just waits out the duration before going GONE.
      if (v == null) return;
      v.animate().cancel();
      // GONE is applied only when the fade ends normally; if fadeIn or showView cancels it, the
      // view stays visible.
      v.animate().alpha(0.0F).setDuration(duration).setStartDelay(0L)
              .withEndAction(() -> v.setVisibility(View.GONE)).start();
   }

   /**
    * INVISIBLE and GONE both count as hidden. A call with an int duration such as 200 picks the
    * int overload further down instead, which animates with an ObjectAnimator.
    */
   public static void fadeInIfHidden(View v, long duration) {
      if (v != null && v.getVisibility() != View.VISIBLE) fadeIn(v, duration);
   }

   /**
    * Both show overloads, and the mask, dim and background helpers below that fade in, go through
    * fadeIn; 200 ms is the default duration.
    */
   public static void show(View v) {
      fadeIn(v, 200L);
   }

   public static void show(View v, long duration) {
      fadeIn(v, duration);
   }

   /**
    * The hide overloads, and the helpers below that fade out, go through fadeOut and end with the
    * view GONE unless the fade is cancelled.
    */
   public static void hide(View v) {
      fadeOut(v, 200L);
   }

   public static void hide(View v, long duration) {
      fadeOut(v, duration);
   }

   public static void showMask(View v) {
      fadeIn(v, 200L);
   }

   public static void applyPopupDim(View v) {
      fadeIn(v, 200L);
   }

   public static void showTransBg(View v) {
      fadeIn(v, 200L);
   }

   public static void hideMask(View v) {
      fadeOut(v, 200L);
   }

   public static void clearPopupDim(View v) {
      fadeOut(v, 200L);
   }

   public static void dismissOverlay(View v) {
      fadeOut(v, 200L);
   }

   public static void restore(View v) {
      fadeOut(v, 200L);
   }

   /**
    * The same 200 ms fade-out to GONE as hide(v).
    */
   public static void update(View v) {
      fadeOut(v, 200L);
   }

   /** Shows the dim background behind a toast that was just shown. */
   public static void refresh(View v) {
      fadeIn(v, 200L);
   }

   /** Shown or gone at once, without animation. */
   public static void showView(View v) {
      // Cancels any running fade, including its GONE end action, before showing the view.
      if (v == null) return;
      v.animate().cancel();
      // Alpha goes back to 1 because a cancelled or finished fade may have left it at 0, and a
      // visible view at alpha 0 still looks hidden.
      v.setAlpha(1.0F);
      v.setVisibility(View.VISIBLE);
   }

   public static void hideView(View v) {
      // Alpha is left as it is; showView resets it, so the two can be paired without tracking
      // alpha.
      if (v == null) return;
      v.animate().cancel();
      v.setVisibility(View.GONE);
   }

   public static void setVisible(View v) {
      showView(v);
   }

   public static void setGone(View v) {
      hideView(v);
   }

   /**
    * Only VISIBLE counts as shown, so an INVISIBLE view is made visible with alpha 1.
    */
   public static void toggleVisibility(View v) {
      if (v == null) return;
      if (v.getVisibility() == View.VISIBLE) hideView(v); else showView(v);
   }

   /**
    * Toggles the alpha (0 to 1, 1 to 0) after delay: the screens call it both to show and to hide
    * their dim backgrounds, and add an end listener to the returned animator.
    */
   public static ObjectAnimator animateAlpha(View v, int duration, int delay) {
      // Durations here are int milliseconds, widened in animateAlphaFrom; the direction depends on
      // the alpha at call time.
      return animateAlphaFrom(v, duration, delay);
   }

   /**
    * Slides the view up by distance from y position fromY while it fades in (a panel rising into
    * place; the dialogs hide it with alpha 0 until then).
    */
   public static void animateTranslation(View v, long duration, long delay, float fromY, float distance) {
      if (v == null) return;
      // setY sets the absolute top within the parent (left position plus translation), so fromY is
      // in parent coordinates, not an offset.
      v.setY(fromY);
      v.setVisibility(View.VISIBLE);
      // y decreases upward, so the view ends distance pixels above fromY: fromY 800 with distance
      // 300 ends at 500. Alpha animates to 1 from whatever value the view holds when this starts.
      v.animate().y(fromY - distance).alpha(1.0F).setDuration(duration).setStartDelay(delay).start();
   }

   /**
    * The way back of animateTranslation: slides the view from y down by distance while it fades
    * out, then runs endAction (the dialogs close themselves there).
    */
   public static void animate(View v, long duration, float y, float distance, Runnable endAction) {
      // Cancels an unfinished rise first, so the two animations do not fight over y; if this one
      // is later cancelled in turn, endAction does not run.
      v.animate().cancel();
      // Ends at y + distance, the reverse of animateTranslation: with y 500 and distance 300 the
      // view slides to 800 while alpha falls to 0.
      v.animate().y(y + distance).alpha(0.0F).setDuration(duration).setStartDelay(0L).withEndAction(endAction).start();
   }

   /**
    * animateDismiss, animateOut and circularRevealHide all run exactly this slide-down and fade.
    */
   public static void animateDismiss(View v, long duration, float y, float distance, Runnable endAction) {
      animate(v, duration, y, distance, endAction);
   }

   public static void animateOut(View v, long duration, float y, float distance, Runnable endAction) {
      animate(v, duration, y, distance, endAction);
   }

   public static void circularRevealHide(View v, long duration, float y, float distance, Runnable endAction) {
      animate(v, duration, y, distance, endAction);
   }

   /** A started flash (alpha 0, 1, 0) after delay; the caller keeps it to cancel it. */
   public static ObjectAnimator createAnimator(View v, long duration, long delay) {
      // Three keyframes spread evenly over the duration, so alpha peaks at 1 halfway through and
      // is 0 at both ends. Visibility is not touched, so a GONE view shows nothing.
      ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha", new float[]{0.0F, 1.0F, 0.0F});
      animator.setDuration(duration);
      animator.setStartDelay(delay);
      // It is started here; cancelling the returned animator leaves alpha wherever it stopped.
      animator.start();
      return animator;
   }

   public static ObjectAnimator createFlashAnimator(View v, long duration, long delay) {
      return createAnimator(v, duration, delay);
   }

   /**
    * A null dialog, or one that is not showing, is ignored.
    */
   public static void dismiss(android.app.Dialog dialog) {
      if (dialog != null && dialog.isShowing()) dialog.dismiss();
   }

   /**
    * The window token comes from v, so any view attached to the window works; flags 0 asks for no
    * special hiding behaviour.
    */
   public static void hideKeyboard(View v) {
      if (v == null) return;
      android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
              v.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
      if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
   }

   public static boolean isRtl(View v) {
      // 1 is View.LAYOUT_DIRECTION_RTL, compared against the view's resolved layout direction.
      return v.getLayoutDirection() == 1;
   }

   /**
    * Unlike fadeIn(View, long), this uses an ObjectAnimator and does not cancel the view's
    * ViewPropertyAnimator; v must not be null. The keyframes start at 0, so the earlier alpha does
    * not matter.
    */
   public static void fadeIn(View v) {
      v.setVisibility(View.VISIBLE);

      ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(v, "alpha", new float[]{0.0F, 1.0F});
      fadeInAnimation.setDuration(200L);
      fadeInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
      fadeInAnimation.start();
   }
   /**
    * Squared distance from point p to segment ab in 2D, using v as scratch and output: v needs at
    * least three slots, and afterwards v[0] and v[1] hold the nearest point and v[2] the clamped
    * position t along ab. Example: a (0,0), b (4,0), p (2,3) gives t 0.5, nearest (2,0) and result
    * 9; p (6,1) gives t 1.5, clamped to 1, nearest (4,0) and result 5.
    */
   public static double squaredDistanceToSegment(double[] a, double[] b, double[] p, double[] v) {
      for(int i = 0; i < 2; ++i) {
         // Whatever v held before is overwritten by the direction b - a.
         v[i] = b[i] - a[i];
      }

      double norm2 = 0.0D;

      // 计算向量 v 的模长平方
      for(int i = 0; i < 2; ++i) {
         norm2 += v[i] * v[i];
      }

      double t = 0.0D;
      // When a and b coincide, the squared length is 0 and t stays 0, so the nearest point is a
      // and no division by zero happens.
      if (norm2 != 0.0D) {
         double numerator = 0.0D;

         // 计算点积 v·(p-a)
         for(int i = 0; i < 2; ++i) {
            numerator += v[i] * (p[i] - a[i]);
         }

         t = numerator / norm2;
      }

      // 将参数 t 限制在 [0, 1] 范围内
      if (t < 0.0D) {
         t = 0.0D;
      } else if (t > 1.0D) {
         t = 1.0D;
      }

      // 计算最近点 q = a + t*v
      for(int i = 0; i < 2; ++i) {
         // The direction is no longer needed, so the nearest point overwrites it in place.
         v[i] = a[i] + t * v[i];
      }

      // 将 t 值存储到 v[2] 中
      v[2] = t;

      double distanceSq = 0.0D;
      // 计算距离平方
      for(int i = 0; i < 2; ++i) {
         double delta = v[i] - p[i];
         distanceSq += delta * delta;
      }

      return distanceSq;
   }
   /**
    * Reverses the current alpha: 0 goes to 1, 1 to 0 and 0.3 to 0.7. Because the start value is
    * read when the call is made, a view at 0.5 animates from 0.5 to 0.5 and does not visibly
    * change. Visibility is never touched.
    */
   public static ObjectAnimator animateAlphaFrom(View v, int duration, int startDelay) {
      float fromValue = v.getAlpha();
      float toValue = 1.0F - fromValue;

      ObjectAnimator animation = ObjectAnimator.ofFloat(v, "alpha", new float[]{fromValue, toValue});
      animation.setDuration((long)duration);
      animation.setStartDelay((long)startDelay);
      animation.setInterpolator(new AccelerateDecelerateInterpolator());
      animation.start();
      return animation;
   }
   /**
    * No interpolator is set, so ObjectAnimator's default applies; visibility is left alone, so the
    * view must already be visible to be seen.
    */
   public static void fadeInWithDuration(View v, long duration) {
      ObjectAnimator animation = ObjectAnimator.ofFloat(v, "alpha", new float[]{0.0F, 1.0F});
      animation.setDuration(duration);
      animation.setStartDelay(0L);
      animation.start();
   }

   /**
    * Fades from 1 whatever the current alpha. The three ObjectAnimator fade-outs differ only in
    * timing and in the second FadeListener argument, 0, 1 or 2; what happens when the fade ends is
    * up to that listener.
    */
   public static void fadeOutView(View v) {
      ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(v, "alpha", new float[]{1.0F, 0.0F});
      fadeOutAnimation.setDuration(200L);
      fadeOutAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
      fadeOutAnimation.addListener(new FadeListener(v, 0));
      fadeOutAnimation.start();
   }

   /**
    * The int overload of fadeInIfHidden: only a view that is not VISIBLE is shown and faded in
    * from 0; a visible one is left untouched, and the animator created for it is simply dropped.
    */
   public static void fadeInIfHidden(View v, int duration) {
      ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(v, "alpha", new float[]{0.0F, 1.0F});
      if (v.getVisibility() != View.VISIBLE) {
         v.setVisibility(View.VISIBLE);
         fadeInAnimation.setDuration((long)duration);
         fadeInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
         fadeInAnimation.start();
      }
   }

   /**
    * Skipped only for GONE; an INVISIBLE view still runs the fade and its listener.
    */
   public static void fadeOutWithDuration(View v, int duration) {
      ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(v, "alpha", new float[]{1.0F, 0.0F});
      if (v.getVisibility() != View.GONE) {
         fadeOutAnimation.setDuration((long)duration);
         fadeOutAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
         fadeOutAnimation.addListener(new FadeListener(v, 1));
         fadeOutAnimation.start();
      }
   }

   /**
    * Like fadeOutWithDuration, but waits delay ms first; the GONE check happens now, not when the
    * delay ends.
    */
   public static void fadeOutWithDelay(View v, int duration, int delay) {
      ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(v, "alpha", new float[]{1.0F, 0.0F});
      if (v.getVisibility() != View.GONE) {
         fadeOutAnimation.setDuration((long)duration);
         fadeOutAnimation.setStartDelay((long)delay);
         fadeOutAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
         fadeOutAnimation.addListener(new FadeListener(v, 2));
         fadeOutAnimation.start();
      }
   }

   /**
    * Turns each JSON object of array into a CurrencyItem and appends it to out, which is not
    * cleared first. Codes are lowercased with Locale.ENGLISH, so the result does not depend on the
    * device language, and "eth-address" in any letter case becomes "eth". Items whose lowercase
    * code appears in arr are skipped, so arr must hold lowercase codes to match; a null arr keeps
    * every item.
    */
   public static void parseCurrencies(JSONArray array, ArrayList out, String[] arr) {
      for(int i = 0; i < array.length(); ++i) {
         JSONObject obj = array.optJSONObject(i);
         String currency = obj.optString("currency");
         String currencyLower = currency.toLowerCase(Locale.ENGLISH);
         if (currencyLower.equalsIgnoreCase("eth-address")) {
            currencyLower = "eth";
         }

         // The item receives the code twice, once lowercase and once uppercase; missing fields
         // read as "" because optString defaults to the empty string.
         CurrencyItem item = new CurrencyItem(currencyLower.toLowerCase(Locale.ENGLISH), currencyLower.toUpperCase(Locale.ENGLISH), obj.optString("display_code"), obj.optString("addr_regx"), obj.optString("unit"), obj.optString("scale"));
         item.setSupport_online_worker_chart(obj.optBoolean("support_online_worker_chart", false));
         item.setLoginCurrency(false);
         // Arrays.asList(arr).contains is a linear scan for each item, which suits short exclusion
         // lists.
         if (arr == null || !Arrays.asList(arr).contains(item.getCurrency())) {
            out.add(item);
         }
      }

   }

   /**
    * Free-login coins come from the table_coins row whose coins column is "free_login_coins"; the
    * bundled raw list is used only when the table or that row is missing. If the stored row exists
    * but its JSON fails to parse, the error is printed and the result holds only what was added
    * before the failure.
    */
   public static ArrayList loadFreeLoginCoins(String[] excluded) {
      ArrayList coins = new ArrayList();
      CallbackHub db = CallbackHub.getInstance();
      if (db.tableExists("table_coins")) {
         String[] selectionArgs = new String[]{"free_login_coins"};
         // Only the first matching row is read; the key is bound as a selection argument.
         Cursor query = ((SQLiteDatabase) db.target).query(CallbackHub.quoteTableName("table_coins"), (String[])null, "coins=?", selectionArgs, (String)null, (String)null, (String)null, (String)null);
         if (query.moveToNext()) {
            String coins_value = query.getString(query.getColumnIndex("coins_value"));

            try {
               JSONArray jsonArray = new JSONArray(coins_value);
               parseCurrencies(jsonArray, coins, excluded);
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else {
            loadFreeLoginCurrencies(coins, excluded);
         }

         // Closed after either branch, including the fallback branch, which does not read the
         // cursor.
         query.close();
      } else {
         loadFreeLoginCurrencies(coins, excluded);
      }

      return coins;
   }

   /**
    * Every row of free_login_history becomes an AccountItem with kind 1, newest time_stamp first;
    * an empty list comes back when the table is missing or empty.
    */
   public static ArrayList loadFreeLoginHistory() {
      ArrayList accountItems = new ArrayList();
      CallbackHub db = CallbackHub.getInstance();
      if (db.tableExists("free_login_history")) {
         Cursor cursor = ((SQLiteDatabase) db.target).query(CallbackHub.quoteTableName("free_login_history"), (String[])null, (String)null, (String[])null, (String)null, (String)null, "time_stamp DESC", (String)null);

         try {
            // getColumnIndex returns -1 for a missing column, and reading column -1 throws
            // IllegalStateException; it is caught, the items read before it are kept, and the
            // finally still closes the cursor.
            while(cursor.moveToNext()) {
               AccountItem accountItem = new AccountItem();
               accountItem.kind = 1;
               String walletAddress = cursor.getString(cursor.getColumnIndex("wallet_address"));
               String currency = cursor.getString(cursor.getColumnIndex("currency"));
               String unit = cursor.getString(cursor.getColumnIndex("unit"));
               String scale = cursor.getString(cursor.getColumnIndex("scale"));
               String description = cursor.getString(cursor.getColumnIndex("wallet_description"));
               accountItem.walletAddress = walletAddress;
               accountItem.currency = currency;
               accountItem.unit = unit;
               accountItem.scale = scale;
               accountItem.description = description;
               accountItems.add(accountItem);
            }
         } catch (IllegalStateException e) {
            e.printStackTrace();
         } finally {
            cursor.close();
         }
      }

      return accountItems;
   }
   /**
    * Returns a new array one element shorter, without the element at index; the input is not
    * changed. ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex)
    * copies [0, index) and then [index + 1, length) one slot to the left. Example: [a, b, c, d]
    * with index 1 gives [a, c, d]. index must lie within the array; an empty input fails on the
    * negative size.
    */
   public static final Object[] removeAt(Object[] array, int index) {
      Object[] result = new Object[array.length - 1];
      ArraysKt.copyInto(array, result, 0, 0, index);
      ArraysKt.copyInto(array, result, index, index + 1, array.length);
      return result;
   }
   /**
    * Drops the two neighbours at removeIndex and removeIndex + 1: [a, b, c, d] with removeIndex 1
    * gives [a, d]. The array needs at least removeIndex + 2 elements.
    */
   public static final Object[] removeTwoAt(Object[] array, int removeIndex) {
      Object[] result = new Object[array.length - 2];
      ArraysKt.copyInto(array, result, 0, 0, removeIndex);
      ArraysKt.copyInto(array, result, removeIndex, removeIndex + 2, array.length);
      return result;
   }
   /**
    * Copies everything from insertIndex on two slots to the right, then fills the gap: [a, b] with
    * insertIndex 1 and values x, y gives [a, x, y, b]. insertIndex may run from 0 up to the array
    * length, where the two values are appended.
    */
   public static final Object[] insertTwoAt(Object[] array, int insertIndex, Object value1, Object value2) {
      Object[] result = new Object[array.length + 2];
      ArraysKt.copyInto(array, result, 0, 0, insertIndex);
      ArraysKt.copyInto(array, result, insertIndex + 2, insertIndex, array.length);
      result[insertIndex] = value1;
      result[insertIndex + 1] = value2;
      return result;
   }
   /**
    * Replaces coins with the stored coins whose support_mining_report is true, minus the codes in
    * excluded. coins is cleared only after the stored JSON parses, so a missing table, a missing
    * row or malformed JSON leaves its earlier contents in place.
    */
   public static void loadMiningReportCoins(ArrayList coins, String[] excluded) {
      CallbackHub db = CallbackHub.getInstance();
      if (db.tableExists("table_coins")) {
         String[] selectionArgs = new String[]{"coins"};
         Cursor query = ((SQLiteDatabase) db.target).query(CallbackHub.quoteTableName("table_coins"), (String[])null, "coins=?", selectionArgs, (String)null, (String)null, (String)null, (String)null);
         if (query.moveToNext()) {
            String coins_value = query.getString(query.getColumnIndex("coins_value"));

            try {
               JSONArray jsonArray = new JSONArray(coins_value);
               coins.clear();

               for(int i = 0; i < jsonArray.length(); ++i) {
                  JSONObject obj = jsonArray.optJSONObject(i);
                  boolean support_report = obj.optBoolean("support_mining_report", false);
                  if (support_report) {
                     CurrencyItem item = new CurrencyItem();
                     item.setCurrency(obj.optString("currency").toLowerCase(Locale.ENGLISH));
                     item.setName(obj.optString("name", ""));
                     item.setDisplay_code(obj.optString("display_code", ""));
                     item.setUnit(obj.optString("unit", ""));
                     item.setScale(obj.optString("scale", ""));
                     item.setRate_type(obj.optString("rate_type", ""));
                     // The index is the position in the full stored array, not in the filtered
                     // list, so numbers can be skipped: if only entries 0 and 2 qualify, their
                     // indexes are 0 and 2.
                     item.setIndex(i);
                     item.setLoginCurrency(true);
                     item.setSupport_mining_report(true);
                     if (excluded == null || !Arrays.asList(excluded).contains(item.getCurrency())) {
                        coins.add(item);
                     }
                  }
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

         query.close();
      }

   }

   /**
    * Reads the bundled raw resource into one string and hands it to parseCurrencies, which appends
    * to out. Lines are joined without separators, which changes nothing for JSON, since line
    * breaks outside strings are only whitespace. A read error keeps the text read so far; if that
    * no longer parses, the parse error is printed.
    */
   public static void loadFreeLoginCurrencies(ArrayList out, String[] arr) {
      InputStream is = LocalApplication.appContext.getResources().openRawResource(R.raw.free_login_currency);
      BufferedReader reader = new BufferedReader(new InputStreamReader(is));
      StringBuilder builder = new StringBuilder();
      String line;

      try {
         while((line = reader.readLine()) != null) {
            builder.append(line);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

      try {
         // Closing the reader also closes the resource stream beneath it.
         reader.close();
      } catch (IOException e) {
         e.printStackTrace();
      }

      try {
         JSONArray jsonArray = new JSONArray(builder.toString());
         parseCurrencies(jsonArray, out, arr);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * The same stored coin list as loadMiningReportCoins, but without the mining-report filter, and
    * with the revenue-distribution, worker-chart and mining_type fields filled. coins is cleared
    * only once the JSON parses; excluded, which may be null, is matched against the lowercase
    * code.
    */
   public static void loadCoinsInto(List coins, String[] arr) {
      CallbackHub db = CallbackHub.getInstance();
      if (db.tableExists("table_coins")) {
         String[] selectionArgs = new String[]{"coins"};
         Cursor query = ((SQLiteDatabase) db.target).query(CallbackHub.quoteTableName("table_coins"), (String[])null, "coins=?", selectionArgs, (String)null, (String)null, (String)null, (String)null);
         if (query.moveToNext()) {
            String coins_value = query.getString(query.getColumnIndex("coins_value"));

            try {
               JSONArray jsonArray = new JSONArray(coins_value);
               coins.clear();

               for(int i = 0; i < jsonArray.length(); ++i) {
                  JSONObject obj = jsonArray.optJSONObject(i);
                  CurrencyItem item = new CurrencyItem();
                  item.setCurrency(obj.optString("currency").toLowerCase(Locale.ENGLISH));
                  item.setName(obj.optString("name", ""));
                  item.setDisplay_code(obj.optString("display_code", ""));
                  item.setUnit(obj.optString("unit", ""));
                  item.setScale(obj.optString("scale", ""));
                  item.setRate_type(obj.optString("rate_type", ""));
                  // The index is the position in the stored array, so excluded coins leave gaps in
                  // the numbering.
                  item.setIndex(i);
                  item.setLoginCurrency(true);
                  item.setSupport_revenue_distribution(obj.optBoolean("support_revenue_distribution", false));
                  item.setSupport_online_worker_chart(obj.optBoolean("support_online_worker_chart", false));
                  item.setMining_type(obj.optString("mining_type", ""));
                  if (arr == null || !Arrays.asList(arr).contains(item.getCurrency())) {
                     coins.add(item);
                  }
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

         query.close();
      }

   }

   /**
    * Inserts or updates the free_login_history row keyed by wallet address plus currency, and
    * returns a description. For an existing row, the passed desc is stored unless it is the
    * sentinel "not update", and the stored description is returned. For a new row or a new table,
    * the description column is set to "" and desc itself is returned, with the sentinel turned
    * into "".
    */
   public static String saveFreeLoginWallet(String walletAddress, String currency, String unit, String scale, String desc) {
      CallbackHub db = CallbackHub.getInstance();
      ContentValues values = MapBuilder.contentValuesOf("currency", currency, "wallet_address", walletAddress);
      values.put("unit", unit);
      values.put("scale", scale);
      // The time stamp is refreshed on every save, which moves this wallet to the top of
      // loadFreeLoginHistory's newest-first list.
      values.put("time_stamp", System.currentTimeMillis());
      boolean tableExists = db.tableExists("free_login_history");
      SQLiteDatabase database = (SQLiteDatabase) db.target;
      if (tableExists) {
         String[] selectionArgs = new String[]{walletAddress, currency};
         Cursor query = database.query(CallbackHub.quoteTableName("free_login_history"), (String[])null, "wallet_address=? AND currency=?", selectionArgs, (String)null, (String)null, (String)null, (String)null);
         if (query.moveToNext()) {
            if (!"not update".equals(desc)) {
               values.put("wallet_description", desc);
            }

            String[] selectionArgs2 = new String[]{walletAddress, currency};
            database.update(CallbackHub.quoteTableName("free_login_history"), values, "wallet_address=? AND currency=?", selectionArgs2);
            // The cursor had already moved onto the row before the update ran, so this is the
            // row's description as it was before this call.
            desc = query.getString(query.getColumnIndex("wallet_description"));
         } else {
            values.put("wallet_description", "");
            database.insert(CallbackHub.quoteTableName("free_login_history"), (String)null, values);
         }

         query.close();
      } else {
         // The table is missing in this branch, so after createTextTable is called with these six
         // column names the row is inserted directly, without a lookup.
         db.createTextTable("free_login_history", new String[]{"currency", "wallet_address", "unit", "scale", "time_stamp", "wallet_description"});
         values.put("wallet_description", "");
         database.insert(CallbackHub.quoteTableName("free_login_history"), (String)null, values);
      }

      // The sentinel is never handed back to the caller.
      if ("not update".equals(desc)) {
         desc = "";
      }

      return desc;
   }

   /**
    * Every read_only_accounts row becomes an AccountItem with kind 0, newest time_stamp first. An
    * empty stored currency becomes "btc", and rows whose currency is "sha256d" or "auto-equihash"
    * are left out of the list.
    */
   public static ArrayList loadReadOnlyAccountList() {
      ArrayList accountItems = new ArrayList();
      CallbackHub db = CallbackHub.getInstance();
      if (db.tableExists("read_only_accounts")) {
         Cursor cursor = ((SQLiteDatabase) db.target).query(CallbackHub.quoteTableName("read_only_accounts"), (String[])null, (String)null, (String[])null, (String)null, (String)null, "time_stamp DESC", (String)null);

         try {
            while(cursor.moveToNext()) {
               AccountItem accountItem = new AccountItem();
               accountItem.kind = 0;
               String accountName = cursor.getString(cursor.getColumnIndex("account_name"));
               String apiKey = cursor.getString(cursor.getColumnIndex("api_key"));
               String description = cursor.getString(cursor.getColumnIndex("account_description"));
               String currency = cursor.getString(cursor.getColumnIndex("currency"));
               // TextUtils.isEmpty covers both null and "", so a row saved without a currency
               // still gets a usable code.
               if (TextUtils.isEmpty(currency)) {
                  currency = "btc";
               }

               accountItem.accountName = accountName;
               accountItem.apiKey = apiKey;
               accountItem.description = description;
               accountItem.currency = currency;
               if (!currency.equals("sha256d") && !currency.equals("auto-equihash")) {
                  accountItems.add(accountItem);
               }
            }
         } catch (IllegalStateException e) {
            e.printStackTrace();
         } finally {
            cursor.close();
         }
      }

      return accountItems;
   }

   /**
    * Reads login_last_account_name from the first login_account_retention row of userName; returns
    * "" when the table or the row is missing.
    */
   public static String getLastAccountName(String userName) {
      CallbackHub db = CallbackHub.getInstance();
      if (db.tableExists("login_account_retention")) {
         String[] selectionArgs = new String[]{userName};
         Cursor query = ((SQLiteDatabase) db.target).query(CallbackHub.quoteTableName("login_account_retention"), (String[])null, "login_user_name=?", selectionArgs, (String)null, (String)null, (String)null, (String)null);
         // The cursor is closed on both the found and the not-found path before returning.
         if (query.moveToNext()) {
            String accountName = query.getString(query.getColumnIndex("login_last_account_name"));
            query.close();
            return accountName;
         }
         query.close();
      }

      return "";
   }

   /**
    * The same lookup as getLastAccountName, for the login_last_currency_code column.
    */
   public static String getLastCurrencyCode(String userName) {
      CallbackHub db = CallbackHub.getInstance();
      if (db.tableExists("login_account_retention")) {
         String[] selectionArgs = new String[]{userName};
         Cursor query = ((SQLiteDatabase) db.target).query(CallbackHub.quoteTableName("login_account_retention"), (String[])null, "login_user_name=?", selectionArgs, (String)null, (String)null, (String)null, (String)null);
         if (query.moveToNext()) {
            String currencyCode = query.getString(query.getColumnIndex("login_last_currency_code"));
            query.close();
            return currencyCode;
         }
         query.close();
      }

      return "";
   }

   /**
    * Linear search of the accounts stored under apiKey for the first one whose name equals
    * account; account must be non-null, since equals is called on it. Returns "" when nothing
    * matches or nothing is stored.
    */
   public static String getAccountDescription(String apiKey, String account) {
      ArrayList walletItems = loadReadOnlyAccounts(apiKey);

      for(int i = 0; i < walletItems.size(); ++i) {
         AccountInfo2 item = (AccountInfo2)walletItems.get(i);
         if (account.equals(item.getName())) {
            return item.getDescription();
         }
      }

      return "";
   }

   /**
    * Parses the account_list JSON of the first read_only_accounts row whose api_key matches into
    * AccountInfo2 items holding user_name and description. A missing table or row gives an empty
    * list; a parse error keeps the items built before it.
    */
   public static ArrayList loadReadOnlyAccounts(String apiKey) {
      ArrayList walletItems = new ArrayList();
      CallbackHub db = CallbackHub.getInstance();
      if (db.tableExists("read_only_accounts")) {
         String[] selectionArgs = new String[]{apiKey};
         Cursor query = ((SQLiteDatabase) db.target).query(CallbackHub.quoteTableName("read_only_accounts"), (String[])null, "api_key=?", selectionArgs, (String)null, (String)null, (String)null, (String)null);
         if (query.moveToNext()) {
            String accountList_str = query.getString(query.getColumnIndex("account_list"));

            try {
               JSONArray jsonArray = new JSONArray(accountList_str);

               for(int i = 0; i < jsonArray.length(); ++i) {
                  JSONObject obj = jsonArray.optJSONObject(i);
                  AccountInfo2 walletItem = new AccountInfo2();
                  walletItem.setName(obj.optString("user_name", ""));
                  walletItem.setDescription(obj.optString("description", ""));
                  walletItems.add(walletItem);
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

         query.close();
      }

      return walletItems;
   }

   /**
    * Replaces coins with the currency_list JSON stored under apiKey, without any exclusion filter.
    * coins is cleared only after the text parses, so when nothing is stored or the JSON is
    * malformed the list keeps its old contents.
    */
   public static void loadAccountCurrencies(String apiKey, List coins) {
      CallbackHub db = CallbackHub.getInstance();
      if (db.tableExists("read_only_accounts")) {
         String[] selectionArgs = new String[]{apiKey};
         Cursor query = ((SQLiteDatabase) db.target).query(CallbackHub.quoteTableName("read_only_accounts"), (String[])null, "api_key=?", selectionArgs, (String)null, (String)null, (String)null, (String)null);
         if (query.moveToNext()) {
            String currencyList_str = query.getString(query.getColumnIndex("currency_list"));

            try {
               JSONArray jsonArray = new JSONArray(currencyList_str);
               coins.clear();

               for(int i = 0; i < jsonArray.length(); ++i) {
                  JSONObject obj = jsonArray.optJSONObject(i);
                  CurrencyItem item = new CurrencyItem();
                  item.setCurrency(obj.optString("currency").toLowerCase(Locale.ENGLISH));
                  item.setName(obj.optString("name", ""));
                  item.setDisplay_code(obj.optString("display_code", ""));
                  item.setUnit(obj.optString("unit", ""));
                  item.setScale(obj.optString("scale", ""));
                  item.setRate_type(obj.optString("rate_type", ""));
                  item.setIndex(i);
                  item.setLoginCurrency(true);
                  item.setSupport_revenue_distribution(obj.optBoolean("support_revenue_distribution", false));
                  item.setSupport_online_worker_chart(obj.optBoolean("support_online_worker_chart", false));
                  item.setMining_type(obj.optString("mining_type", ""));
                  coins.add(item);
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

         query.close();
      }

   }

   // Returns the stored account name if it is still in the account list, else the fallback
   public static String resolveAccountName(String apiKey, String fallbackName, String accountList) {
      // The stored name is read from the api_key row, but it is checked against the accountList
      // passed in, not against the account_list column.
      CallbackHub db = CallbackHub.getInstance();
      boolean tableExists = db.tableExists("read_only_accounts");
      String savedName = null;
      if (tableExists) {
         String[] selectionArgs = new String[]{apiKey};
         Cursor query = ((SQLiteDatabase) db.target).query(CallbackHub.quoteTableName("read_only_accounts"), (String[])null, "api_key=?", selectionArgs, (String)null, (String)null, (String)null, (String)null);
         if (query.moveToNext()) {
            savedName = query.getString(query.getColumnIndex("account_name"));
         }

         query.close();
      }

      // An empty or missing stored name skips the check and returns fallbackName. Example: stored
      // "alice" with "alice" in accountList returns "alice"; if accountList lacks that name, or
      // does not parse, fallbackName is returned.
      if (!TextUtils.isEmpty(savedName)) {
         try {
            JSONArray jsonArray = new JSONArray(accountList);

            for(int i = 0; i < jsonArray.length(); ++i) {
               if (jsonArray.optJSONObject(i).optString("user_name", "").equals(savedName)) {
                  return savedName;
               }
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      return fallbackName;
   }

   // Picks the currency to show: the given one if listed, the stored one if none given, else "btc"
   public static String resolveCurrency(String apiKey, String currency, String currencyList) {
      // With no currency given, the stored currency is returned as it is, without checking it
      // against currencyList.
      if (TextUtils.isEmpty(currency)) {
         CallbackHub db = CallbackHub.getInstance();
         boolean tableExists = db.tableExists("read_only_accounts");
         String savedCurrency = null;
         if (tableExists) {
            String[] selectionArgs = new String[]{apiKey};
            Cursor query = ((SQLiteDatabase) db.target).query(CallbackHub.quoteTableName("read_only_accounts"), (String[])null, "api_key=?", selectionArgs, (String)null, (String)null, (String)null, (String)null);
            if (query.moveToNext()) {
               savedCurrency = query.getString(query.getColumnIndex("currency"));
            }

            query.close();
         }

         if (!TextUtils.isEmpty(savedCurrency)) {
            return savedCurrency;
         }
      } else {
         // With a currency given, the stored value is never consulted: "ltc" is returned only if
         // currencyList has an entry with exactly that code, and otherwise "btc" is returned, even
         // when another coin is stored.
         try {
            JSONArray jsonArray = new JSONArray(currencyList);

            for(int i = 0; i < jsonArray.length(); ++i) {
               if (jsonArray.optJSONObject(i).optString("currency", "").equals(currency)) {
                  return currency;
               }
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      return "btc";
   }

   /**
    * Insert-or-update keyed on api_key: an update overwrites all seven columns with the given
    * values, including a fresh time_stamp in milliseconds that moves the link to the top of
    * loadReadOnlyAccountList.
    */
   public static void saveReadOnlyAccount(String accountName, String apiKey, String description, String currency, String currencyList, String accountList) {
      CallbackHub db = CallbackHub.getInstance();
      ContentValues values = MapBuilder.contentValuesOf("api_key", apiKey, "account_description", description);
      values.put("time_stamp", System.currentTimeMillis());
      values.put("currency_list", currencyList);
      values.put("account_list", accountList);
      values.put("account_name", accountName);
      values.put("currency", currency);
      boolean tableExists = db.tableExists("read_only_accounts");
      SQLiteDatabase database = (SQLiteDatabase) db.target;
      if (tableExists) {
         String[] selectionArgs = new String[]{apiKey};
         Cursor query = database.query(CallbackHub.quoteTableName("read_only_accounts"), (String[])null, "api_key=?", selectionArgs, (String)null, (String)null, (String)null, (String)null);
         if (query.moveToNext()) {
            String[] selectionArgs2 = new String[]{apiKey};
            database.update(CallbackHub.quoteTableName("read_only_accounts"), values, "api_key=?", selectionArgs2);
         } else {
            database.insert(CallbackHub.quoteTableName("read_only_accounts"), (String)null, values);
         }

         query.close();
         // The early return keeps the create-table branch for the case where the table does not
         // exist yet.
         return;
      }

      // The table is created with these seven column names and the row is then inserted; a new
      // table needs no lookup.
      db.createTextTable("read_only_accounts", new String[]{"account_name", "api_key", "account_description", "currency", "currency_list", "account_list", "time_stamp"});
      database.insert(CallbackHub.quoteTableName("read_only_accounts"), (String)null, values);
   }

   /**
    * Changes only the account name and description of an existing api_key row; nothing is inserted
    * when the table or the row is missing, unlike saveReadOnlyAccount.
    */
   public static void updateAccountInfo(String apiKey, String accountName, String description) {
      CallbackHub db = CallbackHub.getInstance();
      ContentValues values = MapBuilder.contentValuesOf("account_name", accountName, "account_description", description);
      if (db.tableExists("read_only_accounts")) {
         String[] selectionArgs = new String[]{apiKey};
         Cursor query = ((SQLiteDatabase) db.target).query(CallbackHub.quoteTableName("read_only_accounts"), (String[])null, "api_key=?", selectionArgs, (String)null, (String)null, (String)null, (String)null);
         if (query.moveToNext()) {
            String[] selectionArgs2 = new String[]{apiKey};
            ((SQLiteDatabase) db.target).update(CallbackHub.quoteTableName("read_only_accounts"), values, "api_key=?", selectionArgs2);
         }

         query.close();
      }
   }

   /**
    * Sets only the currency column of an existing api_key row; a missing table or row leaves
    * storage unchanged.
    */
   public static void updateAccountCurrency(String apiKey, String currency) {
      CallbackHub db = CallbackHub.getInstance();
      ContentValues values = new ContentValues();
      values.put("currency", currency);
      if (db.tableExists("read_only_accounts")) {
         String[] selectionArgs = new String[]{apiKey};
         Cursor query = ((SQLiteDatabase) db.target).query(CallbackHub.quoteTableName("read_only_accounts"), (String[])null, "api_key=?", selectionArgs, (String)null, (String)null, (String)null, (String)null);
         if (query.moveToNext()) {
            String[] selectionArgs2 = new String[]{apiKey};
            ((SQLiteDatabase) db.target).update(CallbackHub.quoteTableName("read_only_accounts"), values, "api_key=?", selectionArgs2);
         }

         query.close();
      }
   }

   // Writes the map as a JSON object with string values
   public static void appendJson(StringBuilder builder, HashMap map) {
      // Keys and values are copied as they are, with no escaping, in HashMap iteration order,
      // which is unspecified. Every value must be a String or null, and null is written as the
      // JSON literal null, so a map {a="1", b=null} gives {"a":"1","b":null} in some order. An
      // empty map gives {}.
      builder.append("{");
      boolean first = true;
      for (String key : (Set<String>) map.keySet()) {
         if (!first) {
            builder.append(",");
         }
         String value = (String) map.get(key);
         builder.append("\"").append(key).append("\":");
         if (value == null) {
            builder.append("null");
         } else {
            builder.append("\"").append(value).append("\"");
         }
         first = false;
      }
      builder.append("}");
   }

   // Appends the short class name, '{' and the identity hash in hex
   public static void appendShortIdentity(Object o, StringBuilder builder) {
      // A null object is written as "null", with no brace or hash.
      if (o == null) {
         builder.append("null");
         return;
      }
      String simpleName = o.getClass().getSimpleName();
      // Anonymous classes have an empty simple name, so the full name is cut after its last dot:
      // an anonymous class inside pkg.Outer yields Outer$1.
      if (simpleName.length() <= 0) {
         simpleName = o.getClass().getName();
         int lastDot = simpleName.lastIndexOf('.');
         if (lastDot > 0) {
            simpleName = simpleName.substring(lastDot + 1);
         }
      }
      builder.append(simpleName);
      builder.append('{');
      // Nothing is appended after the hash, so the brace is left open for whatever the caller
      // appends next.
      builder.append(Integer.toHexString(System.identityHashCode(o)));
   }

   /**
    * >> binds tighter than &, so this is (v >> segmentMode) & 31: five bits starting at bit
    * segmentMode. Example: v 992 with segmentMode 5 gives 31. Java takes the shift count modulo
    * 32.
    */
   public static final int extractBits(int v, int segmentMode) {
      return v >> segmentMode & 31;
   }

   /**
    * Truncates toward zero and wraps into 32 bits: NaN, the infinities and zero give 0; 3.7 gives
    * 3, -3.7 gives -3, 4294967297.0 gives 1, and 2147483648.0 gives -2147483648.
    */
   public static int toInt(double x) {
      if (!Double.isNaN(x) && !Double.isInfinite(x) && x != (double)0.0F) {
         double posInt = (double)(x > (double)0.0F ? 1 : -1) * Math.floor(Math.abs(x));
         // The double remainder keeps the sign of posInt, and the long-to-int cast keeps the low
         // 32 bits, so large values wrap instead of saturating as a direct (int) cast of a double
         // would.
         return (int)(long)(posInt % 4.294967296E9);
      } else {
         return 0;
      }
   }

   /**
    * Searches the stored coin list for a code equal to currency, ignoring case, and returns the
    * first match as a CurrencyItem with its report and distribution flags. Returns null when the
    * table or row is missing, no entry matches, or the JSON fails to parse.
    */
   public static CurrencyItem findCoinByCurrency(String currency) {
      CallbackHub db = CallbackHub.getInstance();
      if (db.tableExists("table_coins")) {
         String[] selectionArgs = new String[]{"coins"};
         Cursor query = ((SQLiteDatabase) db.target).query(CallbackHub.quoteTableName("table_coins"), (String[])null, "coins=?", selectionArgs, (String)null, (String)null, (String)null, (String)null);
         if (query.moveToNext()) {
            String coins_value = query.getString(query.getColumnIndex("coins_value"));

            try {
               JSONArray jsonArray = new JSONArray(coins_value);

               for(int i = 0; i < jsonArray.length(); ++i) {
                  JSONObject obj = jsonArray.optJSONObject(i);
                  CurrencyItem item = new CurrencyItem();
                  item.setCurrency(obj.optString("currency").toLowerCase(Locale.ENGLISH));
                  item.setName(obj.optString("name", ""));
                  item.setDisplay_code(obj.optString("display_code", ""));
                  item.setUnit(obj.optString("unit", ""));
                  item.setScale(obj.optString("scale", ""));
                  item.setRate_type(obj.optString("rate_type", ""));
                  item.setIndex(i);
                  item.setLoginCurrency(true);
                  item.setSupport_revenue_distribution(obj.optBoolean("support_revenue_distribution", false));
                  item.setSupport_hashrate_distribution(obj.optBoolean("support_hashrate_distribution", false));
                  item.setSupport_mining_report(obj.optBoolean("support_mining_report", false));
                  // The cursor is closed before the early return; the items built for entries
                  // before the match are discarded.
                  if (item.getCurrency().equalsIgnoreCase(currency)) {
                     query.close();
                     return item;
                  }
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

         query.close();
      }

      return null;
   }

   /**
    * Returns the display_code of the entry in the api_key row's currency_list whose code equals
    * currency exactly, case included, or "" when nothing matches.
    */
   public static String getDisplayCode(String apiKey, String currency) {
      CallbackHub db = CallbackHub.getInstance();
      if (db.tableExists("read_only_accounts")) {
         String[] selectionArgs = new String[]{apiKey};
         Cursor query = ((SQLiteDatabase) db.target).query(CallbackHub.quoteTableName("read_only_accounts"), (String[])null, "api_key=?", selectionArgs, (String)null, (String)null, (String)null, (String)null);
         if (query.moveToNext()) {
            String currencyList_str = query.getString(query.getColumnIndex("currency_list"));

            try {
               JSONArray jsonArray = new JSONArray(currencyList_str);

               for(int i = 0; i < jsonArray.length(); ++i) {
                  JSONObject obj = jsonArray.optJSONObject(i);
                  String currency_str = obj.optString("currency", "");
                  if (currency_str.equals(currency)) {
                     String display_code = obj.optString("display_code", "");
                     return display_code;
                  }
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

         query.close();
      }

      return "";
   }

   /*
    * The names the screens call the stored data by. Read-only links live in the
    * "read_only_accounts" table (one row per api_key, with its account_list and currency_list
    * JSON), wallet logins in "free_login_history", the coin list in "table_coins".
    */

   /** The mining users (AccountInfo2) of the read-only link of apiKey. */
   public static ArrayList getMiningUsers(String apiKey) {
      return loadReadOnlyAccounts(apiKey);
   }

   /**
    * getAccounts, getApiKeyUser, parseAccounts and parseList each return the same result as
    * getMiningUsers.
    */
   public static ArrayList getAccounts(String apiKey) {
      return loadReadOnlyAccounts(apiKey);
   }

   public static ArrayList getApiKeyUser(String apiKey) {
      return loadReadOnlyAccounts(apiKey);
   }

   public static ArrayList parseAccounts(String apiKey) {
      return loadReadOnlyAccounts(apiKey);
   }

   public static ArrayList parseList(String apiKey) {
      return loadReadOnlyAccounts(apiKey);
   }

   /** Stores the read-only link of apiKey with its chosen account and coin (insert or update). */
   public static void saveAccount(String accountName, String apiKey, String description, String currency, String currencyList, String accountList) {
      saveReadOnlyAccount(accountName, apiKey, description, currency, currencyList, accountList);
   }

   /** Stores the account chosen for the read-only link of apiKey. */
   public static void saveAccount(String apiKey, String accountName, String description) {
      // This overload only updates an existing row and never inserts, unlike the six-argument one
      // above.
      updateAccountInfo(apiKey, accountName, description);
   }

   public static void saveAccountInfo(String apiKey, String accountName, String description) {
      updateAccountInfo(apiKey, accountName, description);
   }

   public static void updateAccount(String apiKey, String accountName, String description) {
      updateAccountInfo(apiKey, accountName, description);
   }

   /** Stores the coin chosen for the read-only link of apiKey. */
   public static void saveCurrentCoin(String apiKey, String currency) {
      // Only an existing api_key row is changed; nothing is inserted.
      updateAccountCurrency(apiKey, currency);
   }

   /** Fills coins with the stored coins of the read-only link of apiKey. */
   public static void saveCoinList(String apiKey, List coins) {
      // Nothing is written; coins keeps its old contents when nothing is stored under apiKey or
      // the JSON does not parse.
      loadAccountCurrencies(apiKey, coins);
   }

   public static void loadCurrencies(String apiKey, List coins) {
      loadAccountCurrencies(apiKey, coins);
   }

   /** Fills coins with the stored coin list, leaving out the codes in excluded (may be null). */
   public static void loadCurrencies(List coins, String[] excluded) {
      loadCoinsInto(coins, excluded);
   }

   /**
    * filterCurrencies and sortCurrencies run the same loadCoinsInto; the list comes out in stored
    * order with the excluded codes left out.
    */
   public static void filterCurrencies(List coins, String[] excluded) {
      loadCoinsInto(coins, excluded);
   }

   public static void sortCurrencies(List coins, String[] excluded) {
      loadCoinsInto(coins, excluded);
   }

   /** The coins a wallet can log in with (free login), leaving out the codes in excluded. */
   public static ArrayList loadCurrencies(String[] excluded) {
      // Codes in excluded must be lowercase to match; null excludes nothing.
      return loadFreeLoginCoins(excluded);
   }

   public static ArrayList getCurrencies(String[] excluded) {
      return loadFreeLoginCoins(excluded);
   }

   /** The stored read-only links (AccountItem, kind 0), newest first. */
   public static ArrayList getCurrencyItems() {
      return loadReadOnlyAccountList();
   }

   public static ArrayList getReadonlyHistory() {
      return loadReadOnlyAccountList();
   }

   /** The stored wallet logins (AccountItem, kind 1), newest first. */
   public static ArrayList getReadonlyCurrencyItems() {
      return loadFreeLoginHistory();
   }

   public static ArrayList getFreeLoginHistory() {
      return loadFreeLoginHistory();
   }

   /**
    * A case-insensitive lookup in the stored coin list; null when the code is not found.
    */
   public static CurrencyItem findCurrency(String currency) {
      return findCoinByCurrency(currency);
   }

   /** The coin to show for a read-only link: see resolveCurrency. */
   public static String resolveCurrentCoin(String apiKey, String currency, String currencyList) {
      return resolveCurrency(apiKey, currency, currencyList);
   }

   public static String pickCurrentCoin(String apiKey, String currency, String currencyList) {
      return resolveCurrency(apiKey, currency, currencyList);
   }

   /** The account to show for a read-only link: see resolveAccountName. */
   public static String pickAccountName(String apiKey, String fallbackName, String accountList) {
      return resolveAccountName(apiKey, fallbackName, accountList);
   }

   /** Whether the user_name list JSON holds accountName. */
   public static boolean containsAccount(String accountName, String accountList) {
      return containsUserName(accountName, accountList);
   }

   /** The stored description of accountName under the read-only link of apiKey, or "". */
   public static String resolveDescription(String apiKey, String accountName) {
      return getAccountDescription(apiKey, accountName);
   }

   public static String findDescription(String apiKey, String accountName) {
      return getAccountDescription(apiKey, accountName);
   }

   /**
    * formatKey and combine run the same description lookup as resolveDescription; the arguments
    * are not joined or reformatted.
    */
   public static String formatKey(String apiKey, String accountName) {
      return getAccountDescription(apiKey, accountName);
   }

   public static String combine(String apiKey, String accountName) {
      return getAccountDescription(apiKey, accountName);
   }

   /** Stores a wallet login and gives its description: see saveFreeLoginWallet. */
   public static String buildWalletDescription(String walletAddress, String currency, String unit, String scale, String desc) {
      return saveFreeLoginWallet(walletAddress, currency, unit, scale, desc);
   }

   /**
    * The same store-and-return as buildWalletDescription.
    */
   public static String buildAccountDescription(String walletAddress, String currency, String unit, String scale, String desc) {
      return saveFreeLoginWallet(walletAddress, currency, unit, scale, desc);
   }

   /** The account userName last looked at, or "". */
   public static String defaultAccountName(String userName) {
      return getLastAccountName(userName);
   }

   /**
    * The same lookup as defaultAccountName.
    */
   public static String formatName(String userName) {
      return getLastAccountName(userName);
   }

   /** The coin userName last looked at, or "". */
   public static String defaultCoinName(String userName) {
      return getLastCurrencyCode(userName);
   }

   /** Nothing has ever been stored (no login, link or wallet): the currency guide comes first. */
   public static boolean shouldShowCurrencyGuide() {
      return isAccountStoreEmpty();
   }

   /**
    * The same check as shouldShowCurrencyGuide.
    */
   public static boolean isGuideRequired() {
      return isAccountStoreEmpty();
   }

   /**
    * The same map as pingHost; it blocks while the name resolves.
    */
   public static HashMap resolveHost(String host) {
      return pingHost(host);
   }

   /** Lays the list out in the orientation and gives the empty list for its adapter. */
   public static ArrayList createItemList(RecyclerView recyclerView, int orientation) {
      // The returned list is new and empty; the caller still has to wrap it in an adapter and set
      // that on recyclerView.
      StringUtils.setLinearLayoutManager(recyclerView, orientation);
      return new ArrayList();
   }

   public static ArrayList initListWithLayout(RecyclerView recyclerView, int orientation) {
      return createItemList(recyclerView, orientation);
   }

   /** The text typed into the field, without surrounding blanks. */
   public static String getTextValue(EditText editText) {
      // trim drops leading and trailing characters up to U+0020, so an all-blank field gives "".
      return editText.getText().toString().trim();
   }

   /**
    * Throws unless exactly nArgs arguments were given; for example, fn "max" with nArgs 2 and
    * three arguments gives "max operation requires 2 parameters found 3".
    */
   public static void checkArgsEqual(String fn, int nArgs, List args) {
      if (args.size() != nArgs) {
         throw new IllegalArgumentException(fn + " operation requires " + nArgs + " parameters found " + args.size());
      }
   }

   /**
    * Throws only when fewer than nargs were given; more are allowed.
    */
   public static void checkArgsAtLeast(String fn, int nargs, List args) {
      if (args.size() < nargs) {
         throw new IllegalArgumentException(fn + " operation requires at least " + nargs + " parameters found " + args.size());
      }
   }

   /**
    * The argument order differs from the two checks above: the count comes first, then the
    * operation name.
    */
   public static void checkArgsAtMost(int nargs, String op, ArrayList args) {
      if (args.size() > nargs) {
         String message = op + " operation requires at most " + nargs + " parameters found " + args.size();
         throw new IllegalArgumentException(message);
      }
   }

   /**
    * Runs two findStartPair scans and gathers their eight corner points into one vertices array,
    * placed by ORDER_A and ORDER_B. The list holds at most one array, and a matrix with no rows
    * gives an empty list. The array is added when slot 0 (first scan) or slot 3 (second scan)
    * holds a point, so some slots can still be null.
    */
   public static ArrayList findPatterns(BitMatrix matrix) {
      ArrayList codabars = new ArrayList();
      int height = matrix.getHeight();
      if (height > 0) {
         int width = matrix.getWidth();
         Point2[] vertices = new Point2[8];
         int startRow = 0;
         int startColumn = 0;
         // The first scan starts at row 0, column 0 with WIDTHS_A.
         Point2[] startPair = findStartPair(matrix, height, width, 0, 0, WIDTHS_A);

         for(int i = 0; i < 4; ++i) {
            vertices[ORDER_A[i]] = startPair[i];
         }

         Point2 anchor = vertices[4];
         // Slot 4 is the right edge of the first pattern on its first row, and the second scan
         // starts there, with coordinates truncated to int; if the first scan found nothing, the
         // second also starts at 0, 0.
         if (anchor != null) {
            startColumn = (int)anchor.x;
            startRow = (int)anchor.y;
         }

         Point2[] endPair = findStartPair(matrix, height, width, startRow, startColumn, WIDTHS_B);

         for(int i = 0; i < 4; ++i) {
            vertices[ORDER_B[i]] = endPair[i];
         }

         if (vertices[0] != null || vertices[3] != null) {
            codabars.add(vertices);
         }
      }

      return codabars;
   }

   // Finds the first and last rows where the pattern appears; corners are null if it spans under 10 rows
   public static Point2[] findStartPair(BitMatrix matrix, int height, int width, int startRow, int startColumn, int[] pattern) {
      // result holds the left and right columns on the first row (0, 1) and on the last row (2, 3)
      // where the pattern was found.
      Point2[] result = new Point2[4];
      // One scratch counters array is reused by every findGuardPattern call in this scan; each
      // call clears it on entry.
      int[] counters = new int[pattern.length];
      boolean found = false;
      int row = startRow;
      int stopRow;

      while(true) {
         if (row >= height) {
            stopRow = row;
            break;
         }

         // Rows are probed every fifth row from startRow until a hit; the walk below then goes up
         // one row at a time, past startRow if the pattern continues, to the topmost row that
         // still matches.
         int[] loc = findGuardPattern(matrix, startColumn, row, width, pattern, counters);
         if (loc != null) {
            // Walk back up while the pattern is still present
            while(true) {
               stopRow = row;
               if (stopRow <= 0) {
                  break;
               }

               row = stopRow - 1;
               int[] previous = findGuardPattern(matrix, startColumn, row, width, pattern, counters);
               if (previous == null) {
                  break;
               }

               loc = previous;
            }

            result[0] = new Point2((float)loc[0], (float)stopRow);
            result[1] = new Point2((float)loc[1], (float)stopRow);
            found = true;
            break;
         }

         row += 5;
      }

      // With no hit, stopRow is at or past height, so endRow - stopRow is 1 and the check below
      // leaves all four points null.
      int endRow = stopRow + 1;
      if (found) {
         int[] previousLoc = new int[]{(int)result[0].x, (int)result[1].x};
         int skippedRows = 0;

         // Downward tracking: each row is scanned from the last matched left column, and a row
         // counts as a hit only if both edges moved by less than 5 pixels; any other row is a
         // miss.
         for(; endRow < height; ++endRow) {
            int[] loc = findGuardPattern(matrix, previousLoc[0], endRow, width, pattern, counters);
            if (loc != null && Math.abs(previousLoc[0] - loc[0]) < 5 && Math.abs(previousLoc[1] - loc[1]) < 5) {
               previousLoc = loc;
               skippedRows = 0;
            } else {
               // Up to 26 misses in a row are tolerated; the 27th ends the scan.
               if (skippedRows > 25) {
                  break;
               }

               ++skippedRows;
            }
         }

         // Steps back over the trailing misses to the last matched row. Example: last match at row
         // 100 and misses on rows 101 to 127 break at 127 with skippedRows 26, so endRow becomes
         // 127 - 27 = 100. Running off the bottom works the same way: height 110, last match 105
         // and misses on 106 to 109 give 110 - 5 = 105.
         endRow -= skippedRows + 1;
         result[2] = new Point2((float)previousLoc[0], (float)endRow);
         result[3] = new Point2((float)previousLoc[1], (float)endRow);
      }

      // A pattern seen over fewer than 10 rows, from first to last match, is discarded and all
      // four points become null.
      if (endRow - stopRow < 10) {
         for(int i = 0; i < 4; ++i) {
            result[i] = null;
         }
      }

      return result;
   }

   public static int[] findGuardPattern(BitMatrix matrix, int column, int row, int width, int[] pattern, int[] counters) {
      // counters must be as long as pattern; it is zeroed so runs from the previous row do not
      // carry over.
      Arrays.fill(counters, 0, counters.length, 0);
      int patternLength = pattern.length;
      // isWhite false means the first run counted is of set pixels, which BitMatrix.get reports as
      // true.
      boolean isWhite = false;

      // Step left over up to three dark pixels so the pattern start is not missed
      int pixelDrift;
      // Trace: with columns 10, 9, 8 and 7 all set and a start at 10, the loop stops at 7 after
      // three steps; it also stops at column 0 or at the first unset pixel.
      for(pixelDrift = 0; matrix.get(column, row) && column > 0; column--) {
         if (pixelDrift++ >= 3) {
            break;
         }
      }

      int count = 0;
      int patternStart = column;

      int x;
      for(x = column; x < width; ++x) {
         // A pixel of the expected colour extends the current run; a colour change closes it, so
         // counters fills with alternating run lengths.
         if (matrix.get(x, row) != isWhite) {
            ++counters[count];
         } else {
            // All runs are filled, so they are scored; on a miss the first dark and light runs are
            // dropped and the rest shift two places, so counters[0] is again a dark run and the
            // window slides right by one run pair.
            if (count == patternLength - 1) {
               // On a match the end is x, the first pixel after the last run.
               if (patternDeviation(counters, pattern) < 0.42F) {
                  return new int[]{patternStart, x};
               }

               // patternStart moves past the two dropped runs, so it still points at the first
               // pixel of counters[0].
               patternStart += counters[0] + counters[1];
               System.arraycopy(counters, 2, counters, 0, patternLength - 2);
               counters[patternLength - 2] = 0;
               counters[patternLength - 1] = 0;
               --count;
            } else {
               ++count;
            }

            // The pixel that caused the colour change starts the next run.
            counters[count] = 1;
            isWhite = !isWhite;
         }
      }

      // A pattern running to the end of the row is still checked; here the end reported is x - 1,
      // the last column.
      if (count == patternLength - 1 && patternDeviation(counters, pattern) < 0.42F) {
         return new int[]{patternStart, x - 1};
      } else {
         return null;
      }
   }

   /**
    * Truncates toward zero as a double: -2.9 gives -2.0 and 2.9 gives 2.0. NaN gives 0.0, while
    * infinities and both zeros come back unchanged, so -0.0 stays -0.0.
    */
   public static double truncateDouble(double val) {
      if (Double.isNaN(val)) {
         return 0.0D;
      }
      if (!Double.isInfinite(val) && val != (double)0.0F) {
         double truncated = (double)(val > (double)0.0F ? 1 : -1) * Math.floor(Math.abs(val));
         return truncated;
      } else {
         return val;
      }
   }

   /**
    * Looks up a platform method by reflection and returns the Set it gives; any Throwable, such as
    * the class or method not existing, leaves the empty set. If any element is not an int[], the
    * empty set is returned instead.
    */
   public static Set getEmojiConsistencySet() {
      Set rtn = Collections.EMPTY_SET;
      try {
         Class<?> clz = Class.forName("android.text.EmojiConsistency");
         Method method = clz.getMethod("getEmojiConsistencySet");
         // The method is static, so invoke gets null as its target.
         Object obj = method.invoke(null);
         if (obj != null) {
            rtn = (Set)obj;
            Iterator iterator = rtn.iterator();

            while(iterator.hasNext()) {
               Object o = iterator.next();
               // The loop keeps iterating the original set after a bad element, but the result is
               // already the empty set.
               if (!(o instanceof int[])) {
                  rtn = Collections.EMPTY_SET;
               }
            }
         }
      } catch (Throwable e) {
      }

      return rtn;
   }

   /**
    * Returns the Java Class behind a Kotlin class reference.
    */
   public static final Class toJavaClass(ClassBasedDeclarationContainer holder) {
      return holder.getJClass();
   }

   /**
    * kClass must be a ClassBasedDeclarationContainer, or the cast throws. A primitive Class maps
    * to its wrapper, so int gives Integer.class and void gives Void.class; any other class comes
    * back unchanged.
    */
   public static final Class toJavaWrapperClass(KClass kClass) {
      Class klass = ((ClassBasedDeclarationContainer)kClass).getJClass();
      if (klass.isPrimitive()) {
         switch (klass.getName()) {
            case "double":
               return Double.class;
            case "int":
               return Integer.class;
            case "byte":
               return Byte.class;
            case "char":
               return Character.class;
            case "long":
               return Long.class;
            case "void":
               return Void.class;
            case "boolean":
               return Boolean.class;
            case "float":
               return Float.class;
            case "short":
               return Short.class;
            default:
               break;
         }
      }

      return klass;
   }

   // Connects once per slot of latency; -1 timeout, -2 other error, -3 no usable measurement
   public static long measureLatency(InetAddress address, String hostname, int port, long[] latency) {
      // latency is filled in place, with one connect attempt per slot; a zero-length array makes
      // no attempt and returns -3. address is what gets connected to; hostname is only checked for
      // null.
      int attempts = latency.length;
      if (hostname == null) {
         return -3L;
      }

      InetSocketAddress remoteAddress = new InetSocketAddress(address, port);
      // The connect timeout starts at 1000 ms and grows by 1000 ms after each timeout: with
      // timeouts on attempts 0 and 2, attempt 3 waits 3000 ms.
      int timeout = 1000;
      int status = 0;

      for (int i = 0; i < attempts; ++i) {
         Socket socket = null;
         try {
            // A new socket is used for each attempt and closed in finally whether the connect
            // worked or not, so each slot measures a separate connection.
            socket = new Socket();
            long start = System.currentTimeMillis();
            socket.connect(remoteAddress, timeout);
            // A connect that succeeds within the same millisecond counts as 1 ms, not as a failure.
            latency[i] = Math.max(1L, System.currentTimeMillis() - start);
         } catch (SocketTimeoutException e) {
            latency[i] = -1L;
            e.printStackTrace();
         } catch (IOException e) {
            latency[i] = -2L;
            e.printStackTrace();
         } finally {
            if (socket != null) {
               try {
                  socket.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         }

         long result = latency[i];
         if (result == -1L) {
            // Allow more time after a timeout; stop after two timeouts in a row
            timeout += 1000;
            // Only back-to-back timeouts stop the loop; a timeout after a success, or after a -2,
            // does not.
            if (i > 0 && latency[i - 1] == -1L) {
               status = -1;
               break;
            }
         } else if (result == -2L && i > 0 && latency[i - 1] == -2L) {
            status = -2;
            break;
         }
      }

      // On an early stop, the slots past the break keep whatever the caller put there, but they
      // are never read, because these returns come first.
      if (status == -1) {
         return -1L;
      }
      if (status == -2) {
         return -2L;
      }

      // Example: slots {30, -1, 50, -2} average the two successes to 80 / 2 = 40. Slots with no
      // success and no two equal failures in a row, such as {-1, -2, -1}, give -3.
      int successCount = 0;
      long total = 0L;
      for (int j = 0; j < attempts; ++j) {
         long value = latency[j];
         // Only strictly positive slots (successful connects) count. The average uses integer
         // division and truncates.
         if (value > 0L) {
            total += value;
            ++successCount;
         }
      }

      if (successCount > 0) {
         return total / successCount;
      }
      return -3L;
   }

   /**
    * Resolves host and returns a map with "remoteInet", the InetAddress[] or null, and "useTime",
    * the elapsed milliseconds as a decimal string. The lookup blocks the calling thread.
    */
   public static HashMap pingHost(String host) {
      long start = 0L;
      HashMap<String, Object> hashMap = new HashMap<>();
      InetAddress[] inetAddresses = null;
      String useTime = null;
      try {
         start = System.currentTimeMillis();
         // For a null host the finally still runs before the return, so the map holds both keys
         // with null values rather than being empty.
         if (host == null) {
            return hashMap;
         }
         inetAddresses = InetAddress.getAllByName(host);
         if (inetAddresses != null) {
            useTime = System.currentTimeMillis() - start + "";
         } else {
            useTime = null;
         }
      } catch (UnknownHostException e) {
         useTime = System.currentTimeMillis() - start + "";
         e.printStackTrace();
         inetAddresses = null;
      } finally {
         // These puts run on every exit path, so both keys are present whenever the method returns
         // normally.
         hashMap.put("remoteInet", inetAddresses);
         hashMap.put("useTime", useTime);
      }

      return hashMap;
   }

}
