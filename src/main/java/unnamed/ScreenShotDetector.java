/*
 * Finds screenshots among MediaStore images and builds a shareable copy with a branded footer.
 * init must run first: it creates a background HandlerThread whose handler both MediaStoreObserver
 * instances share, and register then subscribes them to the resolver. saveScreenshot takes a time
 * in seconds and a path. It crops the image to the app area, stacks a theme-dependent footer with
 * a QR code and two text lines below it, and passes the result to the callback and to a UI-thread
 * task.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.utils.ScreenShotManager;

import java.io.FileDescriptor;
import java.util.Locale;

/**
 * 用来监测截屏与截屏后添加边框、二维码
 */
public final class ScreenShotDetector {
    /**
     * Column set for MediaStore image queries: file path, taken time and added time.
     */
    public final String[] imageProjection = new String[]{
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.DATE_ADDED};
    /**
     * isScreenshotPath tests these against a lowercased path, so entries must stay lowercase to
     * match.
     */
    public final String[] screenshotKeywords = new String[]{
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"};
    /**
     * Null until init runs; register dereferences it.
     */
    public ContentResolver resolver;
    public MediaStoreObserver internalObserver;
    public MediaStoreObserver externalObserver;
    public BaseActivity activity;
    /**
     * Optional; when it is null, direct delivery is skipped but the UI-thread task still runs.
     */
    public ScreenShotManager.OnBitmapCallBackListener callback;
    public com.midalix.midalix.dialog.ScreenShotShareDialog shareHelper;
    public HandlerThread handlerThread;

    public ScreenShotDetector() {
    }

    /**
     * Returns true when the path, lowercased in the English locale so case folding doesn't depend
     * on the device locale, contains any keyword; a null or empty path gives false. Example:
     * "/Pictures/Screenshots/a.png" lowercases to contain "screenshot".
     */
    public final boolean isScreenshotPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            String lowerPath = path.toLowerCase(Locale.ENGLISH);
            String[] keywords;
            int count = (keywords = this.screenshotKeywords).length;
            for (int index = 0; index < count; ++index) {
                String keyword = keywords[index];
                if (lowerPath.contains(keyword)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Waits briefly for a screenshot path, then appends the footer bar and QR code to the screenshot.
     */
    public final void saveScreenshot(long oldData, String path) {
        // Milliseconds slept so far while the path fails the keyword test.
        long matchedTime = 0L;
        long nowData = System.currentTimeMillis() / 1000L;
        // Integer seconds, so this passes when oldData is the current or the previous second.
        if (Math.abs(nowData - oldData) <= 1L) {
            // Poll step in milliseconds.
            int time = 100;
            // The path never changes inside this loop. A non-matching path sleeps 100 ms six times
            // (matchedTime 100 through 600), stops once matchedTime exceeds 500, and leaves at the
            // break below without drawing. A matching path skips the wait.
            while (true) {
                if (!this.isScreenshotPath(path)) {
                    if (matchedTime <= 500L) {
                        matchedTime += time;

                        try {
                            Thread.sleep(time);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                }

                if (this.isScreenshotPath(path)) {
                    //加白边 加二维码
                    int[] muArr = new int[2];
                    // The decode target is the app resources' display size; muArr[1] is used again
                    // below to size the bottom crop.
                    DisplayMetrics dm2 = LocalApplication.appContext.getResources().getDisplayMetrics();
                    int phoneScreenwidth = dm2.widthPixels;
                    int phoneScreenHeight = dm2.heightPixels;
                    muArr[0] = phoneScreenwidth;
                    muArr[1] = phoneScreenHeight;
                    Bitmap bitmap = null;
                    // On API 29 and up, the image is read through a content URI and file
                    // descriptor instead of the raw path.
                    if (Build.VERSION.SDK_INT >= 29) {
                        Uri uri = HashrateFormatter.getImageUri(activity, path);
                        Context context = this.activity;
                        int reqWidth = muArr[0];
                        int reqHeight = muArr[1];
                        bitmap = null;
                        try {
                            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                            // Two-pass decode: this pass only fills outWidth and outHeight, which
                            // calculateInSampleSize compares to the screen size before the real
                            // decode.
                            decodeOptions.inJustDecodeBounds = true;
                            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, decodeOptions);
                            decodeOptions.inSampleSize = HashrateFormatter.calculateInSampleSize(decodeOptions, reqWidth, reqHeight);
                            decodeOptions.inJustDecodeBounds = false;
                            Bitmap decoded = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, decodeOptions);
                            parcelFileDescriptor.close();
                            bitmap = decoded;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        bitmap = HashrateFormatter.decodeSampledBitmap(muArr[0], muArr[1], path);
                    }
                    // Without a decoded image, nothing is drawn or delivered.
                    if (bitmap == null) {
                        break;
                    }

                    // Uses the full physical height from getRealSize when the activity is alive
                    // and the window service is found, otherwise the display metrics height.
                    int actualScreenHeight = -1;
                    Activity hostActivity = this.activity;
                    if (hostActivity != null && !hostActivity.isFinishing()) {
                        WindowManager mWindowManager = (WindowManager) hostActivity.getApplication().getSystemService("window");
                        if (mWindowManager != null) {
                            Display display = mWindowManager.getDefaultDisplay();
                            Point point = new Point();
                            display.getRealSize(point);
                            actualScreenHeight = point.y;
                        } else {
                            int[] muArr2 = new int[2];
                            DisplayMetrics dm = LocalApplication.appContext.getResources().getDisplayMetrics();
                            int screenWidth = dm.widthPixels;
                            int screenHeight = dm.heightPixels;
                            muArr2[0] = screenWidth;
                            muArr2[1] = screenHeight;
                            actualScreenHeight = muArr2[1];
                        }
                    } else {
                        int[] muArr2 = new int[2];
                        DisplayMetrics dm = LocalApplication.appContext.getResources().getDisplayMetrics();
                        int screenWidth = dm.widthPixels;
                        int screenHeight = dm.heightPixels;
                        muArr2[0] = screenWidth;
                        muArr2[1] = screenHeight;
                        actualScreenHeight = muArr2[1];
                    }

                    // Height of the activity's visible window frame; stays 1920 when there is no
                    // live activity.
                    int activityHeight = 1920;
                    Activity frameActivity = this.activity;
                    if (frameActivity != null && !frameActivity.isFinishing()) {
                        Rect rect = new Rect();
                        frameActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                        activityHeight = rect.height();
                    }

                    int statusBarHeight = DensityUtils.getStatusBarHeight(this.activity);
                    // Example: real height 2400, frame 2200 and status bar 80 leave 120 px to crop
                    // from the bottom. With the 1920 default frame, 2400 − 1920 − 80 = 400 exceeds
                    // 300, so it becomes real height minus metrics height, e.g. 2400 − 2320 = 80.
                    int height = actualScreenHeight - activityHeight - statusBarHeight;
                    if (height > 300) {
                        height = actualScreenHeight - muArr[1];
                    }
                    // Starts at statusBarHeight and drops height pixels at the bottom;
                    // createBitmap throws unless the resulting crop height is positive and fits
                    // within the bitmap.
                    Bitmap screenShotMapUse = Bitmap.createBitmap(bitmap, 0, statusBarHeight, bitmap.getWidth(), bitmap.getHeight() - height - statusBarHeight);
                    BitmapFactory.Options footerBarOptions = new BitmapFactory.Options();
                    Bitmap screenShotBottomUse;
                    // The theme mode picks the footer art: 10001 and 10002 each have their own
                    // drawable, and any other value uses the default.
                    if (ChainedCalcUtils.themeMode == 10001) {
                        screenShotBottomUse = BitmapFactory.decodeResource(activity.getResources(), R.drawable.theme_vip_screen_shot_bottom, footerBarOptions);
                    } else if (ChainedCalcUtils.themeMode == 10002) {
                        screenShotBottomUse = BitmapFactory.decodeResource(activity.getResources(), R.drawable.theme_dark_screen_shot_bottom, footerBarOptions);
                    } else {
                        screenShotBottomUse = BitmapFactory.decodeResource(activity.getResources(), R.drawable.screen_shot_bottom, footerBarOptions);
                    }
                    Matrix footerBarMatrix = new Matrix();
                    // Scales only horizontally, so the footer matches the crop width and keeps its
                    // own height; for example, 540-wide art on a 1080-wide crop gives a ratio of
                    // 2.0.
                    float footerbarScaleRatio = screenShotMapUse.getWidth() * 1.0F / screenShotBottomUse.getWidth();
                    footerBarMatrix.postScale(footerbarScaleRatio, 1F);
                    Bitmap footerbarMap = Bitmap.createBitmap(screenShotBottomUse, 0, 0, screenShotBottomUse.getWidth(), screenShotBottomUse.getHeight(), footerBarMatrix, true);
                    int bitmapWidth = screenShotMapUse.getWidth();
                    int footerbarHeight = footerbarMap.getHeight();
                    // The output is the crop stacked above the footer, at the crop's width.
                    int finalBitMapHeight = screenShotMapUse.getHeight() + footerbarHeight;
                    Bitmap finalMap = Bitmap.createBitmap(bitmapWidth, finalBitMapHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(finalMap);
                    // -1 is opaque white as an ARGB int; the paint is white too, so both text
                    // lines below are drawn in white.
                    canvas.drawColor(-1);
                    Paint paint = new Paint();
                    paint.setColor(-1);
                    paint.setAntiAlias(true);
                    paint.setTextAlign(Paint.Align.LEFT);

                    paint.setTextSize(ResourceUtils.getDimension(this.activity, R.dimen.annualCommonCodeText));
                    canvas.drawBitmap(screenShotMapUse, 0.0F, 0.0F, paint);
                    canvas.drawBitmap(footerbarMap, 0.0F, screenShotMapUse.getHeight(), paint);
                    BitmapFactory.Options qrcodeOptions = new BitmapFactory.Options();
                    Bitmap qrCodeBitMmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.annual_profit_common_code, qrcodeOptions);
                    // The QR code sits 30 dp from the left edge, with its bottom 10 dp above the
                    // image bottom.
                    canvas.drawBitmap(qrCodeBitMmap, (float) DensityUtils.dip2px(this.activity, 30.0F), (float) finalBitMapHeight - (float) qrCodeBitMmap.getHeight() - (float) DensityUtils.dip2px(this.activity, 10.0F), paint);
                    String text = ResourceUtils.getString(this.activity, R.string.Screen_Shot_Logo_Text);
                    // Both lines start 36 dp plus the QR width from the left, just right of the
                    // QR. Their baselines sit 5 dp plus 1 and 2.2 text sizes above the bottom, so
                    // the download line is drawn above the logo line.
                    canvas.drawText(text, (float) (DensityUtils.dip2px(this.activity, 36.0F) + qrCodeBitMmap.getWidth()), (float) finalBitMapHeight - (float) DensityUtils.dip2px(this.activity, 5.0F) - paint.getTextSize(), paint);
                    String downloadAppText = ResourceUtils.getString(this.activity, R.string.Download_APP);
                    canvas.drawText(downloadAppText, (float) (DensityUtils.dip2px(this.activity, 36.0F) + qrCodeBitMmap.getWidth()), (float) finalBitMapHeight - (float) DensityUtils.dip2px(this.activity, 5.0F) - paint.getTextSize() * 2.2F, paint);
                    // The callback gets the image directly, and the UI-thread task below is posted
                    // whether or not a callback is set.
                    if (this.callback != null) {
                        this.callback.onBitmapReady(finalMap);
                    }

                    this.activity.runOnUiThread(new SerialTask(0, this, finalMap));
                }
                break;
            }
        }
    }

    /**
     * Must run before register(), which uses the resolver and observers set here. Each call starts
     * a new HandlerThread, and both observers share its handler; the activity quits it at destroy.
     */
    public final void init(BaseActivity activity, ContentResolver contentResolver) {
        this.activity = activity;
        this.resolver = contentResolver;
        this.handlerThread = new HandlerThread("screen_shot");
        handlerThread.start();
        // The handler runs on the new thread's looper, so the observers' change callbacks run off
        // the main thread.
        Handler handler = new Handler(handlerThread.getLooper());
        this.internalObserver = new MediaStoreObserver(this, MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        this.externalObserver = new MediaStoreObserver(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
        this.shareHelper = new com.midalix.midalix.dialog.ScreenShotShareDialog(activity, "screen_shot");
    }

    /**
     * Descendant URIs are reported only on API 29 and up. Calling this before init throws
     * NullPointerException on the null resolver.
     */
    public final void register() {
        this.resolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, Build.VERSION.SDK_INT >= 29, this.internalObserver);
        this.resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Build.VERSION.SDK_INT >= 29, this.externalObserver);
    }

    /**
     * Replaces any earlier listener; null turns off direct delivery.
     */
    public void setOnBitmapCallBackListener(ScreenShotManager.OnBitmapCallBackListener listener) {
        this.callback = listener;
    }
}
