/*
 * Draws an arc clockwise from the top, 3.6 degrees per unit, so 100 is a full ring; the setters
 * chain for setup and setValues redraws.
 */
package com.sydevel.modec.fat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// A ring filled to a value from 0 to 100
public class Circular2 extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private double value;

	public Circular2(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
	}

	public Circular2 setFirstWidth(float width) {
		paint.setStrokeWidth(width);
		return this;
	}

	public Circular2 setFirstColor(int color) {
		paint.setColor(color);
		return this;
	}

	public void setValues(double value) {
		this.value = value;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The bounds are pulled in by half the stroke so the stroke's outer edge is not clipped by
		// the view.
		float inset = paint.getStrokeWidth() / 2;
		RectF bounds = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
		// -90 degrees is the top; value 25 sweeps 90 degrees to the right side, and values above
		// 100 just overlap the ring.
		canvas.drawArc(bounds, -90, (float) (value * 3.6), false, paint);
	}
}
