/*
 * Draws a line chart of Double values scaled between minValue and maxValue, with an optional
 * gradient fill under the line and a touch-driven highlight marker. onSizeChanged stores the
 * drawable size and builds the fill gradient; onTouchEvent clamps the touch x inside the
 * horizontal insets and passes it to setHighLight, which invalidates the view. onDraw then builds
 * the line and fill paths, snaps the highlight to the nearest point, interpolates its y and
 * reports index and position to the listener. onDraw reads points, range, style and paints from
 * fields, so they are expected to be assigned before the first draw.
 */
package unnamed;

import com.midalix.midalix.earnings.chart.linechart.CommonChartData;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.earnings.chart.linechart.CommonChartData.OnCommonChartDataListener;

import java.util.List;

public final class LineChartView2 extends View {
   public int width;
   public int height;
   public android.content.Context context;
   public Paint circlePaint;
   public ChartConfig style;
   public Paint linePaint;
   public Path linePath;
   public Paint fillPaint;
   public Path fillPath;
   public Paint highlightPaint;
   /**
    * A value of -1 means no highlight; onDraw skips the marker for it.
    */
   public float highlightX;
   public CommonChartData.OnCommonChartDataListener listener;
   /**
    * Each element is cast to Double when drawn.
    */
   public List points;
   public double minValue;
   public double maxValue;

