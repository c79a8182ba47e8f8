/*
 * Implements several unrelated library callback interfaces on one class and keeps a single target
 * whose type depends on the constructor used. The int constructor builds a binomial table, an
 * error corrector, a constant or an accessibility adapter according to kind. The TextView
 * constructor wraps the view, and the Context constructor opens a secure store and reads saved
 * sign-in options. Each interface method casts target to the type it needs, so on a given instance
 * only the methods that match its constructor work. The largest part, decode, walks a Data Matrix
 * bit grid into codewords, splits them into interleaved blocks, corrects each block through the
 * target and then decodes the data bytes through the encodation modes into text.
 */
package unnamed;

import com.midalix.midalix.dialog.ForceDialog;
import com.midalix.midalix.earnings.showoff.TimePickerEN;
import com.midalix.midalix.earnings.showoff.TimePickerZH;
import com.midalix.midalix.mine.ProfitSwitchingPoolNoticeDialog;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.settings.accountlist.DefaultCurrencySelectAdapter;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.MenuItemHoverListener;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.MainAPI;
import com.midalix.midalix.R;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;
import com.midalix.midalix.customview.F2SendSMSCodeButton;
import com.midalix.midalix.dialog.ForceDialog.OnBtnSureClickedListener;
import com.midalix.midalix.earnings.EarningsFragment;
import com.midalix.midalix.earnings.ExportRevenueListActivity;
import com.midalix.midalix.earnings.chart.EarningsChartActivity;
import com.midalix.midalix.earnings.earningsio.EarningsIOFragment;
import com.midalix.midalix.earnings.showoff.TimePickerEN.OnTimePickerEnSelected;
import com.midalix.midalix.earnings.showoff.TimePickerZH.OnTimePickerZhSelected;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.CaptchaManager;
import com.midalix.midalix.login.normal.AccountRecoveryActivity;
import com.midalix.midalix.mine.ProfitSwitchingPoolNoticeDialog.OnProfitSwitchingPoolNoticeEventListener;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter.OnCurrencyItemClickedListener;
import com.midalix.midalix.pool.calculator.AdvancedCalculatorActivity;
import com.midalix.midalix.pool.calculator.CalculatorActivity;
import com.midalix.midalix.pool.calendar.CalendarActivity;
import com.midalix.midalix.pool.coindetail.CoinDetailActivity;
import com.midalix.midalix.pool.miningfarms.FarmSubmitActivity;
import com.midalix.midalix.settings.accountlist.AddAccountActivity;
import com.midalix.midalix.settings.accountlist.DefaultCurrencySelectAdapter.OnDefaultCurrencyItemEventListener;
import com.midalix.midalix.settings.mining_report.AddMiningReportActivity;
import com.midalix.midalix.settings.payout.EditWalletActivity;
import com.midalix.midalix.settings.personalcenter.ChangePhoneActivity;
import com.midalix.midalix.settings.security.CloseTwoStepsActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks;
import com.graphbuilder.math.func.Function;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.midalix.midalix.utils.ToastUtils;

/**
 * Library callbacks that MultiDispatcher served: appcompat's cascading menu hover (k, f), Play
 * services' connection progress (a), Glide's asset and composite loader factories (u, build, teardown) and byte
 * buffer rewinder (z, c), the graph builder's combin(n, r) function (j, p), an accessibility node
 * provider, a datatransport dagger factory (get), Google sign-in's secure store (the Context
 * constructor, getInstance, clearPreferences) and a zxing bit-matrix decoder (decode). Nothing in
 * the app builds these, and the obfuscated library classes and copies they need (tl2, qj,
 * PascalTable, SecureStore, BitGrid ...) are not in the app. Moved out of MultiDispatcher with
 * their lines; stays out of the build.
 */
public class LegacyMultiDispatcher implements ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory, BaseGmsClient.ConnectionProgressReportCallbacks, DataRewinder, MenuItemHoverListener, Function, com.google.android.datatransport.runtime.dagger.internal.Factory {
    /**
     * Filled lazily by getInstance under the class lock. It holds a MultiDispatcher, not an
     * instance of this class.
     */
    public static MultiDispatcher instance;
    /**
     * Set by every constructor: the given kind, 25 for the TextView constructor and 0 for the
     * Context one. None of the methods here reads it after construction.
     */
    public final int kind;
    /**
     * The one collaborator that every method casts to its own type. A method called on an instance
     * built for another purpose fails with a ClassCastException.
     */
    public final Object target;

