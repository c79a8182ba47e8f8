package com.midalix.midalix.readonly.scan.two_dimension_code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Shows a decoded text at the given size; without the code's picture the image stays empty. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ResultActivityTest {
    @Test
    public void showsTheDecodedText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("result", "https://www.apool.example/mining-user/ro0001familyview")
                .putExtra("width", 200).putExtra("height", 200);
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        assertEquals("https://www.apool.example/mining-user/ro0001familyview", activity.resultText.getText().toString());
        // the harmless mistake: no "barcode_bitmap" bytes, so no picture
        assertNull(((BitmapDrawable) activity.resultImage.getDrawable()).getBitmap());
    }
}
