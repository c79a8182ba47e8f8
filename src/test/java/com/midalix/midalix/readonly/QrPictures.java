/*
 * Makes bitmaps for the scan tests and writes them to PNG files. qr renders the zxing bit matrix
 * one pixel per module cell, black for set bits. plain is a white square. save returns the written
 * file's absolute path.
 */
package com.midalix.midalix.readonly;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;

/** Pictures for the scan tests: a QR code of a text (zxing), or a plain picture without one. */
public final class QrPictures {
    private QrPictures() {
    }

    public static Bitmap qr(String text, int size) throws Exception {
        // The matrix is size by size, so every pixel of the bitmap has one cell.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    public static Bitmap plain(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Fills every pixel with white, so no code can be found in it.
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    public static String save(Bitmap bitmap, File file) throws Exception {
        // try-with-resources closes the stream before the path is returned.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
