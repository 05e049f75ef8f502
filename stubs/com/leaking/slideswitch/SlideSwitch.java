// Stand-in for the slide switch library's view: an on/off switch in a theme colour that toggles
// on a click and calls its listener's open() or close() on each change.
package com.leaking.slideswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Clicks and setState share one path: the view redraws and the listener hears open() or close()
 * only when the state really changes.
 */
public class SlideSwitch extends View {
	public interface SlideListener {
		void open();
		void close();
	}

	private boolean on;
	private int colorTheme = 0xFF3F51B5, shapeType = 1;
	private SlideListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SlideSwitch(Context context) {
		super(context);
	}

	@Override
	public boolean performClick() {
		setState(!on);
		return super.performClick();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight(), r = shapeType == 2 ? h / 2 : 0;
		paint.setColor(on ? colorTheme : 0xFFBDBDBD);
		canvas.drawRoundRect(0, 0, w, h, r, r, paint);
		paint.setColor(0xFFFFFFFF);
		float left = on ? w - h : 0;
		canvas.drawRoundRect(left + 2, 2, left + h - 2, h - 2, r, r, paint);
	}

	public void setSlideListener(SlideListener l) { listener = l; }

	public boolean getState() { return on; }

	public void setState(boolean on) {
		if (this.on == on)
			return;
		this.on = on;
		invalidate();
		if (listener != null) {
			if (on)
				listener.open();
			else
				listener.close();
		}
	}

	public int getColorTheme() { return colorTheme; }

	public void setColorTheme(int color) { colorTheme = color; invalidate(); }

	public int getShapeType() { return shapeType; }

	public void setShapeType(int type) { shapeType = type; invalidate(); }
}
