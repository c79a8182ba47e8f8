/*
 * Watches the MediaStore image tables for new entries, recognises screenshots by keywords in their
 * file path, and builds a share image: the screenshot with its status and navigation bars cropped
 * off and a branded banner drawn below. initialize must run first; it sets the activity and
 * resolver, creates the background HandlerThread, both observers and the share dialog.
 * startObserving registers the observers, and stopObserving unregisters them and quits the thread,
 * which startObserving then rebuilds. Each change runs queryLatestScreenShot on the background
 * thread. It reads the newest row, and handleNewImage passes the composed bitmap to the optional
 * callback and shows the dialog on the UI thread.
 */
package com.midalix.midalix.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.midalix.midalix.R;
import com.midalix.midalix.dialog.ScreenShotShareDialog;

import java.util.Locale;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import unnamed.ChainedCalcUtils;

public class ScreenShotManager {
    private Activity activity;
    private OnBitmapCallBackListener callBackListener;
    private ScreenShotShareDialog shareDialog;

    /**
     * Order matters: queryLatestScreenShot reads the path, the time taken and the time added by
     * positions 0, 1 and 2 of this array.
     */
    private final String[] dataColumns = {
            "_data",        // Absolute file path
            "datetaken",    // Time the picture was taken
            "date_added"    // Time the media item was first added to the database
    };

