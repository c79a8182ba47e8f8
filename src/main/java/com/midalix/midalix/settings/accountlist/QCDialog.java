/*
 * A full-width dialog that shows a QR bitmap and a hint in which the item's name replaces the "*"
 * placeholder and is coloured. A tap on the qr_close view sends a bitmap snapshot of the capture
 * layout to OnQCLongClickedListener. That tap does not dismiss the dialog, though a touch outside
 * cancels it. Plain show only displays the layout, so showQrCode must be used to fill the views.
 */
package com.midalix.midalix.settings.accountlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.ResourceUtils;
import unnamed.DensityUtils;
import unnamed.StringUtils2;

import unnamed.BaseDialog;

import unnamed.ReadonlyItem;

public class QCDialog extends BaseDialog {

    public interface OnQCLongClickedListener {
        void onQrCaptured(Bitmap bitmap);
    }

    private ImageView qrImageView;
    private TTFTextView hintText;
    private ReadonlyItem item;
    private OnQCLongClickedListener listener;
    private RelativeLayout captureLayout;

    private final int highlightColor;

    public QCDialog(Context context) {
        super(context, R.style.dialog);
        // Holds a colour resource id, not a resolved colour, and passes it unchanged to the span
        // helper.
        highlightColor = R.color.pool_text_color_select;
    }

    public ReadonlyItem getItem() {
        return item;
    }

    public void showQrCode(ReadonlyItem item, Bitmap bitmap) {
        super.show();
        // The views are found in onCreate, which runs during the first show; if they are still
        // null, nothing is filled and the item is not stored.
        if (hintText == null || qrImageView == null) {
            return;
        }

        this.item = item;
        String userName = item.getName();
        String userNameHint = ResourceUtils.getString(getContext(), R.string.Readonly_QR_Code_Hint);
        userNameHint = userNameHint.replace("*", userName);
        // The span starts at the index of "*" in the raw hint and covers the name's length.
        // Example: the hint "Scan * now" with the name "bob" gives "Scan bob now", with the span
        // covering indexes 5 to 8.
        int position = ResourceUtils.getString(getContext(), R.string.Readonly_QR_Code_Hint).indexOf("*");
        hintText.setText(StringUtils2.getColorSpan(userNameHint, position, position + userName.length(), highlightColor));

        qrImageView.setImageBitmap(bitmap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qr_code);
        Window w = getWindow();
        WindowManager.LayoutParams l = w.getAttributes();
        l.width = DensityUtils.getScreenSize()[0];
        w.setAttributes(l);

        captureLayout = (RelativeLayout) findViewById(R.id.qr_capture_view);
        qrImageView = (ImageView) findViewById(R.id.qr_code_image);
        hintText = (TTFTextView) findViewById(R.id.qr_code_hint);

        findViewById(R.id.qr_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The snapshot is taken at tap time, so it shows the layout as currently
                    // drawn.
                    listener.onQrCaptured(captureView(captureLayout));
                }
            }
        });

        setCanceledOnTouchOutside(true);
    }

    private Bitmap captureView(View view) {
        // The drawing cache is turned on just long enough to build it and create the returned
        // bitmap from it, then turned off again.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public void setOnQCLongClickedListener(OnQCLongClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
    }
}
