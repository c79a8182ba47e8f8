/*
 * Shrinks the font one pixel at a time until the text fits a target width, then can report the
 * text's measured bounds to a listener. A size change sets the target to the new view width minus
 * 72 dp. A text change refits against the last stored target, so refitText does nothing until a
 * size change has stored a positive width.
 */
package com.midalix.midalix.pool.dialog_share_miner_list;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.midalix.midalix.customview.TTFTextView;

import unnamed.DensityUtils;

public class TitleTextView extends TTFTextView {
    public interface OnTextRefitListener {
        void onWidthMeasured(float width);
    }

    public Context context;
    /**
     * Copy of the view's paint used for trial sizes, so the search never changes the paint that
     * draws the text.
     */
    public Paint measurePaint;
    /**
     * Starting size for every refit, so the text can grow back after a shorter string replaces a
     * long one.
     */
    public float baseTextSize;
    public int availableWidth;
    public OnTextRefitListener refitListener;

    public TitleTextView(Context context) {
        super(context);
        init(context);
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        measurePaint = new Paint();
        measurePaint.set(getPaint());
        baseTextSize = getTextSize();
        if (this.baseTextSize <= 0.0f) {
            this.baseTextSize = 50.0f;
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Skips zero widths and calls where the width did not change.
        if (w > 0 && w != oldw) {
            availableWidth = w - DensityUtils.dpToPx(context, 72);
            String text = getText().toString();
            refitText(availableWidth, text);
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        String newText = text.toString();
        refitText(availableWidth, newText);
    }

    public void setOnTextRefitListener(OnTextRefitListener listener) {
        refitListener = listener;
    }

    /**
     * Re size the font so the specified text fits in the text box
     * assuming the text box is the specified width.
     */
    public final void refitText(int textWidth, String text) {
        if (textWidth > 0) {
            // This local shadows the field and also removes the view's horizontal padding.
            int availableWidth = textWidth - getPaddingLeft()
                    - getPaddingRight();
            float trySize = baseTextSize;
            measurePaint.setTextSize(trySize);
            // Example: if the text measures 300 px at a base of 40 px and the width is 250, and
            // measured width scales with size, 34 px gives 255 (still too wide) and 33 px gives
            // 247.5, so 33 is kept. If the text never fits, the loop stops at 0.
            while ((trySize > 0)
                    && (measurePaint.measureText(text) >= availableWidth)) {
                trySize -= 1;
                if (trySize <= 0) {
                    trySize = 0;
                    break;
                }
                measurePaint.setTextSize(trySize);
            }
            // The search works in pixels, so the unit must be set to pixels here.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);

            if (refitListener != null) {
                Rect bounds = new Rect();
                TextPaint paint = getPaint();
                // Bounds come from the view's own paint after the resize, so the listener gets the
                // width drawn at the chosen size.
                paint.getTextBounds(text, 0, text.length(), bounds);
                refitListener.onWidthMeasured(bounds.width());
            }
        }
    }
}
