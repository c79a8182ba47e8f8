/*
 * Draws an on/off toggle as a rounded track with a sliding round thumb, and responds to taps and
 * drags on it. initAttrs reads XML attributes into colour and size fields, and onSizeChanged turns
 * the view size into track geometry. setCheckedViewState and setUncheckViewState write the resting
 * look of each state into a LayoutSnapshot. onDraw paints only from currentViewState, so every
 * state change writes that snapshot, or fills startViewState and endViewState before the shared
 * ValueAnimator runs, and then asks for a redraw. toggleState must not be called from inside the
 * listener callback, and before the first onSizeChanged it only flips the flag.
 */
package com.midalix.midalix.customview;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.midalix.midalix.R;

import unnamed.AnimatedValueUpdater;
import com.midalix.midalix.utils.ErrorUtils;
import unnamed.ChainedCalcUtils;
import unnamed.FadeEndListener;
import unnamed.LayoutSnapshot;
import unnamed.UiTask;

/**
 * Implements Checkable, so toggle, isChecked and setChecked follow the platform contract and all
 * go through toggleState for real changes.
 */
public class SwitchButton extends View implements Checkable {
    /**
     * Shared by every draw step except the thumb fill; each step sets the style, colour and stroke
     * width again before drawing, because the previous step left its own values on it.
     */
    public Paint paint;
    /**
     * Fills the thumb and carries the shadow layer while shadowEnabled is true.
     */
    public Paint buttonPaint;
    public boolean shadowEnabled;

    public int backgroundColor;
    public int uncheckColor;
    public int checkedColor;

    /**
     * Stroke width of the track outline; it also feeds the padding and makes the thumb this much
     * smaller than half the track height.
     */
    public int borderWidth;

    public int checkLineColor;
    public int checkLineWidth;
    /**
     * Half the height of the short line drawn inside the left cap when checked; the left and right
     * offsets set how far its top and bottom ends sit left of the cap centre.
     */
    public float checkLineHalfHeight;
    public float checkLineLeftOffset;
    public float checkLineRightOffset;

    public int shadowRadius;
    public int shadowOffset;
    public int shadowColor;

    /**
     * Turns both the right-side circle and the left-side check line on or off together.
     */
    public boolean showIndicator;

    public int uncheckCircleColor;
    public int uncheckCircleWidth;
    public float uncheckCircleRadius;
    /**
     * Distance from the track's right edge to the circle's centre.
     */
    public float uncheckCircleOffset;

    /**
     * Track bounds in view pixels, set in onSizeChanged; left and top equal the padding, and right
     * and bottom are the size minus that same padding.
     */
    public float viewLeft;
    public float viewTop;
    public float viewRight;
    public float viewBottom;

    /**
     * Computed once at class load from the system display metrics, and used by onMeasure when the
     * size is not exact.
     */
    public static final int DEFAULT_WIDTH = (int) dp2px(58f);
    public static final int DEFAULT_HEIGHT = (int) dp2px(36f);

    /**
     * Derived in onSizeChanged: cornerRadius is half the track height, thumbRadius is that minus
     * borderWidth, and the two X values are the thumb centre positions at rest, each one
     * cornerRadius in from its end of the track.
     */
    public float centerY;
    public float cornerRadius;
    public float thumbRadius;
    public float checkedLeftX;
    public float uncheckedLeftX;

    /**
     * currentViewState is what onDraw paints; startViewState and endViewState are the animation
     * endpoints, filled just before each animator.start().
     */
    public LayoutSnapshot currentViewState;
    public LayoutSnapshot startViewState;
    public LayoutSnapshot endViewState;

    /**
     * Runs from 0 to 1 once over the effect duration; its update and end listeners are the two
     * fields below.
     */
    public ValueAnimator animator;

    /**
     * Starts at 0; the shown code sets 3, 4 and 5, and branches on 1, 2 and 3 in touch handling
     * and startAnimation.
     */
    public int animationState = 0;

    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    public boolean touching = false;

    public boolean checked;
    /**
     * Set in onSizeChanged; until then the geometry fields are zero and toggleState only flips
     * checked.
     */
    public boolean laidOut = false;
    public boolean enableEffect;
    /**
     * True only while onCheckedChanged runs, so toggleState can refuse a state change made from
     * inside the callback.
     */
    public boolean notifyingListener = false;

