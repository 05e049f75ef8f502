// Stand-in for the face-off toggle button library's view: a switch that holds a checked state and
// its colours and settings, draws a face on the side it is on, toggles on a click and tells its
// listener of each change.
package com.nightonke.faceofftogglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Every change goes through setChecked(boolean, boolean): clicks and every toggle or setChecked
 * variant call it, and it redraws and calls the listener with 1 and RIGHT, or 0 and LEFT.
 */
public class FaceOffToggleButton extends View {
	public interface OnStateChangeListener {
		void onStateChange(float value, State state, FaceOffToggleButton buttonView);
	}

	private boolean checked;
	private OnStateChangeListener listener;
	private int backgroundColor, leftBackgroundColor = 0xFF9E9E9E, rightBackgroundColor = 0xFF4CAF50;
	private int leftFaceColor = 0xFFFFFFFF, rightFaceColor = 0xFFFFFFFF, leftEyeColor = 0xFF9E9E9E, rightEyeColor = 0xFF4CAF50;
	private int leftMouthColor = 0xFF9E9E9E, rightMouthColor = 0xFF4CAF50;
	private float faceRadius, widthRadiusRatio = 2f, faceMargin, touchMoveRatioValue = 1f;
	private boolean draggable = true, moveToSameStateCallListener;
	private ColorChangeType colorChangeType = ColorChangeType.RGB;
	private int duration = 300;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public FaceOffToggleButton(Context context) {
		super(context);
	}

	@Override
	public boolean performClick() {
		toggle();
		return super.performClick();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight(), r = faceRadius > 0 ? faceRadius : h / 2 - faceMargin;
		paint.setColor(checked ? rightBackgroundColor : leftBackgroundColor);
		canvas.drawRoundRect(0, 0, w, h, h / 2, h / 2, paint);
		float cx = checked ? w - h / 2 : h / 2;
		paint.setColor(checked ? rightFaceColor : leftFaceColor);
		canvas.drawCircle(cx, h / 2, r, paint);
		paint.setColor(checked ? rightEyeColor : leftEyeColor);
		canvas.drawCircle(cx - r / 3, h / 2 - r / 4, r / 6, paint);
		canvas.drawCircle(cx + r / 3, h / 2 - r / 4, r / 6, paint);
		paint.setColor(checked ? rightMouthColor : leftMouthColor);
		canvas.drawRect(cx - r / 3, h / 2 + r / 4, cx + r / 3, h / 2 + r / 3, paint);
	}

	public void setOnStateChangeListener(OnStateChangeListener l) { listener = l; }

	public boolean isChecked() { return checked; }

	public void setChecked(boolean checked) { setChecked(checked, true); }

	/**
	 * animate is ignored in this stub, so each change is drawn at once, unlike the library, whose
	 * non-immediate calls animate; moveToSameStateCallListener makes a repeated state still reach
	 * the listener.
	 */
	public void setChecked(boolean checked, boolean animate) {
		if (this.checked == checked && !moveToSameStateCallListener)
			return;
		this.checked = checked;
		invalidate();
		if (listener != null)
			listener.onStateChange(checked ? 1f : 0f, checked ? State.RIGHT : State.LEFT, this);
	}

	public void setCheckedImmediately(boolean checked) { setChecked(checked, false); }

	public void setCheckedImmediately(boolean checked, boolean animate) { setChecked(checked, animate); }

	public void toggle() { setChecked(!checked); }

	public void toggle(boolean animate) { setChecked(!checked, animate); }

	public void toggleImmediately() { setChecked(!checked, false); }

	public void toggleImmediately(boolean animate) { setChecked(!checked, animate); }

	public int getBackgroundColor() { return backgroundColor; }

	@Override
	public void setBackgroundColor(int c) { backgroundColor = c; super.setBackgroundColor(c); }

	public int getLeftBackgroundColor() { return leftBackgroundColor; }

	public void setLeftBackgroundColor(int c) { leftBackgroundColor = c; invalidate(); }

	public int getRightBackgroundColor() { return rightBackgroundColor; }

	public void setRightBackgroundColor(int c) { rightBackgroundColor = c; invalidate(); }

	public int getLeftFaceColor() { return leftFaceColor; }

	public void setLeftFaceColor(int c) { leftFaceColor = c; invalidate(); }

	public int getRightFaceColor() { return rightFaceColor; }

	public void setRightFaceColor(int c) { rightFaceColor = c; invalidate(); }

	public int getLeftEyeColor() { return leftEyeColor; }

	public void setLeftEyeColor(int c) { leftEyeColor = c; invalidate(); }

	public int getRightEyeColor() { return rightEyeColor; }

	public void setRightEyeColor(int c) { rightEyeColor = c; invalidate(); }

	public int getLeftMouthColor() { return leftMouthColor; }

	public void setLeftMouthColor(int c) { leftMouthColor = c; invalidate(); }

	public int getRightMouthColor() { return rightMouthColor; }

	public void setRightMouthColor(int c) { rightMouthColor = c; invalidate(); }

	public float getFaceRadius() { return faceRadius; }

	public void setFaceRadius(float r) { faceRadius = r; invalidate(); }

	public float getWidthRadiusRatio() { return widthRadiusRatio; }

	/**
	 * This stub has no dragging, animation or colour blending, so this ratio, draggable, colour
	 * change type, duration and touch ratio are only stored.
	 */
	public void setWidthRadiusRatio(float r) { widthRadiusRatio = r; }

	public float getFaceMargin() { return faceMargin; }

	public void setFaceMargin(float m) { faceMargin = m; invalidate(); }

	public boolean isDraggable() { return draggable; }

	public void setDraggable(boolean d) { draggable = d; }

	public ColorChangeType getColorChangeType() { return colorChangeType; }

	public void setColorChangeType(ColorChangeType t) { colorChangeType = t; }

	public int getDuration() { return duration; }

	public void setDuration(int d) { duration = d; }

	public float getTouchMoveRatioValue() { return touchMoveRatioValue; }

	public void setTouchMoveRatioValue(float v) { touchMoveRatioValue = v; }

	public boolean isMoveToSameStateCallListener() { return moveToSameStateCallListener; }

	public void setMoveToSameStateCallListener(boolean b) { moveToSameStateCallListener = b; }
}
