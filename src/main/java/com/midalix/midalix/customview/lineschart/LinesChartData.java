/*
 * Draws two animated polylines over a shared x axis, one scaled against maxValueLeft and one
 * against maxValueRight, and lets the user drag a highlight across them. onSizeChanged records the
 * view size, and the setters supply the max values, colors, paddings and animation progress.
 * onDraw builds both paths, reveals the first drawPercent of each by length, then calls
 * drawHighlight. Touch events store a clamped highlightX and invalidate; drawHighlight
 * interpolates both lines at that x, draws a gradient marker and dots, and reports the nearest
 * point index to the HighlightPosition listener. setLineChartConfig must run before a highlight is
 * drawn, since its colors are read there.
 */
package com.midalix.midalix.customview.lineschart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.midalix.midalix.R;
import unnamed.ChainedCalcUtils;

import unnamed.DensityUtils;

import java.util.ConcurrentModificationException;
import java.util.List;

import unnamed.ChartColors;

public class LinesChartData extends View {

  public int primaryColor;
  public int secondaryColor;
  public Paint linePaint, dotPaint;
  public PathMeasure pathMeasure;
  /**
   * Fraction of each path's length to draw; it starts at 0, so the lines stay hidden until
   * setDrawPercent is called.
   */
  public float drawPercent;
  public Path linePath, linePath2, segmentPath;
  /**
   * Each list needs at least pointCount + 1 Float elements, because segment i reads indices i and
   * i + 1; elements are cast straight to float.
   */
  public List rightValues;
  public List leftValues;
  public float viewWidth, viewHeight;
  /**
   * Divisors for vertical scaling: a value equal to the max lands on paddingTop, and zero lands on
   * viewHeight - paddingBottom.
   */
  public float maxValueLeft = 1, maxValueRight = 1;
  /**
   * Number of segments, not points; the x span from 14 to viewWidth - 14 is split into this many
   * equal parts.
   */
  public int pointCount = 24;
  public int innerRadius, outerRadius;
  public Paint gradientPaint;
  /**
   * -1 means no highlight, and drawHighlight draws nothing for it.
   */
  public float highlightX = -1;
  public ChartColors lineChartConfig;
  public int paddingTop, paddingBottom;
  public HighlightPosition highlightPosition;

  public LinesChartData(final Context context) {
    super(context);
    initPaints(context);
  }

  public LinesChartData(final Context context, final @Nullable AttributeSet attrs) {
    super(context, attrs);
    initPaints(context);
  }

  public LinesChartData(
      final Context context, final @Nullable AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints(context);
  }

