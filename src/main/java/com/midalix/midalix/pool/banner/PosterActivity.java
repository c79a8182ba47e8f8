/*
 * Shows a poster image and title passed in the launching intent, and lets the user close the
 * screen or share the poster. onCreate hands the "hyperlink" extra and the image view to
 * ImageLoader, sets the title, wires both buttons and builds the share dialog. A share click draws
 * the image view, as it is currently laid out, into a new bitmap. It then keeps that bitmap in
 * posterBitmap and passes it to the dialog.
 */
package com.midalix.midalix.pool.banner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.earnings.showoff.ShareDialog;

import unnamed.CallbackDispatcher;
import unnamed.ImageLoader;
import unnamed.DensityUtils;

public class PosterActivity extends BaseActivity implements View.OnClickListener {

    public ShareDialog shareDialog;

    public ImageView posterImage;

    /**
     * The poster as last drawn for sharing; the share dialog's save writes it out.
     */
    public Bitmap posterBitmap;

    public static final int DEFAULT_CODE = 0;

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.iconFinish) {
            finish();

        } else if (viewId == R.id.btnShare) {
            // Renders the view at its measured size into a fresh ARGB_8888 bitmap. If the view has
            // not been measured, the zero width or height makes createBitmap throw, the catch
            // leaves bitmap null, and no dialog is shown.
            Bitmap bitmap = null;
            try {
                bitmap = Bitmap.createBitmap(posterImage.getMeasuredWidth(), posterImage.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                posterImage.draw(canvas);
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }

            if (bitmap != null) {
                // Stored before the dialog opens, so later dialog actions work on the same bitmap
                // that is shown.
                posterBitmap = bitmap;
                shareDialog.showPoster(bitmap);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);

        DensityUtils.setStatusBarMode(this, true);

        View statusBarFit = findViewById(R.id.statusBarFit);
        DensityUtils.fitStatusBar(statusBarFit);

        posterImage = (ImageView) findViewById(R.id.imageView);

        Bundle bundle = getIntent().getExtras();
        // Without extras, the image is not loaded and the title keeps its layout text.
        if (null != bundle) {
            String hyperlink = bundle.getString("hyperlink", "");
            String title = bundle.getString("title", "");

            ImageLoader.load(this, hyperlink, -1, posterImage);

            TTFTextView titleTextView = (TTFTextView) findViewById(R.id.title);
            titleTextView.setText(title);
        }

        findViewById(R.id.iconFinish).setOnClickListener(this);
        findViewById(R.id.btnShare).setOnClickListener(this);

        // Created after the click listeners are set, but still within onCreate, so it exists
        // before any share click can reach it.
        shareDialog = new ShareDialog(this);
        shareDialog.setOnShareClickedListener(new CallbackDispatcher(this, 5));
    }
}
