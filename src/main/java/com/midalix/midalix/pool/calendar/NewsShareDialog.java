/*
 * Shows a bottom-anchored dialog that previews one news record and can turn that preview into an
 * image for sharing. onCreate inflates the layout, sizes the window and caches the three text
 * views. showNews then shows the dialog and fills those views from a RecordHolder, adding a
 * language-specific badge to the subtitle for two note values. The share button dismisses the
 * dialog and calls the listener's onConfirm. shareAsImage draws captureLayout to a bitmap on a
 * worker thread, saves it, and reports the saved path through onImageSaved.
 */
package com.midalix.midalix.pool.calendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.pool.dialog_share_miner_list.TitleTextView;
import com.midalix.midalix.utils.BitmapShareUtil;
import unnamed.ChainedCalcUtils;
import unnamed.SettingsPrefs;
import unnamed.DensityUtils;

import unnamed.IconImageSpan;
import unnamed.RecordHolder;
import unnamed.BaseDialog;

public class NewsShareDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Receives both the share confirmation and the saved-image path; every call site checks it for
     * null, so leaving it unset just drops those callbacks.
     */
    public OnButtonsListener listener;
    public final Context context;

    /**
     * Root of the region drawn into the shared image; it is assigned in onCreate, so it stays null
     * until the dialog has been shown once.
     */
    public LinearLayout captureLayout;
    private TTFTextView titleText;
    private TTFTextView subtitleText;
    private TTFTextView contentText;

    /**
     * Holds the latest captured image between the background save and onPostExecute, where it is
     * recycled after the path is delivered.
     */
    public Bitmap shareBitmap;

    public NewsShareDialog(Context context) {
        super(context, R.style.minerListShareDialog);
        this.context = context;
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its measured size, so the view must already be
     * measured; a zero width or height makes Bitmap.createBitmap throw.
     */
    private Bitmap captureView(View v) {
        Bitmap screenshot = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        v.draw(canvas);
        return screenshot;
    }

    /**
     * Each call starts a new task, so repeated calls capture and save separate files, each named
     * with its own millisecond timestamp.
     */
    public void shareAsImage() {
        ShareImageTask shareImageTask = new ShareImageTask();
        shareImageTask.execute();
    }

    /**
     * super.show() must come first because the first show runs onCreate, which looks up titleText,
     * subtitleText and contentText; setting text before that would hit null fields.
     */
    public void showNews(RecordHolder item) {
        super.show();
        String lang = SettingsPrefs.getLanguage();
        titleText.setText(item.title);

        if ("new_coins".equals(item.note)) {
            // The first leading space is replaced by the language-specific badge icon.
            SpannableString ss = new SpannableString("  " + item.code);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // zh-CN and zh-TW each get their own badge, and every other language gets the third.
            // The chosen id passes through ChainedCalcUtils.getSkinResId before decoding.
            int resId = ChainedCalcUtils.getSkinResId("zh-CN".equals(lang) ? R.drawable.news_share_badge_top_cn :
                    "zh-TW".equals(lang) ? R.drawable.news_share_badge_top_tw : R.drawable.news_share_badge_top_en);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);

            ss.setSpan(new IconImageSpan(context, bitmap), 0, 1, 1);
            subtitleText.setText(ss);
        } else if ("forks_upgrade".equals(item.note)) {
            // Builds the same badge as the new_coins branch, but uses the bottom badge set.
            SpannableString ss = new SpannableString("  " + item.code);

            BitmapFactory.Options options = new BitmapFactory.Options();
            int resId = ChainedCalcUtils.getSkinResId("zh-CN".equals(lang) ? R.drawable.news_share_badge_bottom_cn :
                    "zh-TW".equals(lang) ? R.drawable.news_share_badge_bottom_tw : R.drawable.news_share_badge_bottom_en);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);

            ss.setSpan(new IconImageSpan(context, bitmap), 0, 1, 1);
            subtitleText.setText(ss);
        } else {
            // Any other note, including null, shows the code without a badge.
            subtitleText.setText(item.code);
        }
        contentText.setHtmlText(item.description);
    }

    @Override
    public void onClick(View v) {
        // Only the share button notifies the listener, and only after the dialog is dismissed; the
        // cancel button, or any other view using this listener, just dismisses.
        if (v.getId() == R.id.calendarNewsShareBtn) {
            dismiss();

            if (this.listener != null) {
                this.listener.onConfirm();
            }
        } else {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_news_share);

        int[] screenParam = DensityUtils.getScreenSize();
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The window always spans the full screen width. Its height is forced to the screen
            // height only when the context is an Activity; otherwise the existing height attribute
            // is left as it is.
            lp.width = screenParam[0];
            if (context instanceof Activity) {
                lp.height = DensityUtils.getScreenHeight((Activity) context);
            }
            dialogWindow.setWindowAnimations(R.style.dialogAnimation);
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.BOTTOM);
        }

        captureLayout = (LinearLayout) findViewById(R.id.calendarNewsShare);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/PangMenZhengDao.ttf");
        TitleTextView heading = (TitleTextView) findViewById(R.id.calendarTitleText);
        String lang = SettingsPrefs.getLanguage();
        // zh-TW headings use the application-wide typeface, while zh-CN and every other language
        // use the asset font loaded above.
        if (lang.equals("zh-CN")) {
            heading.setTypeface(typeface);
        } else if (lang.equals("zh-TW")) {
            heading.setTypeface(LocalApplication.getTypeface());
        } else {
            heading.setTypeface(typeface);
        }

        this.titleText = (TTFTextView) findViewById(R.id.newsTitle);
        this.subtitleText = (TTFTextView) findViewById(R.id.newsSubtitle);
        this.contentText = (TTFTextView) findViewById(R.id.newsContent);
        findViewById(R.id.calendarNewsShareBtn).setOnClickListener(this);
        findViewById(R.id.calendarNewsShareCancel).setOnClickListener(this);
    }

    public void setOnButtonsListener(OnButtonsListener l) {
        this.listener = l;
    }

    public interface OnButtonsListener {
        void onConfirm();
        void onImageSaved(String path);
    }

    public class ShareImageTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            shareBitmap = captureView(captureLayout);
            // Runs on the worker thread. The file name takes the current time in milliseconds, so
            // a save at 1000 ms is named midalix_design_1000, and the returned path goes to
            // onPostExecute.
            String path = BitmapShareUtil.saveBitmap(context, shareBitmap, "midalix_design_" + System.currentTimeMillis());
            return path;
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            // Runs on the main thread. Recycling happens inside the listener check, after the path
            // has been delivered, and the isRecycled check avoids recycling twice.
            if (listener != null) {
                listener.onImageSaved(path);
                if (!shareBitmap.isRecycled()) {
                    shareBitmap.recycle();
                }
            }
        }
    }
}
