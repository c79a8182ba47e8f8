/*
 * Fills a RelativeLayout's background with a pill shape, a rectangle capped by two semicircles,
 * and lets callers recolour it with a three-stop linear gradient. onMeasure stores the size that
 * onDraw uses for the shape and setStartX uses for gradient endpoints. setAngleX and setStartX
 * each replace the paint's shader and invalidate; until one is called, the fill is solid blue.
 */
package com.midalix.midalix.miners;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

// 搜索框底纹
public class SearchBack extends RelativeLayout {
    public Paint paint;
    public int viewWidth;
    public int viewHeight;

    public Path path;

    public SearchBack(Context context) {
        super(context);
        initpaint();
    }

    public SearchBack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initpaint();
    }

    public SearchBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        initpaint();
    }

    public final void initpaint(){
        // A ViewGroup skips onDraw by default; clearing this flag lets the shape draw.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With w 600 and h 100, the rectangle spans x 50 to 550 and the two 180-degree arcs fill
        // the squares at 500..600 and 0..100. h/2 is integer division, so an odd height rounds it
        // down.
        path.reset();
        path.moveTo(viewHeight/2,0);
        path.lineTo(viewWidth-viewHeight/2,0f);
        path.lineTo(viewWidth-viewHeight/2,viewHeight);
        path.lineTo(viewHeight/2,viewHeight);
        path.lineTo(viewHeight/2,0);

        RectF rightOval = new RectF(viewWidth-viewHeight,0f,viewWidth,viewHeight);
        path.addArc(rightOval,-90F,180F);
        RectF leftOval = new RectF(0f,0f,viewHeight,viewHeight);
        path.addArc(leftOval,90F,180F);
        path.close();
        canvas.drawPath(path,paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    /**
     * 根据旋转角度
     * @param a 角度
     */
    public void setAngleX(float a){
        // Up to 180 degrees, the start point is (540-540cos a, 540 sin a) and the end point
        // mirrors it through the centre; larger angles use a-180 with start and end swapped. a=0
        // runs from (0,0) to (1080,0), and a=270 runs from (540,-540) to (540,540), whatever the
        // view's size.
        float x0,y0,x1,y1;
        //渐变端点在圆心（540，0）、半径540的圆上
        if(a<=180){
            x0 = (float)(540 - 540*Math.cos(Math.PI * a / 180));
            y0 = (float)(540*Math.sin(Math.PI * a / 180 ));
            x1 = (float)(540 + 540*Math.cos(Math.PI * a / 180));
            y1 = -(float)(540*Math.sin(Math.PI * a / 180));
        }else{
            x0 = (float)(540 + 540*Math.cos(Math.PI*(a-180)/180));
            y0 = -(float)(540*Math.sin(Math.PI * (a - 180 ) / 180));
            x1 = (float)(540 - 540*Math.cos(Math.PI * (a - 180) / 180));
            y1 = (float)(540*Math.sin(Math.PI * (a - 180) / 180));
        }
        Shader shader = new LinearGradient(x0,y0,x1,y1, new int[]{Color.parseColor("#00D3E6"),Color.parseColor("#00A3F6"), Color.parseColor("#407DFF")},
                null, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        invalidate();
    }

    /**
     * 根据渐变起始位置
     * @param x 起始位置
     */
    public void setStartX(float x){
        // x walks the border clockwise: along the top to w, down the right edge to w+h, back along
        // the bottom to 2w+h, then up the left edge. The end point mirrors the start through the
        // centre, so with w 600 and h 100, x=650 gives (600,50) to (0,50).
        float startX,startY,endX,endY;
        if(x<=viewWidth){
            startX = x;
            startY = 0f;
            endX = viewWidth - x;
            endY = viewHeight;
        }else if(x>viewWidth&&x<=viewWidth+viewHeight){
            startY = x - viewWidth;
            startX = viewWidth;
            endX = 0;
            endY = viewHeight - startY ;
        }else if(x>viewWidth+viewHeight&&x<viewWidth*2+viewHeight){
            startX = viewWidth - (x - viewWidth - viewHeight);
            startY = viewHeight;
            endX = viewWidth - startX;
            endY = 0;
        }else{
            startX = 0f;
            startY = viewHeight - (x - viewWidth * 2 - viewHeight);
            endX = viewWidth;
            endY = viewHeight - startY;
        }
        Shader shader = new LinearGradient(startX,startY,endX,endY,new int[]{Color.parseColor("#00D3E6"),Color.parseColor("#00A3F6"), Color.parseColor("#407DFF")},
                null, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        invalidate();
    }


}