  public final void drawHighlight(final Canvas canvas) {

    if (this.highlightX == -1) return;
    if (this.leftValues == null || this.leftValues.size() == 0) return;
    if (this.rightValues == null || this.rightValues.size() == 0) return;

    // 14 px side padding on each end of the chart
    float sectorWidth = (this.viewWidth - 28) * 1f / pointCount;

    // Highlight x expressed in sectors; for example, viewWidth 268 and 24 segments give
    // sectorWidth 10, so highlightX 40 maps to 2.6.
    float castedToPoint = (highlightX - 14) / sectorWidth;

    int lo = (int) Math.floor(castedToPoint); // low value
    boolean useHighValue = false;
    float leftLine;
    // Snaps to the nearer point: for 2.6 the offset 6 exceeds half a sector (5), so lo becomes 3
    // and the segment to interpolate is the one ending at lo.
    if ((highlightX - 14) - (lo * sectorWidth) > sectorWidth / 2f) {

      lo++;
      useHighValue = true;
    }
    int hi; // high value

    float currentX;

    // An index outside 0..pointCount has no value in the lists, so nothing is drawn.
    if (lo < 0 || lo > pointCount) {

      return;
    }

    currentX = 14 + sectorWidth * lo;
    // Same value-to-y mapping as onDraw: the baseline minus the value times plot height over the
    // max.
    float loY =
        (this.viewHeight - paddingBottom)
            - ((float) this.leftValues.get(lo))
                * (((this.viewHeight - paddingBottom) - paddingTop)
                    * 1f
                    / this.maxValueLeft);

    // The nearest point is right of the touch, so interpolate from the previous point hi toward
    // lo; in the example hiX is 34 and the fraction is (40 - 34) / 10 = 0.6.
    if (useHighValue) {

      // Reached when highlightX lies just left of the first point; there is no previous point, so
      // nothing is drawn.
      if (lo == 0) return;
      hi = lo - 1;

      float hiY =
          (this.viewHeight - paddingBottom)
              - ((float) this.leftValues.get(hi))
                  * (((this.viewHeight - paddingBottom) - paddingTop)
                      * 1f
                      / this.maxValueLeft);

      float hiX = 14 + sectorWidth * hi;

      float percentOfLineY = (this.highlightX - hiX) * 1f / sectorWidth;

      leftLine = (loY - hiY) * percentOfLineY + hiY;
    } else {

      // The last point has no next point to interpolate toward, so its own value is used.
      if (lo == pointCount) {

        leftLine =
            (this.viewHeight - paddingBottom)
                - (float) this.leftValues.get(lo)
                    * (((this.viewHeight - paddingBottom) - paddingTop)
                        * 1f
                        / this.maxValueLeft);
      } else {

        hi = lo + 1;

        float hiY =
            (this.viewHeight - paddingBottom)
                - (float) this.leftValues.get(hi)
                    * (((this.viewHeight - paddingBottom) - paddingTop)
                        * 1f
                        / this.maxValueLeft);
        // The fraction is measured from the nearest point lo, which lies left of the touch here.
        float percentOfLineY = (this.highlightX - currentX) * 1f / sectorWidth;

        leftLine = (hiY - loY) * percentOfLineY + loY;
      }
    }

    // Same interpolation repeated for the right line with its own max; lo and useHighValue are
    // reused so both dots share one x.
    loY =
        ((this.viewHeight - paddingBottom)
            - ((float) this.rightValues.get(lo))
                * (((this.viewHeight - paddingBottom) - paddingTop)
                    * 1f
                    / this.maxValueRight));
    float rightLine;
    if (useHighValue) {

      if (lo == 0) return;
      hi = lo - 1;

      float hiY =
          (this.viewHeight - paddingBottom)
              - (float) this.rightValues.get(hi)
                  * (((this.viewHeight - paddingBottom) - paddingTop)
                      * 1f
                      / this.maxValueRight);
      float hiX = 14 + sectorWidth * hi;
      float percentOfLineY = (this.highlightX - hiX) * 1f / sectorWidth;

      rightLine = (loY - hiY) * percentOfLineY + hiY;
    } else {

      if (lo == pointCount) {

        rightLine =
            (this.viewHeight - paddingBottom)
                - (float) this.rightValues.get(lo)
                    * (((this.viewHeight - paddingBottom) - paddingTop)
                        * 1f
                        / this.maxValueRight);
      } else {

        hi = lo + 1;

        float hiY =
            (this.viewHeight - paddingBottom)
                - (float) this.rightValues.get(hi)
                    * (((this.viewHeight - paddingBottom) - paddingTop)
                        * 1f
                        / this.maxValueRight);

        float percentOfLineY = (this.highlightX - currentX) * 1f / sectorWidth;

        rightLine = (hiY - loY) * percentOfLineY + loY;
      }
    }

    // The gradient runs from a third of the view height above the baseline down to 20 px above it;
    // CLAMP keeps the end colors outside that span.
    LinearGradient linearGradient =
        new LinearGradient(
            currentX,
            this.viewHeight - paddingBottom - this.viewHeight / 3f,
            currentX,
            this.viewHeight - paddingBottom - 20f,
            this.lineChartConfig.highlightLineStart,
            this.lineChartConfig.highlightLineEnd,
            Shader.TileMode.CLAMP);

    gradientPaint.setShader(linearGradient);
    float startY = this.viewHeight - paddingBottom - 20f;
    float endY;
    // The smaller y is the higher point on screen, so the marker runs from 20 px above the
    // baseline up to whichever dot is higher.
    boolean isLeftLinesLowerY = leftLine > rightLine;
    if (isLeftLinesLowerY) endY = rightLine;
    else endY = leftLine;
    // Skipped when both dots sit at or below startY, where the line would be empty or reversed.
    if (startY > endY)
      canvas.drawLine(
          this.highlightX,
          endY,
          this.highlightX,
          startY,
          gradientPaint);

    // left dot
    dotPaint.setColor(primaryColor);
    // An outer circle in the line color under an inner circle in the center color gives a ringed
    // dot.
    canvas.drawCircle(this.highlightX, leftLine, outerRadius, dotPaint);
    dotPaint.setColor(this.lineChartConfig.dotCenterColor);
    canvas.drawCircle(this.highlightX, leftLine, innerRadius, dotPaint);

    // right dot
    dotPaint.setColor(secondaryColor);
    canvas.drawCircle(this.highlightX, rightLine, outerRadius, dotPaint);
    dotPaint.setColor(this.lineChartConfig.dotCenterColor);
    canvas.drawCircle(this.highlightX, rightLine, innerRadius, dotPaint);

    // Reports the nearest point index, not the interpolated position, together with the raw
    // highlight x.
    if (this.highlightPosition != null) this.highlightPosition.onPositionChanged(lo, highlightX);
  }

