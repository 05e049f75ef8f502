// Stand-in for the overlay window library: a floating panel that Open adds to the WindowManager as
// an application overlay at its position and size, and Close removes. A touch on the panel raises
// <EventName>_Touch(Action, X, Y, RawX, RawY).
package b4a.flm.overlaywdw;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class OverlayWindow {
	private final PanelWrapper panel = new PanelWrapper();
	private WindowManager.LayoutParams lp;
	private WindowManager wm;
	private boolean open;

	public void Initialize(final BA ba, int left, int top, int width, int height, String EventName) {
		final String eventName = EventName.toLowerCase(BA.cul);
		wm = (WindowManager) ba.context.getSystemService(Context.WINDOW_SERVICE);
		lp = new WindowManager.LayoutParams(width, height, left, top, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
		lp.gravity = android.view.Gravity.TOP | android.view.Gravity.LEFT;
		panel.Initialize(ba, "");
		panel.getObject().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				ba.raiseEvent(panel.getObject(), eventName + "_touch", e.getAction(), e.getX(), e.getY(), e.getRawX(), e.getRawY());
				return true;
			}
		});
	}

	/** The same window, also shown over the lock screen. */
	public void Initialize2(BA ba, int left, int top, int width, int height, String EventName) {
		Initialize(ba, left, top, width, height, EventName);
		lp.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
	}

	public boolean IsInitialized() {
		return lp != null;
	}

	public PanelWrapper getPanel() {
		return panel;
	}

	public void Open() {
		if (!open)
			wm.addView(panel.getObject(), lp);
		open = true;
	}

	public void Close() {
		if (open)
			wm.removeView(panel.getObject());
		open = false;
	}

	public boolean IsOpen() {
		return open;
	}

	public void SetPosition(int x, int y) {
		lp.x = x;
		lp.y = y;
		if (open)
			wm.updateViewLayout(panel.getObject(), lp);
	}

	public int getX() {
		return lp.x;
	}

	public int getY() {
		return lp.y;
	}

	public void setTouchMode(int flags) {
		lp.flags |= flags;
		if (open)
			wm.updateViewLayout(panel.getObject(), lp);
	}
}