    /**
     * Matched as substrings of the lower-cased path, so a path such as
     * ".../Pictures/Screenshots/Screenshot_1.png" matches "screenshot".
     */
    private final String[] screenShotKeywords = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
    };

    private ContentResolver contentResolver;
    private MediaObserver internalObserver, externalObserver;
    private HandlerThread thread;

    private boolean isScreenShotPath(String path) {
        if (TextUtils.isEmpty(path)) return false;
        String lowerPath = path.toLowerCase(Locale.ENGLISH);
        for (String keyword : screenShotKeywords) {
            if (lowerPath.contains(keyword)) return true;
        }
        return false;
    }

    private Bitmap composeShareBitmap(String screenShotPath) {
        // Load the captured screenshot
        Bitmap shotBitmap;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uri = BitmapShareUtil.getImageContentUri(activity, screenShotPath);
            shotBitmap = BitmapShareUtil.getBitmapFromUri(activity, uri);
        } else {
            shotBitmap = BitmapFactory.decodeFile(screenShotPath);
        }

        // Calculate status/navigation bar and visible area to exclude
        int screenHeight = DensityUtils.getScreenHeight(activity);
        int statusBarHeight = DensityUtils.getStatusBarHeight(activity);
        int navigationBarHeight = DensityUtils.getNavigationBarHeight(activity);
        int visibleHeight = screenHeight - statusBarHeight - navigationBarHeight;
        // Height to cut from the bottom. Example: screenHeight 2400, status bar 80 and navigation
        // bar 120 give a visible height of 2200, which is over 300, so the cut is 2400 minus
        // getDisplaySize()[1]. If that value is 2280, 120 px are cut, and a 2400 px shot is
        // cropped to 2400 - 120 - 80 = 2200 px starting at y = 80.
        int calculated = visibleHeight > 300
                ? screenHeight - DensityUtils.getDisplaySize()[1]
                : visibleHeight;

        // Crop status/navigation bars
        Bitmap shotCrop = Bitmap.createBitmap(
                shotBitmap,
                0, statusBarHeight,
                shotBitmap.getWidth(),
                shotBitmap.getHeight() - calculated - statusBarHeight
        );

        // Load the banner for the current skin and scale it to the screenshot width
        Bitmap logo;
        if (ChainedCalcUtils.getSkinType() == 10001) {
            logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.theme_dark_share_logo);
        } else if (ChainedCalcUtils.getSkinType() == 10002) {
            logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_logo_vip);
        } else {
            logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_logo);
        }
        Matrix matrix = new Matrix();
        // Scales the banner horizontally only, so its width matches the crop while its height
        // stays the same. Example: a 720 px wide banner on a 1080 px crop is stretched by 1.5 in
        // x.
        matrix.postScale((1.0f * shotCrop.getWidth()) / logo.getWidth(), 1f);
        logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), matrix, true);

        // Create a canvas to draw the composite image
        int sWidth = shotCrop.getWidth();
        // The canvas is exactly the crop plus the banner, so the banner fills the bottom
        // logo.getHeight() pixels.
        int sHeight = shotCrop.getHeight() + logo.getHeight();
        Bitmap mBitmap = Bitmap.createBitmap(sWidth, sHeight, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(mBitmap);

        // Fill the background with white
        mCanvas.drawColor(Color.WHITE);

        // Paint settings for text and images
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(ResourceUtils.getDimension(activity, R.dimen.share_text_size));

        // Draw cropped screenshot and banner below it
        mCanvas.drawBitmap(shotCrop, 0, 0, paint);
        mCanvas.drawBitmap(logo, 0, shotCrop.getHeight(), paint);

        // Draw the icon and two lines of text on the banner
        Bitmap midalixIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_app_icon);
        mCanvas.drawBitmap(
                midalixIcon,
                DensityUtils.dp2px(activity, 30.0F),
                sHeight - midalixIcon.getHeight() - DensityUtils.dp2px(activity, 10.0F),
                paint
        );
        String title = ResourceUtils.getString(activity, R.string.Scan_QR_Code);
        // Both text lines start 6 dp to the right of the icon, since the icon sits at 30 dp and
        // the text at 36 dp plus the icon width. Example: with a 36 px text size and 5 dp = 15 px,
        // this line's baseline is at sHeight - 51. The Download_App line below is at sHeight - 15
        // - 79.2, about 94 px up, so it appears above this one.
        mCanvas.drawText(
                title,
                DensityUtils.dp2px(activity, 36.0F) + midalixIcon.getWidth(),
                sHeight - DensityUtils.dp2px(activity, 5.0F) - paint.getTextSize(),
                paint
        );
        title = ResourceUtils.getString(activity, R.string.Download_App);
        mCanvas.drawText(
                title,
                DensityUtils.dp2px(activity, 36.0F) + midalixIcon.getWidth(),
                sHeight - DensityUtils.dp2px(activity, 5.0F) - paint.getTextSize() * 2.2f,
                paint
        );

        return mBitmap;
    }

    private void queryLatestScreenShot(Uri uri) {
        if (BitmapShareUtil.hasStoragePermission(activity)) {
            Cursor cursor = null;
            try {
                // On Android 11 and later the sort and limit go through ContentResolver
                // query-argument keys. Direction 1 is descending, so the single row returned is
                // the most recently added one. Older versions append the limit to the sort-order
                // string.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Use bundle parameters on Android 11+
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("android:query-arg-sort-columns", new String[]{"date_added"});
                    bundle.putInt("android:query-arg-sort-direction", 1);
                    bundle.putInt("android:query-arg-limit", 1);
                    cursor = contentResolver.query(uri, dataColumns, bundle, null);
                } else {
                    // Use sortOrder query
                    cursor = contentResolver.query(uri, dataColumns, null, null, "date_added desc limit 1");
                }
                if (cursor != null && cursor.moveToFirst()) {
                    int indexPath = cursor.getColumnIndex(dataColumns[0]);
                    int indexTaken = cursor.getColumnIndex(dataColumns[1]);
                    int indexAdded = cursor.getColumnIndex(dataColumns[2]);
                    String path = cursor.getString(indexPath);
                    long taken = cursor.getLong(indexTaken);
                    long added = cursor.getLong(indexAdded);
                    handleNewImage(path, taken, added);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null && !cursor.isClosed()) cursor.close();
            }
        }
    }

    private void handleNewImage(String path, long taken, long added) {
        // date_added is in seconds. 1000 / 1000 is the integer 1, so only an entry added in the
        // current or the previous second passes.
        if (!isRecentlyAdded(added)) return;
        // With a path that never matches, retryDt runs 100 to 600, so the observer thread sleeps
        // six times, 600 ms in total, before giving up.
        long retryDt = 0;
        // Re-checks the path every 100 ms, for about 500 ms at most
        while (!isScreenShotPath(path) && retryDt <= 500) {
            retryDt += 100;
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The composition and the callBackListener call both run on the observer's background
        // thread, not on the UI thread.
        if (isScreenShotPath(path)) {
            final Bitmap composed = composeShareBitmap(path);
            if (callBackListener != null) {
                callBackListener.onBitmapReady(composed);
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the dialog is already showing, a newer screenshot does not replace the
                    // image on screen.
                    if (activity != null && shareDialog != null && composed != null) {
                        if (!shareDialog.isShowing()) {
                            shareDialog.showWithBitmap(composed);
                        }
                    }
                }
            });
        }
    }

    private boolean isRecentlyAdded(long added) {
        return Math.abs((System.currentTimeMillis() / 1000) - added) <= 1000 / 1000;
    }

    /**
     * Creates the thread and both observers but registers nothing. This must run before
     * startObserving, which depends on the resolver set here.
     */
    public void initialize(Activity activity, ContentResolver contentResolver) {
        this.activity = activity;
        this.contentResolver = contentResolver;

        thread = new HandlerThread("screen_shot");
        thread.start();
        Handler handler = new Handler(thread.getLooper());

        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);

        shareDialog = new ScreenShotShareDialog(activity, "screen_shot");
    }

    public void startObserving() {
        // The first start after initialize reuses the objects made there. After stopObserving has
        // cleared thread, a new thread and new observers are built.
        if (thread == null) {
            thread = new HandlerThread("screen_shot");
            thread.start();
            Handler handler = new Handler(thread.getLooper());
            internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
            externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
        }
        // Changes reported on descendant URIs, such as single-row image URIs, reach the observers
        // only on Android Q and later; before that only the table URIs themselves trigger them.
        contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, internalObserver);
        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, externalObserver);
    }

    public void stopObserving() {
        // Observers are unregistered before the thread quits, so no further change is dispatched
        // to its stopped looper.
        contentResolver.unregisterContentObserver(internalObserver);
        contentResolver.unregisterContentObserver(externalObserver);
        if (thread != null) {
            thread.quit();
            thread = null;
        }
    }

    public interface OnBitmapCallBackListener {
        void onBitmapReady(Bitmap bitmap);
    }

    public void setOnBitmapCallBackListener(OnBitmapCallBackListener listener) {
        this.callBackListener = listener;
    }

    private class MediaObserver extends ContentObserver {
        private final Uri uri;
        public MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            queryLatestScreenShot(uri);
        }
    }
}
