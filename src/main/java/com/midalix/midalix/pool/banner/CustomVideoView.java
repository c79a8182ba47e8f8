/*
 * A VideoView whose height always follows its measured width at a fixed 1372:400 ratio, whatever
 * the video's own size.
 */
package com.midalix.midalix.pool.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {
    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        // With a default of 0, an UNSPECIFIED width spec gives width 0, and so height 0.
        int width = getDefaultSize(0, widthMeasureSpec);
        /*高度按1372:400的宽高比由宽度算出*/
        int height = (int)(width/1372f*400f);
        // For example, width 1080 gives 1080/1372*400 ≈ 314.87, which the cast truncates to 314.
        setMeasuredDimension(width, height);
    }
}
