/*
 * A custom View that draws the bitmap returned by getBitmapCircle at its top-left corner in
 * onDraw, and holds an AnimatorListener set by its owner; setProgress requests a redraw.
 */
package com.midalix.midalix.pool.calculator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class SpreadView extends View {
	/**
	 * Assigned through setAnimatorListener; the interface declares no methods.
	 */
	public AnimatorListener animatorListener;

	public SpreadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private Bitmap getBitmapCircle() {
		throw null;
	}

	private void setProgress(float progress) {
		invalidate();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		canvas.drawBitmap(getBitmapCircle(), 0, 0, null);
		throw null;
	}

	public void setAnimatorListener(AnimatorListener animatorListener) {
		this.animatorListener = animatorListener;
	}

	public interface AnimatorListener {
	}
}
