package de.torviro;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.leaking.slideswitch.SlideSwitch;

/**
 * Wrapper for the SlideSwitch view.
 */
@BA.ShortName("SlideSwitch")
@BA.Version(1.02f)
public class SlideSwitchWrapper extends ViewWrapper<com.leaking.slideswitch.SlideSwitch> implements Common.DesignerCustomView {
	/**
	 * Token passed as the second argument of the open and close events; it stays null until
	 * setToken is called.
	 */
	Object mtoken = null;
	String eventName;
	private BA ba;

	@Override
    public void Initialize(BA ba, String EventName) {
    	_initialize(ba, null, EventName);
		}
	@BA.Hide
	@Override
	public void _initialize(BA ba, Object Tag, String EventName) {
		// Lowercased so the "_open" and "_close" lookups match the sub names regardless of casing.
		eventName = EventName.toLowerCase(BA.cul);
		this.ba = ba;
		
		com.leaking.slideswitch.SlideSwitch h = new com.leaking.slideswitch.SlideSwitch(ba.context); 
		
		this.setObject(h);


	// Both callbacks check subExists first, so a missing handler is skipped without an error.
	h.setSlideListener(new com.leaking.slideswitch.SlideSwitch.SlideListener(){

		@Override
		public void open() {
			if (ba.subExists(eventName + "_open")) {
				// Passes the switch and mtoken as the event's two arguments.
				ba.raiseEvent2(ba, false, eventName + "_open", true, h, mtoken);
			}			
		}

		@Override
		public void close() {
			if (ba.subExists(eventName + "_close")) {
				ba.raiseEvent2(ba, false, eventName + "_close", true, h, mtoken);
			}			
		}});
		
		

	}

    /**
     * Returns the token passed along with the open and close events.
     * @return token
     */
    public Object getToken() { return mtoken; }

    /**
     * Sets the token passed along with the open and close events.
     * @param token
     * 		Value
     */
    public void setToken(Object token) { this.mtoken = token; }
	
	public boolean getState() {
		return  getObject().getState();
	}
	public void setState(boolean on) {
		getObject().setState(on);
	}
	/**
	 * Sets the theme color of the switch.
	 */	
	@Override
	public void setColor(int color) {
		// Overrides the plain view background colour and sets the switch's theme colour instead.
		getObject().setColorTheme(color);
	}
	
	/**
	 * Maps the flag onto the switch's shape type: true gives 2, false gives 1.
	 */
	public void setRounded(boolean value) {

		// shape type 2 is rounded, 1 is rectangular
		if (value)
			getObject().setShapeType(2);
		else
			getObject().setShapeType(1);
	}
	/**
	 * Adds this view to the given parent with the given position and size.
	 */
	public void AddToParent(ViewGroup parent, @BA.Pixel int Left, @BA.Pixel int Top, @BA.Pixel int Width,@BA.Pixel int Height) {
		// Uses BALayout parameters, which setLeft, getLeft, setTop and getTop below cast to, so
		// the parent has to be a BALayout.
		parent.addView(getObject(), new BALayout.LayoutParams(Left, Top, Width, Height));
	}
	
	@BA.Hide
	/**
	 * Set View background Drawable with Resource name
	 */
	public void setBackgroundDrawableID(String bgResName) {
		// The id lookup uses the app package; an unknown name gives 0.
		int r=BA.applicationContext.getResources().getIdentifier(bgResName, "drawable", BA.packageName);
		this.getObject().setBackgroundResource(r);
	}
	
	@BA.Hide
	public void SetBackgroundDrawable(Drawable background) {
		this.getObject().setBackgroundDrawable(background);
	}

	@BA.Hide
	public void invalidate2(Rect newBord) {
		this.getObject().invalidate(newBord);
	}
	@BA.Hide
	public void invalidate3(int l, int t, int r, int b) {
		this.getObject().invalidate(l, t, r, b);
	}

	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
		// Inserts the switch into the placeholder's parent at the same bounds, then removes the
		// placeholder; designer props are not applied.
		AddToParent((ViewGroup)base.getObject().getParent(), base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
		base.RemoveView();
	}

	@Override
	public void setLeft(int left) {
	
		((BALayout.LayoutParams)getObject().getLayoutParams()).left = left;
		// The parent must re-layout to pick up the changed left value, since only the layout
		// params were edited.
		getObject().getParent().requestLayout();
	}
	@Override
	public int getLeft() {

		return ((BALayout.LayoutParams)getObject().getLayoutParams()).left;
	}
	/**
	 * Gets or sets the y coordinate of the view.
	 */
	@Override
	public void setTop(int top) {
		((BALayout.LayoutParams)getObject().getLayoutParams()).top = top;
		// As with setLeft, the new top only shows after the parent re-lays out.
		getObject().getParent().requestLayout();
	}
	
	@Override
	public int getTop() {
		return ((BALayout.LayoutParams)getObject().getLayoutParams()).top;
	}


}
