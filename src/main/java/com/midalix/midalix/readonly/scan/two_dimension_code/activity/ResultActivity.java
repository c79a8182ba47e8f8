/*
 * Shows a decoded result text and, when one is given, its picture, both taken from the starting
 * intent's extras; without extras the views keep what the layout sets.
 */
package com.midalix.midalix.readonly.scan.two_dimension_code.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalix.midalix.R;

public class ResultActivity extends Activity {

    public ImageView resultImage;

    public TextView resultText;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_result);
        Bundle extras = getIntent().getExtras();
        this.resultImage = (ImageView) findViewById(R.id.result_image);
        this.resultText = (TextView) findViewById(R.id.result_text);
        String result = "";
        Bitmap bitmap = null;
        if (extras != null) {
            int width = extras.getInt("width");
            int height = extras.getInt("height");
            // Missing width or height extras read as 0, which gives a zero-size image view.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            // A 30dp top margin and 20dp side margins. At density 2.0 that is 60px
            // and 40px.
            layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f, getResources().getDisplayMetrics());
            layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, getResources().getDisplayMetrics());
            layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, getResources().getDisplayMetrics());
            this.resultImage.setLayoutParams(layoutParams);
            // A missing result extra reads as null.
            result = extras.getString("result");
            this.resultText.setText(result);
            byte[] byteArray = extras.getByteArray("barcode_bitmap");
            if (byteArray != null) {
                // The bytes are decoded and then copied into a mutable RGB_565 bitmap.
                bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, null).copy(Bitmap.Config.RGB_565, true);
            }
            // With no barcode_bitmap bytes the bitmap is still null here, so the image is cleared.
            this.resultImage.setImageBitmap(bitmap);
        }
    }
}