    /**
     * Kinds 15, 17 and 26 get a fixed target. Any other kind gets an AccessibilityProviderAdapter
     * wrapping this instance, whose kind field is already set by then.
     */
    public LegacyMultiDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 15:
                // Kind 15 gives j the table that it reads and grows.
                this.target = new PascalTable();
                return;
            case 17:
                // Kind 17 gives decode the CallbackRouter it casts target to for per-block error
                // correction.
                this.target = new CallbackRouter(GaloisField.zero, 21);
                return;
            case 26:
                this.target = ConstantPool2.VALUE;
                return;
            default:
                this.target = new AccessibilityProviderAdapter(this);
                return;
        }
    }

    public LegacyMultiDispatcher(TextView view) {
        // The kind is fixed at 25 whatever the view, and the target wraps the given view.
        this.kind = 25;
        this.target = new TextViewHelper(view);
    }

    /**
     * Runs on hover over an item of an open submenu. It finds menu among the host's open entries
     * and, if found, posts an ExecutorHelper 200 ms later with the next entry, the item and the
     * menu.
     */
    @Override
    public void k(tl2 menu, androidx.appcompat.view.menu.g menuItem) {
        androidx.appcompat.view.menu.b menuHost = (androidx.appcompat.view.menu.b) this.target;
        Handler handler = menuHost.v;
        // A null token clears every pending callback and message on the handler, not only those of
        // this menu, so delayed work from an earlier hover is dropped.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = menuHost.C;
        int size = arrayList.size();
        int index = 0;
        // Linear search by reference. For entries [A, B], menu == A gives index 0, and a menu in
        // neither entry gives -1.
        while (true) {
            if (index < size) {
                if (menu == ((PositionedPair) arrayList.get(index)).menu) {
                    break;
                }
                index++;
            } else {
                index = -1;
                break;
            }
        }
        // A menu that is not among the open entries posts nothing.
        if (index == -1) {
            return;
        }
        int nextIndex = index + 1;
        // The menu is the token, so f can later cancel just this runnable. With entries [A, B],
        // hovering in A passes B along, while hovering in B passes null. uptimeMillis does not
        // advance in deep sleep.
        handler.postAtTime(new ExecutorHelper(this, nextIndex < arrayList.size() ? (PositionedPair) arrayList.get(nextIndex) : null, menuItem, menu, 0), menu, SystemClock.uptimeMillis() + 200);
    }

    /**
     * The application context is used, so the singleton does not hold on to the caller's activity
     * or service.
     */
    public static MultiDispatcher getInstance(Context context) {
        MultiDispatcher multiDispatcher;
        Class<MultiDispatcher> cls = MultiDispatcher.class;
        synchronized (cls) {
            Context applicationContext = context.getApplicationContext();
            // The inner block re-enters the monitor already held by the outer one, since Java
            // monitors are reentrant, so the outer lock alone decides exclusion.
            synchronized (cls) {
                // The first caller creates the instance. Later callers get that same object
                // whichever context they pass.
                if (instance == null) {
                    instance = new MultiDispatcher(applicationContext);
                }
                multiDispatcher = instance;
            }
        }
        return multiDispatcher;
    }

    @Override
    public Object get() {
        // The context comes from the PushMessageHandler held in target, so this works only on an
        // instance whose target is one.
        Context context = (Context) ((PushMessageHandler) this.target).value;
        ChannelConfig channelConfig = new ChannelConfig(5);
        MathFunction mathFunction = new MathFunction(27);
        // Each call builds a new CameraConfig with fresh collaborators, so nothing is shared
        // between the objects returned.
        return new CameraConfig(context, channelConfig, mathFunction, 14);
    }

    @Override
    public void a(ConnectionResult connectionResult) {
        // Only f == 0 counts as success. Any other value takes the failure path.
        boolean success = connectionResult.f == 0;
        qj client = (qj) this.target;
        if (success) {
            // On success the client's h is called with null and the value of s().
            client.h(null, client.s());
            return;
        }
        // On failure the result is passed to the client's f0 when that is set, and is dropped when
        // f0 is null.
        BaseGmsClient.BaseOnConnectionFailedListener listener = client.f0;
        if (listener != null) {
            listener.e(connectionResult);
        }
    }

    @Override
    public DataFetcher u(AssetManager assetManager, String path) {
        // Each call opens a new AssetFetcher for the given path. No fetcher is cached or reused.
        return new AssetFetcher(assetManager, path, 0);
    }

    /**
     * Cancels only the runnables posted with this menu as token, which k posts, and leaves pending
     * work for other menus in place.
     */
    @Override
    public void f(tl2 menu, MenuItem menuItem) {
        ((androidx.appcompat.view.menu.b) this.target).v.removeCallbacksAndMessages(menu);
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        // Passes target as an AssetManager and this instance as the AssetFetcherFactory. The
        // multiFactory argument is not used.
        return new CompositeModelLoader(0, (AssetManager) this.target, this);
    }

    /**
     * Empty: nothing is released when the factory is removed.
     */
    @Override
    public void teardown() {
    }

    @Override
    public Object z() {
        // The buffer is the shared target itself, so it is rewound and returned as the same object
        // rather than as a copy.
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    /**
     * Empty cleanup: the buffer is left as it is.
     */
    @Override
    public void c() {
    }

    /**
     * Holds this object's monitor and the store's lock together. apply writes in the background,
     * so the cleared state may not be on disk yet when this returns.
     */
    public synchronized void clearPreferences() {
        SecureStore secureStore = (SecureStore) this.target;
        ReentrantLock reentrantLock = secureStore.lock;
        reentrantLock.lock();
        try {
            secureStore.prefs.edit().clear().apply();
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public double j(double[] args, int count) {
        // Both arguments are truncated toward zero, so a call with 5.9 and 2.2 is treated as C(5,
        // 2).
        int n = (int) args[0];
        int r = (int) args[1];
        TriangleRows triangleRows = ((PascalTable) this.target).triangle;
        // A negative n or r, or r greater than n, returns 0 without touching the cache.
        if (n >= 0 && r >= 0 && r <= n) {
            double[][] rows = triangleRows.rows;
            if (n >= rows.length) {
                // The cache grows to max(n + 1, 2 × old rows + 1) rows. With 10 cached rows, n =
                // 12 grows it to 21 rows, while n = 30 grows it to 31.
                int doubledLength = rows.length * 2;
                rows = new double[n > doubledLength ? n + 1 : doubledLength + 1][];
                double[][] oldRows = triangleRows.rows;
                // Existing rows are kept by reference. Only the new rows are computed.
                for (int i = 0; i < oldRows.length; i++) {
                    rows[i] = oldRows[i];
                }
                // each row keeps only its first half, the other half is symmetric
                for (int row = oldRows.length; row < rows.length; row++) {
                    // Row k stores k / 2 + 1 entries, so row 4 stores 1, 4, 6.
                    rows[row] = new double[(row / 2) + 1];
                    rows[row][0] = 1.0d;
                    for (int column = 1; column < rows[row].length; column++) {
                        double[] previousRow = rows[row - 1];
                        double left = previousRow[column - 1];
                        // A column past the previous row's stored half mirrors its left neighbour,
                        // so the sum is left × 2. For row 4, column 2: row 3 stores [1, 3], so 3 ×
                        // 2 = 6.
                        rows[row][column] = column < previousRow.length ? left + previousRow[column] : left * 2.0d;
                    }
                }
                triangleRows.rows = rows;
            }
            // Uses the symmetry C(n, r) = C(n, n − r) to reach the stored half. C(6, 4) reads
            // column 2 of row 6, which stores [1, 6, 15, 20], giving 15.
            int column = r * 2 > n ? n - r : r;
            return rows[n][column];
        }
        // Out-of-range arguments give 0.0 rather than an error.
        return 0.0d;
    }

    public boolean onExtraEvent(int action, int virtualViewId, Bundle bundle) {
        // Returning false leaves every extra accessibility action unhandled.
        return false;
    }

    public AccessibilityNode createNodeInfo(int virtualViewId) {
        // There are no virtual nodes, so every id gives null.
        return null;
    }

    public AccessibilityNode findFocusNode(int focus) {
        // No virtual view takes focus, so the result is null for every focus type.
        return null;
    }

    /**
     * Kind 0. Opens the store and loads its default account before anything is read from it.
     */
    public LegacyMultiDispatcher(Context context) {
        this.kind = 0;
        this.target = SecureStore.getInstance(context);
        ((SecureStore) this.target).loadDefaultAccount();
        String accountId = ((SecureStore) this.target).read("defaultGoogleSignInAccount");
        // Nothing more is read when no default account id is stored.
        if (!TextUtils.isEmpty(accountId)) {
            // The options key is built from the account id through SecureStore.key, so each
            // account has its own entry.
            String optionsJson = ((SecureStore) this.target).read(SecureStore.key("googleSignInOptions", accountId));
            if (optionsJson != null) {
                try {
                    // A JSONException from L is caught and ignored, so saved options that do not
                    // parse still let construction finish.
                    GoogleSignInOptions.L(optionsJson);
                } catch (JSONException unused) {
                }
            }
        }
    }

    @Override
    public boolean p(int count) {
        // Accepts exactly two arguments, matching j's use of args[0] and args[1].
        return count == 2;
    }

    // Reads the codewords of a Data Matrix symbol, corrects their errors and decodes their content.
    public DecodedResult decode(BitGrid grid) throws ChecksumError, FormatError {
        // The parser supplies the symbol version, readMarks (positions to skip) and the mapping
        // matrix, whose height and width bound the walk.
        CameraConfig parser = new CameraConfig(grid);
        SymbolVersion version = (SymbolVersion) parser.version;
        BitGrid readMarks = (BitGrid) parser.readMarks;
        int totalCodewords = version.totalCodewords;
        // Sized from the version's total codeword count, which the number read must match exactly.
        byte[] rawCodewords = new byte[totalCodewords];
        BitGrid mapping = (BitGrid) parser.mappingMatrix;
        int numRows = mapping.height;
        int numColumns = mapping.width;
        int column = 0;
        boolean corner1Read = false;
        int resultOffset = 0;
        boolean corner2Read = false;
        boolean corner3Read = false;
        boolean corner4Read = false;
        // The walk starts at row 4, column 0 and moves in diagonal sweeps, reading one
        // eight-module codeword per placement.
        int row = 4;
        do {
            // Corner 1 is read when the walk reaches row numRows at column 0. Its eight bits come
            // from the bottom-left and right edges, most significant bit first.
            if (row == numRows && column == 0 && !corner1Read) {
                int bits = parser.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
                bits = (bits << 1) | (parser.readModule(numRows - 1, 1, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(numRows - 1, 2, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(2, numColumns - 1, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(3, numColumns - 1, numRows, numColumns) ? 1 : 0);
                rawCodewords[resultOffset++] = (byte) bits;
                // After any corner the walk steps two rows up and two columns right, as the
                // up-right sweep does.
                row -= 2;
                column += 2;
                corner1Read = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 3) != 0 && !corner2Read) {
                int bits = parser.readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
                bits = (bits << 1) | (parser.readModule(numRows - 2, 0, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(0, numColumns - 4, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(0, numColumns - 3, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                rawCodewords[resultOffset++] = (byte) bits;
                row -= 2;
                column += 2;
                corner2Read = true;
            } else if (row == numRows + 4 && column == 2 && (numColumns & 7) == 0 && !corner3Read) {
                int bits = parser.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
                bits = (bits << 1) | (parser.readModule(numRows - 1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(0, numColumns - 3, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(1, numColumns - 3, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(1, numColumns - 2, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                rawCodewords[resultOffset++] = (byte) bits;
                row -= 2;
                column += 2;
                corner3Read = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 7) == 4 && !corner4Read) {
                int bits = parser.readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
                bits = (bits << 1) | (parser.readModule(numRows - 2, 0, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(2, numColumns - 1, numRows, numColumns) ? 1 : 0);
                bits = (bits << 1) | (parser.readModule(3, numColumns - 1, numRows, numColumns) ? 1 : 0);
                rawCodewords[resultOffset++] = (byte) bits;
                row -= 2;
                column += 2;
                corner4Read = true;
            } else {
                // sweep up and to the right
                while (true) {
                    // Positions off the grid or set in readMarks are skipped. Otherwise readUtah
                    // reads one codeword from the placement at (row, column).
                    if (row < numRows && column >= 0 && !readMarks.get(column, row)) {
                        rawCodewords[resultOffset++] = (byte) parser.readUtah(row, column, numRows, numColumns);
                    }
                    // The sweep stops before stepping off the top or right edge.
                    if (row - 2 < 0 || column + 2 >= numColumns) {
                        break;
                    }
                    row -= 2;
                    column += 2;
                }
                // Moves to the start of the down-left sweep: one row up and five columns right.
                row--;
                column += 5;
                // sweep down and to the left
                while (true) {
                    if (row >= 0 && column < numColumns && !readMarks.get(column, row)) {
                        rawCodewords[resultOffset++] = (byte) parser.readUtah(row, column, numRows, numColumns);
                    }
                    // The sweep stops before stepping off the bottom or left edge.
                    if (row + 2 >= numRows || column - 2 < 0) {
                        break;
                    }
                    row += 2;
                    column -= 2;
                }
                // Moves to the start of the next up-right sweep: five rows down and one column
                // left.
                row += 5;
                column--;
            }
        } while (row < numRows || column < numColumns);
        // A count that differs from the version's total means the grid did not map cleanly, and it
        // is reported as a format error.
        if (resultOffset != totalCodewords) {
            throw FormatError.getFormatInstance();
        }
        ErrorBlocks errorBlocks = version.ecBlocks;
        BlockSpec[] blockSpecs = (BlockSpec[]) errorBlocks.blocks;
        int ecCodewords = errorBlocks.ecCodewords;
        int totalBlocks = 0;
        // Each block spec adds count blocks, each sized dataCodewords plus the shared ecCodewords.
        for (BlockSpec blockSpec : blockSpecs) {
            totalBlocks += blockSpec.count;
        }
        DataBlock[] dataBlocks = new DataBlock[totalBlocks];
        int blockCount = 0;
        for (BlockSpec blockSpec : blockSpecs) {
            for (int i = 0; i < blockSpec.count; i++) {
                int dataCodewords = blockSpec.dataCodewords;
                dataBlocks[blockCount] = new DataBlock(dataCodewords, new byte[ecCodewords + dataCodewords]);
                blockCount++;
            }
        }
        // codewords are interleaved over the blocks
        int longerDataCount = dataBlocks[0].codewords.length - ecCodewords;
        int shorterDataCount = longerDataCount - 1;
        int rawOffset = 0;
        for (int i = 0; i < shorterDataCount; i++) {
            for (int b = 0; b < blockCount; b++) {
                dataBlocks[b].codewords[i] = rawCodewords[rawOffset++];
            }
        }
        // Version 24 differs: only its first 8 blocks get the extra data codeword. In the
        // error-correction rounds each round starts at block 8, and the blocks after 7 fill one
        // index lower.
        boolean specialVersion = version.number == 24;
        int longerBlockCount = specialVersion ? 8 : blockCount;
        for (int b = 0; b < longerBlockCount; b++) {
            dataBlocks[b].codewords[shorterDataCount] = rawCodewords[rawOffset++];
        }
        int blockLength = dataBlocks[0].codewords.length;
        // The error-correction codewords are interleaved after the data in the same round-robin
        // order.
        for (int i = longerDataCount; i < blockLength; i++) {
            for (int b = 0; b < blockCount; b++) {
                int block = specialVersion ? (b + 8) % blockCount : b;
                int index = specialVersion && block > 7 ? i - 1 : i;
                dataBlocks[block].codewords[index] = rawCodewords[rawOffset++];
            }
        }
        // Any raw codeword left over after distribution ends the decode through DecodeErrors.fail,
        // and null is returned.
        if (rawOffset != totalCodewords) {
            DecodeErrors.fail();
            return null;
        }
        int totalData = 0;
        for (int b = 0; b < totalBlocks; b++) {
            totalData += dataBlocks[b].dataCount;
        }
        byte[] data = new byte[totalData];
        for (int b = 0; b < totalBlocks; b++) {
            DataBlock dataBlock = dataBlocks[b];
            byte[] codewords = dataBlock.codewords;
            int dataCount = dataBlock.dataCount;
            int length = codewords.length;
            int[] codewordInts = new int[length];
            for (int i = 0; i < length; i++) {
                // & 0xff widens each byte to 0–255 for the corrector, so the byte −1 becomes 255.
                codewordInts[i] = codewords[i] & 0xff;
            }
            int ecCount = codewords.length - dataCount;
            try {
                ((CallbackRouter) this.target).decode(codewordInts, ecCount);
            } catch (ReedSolomonFailure e) {
                throw ChecksumError.getChecksumInstance();
            }
            // Only the corrected data part is copied back. The check symbols are not kept.
            for (int i = 0; i < dataCount; i++) {
                codewords[i] = (byte) codewordInts[i];
            }
            for (int i = 0; i < dataCount; i++) {
                // Interleaves the data back into one stream: byte i of block b lands at i ×
                // totalBlocks + b, so with 3 blocks, block 1's second byte goes to index 4.
                data[i * totalBlocks + b] = codewords[i];
            }
        }
        char[] shift2Chars = TextDecoding.shift2Chars;
        BitSource bitSource = new BitSource(data);
        // Text is built starting in ASCII mode. trailer collects text placed at the end, and
        // byteSegments keeps the raw Base 256 runs.
        StringBuilder result = new StringBuilder(100);
        StringBuilder trailer = new StringBuilder(0);
        ArrayList<byte[]> byteSegments = new ArrayList<>(1);
        EncodationMode mode = EncodationMode.ASCII_ENCODE;
        decoding:
        do {
            // In ASCII mode each byte is one codeword: 1–128 is a character plus one, 129 pads,
            // 130–229 are two-digit pairs, and higher values latch modes or set flags.
            if (mode == EncodationMode.ASCII_ENCODE) {
                boolean upperShift = false;
                do {
                    int oneByte = bitSource.readBits(8);
                    // A zero codeword is never valid.
                    if (oneByte == 0) {
                        throw FormatError.getFormatInstance();
                    }
                    if (oneByte <= 128) {
                        if (upperShift) {
                            oneByte += 128;
                        }
                        // Subtracting one gives the character: 66 decodes to 'A' (65), and with
                        // upper shift, 66 gives 66 + 128 − 1 = 193.
                        oneByte--;
                        result.append((char) oneByte);
                        mode = EncodationMode.ASCII_ENCODE;
                        // Going back to the outer loop resets upperShift. A shift set by 235
                        // survives only because 235 stays in this inner loop for the next byte.
                        continue decoding;
                    }
                    if (oneByte == 129) {
                        // A pad ends decoding, since the outer loop stops on PAD_ENCODE.
                        mode = EncodationMode.PAD_ENCODE;
                        continue decoding;
                    }
                    if (oneByte <= 229) {
                        // 130–229 encode 00–99: 135 gives "05" and 200 gives "70".
                        int value = oneByte - 130;
                        if (value < 10) {
                            result.append('0');
                        }
                        result.append(value);
                    } else {
                        if (oneByte == 230) {
                            mode = EncodationMode.C40_ENCODE;
                            continue decoding;
                        }
                        if (oneByte == 231) {
                            mode = EncodationMode.BASE256_ENCODE;
                            continue decoding;
                        }
                        if (oneByte == 232) {
                            // 232 appends the group separator character, 0x1D.
                            result.append('\u001d');
                        } else if (oneByte != 233 && oneByte != 234) {
                            if (oneByte == 235) {
                                upperShift = true;
                            } else if (oneByte == 236) {
                                result.append("");
                                trailer.insert(0, "");
                            } else if (oneByte == 237) {
                                result.append("");
                                trailer.insert(0, "");
                            } else {
                                if (oneByte == 238) {
                                    mode = EncodationMode.ANSIX12_ENCODE;
                                    continue decoding;
                                }
                                if (oneByte == 239) {
                                    mode = EncodationMode.TEXT_ENCODE;
                                    continue decoding;
                                }
                                if (oneByte == 240) {
                                    mode = EncodationMode.EDIFACT_ENCODE;
                                    continue decoding;
                                }
                                // 241 is accepted, and 254 is accepted only when no bits remain.
                                // Any other value of 242 or more is a format error.
                                if (oneByte != 241 && oneByte >= 242 && (oneByte != 254 || bitSource.available() != 0)) {
                                    throw FormatError.getFormatInstance();
                                }
                            }
                        }
                    }
                } while (bitSource.available() > 0);
                // After the stream runs out in ASCII mode, mode stays ASCII and the outer loop
                // ends on the empty stream.
                mode = EncodationMode.ASCII_ENCODE;
            } else {
                segment:
                switch (mode) {
                    // C40 packs three values into each pair of bytes. A shift value applies to the
                    // next value only, and a first byte of 254 unlatches back to ASCII.
                    case C40_ENCODE: {
                        int[] cValues = new int[3];
                        boolean upperShift = false;
                        int shift = 0;
                        do {
                            // A single remaining byte cannot hold a pair, so the segment ends
                            // there.
                            if (bitSource.available() == 8) {
                                break;
                            }
                            int firstByte = bitSource.readBits(8);
                            if (firstByte == 254) {
                                break;
                            }
                            TextDecoding.parseTwoBytes(firstByte, bitSource.readBits(8), cValues);
                            for (int i = 0; i < 3; i++) {
                                int cValue = cValues[i];
                                if (shift == 0) {
                                    // Values 0–2 set shifts 1–3 for the next value, and 3–39 index
                                    // the basic set.
                                    if (cValue < 3) {
                                        shift = cValue + 1;
                                    } else {
                                        char[] basicChars = TextDecoding.c40BasicChars;
                                        if (cValue >= 40) {
                                            throw FormatError.getFormatInstance();
                                        }
                                        int character = basicChars[cValue];
                                        if (upperShift) {
                                            character += 128;
                                            result.append((char) character);
                                            upperShift = false;
                                        } else {
                                            result.append((char) character);
                                        }
                                    }
                                } else if (shift == 1) {
                                    // Shift 1 emits the value itself as a control character, so 13
                                    // gives a carriage return.
                                    if (upperShift) {
                                        result.append((char) (cValue + 128));
                                        upperShift = false;
                                    } else {
                                        result.append((char) cValue);
                                    }
                                    shift = 0;
                                } else if (shift == 2) {
                                    // Under shift 2, values below 27 map through shift2Chars, 27
                                    // is the group separator, 30 sets upper shift for the next
                                    // character, and any other value fails.
                                    if (cValue < 27) {
                                        int character = shift2Chars[cValue];
                                        if (upperShift) {
                                            character += 128;
                                            result.append((char) character);
                                            upperShift = false;
                                        } else {
                                            result.append((char) character);
                                        }
                                    } else if (cValue == 27) {
                                        result.append('\u001d');
                                    } else {
                                        if (cValue != 30) {
                                            throw FormatError.getFormatInstance();
                                        }
                                        upperShift = true;
                                    }
                                    shift = 0;
                                } else if (shift == 3) {
                                    if (upperShift) {
                                        // Shift 3 adds 96, so value 1 gives 'a' (97), or 225 with
                                        // upper shift.
                                        result.append((char) (cValue + 224));
                                        upperShift = false;
                                    } else {
                                        result.append((char) (cValue + 96));
                                    }
                                    shift = 0;
                                } else {
                                    throw FormatError.getFormatInstance();
                                }
                            }
                        } while (bitSource.available() > 0);
                        break;
                    }
                    // Text mode works like C40 but uses textBasicChars for the basic set and
                    // textShift3Chars for shift 3.
                    case TEXT_ENCODE: {
                        int[] cValues = new int[3];
                        boolean upperShift = false;
                        int shift = 0;
                        do {
                            if (bitSource.available() == 8) {
                                break;
                            }
                            int firstByte = bitSource.readBits(8);
                            if (firstByte == 254) {
                                break;
                            }
                            TextDecoding.parseTwoBytes(firstByte, bitSource.readBits(8), cValues);
                            for (int i = 0; i < 3; i++) {
                                int cValue = cValues[i];
                                if (shift == 0) {
                                    if (cValue < 3) {
                                        shift = cValue + 1;
                                    } else {
                                        char[] basicChars = TextDecoding.textBasicChars;
                                        if (cValue >= 40) {
                                            throw FormatError.getFormatInstance();
                                        }
                                        int character = basicChars[cValue];
                                        if (upperShift) {
                                            character += 128;
                                            result.append((char) character);
                                            upperShift = false;
                                        } else {
                                            result.append((char) character);
                                        }
                                    }
                                } else if (shift == 1) {
                                    if (!upperShift) {
                                        result.append((char) cValue);
                                    } else {
                                        result.append((char) (cValue + 128));
                                        upperShift = false;
                                    }
                                    shift = 0;
                                } else if (shift == 2) {
                                    if (cValue >= 27) {
                                        if (cValue == 27) {
                                            result.append('\u001d');
                                        } else {
                                            if (cValue != 30) {
                                                throw FormatError.getFormatInstance();
                                            }
                                            upperShift = true;
                                        }
                                    } else {
                                        int character = shift2Chars[cValue];
                                        if (!upperShift) {
                                            result.append((char) character);
                                        } else {
                                            character += 128;
                                            result.append((char) character);
                                            upperShift = false;
                                        }
                                    }
                                    shift = 0;
                                } else if (shift == 3) {
                                    char[] shift3Chars = TextDecoding.textShift3Chars;
                                    // Shift-3 values of 32 or more fall outside the table and
                                    // fail.
                                    if (cValue >= 32) {
                                        throw FormatError.getFormatInstance();
                                    }
                                    int character = shift3Chars[cValue];
                                    if (!upperShift) {
                                        result.append((char) character);
                                    } else {
                                        character += 128;
                                        result.append((char) character);
                                        upperShift = false;
                                    }
                                    shift = 0;
                                } else {
                                    throw FormatError.getFormatInstance();
                                }
                            }
                        } while (bitSource.available() > 0);
                        break;
                    }
                    // ANSI X12 has no shifts: 0–3 are CR, '*', '>' and space, 4–13 map to '0'–'9'
                    // (4 + 44 = 48), and 14–39 map to 'A'–'Z' (14 + 51 = 65).
                    case ANSIX12_ENCODE: {
                        int[] cValues = new int[3];
                        do {
                            if (bitSource.available() == 8) {
                                break;
                            }
                            int firstByte = bitSource.readBits(8);
                            if (firstByte == 254) {
                                break;
                            }
                            TextDecoding.parseTwoBytes(firstByte, bitSource.readBits(8), cValues);
                            for (int i = 0; i < 3; i++) {
                                int cValue = cValues[i];
                                if (cValue == 0) {
                                    result.append('\r');
                                } else if (cValue == 1) {
                                    result.append('*');
                                } else if (cValue == 2) {
                                    result.append('>');
                                } else if (cValue == 3) {
                                    result.append(' ');
                                } else if (cValue < 14) {
                                    result.append((char) (cValue + 44));
                                } else {
                                    if (cValue >= 40) {
                                        throw FormatError.getFormatInstance();
                                    }
                                    result.append((char) (cValue + 51));
                                }
                            }
                        } while (bitSource.available() > 0);
                        break;
                    }
                    case EDIFACT_ENCODE:
                        // EDIFACT reads four 6-bit values per round while more than 16 bits
                        // remain, and the value 31 unlatches.
                        while (bitSource.available() > 16) {
                            for (int i = 0; i < 4; i++) {
                                int edifactValue = bitSource.readBits(6);
                                if (edifactValue == 31) {
                                    // unlatch: skip to the next byte boundary
                                    int bitsLeft = 8 - bitSource.bitOffset;
                                    if (bitsLeft != 8) {
                                        bitSource.readBits(bitsLeft);
                                    }
                                    break segment;
                                }
                                // Values without bit 0x20 get 0x40 added, so 1 becomes 'A' (65),
                                // while 33 keeps its bit and stays '!'.
                                if ((edifactValue & 0x20) == 0) {
                                    edifactValue |= 0x40;
                                }
                                result.append((char) edifactValue);
                            }
                            if (bitSource.available() <= 0) {
                                break;
                            }
                        }
                        break;
                    // The length and data bytes are unrandomized using their 1-based codeword
                    // position. A length of 0 means the rest of the stream.
                    case BASE256_ENCODE: {
                        int byteOffset = bitSource.byteOffset;
                        int lengthByte = bitSource.readBits(8);
                        int codewordPosition = byteOffset + 2;
                        int count = TextDecoding.unrandomize255(lengthByte, byteOffset + 1);
                        if (count == 0) {
                            count = bitSource.available() / 8;
                        } else if (count >= 250) {
                            count -= 249;
                            int secondLengthByte = bitSource.readBits(8);
                            byteOffset += 3;
                            count = count * 250 + TextDecoding.unrandomize255(secondLengthByte, codewordPosition);
                            codewordPosition = byteOffset;
                        }
                        if (count < 0) {
                            throw FormatError.getFormatInstance();
                        }
                        byte[] bytes = new byte[count];
                        for (int i = 0; i < count; i++) {
                            // Running out of bytes in the middle of a segment is a format error.
                            if (bitSource.available() < 8) {
                                throw FormatError.getFormatInstance();
                            }
                            bytes[i] = (byte) TextDecoding.unrandomize255(bitSource.readBits(8), codewordPosition);
                            codewordPosition++;
                        }
                        byteSegments.add(bytes);
                        try {
                            // The bytes are also kept raw in byteSegments. ISO-8859-1 maps each
                            // byte to one char, so the text has the same length as the segment.
                            result.append(new String(bytes, "ISO8859_1"));
                            break;
                        } catch (UnsupportedEncodingException e) {
                            EncodingErrors.report(e, "Platform does not support required encoding: ");
                            return null;
                        }
                    }
                    default:
                        throw FormatError.getFormatInstance();
                }
                // Every non-ASCII segment, once it ends, returns decoding to ASCII mode.
                mode = EncodationMode.ASCII_ENCODE;
            }
        } while (mode != EncodationMode.PAD_ENCODE && bitSource.available() > 0);
        if (trailer.length() > 0) {
            // Text collected in trailer goes after all decoded content.
            result.append(trailer);
        }
        String text = result.toString();
        // segments is null rather than an empty list when no Base 256 run was decoded.
        ArrayList<byte[]> segments = byteSegments.isEmpty() ? null : byteSegments;
        // The result carries the interleaved data bytes, the decoded text and any raw Base 256
        // segments.
        return new DecodedResult(data, text, segments, null);
    }
}
