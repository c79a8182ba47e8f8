/*
 * Runs one of two UI tasks picked by kind. Kind 0 measures a list row's text after layout and
 * decides whether it gets a fold toggle. Kind 5 loads a coin icon into a share picture. The three
 * untyped fields change meaning with the kind, and run casts each one to the type that kind
 * expects. Any other kind does nothing.
 */
package unnamed;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy.NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy.StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchView;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.pool.calendar.CalendarActivity;
import com.midalix.midalix.pool.miningfarms.FarmDetailActivity;
import com.midalix.midalix.pool.miningfarms.FarmListActivity;
import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.l;
import com.google.android.gms.measurement.internal.q;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzar;
import com.google.android.gms.measurement.internal.zzat;
import com.google.android.gms.measurement.internal.zzdz;
import com.google.android.gms.measurement.internal.zzjo;
import com.google.android.gms.measurement.internal.zzkq;
import com.google.android.gms.measurement.internal.zzp;
import com.google.firebase.messaging.EnhancedIntentService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * UI tasks of the first version that DispatchRunnable2 ran for the calendar list (folding a long
 * item text behind a toggle, kind 0) and the halving poster (loading a coin icon, kind 5). The
 * app's calendar screens now do both themselves, and CoinInfoHolder, CalendarItemHolder and
 * CoinInfo are not in the app. Moved out of DispatchRunnable2 with their lines; stays out of the
 * build.
 */
public final class CalendarItemRunnable implements Runnable {
    /**
     * Only 0 and 5 are handled, and every other value returns at once.
     */
    public final int kind;
    /**
     * Kind 0: the row's view holder. Kind 5: the coin record whose icon is loaded.
     */
    public Object first;
    /**
     * Kind 0: the record that keeps the line count and the expanded flag. Kind 5: the ImageView
     * that receives the icon.
     */
    public Object second;
    /**
     * The calendar adapter (kind 0) or the halving share dialog (kind 5); either one supplies the
     * CalendarActivity used as context.
     */
    public Object owner;

    /**
     * Arguments arrive as owner, first, second, kind, which is not the order the fields are
     * declared in.
     */
    public CalendarItemRunnable(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The activity is needed only to look up the fold and see-more strings.
                CalendarActivity calendarActivity = ((CalendarAdapter) this.owner).activity;
                CoinInfoHolder coinInfoHolder = (CoinInfoHolder) this.second;
                BaseViewHolder baseViewHolder = (BaseViewHolder) this.first;
                try {
                    // getLayout can return null before the text is laid out. The
                    // NullPointerException that follows lands in the catch block, which treats the
                    // text as one line.
                    coinInfoHolder.lineCount = ((CalendarItemHolder) baseViewHolder).contentText.getLayout().getLineCount();
                    // For example, 5 lines is more than 3, so the toggle shows; 3 lines hides it.
                    if (coinInfoHolder.lineCount > 3) {
                        ((CalendarItemHolder) baseViewHolder).moreLayout.setVisibility(0);
                        // An expanded record shows every line, with the arrow flipped 180 degrees
                        // and the fold label.
                        if (coinInfoHolder.expanded) {
                            ((CalendarItemHolder) baseViewHolder).contentText.setMaxLines(Integer.MAX_VALUE);
                            ((CalendarItemHolder) baseViewHolder).moreArrow.setRotationX(180.0f);
                            ((CalendarItemHolder) baseViewHolder).moreText.setText(ResourceUtils.getString(calendarActivity, R.string.PoW_Fold));
                            // Return here so the folded settings below don't overwrite the
                            // expanded ones.
                            return;
                        }
                        ((CalendarItemHolder) baseViewHolder).contentText.setMaxLines(3);
                        ((CalendarItemHolder) baseViewHolder).moreArrow.setRotationX(0.0f);
                        ((CalendarItemHolder) baseViewHolder).moreText.setText(ResourceUtils.getString(calendarActivity, R.string.PoW_See_More));
                        return;
                    }
                    ((CalendarItemHolder) baseViewHolder).moreLayout.setVisibility(8);
                    return;
                } catch (Exception ignored) {
                    // On failure the count becomes 1 and the line limit is lifted, so no text is
                    // hidden without a toggle to show it.
                    coinInfoHolder.lineCount = 1;
                    ((CalendarItemHolder) baseViewHolder).contentText.setMaxLines(Integer.MAX_VALUE);
                    ((CalendarItemHolder) baseViewHolder).moreLayout.setVisibility(8);
                    return;
                }
            }
            case 5: {
                // The icon is loaded in the context of the activity that owns the share dialog.
                CalendarActivity calendarActivity = ((HalvingPosterShareDialog) this.owner).activity;
                CoinInfo coinInfo = (CoinInfo) this.first;
                // The coin record goes to a CallbackDispatcher2 of kind 4, which receives the load
                // result.
                ImageLoader.load(calendarActivity, coinInfo.iconUrl, R.drawable.icon_load_error_pow_coin, (ImageView) this.second, new CallbackDispatcher2(coinInfo, 4));
                return;
            }
            default:
                // Unknown kinds are ignored silently.
                return;
        }
    }
}
