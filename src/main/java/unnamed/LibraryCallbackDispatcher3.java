/*
 * Serves several library callback roles from one class: a Glide model-loader factory, a Glide
 * object-pool factory, a commons-collections transformer, a LiveData observer for a biometric
 * fragment and a window-insets listener for a CoordinatorLayout. Each method casts target to the
 * type it needs, so calling a method on an instance whose target was built for another role fails
 * with ClassCastException. The int and EditText constructors build their targets themselves; the
 * other two store the object they are given.
 */
package unnamed;

import com.midalix.midalix.earnings.showoff.TimePickerEN;
import com.midalix.midalix.earnings.showoff.TimePickerZH;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.pool.calendar.HalfRewardListShareDialog;
import com.midalix.midalix.pool.coindetail.LtcMmsItem;
import com.midalix.midalix.settings.alarmsettings.HashrateScalePicker;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.biometric.BiometricFragment;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.lifecycle.Observer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.util.pool.FactoryPools.Factory;
import com.contrarywind.adapter.WheelAdapter;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.F2SendEmailCodeButton;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.earnings.EarningsFragment;
import com.midalix.midalix.earnings.ExportRevenueListActivity;
import com.midalix.midalix.earnings.IEarningsView;
import com.midalix.midalix.earnings.chart.EarningsChartActivity;
import com.midalix.midalix.earnings.earningsio.EarningsIOFragment;
import com.midalix.midalix.earnings.showoff.TimePickerEN.OnTimePickerEnSelected;
import com.midalix.midalix.earnings.showoff.TimePickerZH.OnTimePickerZhSelected;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.CaptchaManager;
import com.midalix.midalix.login.normal.AccountRecoveryActivity;
import com.midalix.midalix.login.normal.EditDescriptionActivity;
import com.midalix.midalix.miners.dialog.CommonTextDialog.OnCommonTextDialogListener;
import com.midalix.midalix.pool.calculator.AdvancedCalculatorActivity;
import com.midalix.midalix.pool.calculator.CalculatorActivity;
import com.midalix.midalix.pool.calendar.CalendarActivity;
import com.midalix.midalix.pool.calendar.HalfRewardListShareDialog.OnButtonsListener;
import com.midalix.midalix.pool.coindetail.CoinDetailActivity;
import com.midalix.midalix.pool.coindetail.LtcMmsItem.OnLtcMmsItemEventListener;
import com.midalix.midalix.pool.miningfarms.FarmListActivity;
import com.midalix.midalix.readonly.scan.two_dimension_code.activity.CaptureActivity;
import com.midalix.midalix.settings.AuthenticationActivity;
import com.midalix.midalix.settings.SupportActivity;
import com.midalix.midalix.settings.accountlist.AddAccountActivity;
import com.midalix.midalix.settings.alarmsettings.HashrateScalePicker.OnScaleChangedListener;
import com.midalix.midalix.settings.mining_report.AddMiningReportActivity;
import com.midalix.midalix.settings.personalcenter.ChangePhoneActivity;
import com.midalix.midalix.settings.security.CloseMaintainerActivity;
import com.google.android.material.resources.CancelableFontCallback.ApplyFont;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;
import org.apache.commons.collections4.Transformer;
import org.json.JSONArray;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.CallAdapter;

// Copies of library internals moved out of CallbackDispatcher3: glide model-loader and engine-job factories, commons-collections pair transformer, biometric observer, CoordinatorLayout insets listener, and the constructors that build their owners. They use obfuscated members the real libraries don't have; nothing in the app builds them.
public final class LibraryCallbackDispatcher3 implements Transformer, Observer, OnApplyWindowInsetsListener, ModelLoaderFactory, FactoryPools.Factory {
    public final int kind;
    public final Object target;

    /**
     * Stores kind and target as given; nothing here checks that the target suits the method later
     * called.
     */
    public LibraryCallbackDispatcher3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public static volatile LibraryCallbackDispatcher3 instance;

    /**
     * Kind 18 gets a FunctionHandler of kind 9, the target build() casts to; every other kind gets
     * an empty HashSet, which only transform can use because it pairs target without casting.
     */
    public LibraryCallbackDispatcher3(int i) {
        this.kind = i;
        switch (i) {
            case 18:
                this.target = new FunctionHandler(9);
                return;
            default:
                this.target = new HashSet();
                return;
        }
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        // Ignores multiFactory; the loader is built from this dispatcher's FunctionHandler with
        // kind 1.
        return new MultiTypeModelLoader((FunctionHandler) this.target, 1);
    }