    public OnCheckedChangeListener listener;

    private RectF rf = new RectF();
    /**
     * Time of the last ACTION_DOWN; ACTION_UP compares against it to tell a tap (300 ms or less)
     * from a hold.
     */
    public long downTime;

    /**
     * Posted 100 ms after each ACTION_DOWN and removed again on ACTION_UP and ACTION_CANCEL.
     */
    public final UiTask longPressRunnable = new UiTask(this, 28);

    public final AnimatedValueUpdater animatorUpdateListener = new AnimatedValueUpdater(this, 11);

    public final FadeEndListener animatorListener = new FadeEndListener(this, 13);

    public SwitchButton(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    /**
     * With attrs null, ta stays null and each ternary picks its built-in default; the circle
     * offset, check-line offsets and check-line half height are fixed dp values either way.
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = null;

        if (attrs != null) {
            ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        }

        this.shadowEnabled = ta == null ? true : ta.getBoolean(R.styleable.SwitchButton_sb_shadow_effect, true);
        this.uncheckCircleColor = ta == null ? 0xffaaaaaa : ta.getColor(R.styleable.SwitchButton_sb_uncheckcircle_color, 0xffaaaaaa);
        this.uncheckCircleWidth = ta == null ? (int) dp2px(1.5f) : ta.getDimensionPixelOffset(R.styleable.SwitchButton_sb_uncheckcircle_width, (int) dp2px(1.5f));
        this.uncheckCircleOffset = dp2px(10f);
        this.uncheckCircleRadius = ta == null ? dp2px(4f) : ta.getDimension(R.styleable.SwitchButton_sb_uncheckcircle_radius, dp2px(4f));
        this.checkLineLeftOffset = dp2px(4f);
        this.checkLineRightOffset = dp2px(4f);
        this.shadowRadius = ta == null ? (int) dp2px(2.5f) : ta.getDimensionPixelOffset(R.styleable.SwitchButton_sb_shadow_radius, (int) dp2px(2.5f));
        this.shadowOffset = ta == null ? (int) dp2px(1.5f) : ta.getDimensionPixelOffset(R.styleable.SwitchButton_sb_shadow_offset, (int) dp2px(1.5f));
        this.shadowColor = ta == null ? 0x33000000 : ta.getColor(R.styleable.SwitchButton_sb_shadow_color, 0x33000000);
        this.uncheckColor = ta == null ? 0xffdddddd : ta.getColor(R.styleable.SwitchButton_sb_uncheck_color, 0xffdddddd);
        this.checkedColor = ta == null ? 0xff51d367 : ta.getColor(R.styleable.SwitchButton_sb_checked_color, 0xff51d367);
        this.borderWidth = ta == null ? (int) dp2px(1) : ta.getDimensionPixelOffset(R.styleable.SwitchButton_sb_border_width, (int) dp2px(1));
        this.checkLineColor = ta == null ? 0xffffffff : ta.getColor(R.styleable.SwitchButton_sb_checkline_color, 0xffffffff);
        this.checkLineWidth = ta == null ? (int) dp2px(1) : ta.getDimensionPixelOffset(R.styleable.SwitchButton_sb_checkline_width, (int) dp2px(1));
        this.checkLineHalfHeight = dp2px(6f);
        int buttonColor = ta == null ? 0xffffffff : ta.getColor(R.styleable.SwitchButton_sb_button_color, 0xffffffff);
        int effectDuration = ta == null ? 300 : ta.getInt(R.styleable.SwitchButton_sb_effect_duration, 300);
        this.checked = ta == null ? false : ta.getBoolean(R.styleable.SwitchButton_sb_checked, false);
        this.showIndicator = ta == null ? true : ta.getBoolean(R.styleable.SwitchButton_sb_show_indicator, true);
        this.backgroundColor = ta == null ? 0xffffffff : ta.getColor(R.styleable.SwitchButton_sb_background, 0xffffffff);
        this.enableEffect = ta == null ? true : ta.getBoolean(R.styleable.SwitchButton_sb_enable_effect, true);

        // The theme colours read here replace the attribute values read above for these four
        // fields.
        this.backgroundColor = ChainedCalcUtils.getThemeColor(R.color.pool_text_color_light);
        this.uncheckColor = ChainedCalcUtils.getThemeColor(R.color.pool_text_color_light);
        this.checkedColor = ChainedCalcUtils.getThemeColor(R.color.pool_text_color_select);
        this.uncheckCircleColor = ChainedCalcUtils.getThemeColor(R.color.text_color_white);
        // Recycled only after the last read; ta is null when no attrs were passed.
        if (ta != null) ta.recycle();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        buttonPaint.setColor(buttonColor);
        // The shadow uses the same radius and vertical offset that onSizeChanged later reserves as
        // padding around the track.
        if (shadowEnabled) {
            buttonPaint.setShadowLayer(shadowRadius, 0, shadowOffset, shadowColor);
        }

        this.currentViewState = new LayoutSnapshot();
        this.startViewState = new LayoutSnapshot();
        this.endViewState = new LayoutSnapshot();
        // One animator is built here and reused for every transition; callers cancel it before
        // starting it again.
        this.animator = ValueAnimator.ofFloat(0, 1f);
        this.animator.setDuration(effectDuration);
        this.animator.setRepeatCount(0);
        this.animator.addUpdateListener(animatorUpdateListener);
        this.animator.addListener(animatorListener);

        // Padding stays zero because onSizeChanged reserves its own margin for the shadow and
        // border; the overridden setPadding also forces zero.
        super.setClickable(true);
        super.setPadding(0, 0, 0, 0);
        // A software layer lets the shadow layer on buttonPaint render around the circle; on older
        // platform versions, hardware-accelerated canvases draw shadow layers only for text.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public final void toggle() {
        // Animated and notifying, the same path a tap takes.
        toggleState(true, true);
    }

    @Override
    public final boolean isChecked() {
        return this.checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // An equal value needs only a redraw. A different value is reached by one toggle, and
        // listeners are not notified of programmatic changes.
        if (checked == this.checked) {
            postInvalidate();
            return;
        }
        toggleState(this.enableEffect, false);
    }

    /**
     * Acts only in states 1, 2 or 3. It moves the thumb from where it is now back to the resting
     * place of the unchanged checked value, leaving checked as it is, and sets state 3.
     */
    public final void startAnimation() {
        if (this.animationState == 2 || this.animationState == 1 || this.animationState == 3) {
            if (this.animator.isRunning()) {
                this.animator.cancel();
            }
            this.animationState = 3;
            this.startViewState.copyFrom(this.currentViewState);
            if (this.checked) {
                setCheckedViewState(this.endViewState);
            } else {
                setUncheckViewState(this.endViewState);
            }
            this.animator.start();
        }
    }

    /**
     * animed asks for animation, which also needs enableEffect; notify decides whether the
     * listener hears about the change.
     */
    public final void toggleState(boolean animed, boolean notify) {
        if (!isEnabled()) {
            return;
        }
        // Re-entry from onCheckedChanged is reported through ErrorUtils.throwRuntime, and the
        // state is left unchanged.
        if (notifyingListener) {
            ErrorUtils.throwRuntime("should NOT switch the state in method: [onCheckedChanged]!");
            return;
        }
        // Before the first layout there are no positions to draw, so the flag flips at once and
        // onSizeChanged later writes the matching snapshot.
        if (!laidOut) {
            this.checked = !this.checked;
            if (notify) {
                notifyCheckedChanged();
            }
            return;
        }
        // A running transition is cancelled so the new one starts from the thumb's current spot in
        // currentViewState.
        if (this.animator.isRunning()) {
            this.animator.cancel();
        }
        // Animated path: checked is not changed here, and the target is the look of the opposite
        // value; for example, checked true leads to the unchecked snapshot as endViewState.
        if (this.enableEffect && animed) {
            this.animationState = 5;
            this.startViewState.copyFrom(this.currentViewState);
            if (this.checked) {
                setUncheckViewState(this.endViewState);
            } else {
                setCheckedViewState(this.endViewState);
            }
            this.animator.start();
        } else {
            // Instant path: flip the flag, write the resting look straight into the drawn
            // snapshot, redraw, then notify.
            this.checked = !this.checked;
            LayoutSnapshot state = this.currentViewState;
            if (this.checked) {
                setCheckedViewState(state);
            } else {
                setUncheckViewState(state);
            }
            postInvalidate();
            if (notify) {
                notifyCheckedChanged();
            }
        }
    }

    /**
     * The flag is set only around the callback and cleared afterwards, also when there is no
     * listener.
     */
    public final void notifyCheckedChanged() {
        if (listener != null) {
            notifyingListener = true;
            listener.onCheckedChanged(this.checked);
        }
        notifyingListener = false;
    }

    /** Re-reads the skin colors and redraws with them. */
    public final void refreshThemeColors() {
        this.backgroundColor = ChainedCalcUtils.getThemeColor(R.color.pool_text_color_light);
        this.uncheckColor = ChainedCalcUtils.getThemeColor(R.color.pool_text_color_light);
        this.checkedColor = ChainedCalcUtils.getThemeColor(R.color.pool_text_color_select);
        // Only the background colour of the drawn snapshot is updated; thumb position, line colour
        // and uncheckCircleColor stay as they are.
        LayoutSnapshot state = this.currentViewState;
        if (this.checked) {
            state.backgroundColor = this.checkedColor;
        } else {
            state.backgroundColor = this.uncheckColor;
        }
        postInvalidate();
    }

    /**
     * When checked, radius (the extra border stroke) equals cornerRadius, which makes
     * drawBackground fill the whole track.
     */
    /**
     * Takes the theme colours again after a skin change and redraws in the current state.
     */
    public final void updateColors() {
        this.backgroundColor = ChainedCalcUtils.getThemeColor(R.color.pool_text_color_light);
        this.uncheckColor = ChainedCalcUtils.getThemeColor(R.color.pool_text_color_light);
        this.checkedColor = ChainedCalcUtils.getThemeColor(R.color.pool_text_color_select);
        this.uncheckCircleColor = ChainedCalcUtils.getThemeColor(R.color.text_color_white);
        // The full resting look is rewritten only after layout, because cornerRadius and the thumb
        // positions are zero before onSizeChanged; this also puts the thumb at its resting place
        // for the current value.
        if (laidOut) {
            if (checked) {
                setCheckedViewState(currentViewState);
            } else {
                setUncheckViewState(currentViewState);
            }
        }
        postInvalidate();
    }

    public final void refreshSkin() {
        // Same effect as updateColors, which, unlike refreshThemeColors, also refreshes
        // uncheckCircleColor.
        updateColors();
    }

    private void setCheckedViewState(LayoutSnapshot state) {
        state.radius = cornerRadius;
        state.backgroundColor = this.checkedColor;
        // A non-zero line colour is what makes the check line visible in checked state.
        state.lineColor = this.checkLineColor;
        state.buttonX = this.checkedLeftX;
    }

    private void setUncheckViewState(LayoutSnapshot state) {
        // Zero radius leaves only the borderWidth outline, and a line colour of 0 is fully
        // transparent, which hides the check line.
        state.radius = 0;
        state.backgroundColor = this.uncheckColor;
        state.lineColor = 0;
        state.buttonX = this.uncheckedLeftX;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paint order matters: track fill and grey outline, then the right-side circle, the state
        // background, the left strip and the check line, and the thumb last so it covers what lies
        // under it.
        paint.setStrokeWidth(borderWidth);

        {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(this.backgroundColor);
            canvas.drawRoundRect(viewLeft, viewTop, viewRight, viewBottom, cornerRadius, cornerRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            // The outline always uses uncheckColor; in checked state drawBackground paints over
            // it.
            paint.setColor(uncheckColor);
            canvas.drawRoundRect(viewLeft, viewTop, viewRight, viewBottom, cornerRadius, cornerRadius, paint);
        }

        if (showIndicator) {
            // Drawn before drawBackground, so in checked state the filled track covers this
            // circle.
            drawUncheckCircleIndicator(canvas, viewRight - uncheckCircleOffset, centerY, uncheckCircleRadius);
        }

        drawBackground(canvas);

        {
            // Reuses the color drawBackground left on paint (currentViewState.backgroundColor). The strip
            // from the left cap to the thumb centre is therefore filled in the state color.
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1);
            // At the unchecked rest position buttonX equals viewLeft + cornerRadius, so the
            // rectangle has zero width and only the half-disc on the left cap remains.
            canvas.drawArc(viewLeft, viewTop, viewLeft + cornerRadius * 2, viewTop + cornerRadius * 2, 90, 180, true, paint);
            canvas.drawRect(viewLeft + cornerRadius, viewTop, currentViewState.buttonX, viewTop + cornerRadius * 2, paint);
        }

        if (showIndicator) {
            drawCheckLineIndicator(canvas);
        }

        drawButton(canvas, centerY);
    }

    private void drawUncheckCircleIndicator(Canvas canvas, float cx, float cy, float rx) {
        int lineColor = uncheckCircleColor;
        float strokeWidth = uncheckCircleWidth;
        Paint p = this.paint;
        p.setStyle(Paint.Style.STROKE);
        p.setColor(lineColor);
        p.setStrokeWidth(strokeWidth);
        canvas.drawCircle(cx, cy, rx, p);
    }

    private void drawCheckLineIndicator(Canvas canvas) {
        int lineColor = currentViewState.lineColor;
        float strokeWidth = checkLineWidth;
        Paint p = this.paint;
        p.setStyle(Paint.Style.STROKE);
        p.setColor(lineColor);
        p.setStrokeWidth(strokeWidth);
        // Start and end X differ only by the two offsets; with both at 4 dp the line is vertical,
        // 4 dp left of the left cap centre and 12 dp tall. Example at density 2 with the geometry
        // below: x 28, from y 24 to 48.
        float cx = viewLeft + cornerRadius - checkLineLeftOffset;
        float cy = centerY;
        float ch = checkLineHalfHeight;
        float offset = checkLineRightOffset;
        canvas.drawLine(cx, cy - ch, viewLeft + cornerRadius - offset, cy + ch, p);
    }

    private void drawBackground(Canvas canvas) {
        // A stroke centred on a rect inset by half its extra width grows only inward. Example with
        // cornerRadius 28 and borderWidth 2: halfStroke 14, stroke 30, inset rect 22 to 50
        // vertically, so the stroke spans 7 to 65 and covers the 8 to 64 track. With radius 0 it
        // is a plain borderWidth outline.
        float halfStroke = 0.5f * currentViewState.radius;
        Paint p = this.paint;
        p.setStyle(Paint.Style.STROKE);
        p.setColor(currentViewState.backgroundColor);
        p.setStrokeWidth(borderWidth + 2 * halfStroke);
        canvas.drawRoundRect(viewLeft + halfStroke,
                             viewTop + halfStroke,
                             viewRight - halfStroke,
                             viewBottom - halfStroke,
                             cornerRadius, cornerRadius, p);
    }

    private void drawButton(Canvas canvas, float centerY) {
        // Fills with buttonPaint, which may carry the shadow, then draws a 1 px grey ring on the
        // shared paint at the same centre and radius.
        float circleX = currentViewState.buttonX;
        float radius = thumbRadius;
        canvas.drawCircle(circleX, centerY, radius, buttonPaint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(1);
        this.paint.setColor(0xffdddddd);
        canvas.drawCircle(circleX, centerY, radius, this.paint);
    }

    public static float dp2px(float dp) {
        // Uses the system display metrics rather than a view's context, so it also works in static
        // initialisers such as DEFAULT_WIDTH.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST and UNSPECIFIED are both replaced by an exact default size of 58 × 36 dp,
        // whatever the AT_MOST limit is; EXACTLY sizes pass through unchanged.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(DEFAULT_WIDTH, MeasureSpec.EXACTLY);
        }
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(DEFAULT_HEIGHT, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Margin around the track, large enough for the thumb shadow or the border, whichever is
        // bigger. Example at density 2 with default attributes: shadowRadius 5, shadowOffset 3 and
        // borderWidth 2 give padding 8. A 116 × 72 view then yields a track of 8..108 by 8..64,
        // cornerRadius 28, thumbRadius 26, centerY 36, and thumb rest X values of 36 and 80.
        float padding = Math.max(shadowRadius + shadowOffset, borderWidth);
        float viewHeight = h - padding;
        float viewWidth = w - padding;
        cornerRadius = (viewHeight - padding) / 2.0f;
        thumbRadius = cornerRadius - borderWidth;
        viewLeft = padding;
        viewTop = padding;
        viewRight = viewWidth;
        viewBottom = viewHeight;
        centerY = (viewBottom + viewTop) * 0.5f;
        uncheckedLeftX = padding + cornerRadius;
        checkedLeftX = viewRight - cornerRadius;
        // Rewrites the drawn snapshot for the current value, which also applies a checked flag
        // flipped before layout.
        LayoutSnapshot vs = this.currentViewState;
        if (this.checked) {
            setCheckedViewState(vs);
        } else {
            setUncheckViewState(vs);
        }
        // From here on, toggleState animates or redraws instead of only flipping the flag.
        this.laidOut = true;
        postInvalidate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so the gesture is not consumed.
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        UiTask r = this.longPressRunnable;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.touching = true;
                this.downTime = System.currentTimeMillis();
                // Removed first so repeated downs never leave two copies pending.
                removeCallbacks(r);
                postDelayed(r, 100);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                // In states 1 or 3 a drag only moves the thumb and asks for no redraw; state 2
                // also blends the track colour and redraws. Example: width 116 and x 58 give ratio
                // 0.5 and buttonX 0.5 × (80 − 36) + 36 = 58.
                if (this.animationState == 1 || this.animationState == 3) {
                    float ratio = Math.max(0, Math.min(1, x / getWidth()));
                    LayoutSnapshot vs = this.currentViewState;
                    vs.buttonX = ratio * (checkedLeftX - uncheckedLeftX) + uncheckedLeftX;
                } else if (this.animationState == 2) {
                    float ratio = Math.max(0, Math.min(1, x / getWidth()));
                    LayoutSnapshot vs = this.currentViewState;
                    vs.buttonX = ratio * (checkedLeftX - uncheckedLeftX) + uncheckedLeftX;
                    vs.backgroundColor = (Integer) this.argbEvaluator.evaluate(ratio, uncheckColor, checkedColor);
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                this.touching = false;
                removeCallbacks(r);
                // A release within 300 ms of the down counts as a tap and toggles with animation
                // and notification.
                if (System.currentTimeMillis() - downTime <= 300) {
                    toggleState(true, true);
                } else {
                    // After a longer press in state 2 the finger's side decides the value: past
                    // half the width means checked.
                    if (this.animationState == 2) {
                        float eventX = event.getX();
                        boolean checkedPost = Math.max(0, Math.min(1, eventX / getWidth())) > 0.5f;
                        if (checkedPost != this.checked) {
                            // Here checked is set directly and the thumb animates to it; the break
                            // skips startAnimation, and no listener is notified on this path.
                            this.checked = checkedPost;
                            if (this.animator.isRunning()) {
                                this.animator.cancel();
                            }
                            this.animationState = 4;
                            this.startViewState.copyFrom(this.currentViewState);
                            if (this.checked) {
                                setCheckedViewState(this.endViewState);
                            } else {
                                setUncheckViewState(this.endViewState);
                            }
                            this.animator.start();
                            break;
                        }
                        // Same side as before: the thumb settles back to the current value.
                        startAnimation();
                    } else if (this.animationState == 1 || this.animationState == 3) {
                        startAnimation();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.touching = false;
                removeCallbacks(r);
                // Cancellation never changes checked; it only settles a drag that is in progress.
                if (this.animationState == 1 || this.animationState == 3 || this.animationState == 2) {
                    startAnimation();
                }
                break;
            default:
        }

        // Returns true for every event while enabled, so the later MOVE and UP events of the
        // gesture arrive here.
        return true;
    }

    /**
     * Click and long-click listeners are dropped; changes are reported only through
     * OnCheckedChangeListener.
     */
    @Override
    public final void setOnClickListener(View.OnClickListener l) {

    }

    @Override
    public final void setOnLongClickListener(View.OnLongClickListener l) {

    }

    /**
     * Any padding request becomes zero, which keeps the geometry from onSizeChanged valid.
     */
    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(0, 0, 0, 0);
    }

    //-------------------------------- publics
    public void setShadowEffect(boolean enabled) {
        // Only the paint changes; no redraw is requested here.
        if (this.shadowEnabled == enabled) return;
        this.shadowEnabled = enabled;
        Paint p = this.buttonPaint;
        if (enabled) {
            p.setShadowLayer(shadowRadius, 0, shadowOffset, shadowColor);
        } else {
            p.setShadowLayer(0, 0, 0, 0);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Called from notifyCheckedChanged; with null, no notification is sent.
        this.listener = listener;
    }

    public void setEnableEffect(boolean enable) {
        // Read by toggleState on its next call; with false, every toggle is instant.
        this.enableEffect = enable;
    }

    //-------------------------------- publics

    public interface OnCheckedChangeListener {
        /**
         * Receives the new value, and must not change the switch's state from inside this call.
         */
        void onCheckedChanged(boolean isChecked);
    }
}
