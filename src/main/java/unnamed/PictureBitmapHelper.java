/*
 * Wraps Bitmap.createBitmap(Picture), which draws the recorded Picture into a new Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Picture;

public abstract class PictureBitmapHelper {
    public static Bitmap createBitmap(Picture picture) {
        return Bitmap.createBitmap(picture);
    }
}
