/*
 * Two flags gate the overlay: started marks a running download, and draw lets the overlay be
 * hidden without ending it. percentage, from 0 to 1, sets how much of the top compound drawable is
 * still shaded. Every setter invalidates, so onDraw repaints with the new state.
 */
package com.zenlanor.cma.clauncher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A launcher icon with its label; while a download runs it draws the progress over the icon.
 */
public class BubbleTextView extends TextView {
	public boolean started;
	private boolean draw;
	private float percentage;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BubbleTextView(Context context) {
		this(context, null);
	}

	public BubbleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Semi-transparent black, with alpha 160 of 255.
		paint.setColor(Color.argb(160, 0, 0, 0));
	}

	public void startAnimation() {
		started = true;
		draw = true;
		invalidate();
	}

	public void stopAnimation() {
		started = false;
		draw = false;
		invalidate();
	}

	public void setPercentage(float percentage) {
		this.percentage = percentage;
		invalidate();
	}

	public void setIcon(Drawable icon) {
		setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
	}

	public void setDraw(boolean draw) {
		this.draw = draw;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Index 1 is the top compound drawable, where setIcon places the icon.
		Drawable icon = getCompoundDrawables()[1];
		if (started && draw && icon != null) {
			// The part of the icon still to download is shaded, from the top down.
			float left = (getWidth() - icon.getBounds().width()) / 2f;
			float top = getPaddingTop();
			// Example: a 96-pixel-high icon at percentage 0.25 gets a 72-pixel band shaded, and at
			// 1 nothing is shaded.
			float height = icon.getBounds().height() * (1 - percentage);
			canvas.drawRect(left, top, left + icon.getBounds().width(), top + height, paint);
		}
	}
}