    @Override
    public void teardown() {
    }

    @Override
    public Object create() {
        // Each call builds a new engine object from the same six holders of the AppServiceFactory
        // target, so every pooled instance shares those collaborators; each holder must hold the
        // type it is cast to.
        AppServiceFactory appServiceFactory = (AppServiceFactory) this.target;
        return new com.bumptech.glide.load.engine.g((TaskExecutor) appServiceFactory.contextHolder, (TaskExecutor) appServiceFactory.registryHolder, (TaskExecutor) appServiceFactory.storeHolder, (TaskExecutor) appServiceFactory.dialogHolder, (com.bumptech.glide.load.engine.f) appServiceFactory.executorHolder, (CameraConfig) appServiceFactory.guardHolder);
    }

    @Override
    public Object transform(Object input) {
        // The target is always the first element and the input the second: with target "A" and
        // input 5 the result is ValuePair("A", 5).
        return new ValuePair(this.target, input);
    }

    @Override
    public void onChanged(Object success) {
        // A null value throws NullPointerException when unboxed; false is ignored, and only true
        // runs the steps below.
        Boolean bool = (Boolean) success;
        // The target must be a BiometricFragment whose N0 is non-null; the getClass() calls on N0
        // throw NullPointerException when it is null.
        BiometricFragment biometricFragment = (BiometricFragment) this.target;
        if (bool.booleanValue()) {
            if (Build.VERSION.SDK_INT <= 28) {
                biometricFragment.N0.getClass();
            }
            Boolean falseValue = Boolean.FALSE;
            biometricFragment.N0.getClass();
            int messageId = androidx.biometric.R.string.default_error_msg;
            biometricFragment.Z0(messageId);
            boolean flagValue = biometricFragment.N0.c;
            biometricFragment.H1();
            biometricFragment.G1(2);
            BiometricViewModel biometricViewModel = biometricFragment.N0;
            // The message holder on the view model is created on first use and then kept, so later
            // calls reuse the same holder before Boolean.FALSE is passed to it.
            MessageBuilder messageBuilder = biometricViewModel.h;
            if (messageBuilder == null) {
                messageBuilder = new MessageBuilder();
                biometricViewModel.h = messageBuilder;
            }
            BiometricViewModel.d(messageBuilder, falseValue);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        InsetsImpl insetsImpl = windowInsetsCompat.a;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        // Insets equal to those already stored in e0 cause no work at all, so a repeated dispatch
        // of the same insets triggers no relayout.
        if (!Objects.equals(coordinatorLayout.e0, windowInsetsCompat)) {
            coordinatorLayout.e0 = windowInsetsCompat;
            boolean hasTopInset = windowInsetsCompat.d() > 0;
            coordinatorLayout.f0 = hasTopInset;
            // The layout skips drawing only when f0 is false and it has no background; a positive
            // d() therefore keeps its onDraw running.
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            // When q() returns true on the incoming insets the children are not visited, but e0,
            // f0 and the layout request still update.
            if (!insetsImpl.q()) {
                for (int index = 0; index < coordinatorLayout.getChildCount(); index++) {
                    View childAt = coordinatorLayout.getChildAt(index);
                    WeakHashMap weakHashMap = la4.a;
                    // Only children that fit system windows and carry a behavior take part; the
                    // rest neither see nor change the insets.
                    CoordinatorLayout.Behavior behavior = ((ChildLayoutParams) childAt.getLayoutParams()).a;
                    if (childAt.getFitsSystemWindows() && behavior != null) {
                        // The child's behavior gets the insets first; once one consumes them, later children get none.
                        windowInsetsCompat = behavior.onApplyWindowInsets(coordinatorLayout, childAt, windowInsetsCompat);
                        if (windowInsetsCompat.a.q()) {
                            break;
                        }
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        // The insets are returned as the behaviors left them, so what they did not consume still reaches the children.
        return windowInsetsCompat;
    }

    public LibraryCallbackDispatcher3(EditText editText) {
        // Wraps the EditText in an EditTextBinding of kind 23 and fixes this dispatcher's kind at
        // 25.
        this.kind = 25;
        this.target = new EditTextBinding(editText, 23);
    }

    public LibraryCallbackDispatcher3(OwnerHandle owner, Object target) {
        this.kind = 1;
        this.target = target;
    }
}