  public final void initPaints(final Context context) {

    this.linePaint = new Paint();

    // Stroke widths and radii are converted from dp so the chart looks the same across screen
    // densities.
    this.linePaint.setStrokeWidth(DensityUtils.dpToPx(context, 2));
    this.linePaint.setStrokeJoin(Paint.Join.ROUND);

    this.primaryColor = ChainedCalcUtils.getColor(R.color.lines_chart_primary_color);
    this.secondaryColor = ChainedCalcUtils.getColor(R.color.lines_chart_secondary_color);

    this.linePaint.setAntiAlias(true);

    this.linePaint.setStyle(Paint.Style.STROKE);

    this.dotPaint = new Paint();
    this.dotPaint.setStyle(Paint.Style.FILL);
    this.dotPaint.setColor(Color.WHITE);
    this.dotPaint.setAntiAlias(true);

    this.gradientPaint = new Paint();

    this.gradientPaint.setStyle(Paint.Style.STROKE);
    this.gradientPaint.setStrokeWidth(DensityUtils.dpToPx(context, 1.5f));
    this.gradientPaint.setAntiAlias(true);

    this.outerRadius = DensityUtils.dpToPx(context, 5); // in pixels
    this.innerRadius = DensityUtils.dpToPx(context, 2.5f); // in pixels

    this.linePath = new Path();
    this.linePath2 = new Path();
    this.pathMeasure = new PathMeasure();
    this.segmentPath = new Path();
  }