   @Override
   public final void onDraw(Canvas canvas) {
      android.content.Context ctx = this.context;
      double maxValue = this.maxValue;
      Paint circlePaint = this.circlePaint;
      Path linePath = this.linePath;
      double minValue = this.minValue;
      ChartConfig style = this.style;
      Path fillPath = this.fillPath;
      super.onDraw(canvas);
      if (this.points != null && this.points.size() != 0) {
         // Pixels per value unit. With height 200, min 0 and max 100 it is 2, so a value of 25
         // lands at y = 200 - 25 * 2 = 150.
         double curScale = this.height * 1.0f / (maxValue - minValue);
         fillPath.reset();
         int paddingLeft = style.horizontalInset;
         int paddingRight = style.horizontalInset;
         // The fill starts at the bottom-left so that, once closed at the bottom-right, it covers
         // the area under the line.
         fillPath.moveTo((float)paddingLeft, (float)this.height);
         linePath.reset();
         if (this.points.size() > 1) {
            for(int i = 0; i < this.points.size() - 1; ++i) {
               // Points are spread evenly over the width minus both insets. With width 300, inset
               // 20 and 5 points the step is 260 / 4 = 65, so point 2 sits at x = 20 + 130 = 150.
               float startX = paddingRight + i * 1.0f * (float)(this.width - paddingRight * 2) / (float)(this.points.size() - 1);
               float startY = (float)((double)this.height - ((Double)this.points.get(i) - minValue) * curScale);
               float endX = paddingRight + (i + 1) * 1.0f * (float)(this.width - paddingRight * 2) / (float)(this.points.size() - 1);
               float endY = (float)((double)this.height - ((Double)this.points.get(i + 1) - minValue) * curScale);
               // Only the first segment moves the pen; every later one continues from the previous
               // end point.
               if (i == 0) {
                  linePath.moveTo(startX, startY);
                  fillPath.lineTo(startX, startY);
               }

               linePath.lineTo(endX, endY);
               fillPath.lineTo(endX, endY);
            }

            // Drops the fill to the bottom-right corner and closes it back to the starting
            // bottom-left corner.
            fillPath.lineTo((float)(this.width - paddingRight), (float)this.height);
            fillPath.close();
            if (!style.hideFill) {
               canvas.drawPath(fillPath, this.fillPaint);
            }

            canvas.drawPath(linePath, this.linePaint);
         } else {
            // A single value cannot form a line, so it is shown as a small dot centred
            // horizontally.
            float cx = this.width / 2.0f;
            float cy = (float)((double)this.height - ((Double)this.points.get(0) - minValue) * curScale);
            circlePaint.setColor(-1);
            canvas.drawCircle(cx, cy, DensityUtils.dp2px(ctx, 2.0f), circlePaint);
         }

         Paint highlightPaint = this.highlightPaint;
         if (this.highlightX != -1.0f && this.points.size() != 0) {
            if (this.points.size() > 1) {
               // Horizontal distance between neighbouring points, the same step used to place
               // them.
               float highlightLineHeight = (this.width - paddingRight * 2) * 1.0f / (this.points.size() - 1);
               // Floor gives the point at or left of the touch. With inset 20, step 65 and x =
               // 120, (100) / 65 = 1.54 gives 1; the remainder 35 exceeds 32.5, so the index
               // becomes 2.
               int highlightIndex = (int)Math.floor((double)((this.highlightX - (float)paddingRight) / highlightLineHeight));
               boolean highlightEachOther = false;
               // Snap to the nearer of the two neighbouring points
               if ((double)(this.highlightX - (float)paddingRight - (float)highlightIndex * highlightLineHeight) > (double)(highlightLineHeight / 2.0f)) {
                  ++highlightIndex;
                  highlightEachOther = true;
               }

               // An index outside the list ends the draw without any marker.
               if (highlightIndex < 0 || highlightIndex > this.points.size() - 1) {
                  return;
               }

               float startX = paddingRight + highlightIndex * highlightLineHeight;
               float startY = (float)((double)this.height - ((Double)this.points.get(highlightIndex) - minValue) * (double)(float)((float)this.height * 1.0f / (maxValue - minValue)));
               float endY;
               float highlightY;
               if (highlightEachOther) {
                  // Index 0 after snapping forward means x lay left of the first point, where no
                  // previous point exists to interpolate from.
                  if (highlightIndex == 0) {
                     return;
                  }

                  endY = (float)((double)this.height - ((Double)this.points.get(highlightIndex - 1) - minValue) * (double)(float)((float)this.height * 1.0f / (maxValue - minValue)));
                  // Interpolates between the previous point and the snapped one, using how far x
                  // lies past the previous point as a fraction of one step.
                  highlightY = ChartMathUtils.interpolate(startY, endY, (this.highlightX - ((float)paddingRight + (highlightIndex - 1) * highlightLineHeight)) * 1.0f / highlightLineHeight, endY);
               } else if (highlightIndex == this.points.size() - 1) {
                  // The last point has no right neighbour, so its own y is used.
                  highlightY = (float)((double)this.height - ((Double)this.points.get(highlightIndex) - minValue) * (double)(float)((float)this.height * 1.0f / (maxValue - minValue)));
               } else {
                  endY = (float)((double)this.height - ((Double)this.points.get(highlightIndex + 1) - minValue) * (double)(float)((float)this.height * 1.0f / (maxValue - minValue)));
                  // Interpolates toward the next point by the fraction of a step that x lies past
                  // the snapped point.
                  highlightY = ChartMathUtils.interpolate(endY, startY, (this.highlightX - startX) * 1.0f / highlightLineHeight, startY);
               }

               // Vertical gradient from the marker down to the chart bottom, rebuilt on every draw
               // for the current position.
               highlightPaint.setShader(new LinearGradient(startX, startY, startX, (float)this.height, ChainedCalcUtils.getThemeColor(R.color.chart_line_highlight_line_start_color), ChainedCalcUtils.getThemeColor(R.color.chart_line_highlight_line_end_color), Shader.TileMode.CLAMP));
               // The drop line is drawn only when the marker sits above the bottom edge.
               if ((float)this.height > highlightY) {
                  canvas.drawLine(this.highlightX, highlightY, this.highlightX, (float)this.height, highlightPaint);
               }

               // A 6dp circle with a 3.5dp white circle drawn over it gives a ring-shaped marker.
               circlePaint.setColor(ChainedCalcUtils.getThemeColor(R.color.chart_line_highlight_circle_color));
               canvas.drawCircle(this.highlightX, highlightY, DensityUtils.dp2px(ctx, 6.0f), circlePaint);
               circlePaint.setColor(ChainedCalcUtils.getThemeColor(R.color.text_color_white));
               canvas.drawCircle(this.highlightX, highlightY, DensityUtils.dp2px(ctx, 3.5f), circlePaint);
               if (this.listener != null) {
                  // Reports the snapped index but the raw touch x with the interpolated y.
                  this.listener.onValueSelected(highlightIndex, this.highlightX, highlightY);
               }
            } else {
               // Single-point case mirrors the dot drawn above: the marker is always at the centre
               // and reports index 0.
               float highlightPointCentre = this.width / 2.0f;
               float highlightPointY = (float)((double)this.height - ((Double)this.points.get(0) - minValue) * ((float)this.height * 1.0f / (maxValue - minValue)));
               highlightPaint.setShader(new LinearGradient(highlightPointCentre, highlightPointY, highlightPointCentre, (float)this.height, ChainedCalcUtils.getThemeColor(R.color.chart_line_highlight_line_start_color), ChainedCalcUtils.getThemeColor(R.color.chart_line_highlight_line_end_color), Shader.TileMode.CLAMP));
               if ((float)this.height > highlightPointY) {
                  canvas.drawLine(highlightPointCentre, highlightPointY, highlightPointCentre, (float)this.height, highlightPaint);
               }

               circlePaint.setColor(ChainedCalcUtils.getThemeColor(R.color.chart_line_highlight_circle_color));
               canvas.drawCircle(highlightPointCentre, highlightPointY, DensityUtils.dp2px(ctx, 6.0f), circlePaint);
               circlePaint.setColor(ChainedCalcUtils.getThemeColor(R.color.text_color_white));
               canvas.drawCircle(highlightPointCentre, highlightPointY, DensityUtils.dp2px(ctx, 3.5f), circlePaint);
               if (this.listener != null) {
                  this.listener.onValueSelected(0, highlightPointCentre, highlightPointY);
               }
            }
         }
      }

   }

