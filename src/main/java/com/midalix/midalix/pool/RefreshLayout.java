/*
 * A RelativeLayout with a public Scroller that callers start; on each redraw pass it moves the
 * layout's own content vertically to the scroller's current position.
 */
package com.midalix.midalix.pool;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;

public class RefreshLayout extends RelativeLayout {
	public final Scroller scroller;

	public RefreshLayout(Context context) {
		super(context);
		scroller = new Scroller(context);
	}

	public RefreshLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public RefreshLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		scroller = new Scroller(context);
	}

	@Override
	public final void computeScroll() {
		super.computeScroll();
		// computeScrollOffset stays true while a scroll or fling runs, and posting another
		// invalidate keeps computeScroll firing every frame until it ends; x stays pinned at 0.
		if (scroller.computeScrollOffset()) {
			int scrollY = scroller.getCurrY();
			scrollTo(0, scrollY);
			postInvalidate();
		}
	}
}
