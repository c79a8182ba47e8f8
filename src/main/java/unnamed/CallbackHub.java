package unnamed;

import com.midalix.midalix.appwidgets.WidgetConfigsAdapter;
import com.midalix.midalix.dialog.CommonCommandDialog;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.earnings.FunctionsDialog;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.pool.calculator.CurrencyDialog;
import com.midalix.midalix.pool.calendar.CalendarAdapter;
import com.midalix.midalix.pool.calendar.NewsShareDialog;
import com.midalix.midalix.settings.alarmsettings.HashrateEditDialog;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricFragment;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.credentials.CredentialManagerCallback;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bumptech.glide.util.pool.FactoryPools.Factory;
import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.appwidgets.DashBoardSmallWidgetConfigureActivity;
import com.midalix.midalix.appwidgets.WidgetConfigsAdapter.OnWidgetConfigsItemEventListener;
import com.midalix.midalix.dialog.CommonCommandDialog.OnCommandDialogEventListener;
import com.midalix.midalix.dialog.TwoBtnTipsDialog.OnCommonTextDialogListener;
import com.midalix.midalix.earnings.EarningsFragment;
import com.midalix.midalix.earnings.ExportRevenueListActivity;
import com.midalix.midalix.earnings.FunctionsDialog.OnFeaturesDialogListener;
import com.midalix.midalix.earnings.IEarningsView;
import com.midalix.midalix.earnings.MergedMiningActivity;
import com.midalix.midalix.earnings.lightning_network.LightningNetworkSchemeActivity;
import com.midalix.midalix.earnings.pplns_page.PPLNSEarningsActivity;
import com.midalix.midalix.earnings.pplns_page.PoolBlockListActivity;
import com.midalix.midalix.earnings.showoff.ShowOffActivity;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.normal.EditDescriptionActivity;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter.OnCurrencyItemClickedListener;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.miners.dialog.CommonTextDialog.OnCommonTextDialogListener;
import com.midalix.midalix.pool.calculator.CalculatorActivity;
import com.midalix.midalix.pool.calculator.CurrencyDialog.OnEventListener;
import com.midalix.midalix.pool.calendar.CalendarActivity;
import com.midalix.midalix.pool.calendar.CalendarAdapter.OnCalenderItemEventListener;
import com.midalix.midalix.readonly.scan.two_dimension_code.activity.CaptureActivity;
import com.midalix.midalix.settings.accountlist.AccountListActivity;
import com.midalix.midalix.settings.accountlist.AccountListFragment;
import com.midalix.midalix.settings.accountlist.AccountListSortActivity;
import com.midalix.midalix.settings.accountlist.AddAccountActivity;
import com.midalix.midalix.settings.alarmsettings.AlarmSettingsActivity;
import com.midalix.midalix.settings.alarmsettings.HashrateEditDialog.OnButtonsClickListener;
import com.midalix.midalix.settings.mining_report.AddMiningReportActivity;
import com.midalix.midalix.settings.payout.CurrencySearchActivity;
import com.midalix.midalix.settings.revenuedistribution.BatchRevenueTransferAdapter$OnBatchRevenueTransferItemListener;
import com.midalix.midalix.settings.security.ChangePasswordActivity;
import com.midalix.midalix.settings.security.CloseMaintainerActivity;
import com.midalix.midalix.settings.security.OpenTwoStepsActivity;
import com.midalix.midalix.settings.worker_offline_email.AddWorkerOfflineEmailActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CallbackHub implements JsonObjectCallBack, CommonTextDialog.OnCommonTextDialogListener, CurrencyAdapter.OnCurrencyItemClickedListener, HashrateEditDialog.OnButtonsClickListener, OnApplyWindowInsetsListener, CommonCommandDialog.OnCommandDialogEventListener, Observer, CurrencyDialog.OnEventListener, CalendarAdapter.OnCalenderItemEventListener, ActivityResultCallback, TwoBtnTipsDialog.OnCommonTextDialogListener, CredentialManagerCallback, WidgetConfigsAdapter.OnWidgetConfigsItemEventListener, FunctionsDialog.OnFeaturesDialogListener, FactoryPools.Factory {

    public static volatile CallbackHub instance;
    public static final String[] UPPER_TABLE = {"CTRL_PS", " ", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "CTRL_LL", "CTRL_ML", "CTRL_DL", "CTRL_BS"};
    public static final String[] LOWER_TABLE = {"CTRL_PS", " ", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
            "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z", "CTRL_US", "CTRL_ML", "CTRL_DL", "CTRL_BS"};
    public static final String[] MIXED_TABLE = {"CTRL_PS", " ", "\u0001", "\u0002", "\u0003", "\u0004", "\u0005", "\u0006",
            "\u0007", "\b", "\t", "\n", "\u000b", "\f", "\r", "\u001b", "\u001c", "\u001d", "\u001e", "\u001f", "@",
            "\\", "^", "_", "`", "|", "~", "\u007f", "CTRL_LL", "CTRL_UL", "CTRL_PL", "CTRL_BS"};
    public static final String[] PUNCT_TABLE = {"", "\r", "\r\n", ". ", ", ", ": ", "!", "\"", "#", "$", "%", "&", "'", "(", ")",
            "*", "+", ",", "-", ".", "/", ":", ";", "<", "=", ">", "?", "[", "]", "{", "}", "CTRL_UL"};
    public static final String[] DIGIT_TABLE = {"CTRL_PS", " ", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ",", ".",
            "CTRL_UL", "CTRL_US"};
    public final int kind;
    public Object target;

    public CallbackHub(int i7) {
        this.kind = i7;
        switch (i7) {
            case 11:
                this.target = new AtomicReference<>(null);
                return;
            case 20:
                TimeUnit.MINUTES.getClass();
                RepeatSchedule repeatSchedule = new RepeatSchedule(ScheduleDefaults.DEFAULT);
                this.target = repeatSchedule;
                return;
            case 24:
                this.target = new CallbackRouter(GaloisField.QR_FIELD, 21);
                return;
            default:
                return;
        }
    }

    public CallbackHub(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public CallbackHub(Context context) {
        this.kind = 0;
        SQLiteDatabase writableDatabase = new DatabaseOpenHelper(context, "midalix_db", null, 97).getWritableDatabase();
        this.target = writableDatabase;
    }

    public static String quoteTableName(String tableName) {
        if (!tableName.startsWith("`")) {
            return MapBuilder.wrap("`", tableName, "`");
        }
        return tableName;
    }

    public static synchronized CallbackHub getInstance() {
        CallbackHub tableOperateHelper;
        synchronized (CallbackHub.class) {
            try {
                if (instance == null) {
                    instance = new CallbackHub(LocalApplication.appContext);
                }
                tableOperateHelper = instance;
            } catch (Throwable th) {
                throw th;
            }
        }
        return tableOperateHelper;
    }

    public static int readBits(boolean[] rawbits, int startIndex, int bitLength) {
        int ret = 0;
        for (int bitIndex = startIndex; bitIndex < startIndex + bitLength; ++bitIndex) {
            ret <<= 1;
            if (rawbits[bitIndex]) {
                ret |= 1;
            }
        }
        return ret;
    }

    @Override
    public final void checkSmallWithdraw(EarningsInfo item) {
        EarningsFragment earningsFragment = (EarningsFragment) this.target;
        if (!item.isSmall_withdraw_processing()) {
            if (!TextUtils.isEmpty(item.getBalance_error_tip())) {
                earningsFragment.smallWithdrawErrorToast.show(item.getBalance_error_tip());
                return;
            } else if (item.isSupport_lightning_manual_withdraw()) {
                if (item.getBalance() > 0.0d) {
                    ActivityResultLauncher<Intent> currencyResultLauncher = earningsFragment.currencyResultLauncher;
                    Activity hostActivity = earningsFragment.hostActivity;
                    Intent intent = new Intent(hostActivity, (Class<?>) LightningNetworkSchemeActivity.class);
                    intent.putExtra("overviewEntity", item);
                    currencyResultLauncher.launch(intent);
                    return;
                }
                return;
            } else if (!item.isCan_small_withdraw()) {
                if (TextUtils.isEmpty(item.getSmall_withdraw_error_info())) {
                    earningsFragment.smallWithdrawErrorToast.show("");
                    return;
                } else {
                    earningsFragment.smallWithdrawErrorToast.show(item.getSmall_withdraw_error_info());
                    return;
                }
            } else if (!TextUtils.isEmpty(item.getSmall_withdraw_date()) && !TextUtils.isEmpty(item.getSmall_withdraw_address())) {
                earningsFragment.smallWithdrawDialog.populate(item);
                return;
            } else {
                return;
            }
        }
        if (!TextUtils.isEmpty(item.getSmall_withdraw_date()) && !TextUtils.isEmpty(item.getSmall_withdraw_address())) {
            earningsFragment.smallWithdrawProcessingView.show(item);
        }
    }

    // Decodes a QR symbol; when that fails, retries on the mirrored image.
    public DecodeResult decodeQr(BitGrid bits, Map hints) {
        try {
            int dimension = bits.height;
            QrBitParser parser = new QrBitParser();
            int height = bits.height;
            if (height < 21 || (height & 3) != 1) {
                throw FormatDecodeException.getFormatInstance();
            }
            parser.bitGrid = bits;
            FormatDecodeException formatError = null;
            ChecksumMismatchException checksumError = null;
            try {
                return decodeParsed(parser, hints);
            } catch (FormatDecodeException e) {
                formatError = e;
            } catch (ChecksumMismatchException e) {
                checksumError = e;
            }
            ReadException mirroredError;
            try {
                FormatInfo formatInfo = (FormatInfo) parser.parsedFormatInfo;
                int i = 0;
                if (formatInfo != null) {
                    byte mask = formatInfo.dataMask;
                    if (mask < 0 || mask > 7) {
                        throw new IllegalArgumentException();
                    }
                    MaskPattern pattern = MaskPattern.VALUES[mask];
                    pattern.getClass();
                    // undo the data mask applied by the first attempt
                    for (int y = 0; y < dimension; y++) {
                        for (int x = 0; x < dimension; x++) {
                            if (pattern.isMasked(y, x)) {
                                bits.flip(x, y);
                            }
                        }
                    }
                }
                parser.parsedVersion = null;
                parser.parsedFormatInfo = null;
                parser.mirror = true;
                parser.readVersion();
                parser.readFormatInformation();
                int next;
                for (; i < bits.width; i = next) {
                    int j;
                    next = j = i + 1;
                    for (; j < dimension; j++) {
                        if (bits.get(i, j) != bits.get(j, i)) {
                            bits.flip(j, i);
                            bits.flip(i, j);
                        }
                    }
                }
                DecodeResult result = decodeParsed(parser, hints);
                result.metadata = new MirrorMetadata();
                return result;
            } catch (FormatDecodeException e) {
                mirroredError = e;
            } catch (ChecksumMismatchException e) {
                mirroredError = e;
            }
            if (formatError != null) {
                throw formatError;
            }
            if (checksumError != null) {
                throw checksumError;
            }
            throw mirroredError;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onMergedMining() {
        EarningsFragment earningsFragment = (EarningsFragment) this.target;
        ArrayList arrayList = earningsFragment.earningsList;
        if (arrayList != null && arrayList.size() == 1 && ((EarningsInfo) earningsFragment.earningsList.get(0)).getExtra_currencies() != null && ((EarningsInfo) earningsFragment.earningsList.get(0)).getExtra_currencies().size() > 0) {
            Intent intent = new Intent(earningsFragment.context, (Class<?>) MergedMiningActivity.class);
            intent.putExtra("overview", (Serializable) earningsFragment.earningsList.get(0));
            EarningsFeaturesDialog bonusDialog = earningsFragment.featuresDialog;
            intent.putExtra("bonus_title", TextUtils.isEmpty(bonusDialog.title) ? "-" : bonusDialog.title);
            earningsFragment.startActivityWithAnim(intent);
        }
    }

    // Reads the codewords of an unmasked QR symbol, corrects them and decodes the segments.
    public DecodeResult decodeParsed(QrBitParser parser, Map hints) throws ChecksumMismatchException, FormatDecodeException {
        QrVersion version = parser.readVersion();
        EcLevel ecLevel = parser.readFormatInformation().ecLevel;
        FormatInfo formatInfo = parser.readFormatInformation();
        QrVersion readVersion = parser.readVersion();
        byte mask = formatInfo.dataMask;
        if (mask >= 0 && mask <= 7) {
            MaskPattern pattern = MaskPattern.VALUES[mask];
            BitGrid bits = (BitGrid) parser.bitGrid;
            int dimension = bits.height;
            pattern.getClass();
            for (int y = 0; y < dimension; y++) {
                for (int x = 0; x < dimension; x++) {
                    if (pattern.isMasked(y, x)) {
                        bits.flip(x, y);
                    }
                }
            }
            int base = readVersion.number * 4;
            int size = base + 17;
            int totalCodewords = readVersion.totalCodewords;
            BitGrid functionPattern = new BitGrid(size, size);
            functionPattern.setRegion(0, 0, 9, 9);
            int farEdge = base + 9;
            functionPattern.setRegion(farEdge, 0, 8, 9);
            functionPattern.setRegion(0, farEdge, 9, 8);
            int[] centers = readVersion.alignmentCenters;
            int centerCount = centers.length;
            for (int x = 0; x < centerCount; x++) {
                int top = centers[x] - 2;
                for (int y = 0; y < centerCount; y++) {
                    if ((x != 0 || y != 0 && y != centerCount - 1) && (x != centerCount - 1 || y != 0)) {
                        functionPattern.setRegion(centers[y] - 2, top, 5, 5);
                    }
                }
            }
            functionPattern.setRegion(6, 9, 1, base);
            functionPattern.setRegion(9, 6, base, 1);
            if (readVersion.number > 6) {
                int versionStart = base + 6;
                functionPattern.setRegion(versionStart, 0, 3, 6);
                functionPattern.setRegion(0, versionStart, 6, 3);
            }
            byte[] codewords = new byte[totalCodewords];
            int column;
            int lastIndex = column = dimension - 1;
            int readingUp = 1;
            int resultOffset = 0;
            int bitsRead = 0;
            int currentByte = 0;
            for (; column > 0; column -= 2) {
                if (column == 6) {
                    column--;
                }
                for (int count = 0; count < dimension; count++) {
                    int row;
                    if (readingUp != 0) {
                        row = lastIndex - count;
                    } else {
                        row = count;
                    }
                    for (int col = 0; col < 2; col++) {
                        int x = column - col;
                        if (!functionPattern.get(x, row)) {
                            bitsRead++;
                            currentByte <<= 1;
                            if (bits.get(x, row)) {
                                currentByte |= 1;
                            }
                            if (bitsRead == 8) {
                                codewords[resultOffset] = (byte) currentByte;
                                resultOffset++;
                                bitsRead = 0;
                                currentByte = 0;
                            }
                        }
                    }
                }
                readingUp ^= 1;
            }
            if (resultOffset != totalCodewords) {
                throw FormatDecodeException.getFormatInstance();
            }
            if (totalCodewords == version.totalCodewords) {
                EcBlockSet blockSet = version.ecBlocksByLevel[ecLevel.ordinal()];
                EcBlock[] ecBlocks = (EcBlock[]) blockSet.blocks;
                int ecPerBlock = blockSet.ecCodewordsPerBlock;
                int totalBlocks = 0;
                for (EcBlock ecBlock : ecBlocks) {
                    totalBlocks += ecBlock.count;
                }
                CodewordBlock[] blocks = new CodewordBlock[totalBlocks];
                int blockCount = 0;
                for (EcBlock ecBlock : ecBlocks) {
                    int j = 0;
                    while (j < ecBlock.count) {
                        int dataCodewords = ecBlock.dataCodewords;
                        byte[] blockBytes = new byte[ecPerBlock + dataCodewords];
                        blocks[blockCount] = new CodewordBlock(dataCodewords, blockBytes);
                        j++;
                        blockCount++;
                    }
                }
                int shorterLength = blocks[0].codewords.length;
                int longerStart;
                for (longerStart = totalBlocks - 1; longerStart >= 0 && blocks[longerStart].codewords.length != shorterLength; longerStart--) {}
                longerStart++;
                int shorterData = shorterLength - ecPerBlock;
                int rawOffset = 0;
                for (int k = 0; k < shorterData; k++) {
                    int j = 0;
                    while (j < blockCount) {
                        blocks[j].codewords[k] = codewords[rawOffset];
                        j++;
                        rawOffset++;
                    }
                }
                int longer = longerStart;
                while (longer < blockCount) {
                    blocks[longer].codewords[shorterData] = codewords[rawOffset];
                    longer++;
                    rawOffset++;
                }
                int maxLength = blocks[0].codewords.length;
                for (; shorterData < maxLength; shorterData++) {
                    int j = 0;
                    while (j < blockCount) {
                        int index = j < longerStart ? shorterData : shorterData + 1;
                        blocks[j].codewords[index] = codewords[rawOffset];
                        j++;
                        rawOffset++;
                    }
                }
                int totalData = 0;
                for (int k = 0; k < totalBlocks; k++) {
                    totalData += blocks[k].dataCount;
                }
                byte[] resultBytes = new byte[totalData];
                int resultIndex = 0;
                for (int k = 0; k < totalBlocks; k++) {
                    CodewordBlock block = blocks[k];
                    byte[] blockCodewords = block.codewords;
                    int dataCount = block.dataCount;
                    int codewordLength = blockCodewords.length;
                    int[] codewordInts = new int[codewordLength];
                    for (int m = 0; m < codewordLength; m++) {
                        codewordInts[m] = blockCodewords[m] & 0xff;
                    }
                    int ecCount = blockCodewords.length - dataCount;
                    int copied;
                    try {
                        ((CallbackRouter) this.target).correctErrors(codewordInts, ecCount);
                        copied = 0;
                    } catch (CorrectionException e) {
                        throw ChecksumMismatchException.getChecksumInstance();
                    }
                    for (; copied < dataCount; copied++) {
                        blockCodewords[copied] = (byte) codewordInts[copied];
                    }
                    int n = 0;
                    while (n < dataCount) {
                        resultBytes[resultIndex] = blockCodewords[n];
                        n++;
                        resultIndex++;
                    }
                }
                BitReader reader = new BitReader(resultBytes);
                StringBuilder builder = new StringBuilder(50);
                ArrayList list = new ArrayList<>(1);
                int saSequence = -1;
                int saParity = -1;
                CharsetEci eci = null;
                boolean fnc1 = false;
                try {
                    QrMode mode;
                    QrMode terminator;
                    do {
                        mode = reader.available() < 4 ? QrMode.TERMINATOR : QrMode.forBits(reader.readBits(4));
                        terminator = QrMode.TERMINATOR;
                        if (mode != terminator) {
                            if (mode != QrMode.FNC1_FIRST_POSITION && mode != QrMode.FNC1_SECOND_POSITION) {
                                if (mode == QrMode.STRUCTURED_APPEND) {
                                    if (reader.available() < 16) {
                                        throw FormatDecodeException.getFormatInstance();
                                    }
                                    saSequence = reader.readBits(8);
                                    saParity = reader.readBits(8);
                                } else if (mode == QrMode.ECI) {
                                    int first = reader.readBits(8);
                                    int eciValue;
                                    if ((first & 0x80) == 0) {
                                        eciValue = first & 0x7f;
                                    } else {
                                        int rest;
                                        int high;
                                        if ((first & 0xc0) == 128) {
                                            rest = reader.readBits(8);
                                            high = (first & 0x3f) << 8;
                                        } else {
                                            if ((first & 0xe0) != 192) {
                                                throw FormatDecodeException.getFormatInstance();
                                            }
                                            rest = reader.readBits(16);
                                            high = (first & 0x1f) << 16;
                                        }
                                        eciValue = rest | high;
                                    }
                                    eci = CharsetEci.getCharacterSetECIByValue(eciValue);
                                    if (eci == null) {
                                        throw FormatDecodeException.getFormatInstance();
                                    }
                                } else if (mode == QrMode.HANZI) {
                                    int subset = reader.readBits(4);
                                    int count = reader.readBits(mode.getCharacterCountBits(version));
                                    if (subset == 1) {
                                        SegmentDecoder.decodeHanzi(reader, builder, count);
                                    }
                                } else {
                                    int count = reader.readBits(mode.getCharacterCountBits(version));
                                    if (mode == QrMode.NUMERIC) {
                                        SegmentDecoder.decodeNumeric(reader, builder, count);
                                    } else if (mode == QrMode.ALPHANUMERIC) {
                                        SegmentDecoder.decodeAlphanumeric(reader, builder, count, fnc1);
                                    } else if (mode == QrMode.BYTE) {
                                        SegmentDecoder.decodeByte(reader, builder, count, eci, list, hints);
                                    } else {
                                        if (mode != QrMode.KANJI) {
                                            throw FormatDecodeException.getFormatInstance();
                                        }
                                        SegmentDecoder.decodeKanji(reader, builder, count);
                                    }
                                }
                            } else {
                                fnc1 = true;
                            }
                        }
                    } while (mode != terminator);
                } catch (IllegalArgumentException e) {
                    throw FormatDecodeException.getFormatInstance();
                }
                String text = builder.toString();
                ArrayList byteSegments = list.isEmpty() ? null : list;
                String ecLevelName = ecLevel.toString();
                return new DecodeResult(resultBytes, text, byteSegments, ecLevelName, saSequence, saParity);
            }
            FailureHelper.fail();
            return null;
        }
        FailureHelper.fail();
        return null;
    }

    public void recreateTable(String tbName, ColumnDefinition[] colDefs) {
        SQLiteDatabase database = (SQLiteDatabase) this.target;
        String quotedName = quoteTableName(tbName);
        if (tableExists(tbName)) {
            database.execSQL(MapBuilder.wrap("delete from ", quotedName, ";"));
            database.execSQL("delete from sqlite_sequence where name=? COLLATE NOCASE;", new Object[]{tbName});
            return;
        }
        createTable(tbName, colDefs);
    }

    @Override
    public final void onExportRevenue() {
        EarningsFragment earningsFragment = (EarningsFragment) this.target;
        ExportRevenueListActivity.launch(earningsFragment.hostActivity, SettingsPrefs.getString("current_coin"), null, SettingsPrefs.getString("current_coin_display_name"), earningsFragment.smallWithdrawEnabled, earningsFragment.earningsList.size() > 1);
    }

    public void recreateTextTable(String tbName, String[] colNames) {
        SQLiteDatabase database = (SQLiteDatabase) this.target;
        String quotedName = quoteTableName(tbName);
        if (tableExists(tbName)) {
            database.execSQL(MapBuilder.wrap("delete from ", quotedName, ";"));
            database.execSQL("delete from sqlite_sequence where name=? COLLATE NOCASE;", new Object[]{tbName});
            return;
        }
        createTextTable(tbName, colNames);
    }

    public void createTextTable(String tbName, String[] colNames) {
        StringBuilder sb = new StringBuilder();
        for (int i7 = 0; i7 < colNames.length; i7++) {
            if (i7 == colNames.length - 1) {
                sb.append(colNames[i7]);
                sb.append(" TEXT not null");
            } else {
                sb.append(colNames[i7]);
                sb.append(" TEXT not null, ");
            }
        }
        ((SQLiteDatabase) this.target).execSQL("create table if not exists " + quoteTableName(tbName) + " (_id integer primary key autoincrement, " + sb.toString() + ");");
    }

    public void createTable(String tbName, ColumnDefinition[] colDefs) {
        StringBuilder sb = new StringBuilder();
        for (ColumnDefinition columnDefinition : colDefs) {
            sb.append(columnDefinition.name);
            sb.append(" ");
            sb.append(columnDefinition.type);
            sb.append(",");
        }
        ((SQLiteDatabase) this.target).execSQL("create table if not exists " + quoteTableName(tbName) + " (_id integer primary key autoincrement, " + sb.substring(0, sb.length() - 1) + ");");
    }

    public void beginTransaction2() {
        ((SQLiteDatabase) this.target).beginTransaction();
    }

    public void markTransactionSuccessful() {
        ((SQLiteDatabase) this.target).setTransactionSuccessful();
    }

    public void endTransactionIfOpen() {
        SQLiteDatabase database = (SQLiteDatabase) this.target;
        if (database.inTransaction()) {
            database.endTransaction();
        }
    }

    public void insertRow(String tbName, ContentValues contentValues) {
        ((SQLiteDatabase) this.target).insert(quoteTableName(tbName), null, contentValues);
    }

    public boolean tableExists(String tbName) {
        Cursor cursor = ((SQLiteDatabase) this.target).rawQuery("select name from sqlite_master where type='table';", null);
        boolean found = false;
        while (true) {
            if (!cursor.moveToNext()) {
                break;
            }
            String string = cursor.getString(0);
            if (tbName != null && tbName.equalsIgnoreCase(string)) {
                found = true;
                break;
            }
        }
        cursor.close();
        return found;
    }

    public Cursor queryTable(String tbName, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return ((SQLiteDatabase) this.target).query(quoteTableName(tbName), columns, selection, selectionArgs, null, null, orderBy, null);
    }

    public Cursor rawQueryTable(String sql, String tbName) {
        return ((SQLiteDatabase) this.target).rawQuery(sql.replace("table_name_site", quoteTableName(tbName)), null);
    }

    public void updateRows(String tbName, ContentValues contentValues, String selection, String[] selectionArgs) {
        ((SQLiteDatabase) this.target).update(quoteTableName(tbName), contentValues, selection, selectionArgs);
    }

    @Override
    public final void onKeyboardShow() {
        View keyboardAnchor = ((CalculatorActivity) this.target).keyboardAnchor;
        if (keyboardAnchor == null) {
            return;
        }
        keyboardAnchor.postDelayed(new PostedTask(this, 6), 50L);
    }

    @Override
    public final void onAddRequested() {
        BatchRevenueTransferAdapter$OnBatchRevenueTransferItemListener transferListener = ((BatchRevenueHost) this.target).transferListener;
        if (transferListener != null) {
            transferListener.onAddRequested();
        }
    }

    @Override
    public final void onCurrencySelected(int position) {
        CalculatorActivity calculatorActivity = (CalculatorActivity) this.target;
        calculatorActivity.showCoin((MiningCoinInfo) calculatorActivity.currencyList.get(position));
        CurrencyDialog currencyPopup = calculatorActivity.currencyPopup;
        if (currencyPopup != null) {
            currencyPopup.dismiss();
        }
    }

    /**
     * The calculator's coin list closed: its coin row can open it again.
     */
    @Override
    public final void onDismiss() {
        ((CalculatorActivity) this.target).changeCurrencyLayout.setClickable(true);
    }

    @Override
    public final Object create() {
        FactoryTarget factoryTarget;
        return new com.bumptech.glide.load.engine.d((com.bumptech.glide.load.engine.e) (factoryTarget = (FactoryTarget) this.target).engine, (PoolHandle) factoryTarget.pool);
    }

    @Override
    public final void onConfirm() {
        switch (this.kind) {
            case 3: {
                AccountListFragment accountListFragment = (AccountListFragment) this.target;
                if (accountListFragment.hideDialog != null) {
                    accountListFragment.hideDialog.dismiss();
                    accountListFragment.showLoadingDialog();
                    HashMap map = new HashMap<>();
                    String userName = (String) accountListFragment.hideDialog.getTag();
                    map.put("user_name", userName);
                    ApiClient.post(accountListFragment.context, "hidemininguser", map, new JsonCallbackHandler(0, accountListFragment, userName));
                }
                return;
            }
            case 19: {
                CloseMaintainerActivity closeMaintainerActivity = (CloseMaintainerActivity) this.target;
                android.app.Dialog commonTextDialog = closeMaintainerActivity.tipsDialog;
                if (commonTextDialog != null) {
                    commonTextDialog.dismiss();
                }
                closeMaintainerActivity.startActivity(new Intent(closeMaintainerActivity, (Class<?>) OpenTwoStepsActivity.class));
                return;
            }
            default: {
                EditDescriptionActivity editDescriptionActivity = (EditDescriptionActivity) this.target;
                CommonTextDialog deleteDialog = editDescriptionActivity.textDialog;
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
                editDescriptionActivity.showLoadingDialog();
                HashMap map = new HashMap<>();
                map.put("address", editDescriptionActivity.walletAddress);
                map.put("currency_code", editDescriptionActivity.currency);
                map.put("firebase_device_token", SettingsPrefs.getString("firebase_token"));
                map.put("account_type", "anonymous");
                ApiClient.post(editDescriptionActivity, "umengdeleteaddress", map, new CallbackDispatcher3(editDescriptionActivity, 24));
                return;
            }
        }
    }

    /**
     * Cancel of a tips dialog. Kind 19: closing the maintainer password needs a verification
     * method the account does not have, so the screen closes.
     */
    @Override
    public final void onCancel() {
        if (this.kind == 19) {
            ((CloseMaintainerActivity) this.target).finish();
        }
    }

    @Override
    public final void onDialogEvent(TypedTable event) {
        if (event.kind == 2) {
            BatchRevenueHost batchRevenueHost = (BatchRevenueHost) this.target;
            BatchRevenueTransferAdapter$OnBatchRevenueTransferItemListener transferListener = batchRevenueHost.transferListener;
            if (transferListener != null) {
                transferListener.onItemChanged((BatchRevenueTransferItem) batchRevenueHost.holder.item);
            }
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        CaptureActivity captureActivity = (CaptureActivity) this.target;
        if (activityResult.getResultCode() == 222) {
            captureActivity.setResult(222, activityResult.getData());
            captureActivity.finish();
        }
    }

    @Override
    public final void onError(Object obj) {
        CredentialError credentialError = (CredentialError) obj;
        credentialError.getClass();
        Continuation2 continuation2 = (Continuation2) this.target;
        if (continuation2.isActive()) {
            continuation2.resumeWith(ResultCompat.constructor_impl(new FailureResult(credentialError)));
        }
    }

    @Override
    public final void onSmallWithdrawPrompt(EarningsInfo item) {
        ((EarningsFragment) this.target).smallWithdrawErrorToast.show(item.getSmall_withdraw_prompt());
    }

    @Override
    public final void onHashrateChanged(long newHashrate, String defaultUnit) {
        // Kind 8: the hashrate alert threshold editor of AlarmSettingsActivity was confirmed.
        ((AlarmSettingsActivity) this.target).saveHashrateThreshold(newHashrate, defaultUnit);
    }

    @Override
    public final void onEarningsSummary() {
        BaseFragment earningsFragment = (EarningsFragment) this.target;
        earningsFragment.startActivityWithAnim(new Intent(earningsFragment.hostActivity, (Class<?>) EarningsSummaryMainActivity.class));
    }

    @Override
    public final void onItemClick(RecordHolder item) {
        // The calendar's news share dialog shows the tapped entry.
        NewsShareDialog tipDialog = ((CalendarActivity) this.target).tabButtons;
        if (tipDialog != null) {
            tipDialog.showNews(item);
        }
    }

    @Override
    public final void onError(int code, String message) {
        switch (this.kind) {
            case 2:
                ((AccountListActivity) this.target).dismissLoadingDialog();
                return;
            case 4:
                ((AccountListSortActivity) this.target).dismissLoadingDialog();
                return;
            case 6:
                ((AddMiningReportActivity) this.target).dismissLoadingDialog();
                return;
            case 7:
                ((AddWorkerOfflineEmailActivity) this.target).dismissLoadingDialog();
                return;
            case 18:
                ((ChangePasswordActivity) this.target).dismissLoadingDialog();
                return;
            case 13:
                // The read-only drawer keeps its rows without figures.
                return;
            default:
                ((EarningsViewBinding) this.target).dismissLoadingDialog();
                return;
        }
    }

    @Override
    public final void onCurrencyClicked(CurrencyItem item, int type) {
        switch (this.kind) {
            case 5:
                AddAccountActivity addAccountActivity = (AddAccountActivity) this.target;
                for (int i7 = 0; i7 < addAccountActivity.currencies.size(); i7++) {
                    ((CurrencyItem) addAccountActivity.currencies.get(i7)).setChecked(false);
                }
                CurrencyItem currencyItem = addAccountActivity.selectedCurrency;
                if (currencyItem == null || !currencyItem.getCurrency().equals(item.getCurrency())) {
                    addAccountActivity.selectedCurrency = item;
                    addAccountActivity.defaultCurrencyName.setVisibility(0);
                    addAccountActivity.defaultCurrencyIcon.setVisibility(0);
                    addAccountActivity.defaultCurrencyName.setText(item.getDisplay_code());
                    if (item.getResourceID() == -1) {
                        ImageLoader.loadImage(addAccountActivity, item.getImageUrl(), addAccountActivity.defaultCurrencyIcon);
                    } else {
                        addAccountActivity.defaultCurrencyIcon.setImageResource(item.getResourceID());
                    }
                    item.setChecked(true);
                } else {
                    addAccountActivity.selectedCurrency = null;
                    addAccountActivity.defaultCurrencyName.setVisibility(8);
                    addAccountActivity.defaultCurrencyIcon.setVisibility(8);
                }
                addAccountActivity.transparentBg.performClick();
                break;
            default:
                Intent intent = new Intent();
                intent.putExtra("currency", item);
                CurrencySearchActivity currencySearchActivity = (CurrencySearchActivity) this.target;
                currencySearchActivity.setResult(-1, intent);
                currencySearchActivity.finish();
                break;
        }
    }

    @Override
    public final void onPplnsClick() {
        PPLNSEarningsActivity.launch(((EarningsFragment) this.target).hostActivity, SettingsPrefs.getString("current_coin"), SettingsPrefs.getString("current_coin_display_name"));
    }

    @Override
    public final void onResult(Object obj) {
        CredentialOutcome outcome = (CredentialOutcome) obj;
        outcome.getClass();
        Continuation2 continuation2 = (Continuation2) this.target;
        if (continuation2.isActive()) {
            continuation2.resumeWith(ResultCompat.constructor_impl(outcome));
        }
    }

    @Override
    public final void onWidgetConfigSelected(SearchableItem item) {
        DashBoardSmallWidgetConfigureActivity dashBoardSmallWidgetConfigureActivity = (DashBoardSmallWidgetConfigureActivity) this.target;
        // Nothing is saved while no coin (currentSearch) is chosen for the read-only link.
        if (TextUtils.isEmpty(dashBoardSmallWidgetConfigureActivity.currentSearch)) {
            return;
        }
        // The link's API key is stored as the account and the picked account as the read-only
        // account name.
        dashBoardSmallWidgetConfigureActivity.saveWidgetAccount(dashBoardSmallWidgetConfigureActivity.historyHelper.apiKey, "apikey", dashBoardSmallWidgetConfigureActivity.currentSearch, item.name);
        dashBoardSmallWidgetConfigureActivity.updateWidgetViews(item.name, item.description, "apikey");
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onSuccess2(JSONObject data) {
        switch (this.kind) {
            case 2:
                AccountListActivity accountListActivity = (AccountListActivity) this.target;
                accountListActivity.dismissLoadingDialog();
                JSONArray usersArray = data.optJSONObject("result").optJSONArray("users");
                CallbackHub tableOperateHelper = getInstance();
                tableOperateHelper.recreateTextTable("mining_accounts", new String[]{"account_name", "account_description", "is_hidden", "default_show_currency_code", "default_show_display_code"});
                tableOperateHelper.beginTransaction2();
                try {
                    for (int i7 = 0; i7 < usersArray.length(); i7++) {
                        JSONObject jSONObject = usersArray.getJSONObject(i7);
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("account_name", jSONObject.optString("name", ""));
                        contentValues.put("account_description", jSONObject.optString("description", ""));
                        contentValues.put("is_hidden", jSONObject.optBoolean("hide", false) ? "1" : "0");
                        contentValues.put("default_show_currency_code", jSONObject.optString("default_show_currency_code", ""));
                        contentValues.put("default_show_display_code", jSONObject.optString("default_show_display_code", ""));
                        tableOperateHelper.insertRow("mining_accounts", contentValues);
                    }
                    tableOperateHelper.markTransactionSuccessful();
                    tableOperateHelper.endTransactionIfOpen();
                    if (accountListActivity.accountList.isEmpty()) {
                        androidx.fragment.app.Fragment visibleFragment = new AccountListFragment();
                        Bundle visibleBundle = new Bundle();
                        visibleBundle.putString("is_hide", "0");
                        visibleFragment.setArguments(visibleBundle);
                        accountListActivity.accountList.add(visibleFragment);
                        androidx.fragment.app.Fragment hiddenFragment = new AccountListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("is_hide", "1");
                        hiddenFragment.setArguments(bundle);
                        accountListActivity.accountList.add(hiddenFragment);
                        accountListActivity.accountAdapter.notifyDataSetChanged();
                        break;
                    } else {
                        for (int i9 = 0; i9 < accountListActivity.accountList.size(); i9++) {
                            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) accountListActivity.accountList.get(i9);
                            if (fragment instanceof AccountListFragment) {
                                ((AccountListFragment) fragment).loadAccounts();
                            }
                        }
                        break;
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                    tableOperateHelper.endTransactionIfOpen();
                }
                break;
            case 4:
                AccountListSortActivity accountListSortActivity = (AccountListSortActivity) this.target;
                accountListSortActivity.dismissLoadingDialog();
                SettingsPrefs.putBoolean("should_refresh", true);
                accountListSortActivity.setResult(-1);
                accountListSortActivity.finish();
                break;
            case 6:
                AddMiningReportActivity addMiningReportActivity = (AddMiningReportActivity) this.target;
                addMiningReportActivity.dismissLoadingDialog();
                ArrayList arrayList = addMiningReportActivity.accountList;
                arrayList.clear();
                JSONObject resultObject = data.optJSONObject("result");
                if (resultObject != null) {
                    JSONArray users = resultObject.optJSONArray("users");
                    if (users != null) {
                        for (int i10 = 0; i10 < users.length(); i10++) {
                            JSONObject userObject = users.optJSONObject(i10);
                            AccountInfo2 walletItem = new AccountInfo2();
                            walletItem.setName(userObject.optString("name", ""));
                            walletItem.setDescription(userObject.optString("description", ""));
                            walletItem.setIsHidden(userObject.optBoolean("hide", false));
                            if (!walletItem.isHidden()) {
                                arrayList.add(walletItem);
                            }
                        }
                        break;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 7:
                BaseActivity addWorkerOfflineEmailActivity = (AddWorkerOfflineEmailActivity) this.target;
                addWorkerOfflineEmailActivity.dismissLoadingDialog();
                AppUtil.showShortToast(addWorkerOfflineEmailActivity, ResourceUtils.getString(addWorkerOfflineEmailActivity, R.string.Worker_Offline_Email_Added));
                addWorkerOfflineEmailActivity.finish();
                break;
            case 18:
                BaseActivity changePasswordActivity = (ChangePasswordActivity) this.target;
                changePasswordActivity.dismissLoadingDialog();
                changePasswordActivity.finish();
                break;
            case 13: {
                // "quickaccountlist" for the read-only drawer: the answer lists the drawer's
                // accounts in the order they were sent, each with its workers and hashrate.
                AccountHistoryView drawer = (AccountHistoryView) this.target;
                JSONArray quickList = data.optJSONArray("result");
                if (quickList != null && drawer.history != null) {
                    for (int i = 0; i < quickList.length() && i < drawer.history.size(); i++) {
                        JSONObject quick = quickList.optJSONObject(i);
                        AccountEntry entry = (AccountEntry) drawer.history.get(i);
                        entry.hasData = quick.optBoolean("has_data", false);
                        if (entry.hasData) {
                            CurrencyItem coin = ViewUtils.findCoinByCurrency(entry.currency);
                            String unit = coin == null ? "" : coin.getUnit().replace("hash", "H");
                            String[] h15 = HashrateFormatter.format(quick.optDouble("hashrate_15m", 0.0d));
                            String[] h24 = HashrateFormatter.format(quick.optDouble("hashrate_24h", 0.0d));
                            entry.hashrate15m = h15[0] + " " + h15[1] + unit + "/s";
                            entry.hashrate24h = h24[0] + " " + h24[1] + unit + "/s";
                            entry.onlineCount = quick.optInt("worker_length_online", 0);
                            entry.offlineCount = quick.optInt("worker_length_offline", 0);
                            entry.inactiveCount = quick.optInt("worker_length_expire", 0);
                        }
                    }
                    drawer.adapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                EarningsViewBinding earningsViewBinding = (EarningsViewBinding) this.target;
                earningsViewBinding.dismissLoadingDialog();
                JSONArray resultArray = data.optJSONArray("result");
                if (resultArray != null && resultArray.length() >= 1) {
                    for (int i11 = 1; i11 < ((List) earningsViewBinding.accountList).size(); i11++) {
                        AccountItem accountItem = (AccountItem) ((List) earningsViewBinding.accountList).get(i11);
                        String userName = accountItem.userName;
                        int i12 = 1;
                        while (i12 < resultArray.length()) {
                            JSONObject accountObject = resultArray.optJSONObject(i12);
                            if (!accountObject.optString("user_name", "").equals(userName)) {
                                i12++;
                                continue;
                            }
                            CurrencyItem currencyItem = ViewUtils.findCoinByCurrency(accountItem.currency = accountObject.optString("currency", ""));
                            String unit;
                            if (currencyItem != null) {
                                unit = currencyItem.getUnit().replace("hash", "H");
                            } else {
                                unit = "";
                            }
                            accountItem.workerCount = accountObject.optInt("worker_length", 0);
                            accountItem.onlineCount = accountObject.optInt("worker_length_online", 0);
                            accountItem.offlineCount = accountObject.optInt("worker_length_offline", 0);
                            accountItem.deadCount = accountObject.optInt("worker_length_dead", 0);
                            String[] formatted = HashrateFormatter.format(accountItem.hashrate24h = accountObject.optDouble("hashrate_24h", 0.0d));
                            accountItem.hashrateValue = formatted[0];
                            accountItem.hashrateUnit = formatted[1] + unit + ImageLoader.getSeparator();
                            accountItem.setHashrate15m(unit, accountObject.optDouble("hashrate_15m", 0.0d));
                            accountItem.defaultShowCurrencyCode = accountObject.optString("default_show_currency_code", "");
                            accountItem.loaded = true;
                            break;
                        }
                    }
                    IEarningsView iEarningsView = (IEarningsView) earningsViewBinding.earningsView;
                    if (iEarningsView != null) {
                        iEarningsView.showLoading();
                    }
                }
                break;
        }
    }

    @Override
    public final void onEmptyEvent() {
    }

    @Override
    public final void onPoolBlockClick() {
        PoolBlockListActivity.launch(((EarningsFragment) this.target).hostActivity, SettingsPrefs.getString("current_coin"), SettingsPrefs.getString("current_coin_display_name"));
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 13: {
                Boolean result = (Boolean) obj;
                BiometricFragment biometricFragment = (BiometricFragment) this.target;
                if (result) {
                    if (biometricFragment.I1()) {
                        String message = biometricFragment.Z0(androidx.biometric.R.string.fingerprint_not_recognized);
                        if (message == null) {
                            message = biometricFragment.Z0(androidx.biometric.R.string.default_error_msg);
                        }
                        biometricFragment.N0.setErrorCode(2);
                        BiometricStateModel stateModel = biometricFragment.N0;
                        MessageBuilder errorMessage = stateModel.errorMessage;
                        if (errorMessage == null) {
                            errorMessage = new MessageBuilder();
                            stateModel.errorMessage = errorMessage;
                        }
                        BiometricStateModel.postMessage(errorMessage, message);
                    }
                    biometricFragment.N0.getClass();
                    BiometricStateModel stateModel = biometricFragment.N0;
                    MessageBuilder cancelFlag = stateModel.cancelFlag;
                    if (cancelFlag == null) {
                        cancelFlag = new MessageBuilder();
                        stateModel.cancelFlag = cancelFlag;
                    }
                    BiometricStateModel.postMessage(cancelFlag, Boolean.FALSE);
                }
                return;
            }
            default: {
                LifecycleOwner lifecycleOwner = (LifecycleOwner) obj;
                DialogFragment dialogFragment = (DialogFragment) this.target;
                if (lifecycleOwner != null && dialogFragment.T0) {
                    View view = dialogFragment.A1();
                    if (view.getParent() == null) {
                        if (dialogFragment.X0 != null) {
                            if (androidx.fragment.app.g.G(3)) {
                                Objects.toString(dialogFragment.X0);
                            }
                            dialogFragment.X0.setContentView(view);
                        }
                    } else {
                        ErrorReporter2.reportError("DialogFragment can not be attached to a container view");
                    }
                }
                return;
            }
        }
    }

    @Override
    public final InsetsCompat onApplyWindowInsets(View v3, InsetsCompat insets) {
        InsetsCompat originalInsets = insets;
        switch (this.kind) {
            case 10: {
                int originalTop = insets.getTop();
                AppDelegate appDelegate = (AppDelegate) this.target;
                Context context = appDelegate.context;
                int newTop = insets.getTop();
                View modeBarView = appDelegate.modeBarView;
                int hiddenVisibility = 8;
                int showGuard;
                if (modeBarView != null && modeBarView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) appDelegate.modeBarView.getLayoutParams();
                    boolean shown = appDelegate.modeBarView.isShown();
                    // first tracks whether the status guard exists, later whether the margins changed
                    int updateFlag = 1;
                    if (shown) {
                        if (appDelegate.insetsRect == null) {
                            appDelegate.insetsRect = new Rect();
                            appDelegate.localInsetsRect = new Rect();
                        }
                        Rect rect = appDelegate.insetsRect;
                        Rect localRect = appDelegate.localInsetsRect;
                        rect.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
                        ViewGroup subDecor = appDelegate.subDecor;
                        Method method = ReflectionCache.insetsMethod;
                        if (method != null) {
                            try {
                                method.invoke(subDecor, rect, localRect);
                            } catch (Exception e5) {
                                // reflection is best effort; the insets stay as they are
                            }
                        }
                        int top = rect.top;
                        int left = rect.left;
                        int right = rect.right;
                        ViewGroup rootView = appDelegate.subDecor;
                        WeakHashMap tags = ViewTagSupport.tags;
                        InsetsCompat rootInsets = WindowInsetsHelper2.getRootWindowInsetsCompat(rootView);
                        int rootLeft;
                        if (rootInsets == null) {
                            rootLeft = 0;
                        } else {
                            rootLeft = rootInsets.getLeft();
                        }
                        int rootRight;
                        if (rootInsets == null) {
                            rootRight = 0;
                        } else {
                            rootRight = rootInsets.getRight();
                        }
                        int marginsChanged;
                        if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left
                                && marginLayoutParams.rightMargin == right) {
                            marginsChanged = 0;
                        } else {
                            marginLayoutParams.topMargin = top;
                            marginLayoutParams.leftMargin = left;
                            marginLayoutParams.rightMargin = right;
                            marginsChanged = 1;
                        }
                        if (top > 0 && appDelegate.statusGuard == null) {
                            (appDelegate.statusGuard = new View(context)).setVisibility(8);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1,
                                    marginLayoutParams.topMargin, 51);
                            params.leftMargin = rootLeft;
                            params.rightMargin = rootRight;
                            appDelegate.subDecor.addView(appDelegate.statusGuard, -1, params);
                        } else {
                            View existingGuard = appDelegate.statusGuard;
                            if (existingGuard != null) {
                                ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) existingGuard.getLayoutParams();
                                int height = guardParams.height;
                                int topMargin = marginLayoutParams.topMargin;
                                if (height != topMargin || guardParams.leftMargin != rootLeft
                                        || guardParams.rightMargin != rootRight) {
                                    guardParams.height = topMargin;
                                    guardParams.leftMargin = rootLeft;
                                    guardParams.rightMargin = rootRight;
                                    appDelegate.statusGuard.setLayoutParams(guardParams);
                                }
                            }
                        }
                        View guard = appDelegate.statusGuard;
                        if (guard == null) {
                            updateFlag = 0;
                        }
                        if (updateFlag != 0 && guard.getVisibility() != 0) {
                            View guardView = appDelegate.statusGuard;
                            guardView.setBackgroundColor((guardView.getWindowSystemUiVisibility() & 0x2000) != 0
                                    ? context.getColor(R.color.abc_decor_view_status_guard_light)
                                    : context.getColor(R.color.abc_decor_view_status_guard));
                        }
                        if (!appDelegate.overlayActionMode && updateFlag != 0) {
                            newTop = 0;
                        }
                        showGuard = updateFlag;
                        updateFlag = marginsChanged;
                    } else if (marginLayoutParams.topMargin != 0) {
                        marginLayoutParams.topMargin = 0;
                        showGuard = 0;
                    } else {
                        showGuard = 0;
                        updateFlag = 0;
                    }
                    if (updateFlag != 0) {
                        appDelegate.modeBarView.setLayoutParams(marginLayoutParams);
                    }
                } else {
                    showGuard = 0;
                }
                View statusGuard = appDelegate.statusGuard;
                if (statusGuard != null) {
                    statusGuard.setVisibility(showGuard != 0 ? 0 : hiddenVisibility);
                }
                return ViewTagSupport.dispatchApplyInsets(v3, originalTop != newTop ? insets.inset(insets.getLeft(), newTop, insets.getRight(), insets.getBottom()) : originalInsets);
            }
            default: {
                SheetDialog sheetDialog = (SheetDialog) this.target;
                EdgeToEdgeController edgeToEdgeController = sheetDialog.edgeToEdgeController;
                if (edgeToEdgeController != null) {
                    sheetDialog.behavior.W.remove(edgeToEdgeController);
                }
                (sheetDialog.edgeToEdgeController = new EdgeToEdgeController(sheetDialog.bottomSheetLayout, insets)).apply(sheetDialog.getWindow());
                BottomSheetBehavior bottomSheetBehavior = sheetDialog.behavior;
                EdgeToEdgeController currentController = sheetDialog.edgeToEdgeController;
                ArrayList arrayList = bottomSheetBehavior.W;
                if (!arrayList.contains(currentController)) {
                    arrayList.add(currentController);
                }
                return insets;
            }
        }
    }

    @Override
    public final void onShowOff() {
        EarningsFragment earningsFragment = (EarningsFragment) this.target;
        ArrayList arrayList = earningsFragment.earningsList;
        if (arrayList != null && arrayList.size() == 1) {
            Intent intent = new Intent(earningsFragment.context, (Class<?>) ShowOffActivity.class);
            intent.putExtra("create_at", (Serializable) earningsFragment.earningsList.get(0));
            earningsFragment.startActivityWithAnim(intent);
        }
    }

    // Reads the data layers of an Aztec symbol, corrects them and decodes the text.
    public DecodeResult decodeAztec(AztecDetection detection) throws FormatDecodeException {
        this.target = detection;
        BitGrid matrix = detection.bits;
        boolean compact = detection.compact;
        int layers = detection.layers;
        int baseMatrixSize = layers * 4;
        if (compact) {
            baseMatrixSize += 11;
        } else {
            baseMatrixSize += 14;
        }
        int[] alignmentMap = new int[baseMatrixSize];
        int rawLength = (layers * 16 + (compact ? 88 : 112)) * layers;
        boolean[] rawbits = new boolean[rawLength];
        if (compact) {
            for (int i = 0; i < baseMatrixSize; i++) {
                alignmentMap[i] = i;
            }
        } else {
            int half = baseMatrixSize / 2;
            int center = ((half - 1) / 15 * 2 + (baseMatrixSize + 1)) / 2;
            for (int i = 0; i < half; i++) {
                int newOffset = i / 15 + i;
                alignmentMap[half - i - 1] = center - newOffset - 1;
                alignmentMap[half + i] = newOffset + center + 1;
            }
        }
        int layer = 0;
        int rowOffset = 0;
        int wordSize;
        while (true) {
            wordSize = 12;
            if (layer >= layers) {
                break;
            }
            if (compact) {
                wordSize = 9;
            }
            int rowSize = IntMath.scaledOffset(layers, layer, 4, wordSize);
            int low = layer * 2;
            int high = baseMatrixSize - 1 - low;
            for (int j = 0; j < rowSize; j++) {
                int columnOffset = j * 2;
                for (int k = 0; k < 2; k++) {
                    int lowK = low + k;
                    int mappedLowK = alignmentMap[lowK];
                    int lowJ = low + j;
                    rawbits[rowOffset + columnOffset + k] = matrix.get(mappedLowK, alignmentMap[lowJ]);
                    int mappedLowJ = alignmentMap[lowJ];
                    int highK = high - k;
                    rawbits[rowSize * 2 + rowOffset + columnOffset + k] = matrix.get(mappedLowJ, alignmentMap[highK]);
                    int mappedHighK = alignmentMap[highK];
                    int highJ = high - j;
                    rawbits[rowSize * 4 + rowOffset + columnOffset + k] = matrix.get(mappedHighK, alignmentMap[highJ]);
                    rawbits[rowSize * 6 + rowOffset + columnOffset + k] = matrix.get(alignmentMap[highJ], alignmentMap[lowK]);
                }
            }
            rowOffset += rowSize * 8;
            layer++;
        }
        AztecDetection current = (AztecDetection) this.target;
        int currentLayers = current.layers;
        GaloisField field;
        if (currentLayers <= 2) {
            field = GaloisField.DATA_6_FIELD;
            wordSize = 6;
        } else if (currentLayers <= 8) {
            field = GaloisField.DATA_8_FIELD;
            wordSize = 8;
        } else if (currentLayers <= 22) {
            field = GaloisField.DATA_10_FIELD;
            wordSize = 10;
        } else {
            field = GaloisField.DATA_12_FIELD;
        }
        int dataWords = current.dataBlocks;
        int numCodewords = rawLength / wordSize;
        if (numCodewords < dataWords) {
            throw FormatDecodeException.getFormatInstance();
        }
        int offset = rawLength % wordSize;
        int ecWords = numCodewords - dataWords;
        int[] codewords = new int[numCodewords];
        int index = 0;
        while (index < numCodewords) {
            codewords[index] = readBits(rawbits, offset, wordSize);
            index++;
            offset += wordSize;
        }
        int limit;
        int allOnes;
        int checked;
        int stuffedBits;
        try {
            new CallbackRouter(field, 21).correctErrors(codewords, ecWords);
            limit = 1 << wordSize;
            allOnes = limit - 1;
            checked = 0;
            stuffedBits = 0;
        } catch (CorrectionException e) {
            throw FormatDecodeException.getFormatInstance();
        }
        for (; checked < dataWords; checked++) {
            int dataWord = codewords[checked];
            if (dataWord == 0 || dataWord == allOnes) {
                throw FormatDecodeException.getFormatInstance();
            }
            if (dataWord == 1 || dataWord == limit - 2) {
                stuffedBits++;
            }
        }
        int endIndex = dataWords * wordSize - stuffedBits;
        boolean[] correctedBits = new boolean[endIndex];
        int bitIndex = 0;
        for (int i = 0; i < dataWords; i++) {
            int dataWord = codewords[i];
            if (dataWord != 1 && dataWord != limit - 2) {
                int bit = wordSize - 1;
                while (bit >= 0) {
                    int nextIndex = bitIndex + 1;
                    correctedBits[bitIndex] = (dataWord & 1 << bit) != 0;
                    bit--;
                    bitIndex = nextIndex;
                }
            } else {
                Arrays.fill(correctedBits, bitIndex, bitIndex + wordSize - 1, dataWord > 1);
                bitIndex = wordSize - 1 + bitIndex;
            }
        }
        AztecTable table = AztecTable.UPPER;
        StringBuilder builder = new StringBuilder(20);
        AztecTable latchTable = table;
        int position = 0;
        while (position < endIndex) {
            AztecTable nextTable = AztecTable.BINARY;
            if (table == nextTable) {
                if (endIndex - position >= 5) {
                    int length = readBits(correctedBits, position, 5);
                    int readPosition = position + 5;
                    if (length == 0) {
                        if (endIndex - readPosition < 11) {
                            break;
                        }
                        length = readBits(correctedBits, readPosition, 11) + 31;
                        readPosition = position + 16;
                    }
                    int charCount = 0;
                    while (true) {
                        if (charCount >= length) {
                            position = readPosition;
                            break;
                        }
                        if (endIndex - readPosition < 8) {
                            position = endIndex;
                            break;
                        }
                        builder.append((char) readBits(correctedBits, readPosition, 8));
                        readPosition += 8;
                        charCount++;
                    }
                    table = latchTable;
                    continue;
                }
            } else {
                AztecTable digitTable = AztecTable.DIGIT;
                int size;
                if (table == digitTable) {
                    size = 4;
                } else {
                    size = 5;
                }
                if (endIndex - position >= size) {
                    int code = readBits(correctedBits, position, size);
                    position += size;
                    String s;
                    switch (table) {
                        case UPPER:
                            s = UPPER_TABLE[code];
                            break;
                        case LOWER:
                            s = LOWER_TABLE[code];
                            break;
                        case MIXED:
                            s = MIXED_TABLE[code];
                            break;
                        case PUNCT:
                            s = PUNCT_TABLE[code];
                            break;
                        case DIGIT:
                            s = DIGIT_TABLE[code];
                            break;
                        default:
                            ErrorReporter2.reportError("Bad table");
                            return null;
                    }
                    if (s.startsWith("CTRL_")) {
                        char charAt = s.charAt(5);
                        if (charAt != 'B') {
                            if (charAt != 'D') {
                                if (charAt != 'P') {
                                    if (charAt != 'L') {
                                        if (charAt != 'M') {
                                            nextTable = AztecTable.UPPER;
                                        } else {
                                            nextTable = AztecTable.MIXED;
                                        }
                                    } else {
                                        nextTable = AztecTable.LOWER;
                                    }
                                } else {
                                    nextTable = AztecTable.PUNCT;
                                }
                            } else {
                                nextTable = digitTable;
                            }
                        }
                        // a latch ("L") switches for good, a shift only for the next character
                        if (s.charAt(6) == 'L') {
                            table = nextTable;
                            latchTable = table;
                            continue;
                        }
                        table = nextTable;
                        continue;
                    }
                    builder.append(s);
                    table = latchTable;
                    continue;
                }
            }
            break;
        }
        String s = builder.toString();
        return new DecodeResult(null, s, null, null);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