   @Override
   public final void onSizeChanged(int w, int h, int oldW, int oldH) {
      super.onSizeChanged(w, h, oldW, oldH);
      this.width = w;
      ChartConfig style = this.style;
      // Values are drawn above the label margin, while the fill gradient still spans the full
      // height h.
      this.height = h - style.labelMargin;
      LinearGradient shader = new LinearGradient(0.0f, 0.0f, 0.0f, (float)h, ChainedCalcUtils.getThemeColor(style.fillStartColor), ChainedCalcUtils.getThemeColor(style.fillEndColor), Shader.TileMode.CLAMP);
      this.fillPaint.setShader(shader);
   }

   public LineChartView2(Context context) {
      super(context);
   }

   @Override
   public final boolean onTouchEvent(MotionEvent ev) {
      // Stops a parent container from taking over the gesture while the user drags along the
      // chart.
      this.getParent().requestDisallowInterceptTouchEvent(true);
      float x = ev.getX();
      switch(ev.getAction()) {
      // ACTION_DOWN and ACTION_MOVE move the highlight; up, cancel and any other action clear it
      // and report index -1.
      case 0:
      case 2:
         x = (float)this.style.horizontalInset > x ? (float)this.style.horizontalInset : x;
         x = x > (float)(this.width - this.style.horizontalInset) ? (float)(this.width - this.style.horizontalInset) : x;
         this.setHighLight(x);
         break;
      default:
         super.performClick();
         this.setHighLight(-1.0f);
         if (this.listener != null) {
            this.listener.onValueSelected(-1, 0.0f, 0.0f);
         }
         break;
      }

      // Consuming every event keeps later move and up events coming to this view.
      return true;
   }

   public void setHighLight(float x) {
      this.highlightX = x;
      // Invalidating schedules onDraw, which redraws the marker at the new x.
      this.invalidate();
   }

   public void setOnCommonChartDataListener(CommonChartData.OnCommonChartDataListener listener) {
      this.listener = listener;
   }
}