  /**
   * Both paths are rebuilt on every draw from the current lists, sizes and maxima, so setter
   * changes need only an invalidate.
   */
  @Override
  public final void onDraw(final Canvas canvas) {

    super.onDraw(canvas);
    try {

      if (this.leftValues == null || this.leftValues.size() == 0) return;
      if (this.rightValues == null || this.rightValues.size() == 0) return;

      // draw line1
      linePath.reset();
      // Pixels per unit of left value; the variable is reused below for the right line.
      float coef1 =
          ((this.viewHeight - paddingBottom) - paddingTop) * 1f / this.maxValueLeft;
      // Each iteration adds the segment from point i to i + 1; only the first one moves the pen.
      for (int i = 0; i < this.pointCount; i++) {

        float startX = 14 + ((this.viewWidth - 28) * (i * 1f)) / (float) this.pointCount;
        float startY = (this.viewHeight - paddingBottom) - (float) (this.leftValues.get(i)) * coef1;

        float endX = 14 + ((this.viewWidth - 28) * ((i + 1) * 1f)) / (float) this.pointCount;
        float endY = (this.viewHeight - paddingBottom) - (float) this.leftValues.get(i + 1) * coef1;
        if (i == 0) {

          linePath.moveTo(startX, startY); // used for first point
        }

        linePath.lineTo(endX, endY);
      }

      linePath2.reset();
      coef1 = ((this.viewHeight - paddingBottom) - paddingTop) * 1f / this.maxValueRight;
      for (int i = 0; i < this.pointCount; i++) {

        float startX = 14 + ((this.viewWidth - 28) * (i * 1f)) / (float) this.pointCount;
        float startY = (this.viewHeight - paddingBottom) - (float) this.rightValues.get(i) * coef1;

        float endX = 14 + ((this.viewWidth - 28) * ((i + 1) * 1f)) / (float) this.pointCount;
        float endY =
            (this.viewHeight - paddingBottom) - (float) this.rightValues.get(i + 1) * coef1;
        if (i == 0) {

          linePath2.moveTo(startX, startY); // used for first point
        }
        linePath2.lineTo(endX, endY);
      }

      // Animation
      segmentPath.reset();
      // getSegment copies the first drawPercent of the path's length into segmentPath, so 0.5
      // draws the first half by length rather than the first half of the points.
      this.pathMeasure.setPath(linePath, false);

      this.pathMeasure.getSegment(
          0.0f, this.drawPercent * this.pathMeasure.getLength(), segmentPath, true);
      this.linePaint.setColor(this.primaryColor);
      canvas.drawPath(this.segmentPath, this.linePaint);

      // The reset is needed because getSegment appends to the destination path, which would
      // otherwise still hold the left line.
      segmentPath.reset();
      this.pathMeasure.setPath(linePath2, false);
      this.pathMeasure.getSegment(
          0.0f, this.drawPercent * this.pathMeasure.getLength(), this.segmentPath, true);
      this.linePaint.setColor(this.secondaryColor);
      canvas.drawPath(this.segmentPath, this.linePaint);

      // The highlight is drawn after the lines so its dots sit on top, and it does not depend on
      // drawPercent.
      drawHighlight(canvas);
    } catch (ConcurrentModificationException e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onSizeChanged(
      final int w, final int h, final int oldw, final int oldh) { // Custom size for the widget.

    super.onSizeChanged(w, h, oldw, oldh);

    // Stored as floats for the pixel math in onDraw and drawHighlight.
    this.viewWidth = w;
    this.viewHeight = h;
    invalidate();
  }

  @Override
  public final boolean onTouchEvent(final MotionEvent event) {

    // Keeps parent containers from intercepting the gesture, so horizontal drags stay with the
    // chart.
    this.getParent().requestDisallowInterceptTouchEvent(true);

    float eventX = event.getX();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        super.performClick();
        // Clamps x to [14, width - 14], the span covered by points, so lo stays between 0 and
        // pointCount.
        if (eventX < 14.0) {
          eventX = 14.0f;
        }
        setHighLight(eventX > getWidth() - 14 ? getWidth() - 14 : eventX);
        return true;

      case MotionEvent.ACTION_MOVE:
        if (eventX < 14.0) {
          eventX = 14.0f;
        }
        setHighLight(eventX > getWidth() - 14 ? getWidth() - 14 : eventX);
        return true;
      // Any other action, such as up or cancel, clears the highlight and reports -1 to the
      // listener.
      default:
        setHighLight(-1.0f);
        if (this.highlightPosition != null) this.highlightPosition.onPositionChanged(-1, -1f);
        return true;
    }
  }

  /**
   * Scales how much of each path's length is revealed; invalidating makes each animation step
   * redraw.
   */
  public void setDrawPercent(final float value) { // Animation

    this.drawPercent = value;
    invalidate(); // Force to redraw
  }

  public void setHighLight(final float value) {

    this.highlightX = value;
    invalidate();
  }

  public void setHighlightPosition(final HighlightPosition value) {

    this.highlightPosition = value;
  }

  public void setLineChartConfig(final ChartColors value) {

    this.lineChartConfig = value;
    // Paddings are copied so the drawing math reads plain fields.
    this.paddingBottom = value.bottomPadding;
    this.paddingTop = value.topPadding;
  }

  /**
   * No invalidate here; the new scale applies on the next draw.
   */
  public void setMaxValueLeft(final float value) {

    this.maxValueLeft = value;
  }

  public void setMaxValueRight(final float value) {

    this.maxValueRight = value;
  }

  /**
   * position is the nearest point index, or -1 when the touch ends; x is the highlight x in
   * pixels, or -1.
   */
  public interface HighlightPosition {

    void onPositionChanged(int position, float x);
  }
}
