/*
 * RecyclerView decoration whose behaviour is fixed by the constructor used: the activity
 * constructor sets mode 0 with the theme's divider drawable and a scratch Rect, and the
 * no-argument one sets mode 1 with a Paint and a keyline list. The two untyped fields change type
 * with the mode, so each method casts them only inside its own mode's branch. In mode 0,
 * getItemOffsets reserves the divider's height below each item and onDraw paints it there; in mode
 * 1, onDrawOver draws a blended line for each keyline.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.pool.calculator.CalculationResultActivity;
import com.google.android.material.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Mode 0 draws list dividers, mode 1 draws the carousel's keyline debug lines.
public final class MultiItemDecoration extends ItemDecorationBase {
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * Holds the divider Drawable in mode 0 and the debug Paint in mode 1.
     */
    public Object payload;
    /**
     * Holds a scratch Rect reused for every child in mode 0 and a list of KeylineItem in mode 1.
     */
    public Object bounds;
    public final int mode;

    public MultiItemDecoration() {
        super();
        this.mode = 1;
        Paint debugPaint = new Paint();
        this.payload = debugPaint;
        // Starts as an empty unmodifiable list, so onDrawOver draws nothing until the field is
        // given another list.
        this.bounds = Collections.unmodifiableList(new ArrayList());
        // This stroke width is replaced by a resource dimension on every onDrawOver call.
        debugPaint.setStrokeWidth(5.0F);
        debugPaint.setColor(-65281);
    }

    public MultiItemDecoration(CalculationResultActivity activity) {
        super();
        this.mode = 0;
        this.bounds = new Rect();
        // Reads the theme's listDivider drawable and recycles the TypedArray right after; the
        // drawable can be null, and every mode 0 path checks for that.
        TypedArray a = activity.obtainStyledAttributes(ATTRS);
        this.payload = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerState state) {
        switch (this.mode) {
            case 0:
                Drawable mDivider = (Drawable)this.payload;
                // With no divider no space is reserved; otherwise each item gets the divider's
                // intrinsic height below it, which is where onDraw paints it.
                if (mDivider == null) {
                    out.set(0, 0, 0, 0);
                } else {
                    out.set(0, 0, 0, mDivider.getIntrinsicHeight());
                }

                return;
            default:
                super.getItemOffsets(out, view, parent, state);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        switch (this.mode) {
            case 1:
                Paint debugPaint = (Paint)this.payload;
                debugPaint.setStrokeWidth(parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));

                for (KeylineItem keyline : (List<KeylineItem>)this.bounds) {
                    // Blend from magenta to blue by the keyline's mask
                    float mask = keyline.mask;
                    // At mask 1 only the first colour is used and at mask 0 only the second; at
                    // mask 0.5 each channel is the average of the two.
                    float inverse = 1.0F - mask;
                    float alpha = Color.alpha(-16776961) * mask + Color.alpha(-65281) * inverse;
                    float red = Color.red(-16776961) * mask + Color.red(-65281) * inverse;
                    float green = Color.green(-16776961) * mask + Color.green(-65281) * inverse;
                    float blue = Color.blue(-16776961) * mask + Color.blue(-65281) * inverse;
                    debugPaint.setColor(Color.argb((int)alpha, (int)red, (int)green, (int)blue));
                    // Mode 1 needs a CarouselLayoutManager, or these casts throw; W0() picks
                    // between a line at x = location and a line at y = location, with the ends
                    // taken from the manager's y.
                    if (((CarouselLayoutManager)parent.getLayoutManager()).W0()) {
                        c.drawLine(keyline.location, ((CarouselLayoutManager)parent.getLayoutManager()).y.m(), keyline.location, ((CarouselLayoutManager)parent.getLayoutManager()).y.h(), debugPaint);
                    } else {
                        c.drawLine(((CarouselLayoutManager)parent.getLayoutManager()).y.j(), keyline.location, ((CarouselLayoutManager)parent.getLayoutManager()).y.k(), keyline.location, debugPaint);
                    }
                }

                return;
            default:
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        switch (this.mode) {
            case 0:
                if (parent.getLayoutManager() == null) {
                    return;
                }

                if ((Drawable)this.payload == null) {
                    return;
                }

                Rect bounds = (Rect)this.bounds;
                // The save is paired with the restore at the end, so the padding clip does not
                // carry over to later drawing on the same canvas.
                c.save();
                int left;
                int right;
                // With clipToPadding the dividers span only the padded width and are clipped to
                // the padding box; otherwise they span the full width.
                if (parent.getClipToPadding()) {
                    left = parent.getPaddingLeft();
                    right = parent.getWidth() - parent.getPaddingRight();
                    c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
                } else {
                    left = 0;
                    right = parent.getWidth();
                }

                int childCount = parent.getChildCount();

                for(int i = 0; i < childCount; ++i) {
                    View child = parent.getChildAt(i);
                    RecyclerView.L(bounds, child);
                    // Adding the rounded translationY keeps the divider with an item that is
                    // moving; e.g. bounds.bottom 200 and translationY 10.4 give bottom 210, and a
                    // 2 px divider then gets top 208.
                    int bottom = bounds.bottom + Math.round(child.getTranslationY());
                    int top = bottom - ((Drawable)this.payload).getIntrinsicHeight();
                    ((Drawable)this.payload).setBounds(left, top, right, bottom);
                    ((Drawable)this.payload).draw(c);
                }

                c.restore();
            default:
        }
    }
}
