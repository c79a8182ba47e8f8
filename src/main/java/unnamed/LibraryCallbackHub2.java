/*
 * One class serving several library roles, with kind picking what the final target field holds.
 * Kind 26 stores an AtomicReference seeded with InitialStates.EMPTY, and every other kind stores a
 * StateHolder that getCachedPattern uses as a regex cache, guarded by locking the holder. build,
 * get and encode each cast target to a type of their own (Resources, iz2, ArrayPool) and share no
 * other state. encode copies an InputStream into a file through a buffer borrowed from the pool
 * and returned to it afterwards.
 */
package unnamed;

import com.midalix.midalix.dialog.ForceDialog;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.earnings.showoff.TimePickerZH;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.pool.dialog_gpu_switch.GPUSwitchDialog;
import com.midalix.midalix.pool.pow.PoWSortAdapter;
import com.midalix.midalix.pool.pow.PoWSortDialog;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.PushActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.StartUpActivity;
import com.midalix.midalix.WebViewActivity;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.dialog.ForceDialog.OnBtnSureClickedListener;
import com.midalix.midalix.dialog.TwoBtnTipsDialog.OnCommonTextDialogListener;
import com.midalix.midalix.earnings.showoff.ShowOffActivity;
import com.midalix.midalix.earnings.showoff.TimePickerZH.OnTimePickerZhSelected;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.SecurityGuideActivity;
import com.midalix.midalix.login.normal.QuickViewFragment;

import com.midalix.midalix.pool.PoolFragment;
import com.midalix.midalix.pool.dialog_gpu_switch.GPUSwitchDialog.OnGPUSwitchDialogEventListener;
import com.midalix.midalix.pool.pow.PoWSortAdapter.OnPoWSortItemClickListener;
import com.midalix.midalix.pool.pow.PoWSortDialog.OnPoWSortDialogEventListener;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.earnings.ReadonlyHashrateSentHistoryActivity;
import com.midalix.midalix.readonly.miners.ReadOnlyWorkerListLandscapeActivity;
import com.midalix.midalix.readonly.settings.ReadOnlySettingsFragment;
import com.midalix.midalix.register.RegisterActivity;
import com.midalix.midalix.settings.SelectAccountActivity;
import com.midalix.midalix.settings.SettingsFragment;
import com.midalix.midalix.settings.SupportActivity;
import com.midalix.midalix.settings.payout.SyncAddressActivity;
import com.midalix.midalix.settings.personalcenter.SetPhoneActivity;
import com.midalix.midalix.settings.readonly_page.ReadonlyCreateActivity;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionListActivity;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionSentFragment;
import com.midalix.midalix.settings.security.OpenTwoStepsActivity;
import com.midalix.midalix.settings.security.SecuritySettingsActivity;
import com.midalix.midalix.settings.security.passkey.OnVerifyResultListener;
import com.google.android.datatransport.runtime.dagger.internal.Factory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The library-internal members of CallbackHub2, moved out: a Glide ModelLoaderFactory and stream
 * Encoder, a datatransport dagger Factory and a regex pattern cache (kinds 13 and 26), written
 * against obfuscated library classes (be, dg, ry2, i84, cp3, iz2, qk3, sh) that the real libraries
 * do not have.
 */
public final class LibraryCallbackHub2 implements ModelLoaderFactory, Factory, Encoder {
    /**
     * Set once; the constructor only distinguishes 26 from every other value, and no method reads
     * it.
     */
    public final int kind;

    /**
     * Final and assigned only in the constructor, so its type is fixed at creation; a method that
     * casts it to a different type throws ClassCastException.
     */
    public final Object target;

    public LibraryCallbackHub2(int kind) {
        this.kind = kind;
        // Any kind other than 26, including 13, falls to the default branch and gets the pattern
        // cache.
        switch (kind) {
            case 26:
                target = new AtomicReference<>(InitialStates.EMPTY);
                return;
            default: {
                // Cache that backs getCachedPattern
                StateHolder stateHolder = new StateHolder();
                // The StateHolder is handed to its own delegate before being stored, so the two
                // refer to each other.
                stateHolder.delegate = new ViewStateBinding(stateHolder, 134, 0.75F, true);
                target = stateHolder;
                return;
            }
        }
    }

    @Override // com.bumptech.glide.load.model.ModelLoaderFactory
    public ModelLoader build(be multiFactory) {
        return new dg((Resources) this.target, multiFactory.u(Uri.class, ParcelFileDescriptor.class));
    }

    // Compiles each pattern once and reuses it from the shared cache
    public Pattern getCachedPattern(String str) {
        // Lookup and insert each take the holder's lock, but compiling happens outside it, so two
        // threads missing the same key may both compile; the later put replaces the earlier entry
        // with an equivalent Pattern. For example, the first call with "\\d+" compiles and stores
        // it, and a later call gets the stored object back as long as the delegate still holds it.
        StateHolder stateHolder = (StateHolder) this.target;
        Object cached;
        synchronized (stateHolder) {
            cached = stateHolder.delegate.get(str);
        }
        Pattern pattern = (Pattern) cached;
        if (pattern == null) {
            // An invalid expression throws PatternSyntaxException here, before anything is stored.
            Pattern compile = Pattern.compile(str);
            StateHolder stateHolder2 = (StateHolder) this.target;
            synchronized (stateHolder2) {
                stateHolder2.delegate.put(str, compile);
            }
            return compile;
        }
        return pattern;
    }

    @Override // com.google.android.datatransport.runtime.dagger.internal.Factory
    public Object get() {
        // Builds a new e on every call from fresh i84 and cp3 instances, the shared sh.f and the
        // qk3 obtained from the iz2 in target; nothing is kept between calls.
        i84 wallClock = new i84(5);
        cp3 clock = new cp3(27);
        qk3 schemaManager = (qk3) ((iz2) this.target).get();
        sh config = sh.f;
        return new com.google.android.datatransport.runtime.scheduling.persistence.e(wallClock, clock, config, schemaManager);
    }

    @Override // com.bumptech.glide.load.Encoder
    public boolean encode(Object obj, File file, ry2 options) {
        // Reads the caller's stream to its end through a 65536-byte buffer borrowed from the pool;
        // the result is true only when every chunk was written and the first close succeeded.
        InputStream inputStream = (InputStream) obj;
        ArrayPool arrayPool = (ArrayPool) this.target;
        byte[] bArr = (byte[]) arrayPool.d(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            // read returns -1 at end of stream; each write uses only the count just read, so a
            // short final read never writes stale bytes left in the buffer.
            while ((read = inputStream.read(bArr)) != -1) {
                outputStream.write(bArr, 0, read);
            }
            // Closing inside the try makes a failure while flushing count as a failed encode; the
            // second close in finally then has no effect on the already closed stream.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // Any IOException from opening, reading, writing or closing leaves success false; the
            // isLoggable result is not used.
            Log.isLoggable("StreamEncoder", 3);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer goes back to the pool on success and failure alike; the input stream is
            // left open.
            arrayPool.put(bArr);
        }
        return success;
    }
}
