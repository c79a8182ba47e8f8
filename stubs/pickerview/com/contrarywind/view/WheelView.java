// Stand-in for com.contrarywind:wheelview's WheelView (Android-PickerView), which no registry
// serves here. A plain vertical wheel: it draws the items around the current one, a drag scrolls
// it item by item, and on release it snaps to the nearest item and reports it to the
// OnItemSelectedListener. Only the members the app calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private boolean cyclic;
    private int gravity = Gravity.CENTER;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float textSizePx;
    private float downY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        if (currentItem >= getCount()) {
            currentItem = Math.max(0, getCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCurrentItem(int currentItem) {
        int count = getCount();
        if (count == 0) {
            this.currentItem = 0;
        } else if (cyclic) {
            this.currentItem = ((currentItem % count) + count) % count;
        } else {
            this.currentItem = Math.max(0, Math.min(count - 1, currentItem));
        }
        invalidate();
    }

    public final int getCurrentItem() {
        return currentItem;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Size in sp, as the library takes it. */
    public final void setTextSize(float size) {
        if (size > 0) {
            textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return textSizePx * 2f;
    }

    /** Moves the selection by steps items (wrapping when cyclic) and reports the new item. */
    public final void scrollBy(int steps) {
        // The new item is reported at once, and only when the index actually changes; the
        // library's scrollBy instead takes a fling velocity.
        int before = currentItem;
        setCurrentItem(currentItem + steps);
        if (currentItem != before && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(currentItem);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps by distance alone: the drag is counted in whole item heights,
                // rounded, and an upward drag (negative offset) moves forward. The library's wheel
                // also keeps flinging with inertia, which this one never does.
                int steps = Math.round(-dragOffset / itemHeight());
                dragOffset = 0;
                if (steps == 0 && event.getAction() == MotionEvent.ACTION_UP) {
                    // a tap above or below the centre moves one item that way
                    float centre = getHeight() / 2f;
                    if (Math.abs(event.getY() - centre) > itemHeight() / 2f) {
                        steps = event.getY() < centre ? -1 : 1;
                    }
                }
                scrollBy(steps);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Each row is drawn flat at a fixed spacing, and only the centre row changes colour, unlike
     * the library, which renders its rows on a curved, 3D-looking wheel.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        float h = itemHeight();
        float centreY = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centreY - h / 2f, getWidth(), centreY - h / 2f, paint);
        canvas.drawLine(0, centreY + h / 2f, getWidth(), centreY + h / 2f, paint);
        if (count == 0) {
            return;
        }
        paint.setTextSize(textSizePx);
        int half = VISIBLE_ITEMS / 2 + 1;
        int shift = Math.round(-dragOffset / h);
        float rest = dragOffset + shift * h;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + shift + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = String.valueOf(adapter.getItem(index));
            paint.setColor(i == 0 ? textColorCenter : textColorOut);
            float textWidth = paint.measureText(text);
            float x;
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
                x = getPaddingLeft();
            } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                x = getWidth() - getPaddingRight() - textWidth;
            } else {
                x = (getWidth() - textWidth) / 2f;
            }
            float y = centreY + i * h + rest - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, x, y, paint);
        }
        paint.setColor(Color.TRANSPARENT);
    }
}
