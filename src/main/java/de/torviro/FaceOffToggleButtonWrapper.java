/*
 * Exposes a FaceOffToggleButton to B4A code. Initialize and _initialize create the view and attach
 * a state-change listener that raises an <event>_onstatechange event. DesignerCreateView then
 * applies designer property values to that view and puts it in place of the designer's base panel.
 * Every other method forwards directly to the view's own toggle, getter or setter calls, so
 * _initialize must have set the view before any of them run.
 */
package de.torviro;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.nightonke.faceofftogglebutton.ColorChangeType;
import com.nightonke.faceofftogglebutton.FaceOffToggleButton;
import com.nightonke.faceofftogglebutton.State;

/**
 * Wrapper for the FaceOffToggleButton view.
 */
@BA.Author("Sample Developer (wrapper)")
@BA.ShortName("FaceOffToggleButton")
@BA.Version(1.00f)
public class FaceOffToggleButtonWrapper extends ViewWrapper<FaceOffToggleButton> implements Common.DesignerCustomView {

    /**
     * Kept from _initialize; the listener below captures the ba parameter and a local copy of the
     * lowercased name rather than these fields.
     */
    private BA ba;
    private String eventName;

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        // Each cast requires the map to hold exactly that boxed type; for example, a Double stored
        // under "FaceRadius" would make the Float cast throw ClassCastException.
        getObject().setChecked((Boolean)props.Get("Checked"));
        getObject().setBackgroundColor((Integer)props.Get("BackgroundColor"));
        getObject().setLeftBackgroundColor((Integer)props.Get("LeftBackgroundColor"));
        getObject().setRightBackgroundColor((Integer)props.Get("RightBackgroundColor"));
        getObject().setLeftFaceColor((Integer)props.Get("LeftFaceColor"));
        getObject().setRightFaceColor((Integer)props.Get("RightFaceColor"));
        getObject().setLeftEyeColor((Integer)props.Get("LeftEyeColor"));
        getObject().setRightEyeColor((Integer)props.Get("RightEyeColor"));
        getObject().setLeftMouthColor((Integer)props.Get("LeftMouthColor"));
        getObject().setRightMouthColor((Integer)props.Get("RightMouthColor"));
        getObject().setFaceRadius((Float)props.Get("FaceRadius"));
        // Runs only after every property is applied, so the view that replaces the base panel
        // already carries the designer settings.
        CustomViewWrapper.replaceBaseWithView(base, getObject());
    }

    @Override
    public void Initialize(BA ba, String EventName) {
        // Delegates with a null Tag, so the programmatic and internal initialization paths build
        // the view the same way.
        this._initialize(ba, null, EventName);
    }

    @BA.Hide
    @Override
    public void _initialize(BA ba, Object Tag, String EventName) {
        // Lowercasing with BA.cul makes a name like "Btn" build "btn_onstatechange", the form that
        // subExists and the raise calls below look up.
        this.eventName = EventName.toLowerCase(BA.cul);
        this.ba = ba;
        FaceOffToggleButton f = new FaceOffToggleButton(ba.context);
        String eventName = EventName.toLowerCase(BA.cul);
        // Must precede the listener registration and innerInitialize, which both work on the view
        // held by this wrapper.
        this.setObject(f);

        f.setOnStateChangeListener(new FaceOffToggleButton.OnStateChangeListener() {
            @Override
            public void onStateChange(float value, State state, FaceOffToggleButton buttonView) {
                // Checking first means a missing handler only produces the NOTFOUND log line
                // rather than a raise attempt.
                if (ba.subExists(eventName + "_onstatechange")) {
                    BA.Log("lib:Raising.. " + eventName + "_onstatechange()");
                    // The event carries two arguments: the float value and the State rendered with
                    // toString. The sender is the anonymous listener, not the wrapper.
                    ba.raiseEventFromDifferentThread(this, null, 0, eventName
                            + "_onstatechange", true, new Object[]{value, state.toString()});
                }
                else {
                    BA.Log("lib: NOTFOUND '"+eventName+"_onstatechange");
                }
            }
        });

        // Passing true keeps the FaceOffToggleButton set above instead of having the base wrapper
        // create a new object.
        innerInitialize(ba, eventName, true);
    }

    public boolean performClick() {
        return getObject().performClick();
    }

    public boolean isChecked() {
        return getObject().isChecked();
    }

    public void setChecked(boolean checked) {
        getObject().setChecked(checked);
    }

    /**
     * B4A has no method overloading, so the "2" variants give the view's overloads their own
     * names. Each one passes the extra animate flag through.
     */
    public void setChecked2(boolean b, boolean animate) {
        getObject().setChecked(b, animate);
    }

    /**
     * Forwards to the view's Immediately variant, which is separate from setChecked; what differs
     * between the two is defined by the view.
     */
    public void setCheckedImmediately(boolean b) {
        getObject().setCheckedImmediately(b);
    }

    public void setCheckedImmediately2(boolean b, boolean animate) {
        getObject().setCheckedImmediately(b, animate);
    }

    public void toggle() {
        getObject().toggle();
    }

    /**
     * Same pattern as setChecked2: the suffixed name exposes the overload that takes an animate
     * flag.
     */
    public void toggle2(boolean animate) {
        getObject().toggle(animate);
    }

    /**
     * Mirrors toggle and toggle2 but calls the view's Immediately methods.
     */
    public void toggleImmediately() {
        getObject().toggleImmediately();
    }

    public void toggleImmediately2(boolean animate) {
        getObject().toggleImmediately(animate);
    }

    public int getBackgroundColor() {
        return getObject().getBackgroundColor();
    }

    public void setBackgroundColor(int mBackgroundColor) {
        getObject().setBackgroundColor(mBackgroundColor);
    }

    public int getLeftBackgroundColor() {
        return getObject().getLeftBackgroundColor();
    }

    public void setLeftBackgroundColor(int color) {
        getObject().setLeftBackgroundColor(color);
    }

    public int getRightBackgroundColor() {
        return getObject().getRightBackgroundColor();
    }

    public void setRightBackgroundColor(int color) {
        getObject().setRightBackgroundColor(color);
    }

    public int getLeftFaceColor() {
        return getObject().getLeftFaceColor();
    }

    public void setLeftFaceColor(int mLeftFaceColor) {
        getObject().setLeftFaceColor(mLeftFaceColor);
    }

    public int getRightFaceColor() {
        return getObject().getRightFaceColor();
    }

    public void setRightFaceColor(int mRightFaceColor) {
        getObject().setRightFaceColor(mRightFaceColor);
    }

    public int getLeftEyeColor() {
        return getObject().getLeftEyeColor();
    }

    public void setLeftEyeColor(int mLeftEyeColor) {
        getObject().setLeftEyeColor(mLeftEyeColor);
    }

    public int getRightEyeColor() {
        return getObject().getRightEyeColor();
    }

    public void setRightEyeColor(int mRightEyeColor) {
        getObject().setRightEyeColor(mRightEyeColor);
    }

    public int getLeftMouthColor() {
        return getObject().getLeftMouthColor();
    }

    public void setLeftMouthColor(int mLeftMouthColor) {
        getObject().setLeftMouthColor(mLeftMouthColor);
    }

    public int getRightMouthColor() {
        return getObject().getRightMouthColor();
    }

    public void setRightMouthColor(int mRightMouthColor) {
        getObject().setRightMouthColor(mRightMouthColor);
    }

    public float getFaceRadius() {
        return getObject().getFaceRadius();
    }

    /**
     * Like the other setters, this writes straight to the view with no range check; any limits on
     * the radius are the view's concern.
     */
    public void setFaceRadius(float faceRadius) {
        getObject().setFaceRadius(faceRadius);
    }

    public float getWidthRadiusRatio() {
        return getObject().getWidthRadiusRatio();
    }

    public void setWidthRadiusRatio(float widthRadiusRatio) {
        getObject().setWidthRadiusRatio(widthRadiusRatio);
    }

    public float getFaceMargin() {
        return getObject().getFaceMargin();
    }

    public void setFaceMargin(float faceMargin) {
        getObject().setFaceMargin(faceMargin);
    }

    public boolean isDraggable() {
        return getObject().isDraggable();
    }

    public void setDraggable(boolean draggable) {
        getObject().setDraggable(draggable);
    }

    /**
     * Returns the library's own ColorChangeType enum rather than converting it, so callers work
     * with that type directly.
     */
    public ColorChangeType getColorChangeType() {
        return getObject().getColorChangeType();
    }

    public void setColorChangeType(ColorChangeType colorChangeType) {
        getObject().setColorChangeType(colorChangeType);
    }

    public int getDuration() {
        return getObject().getDuration();
    }

    public void setDuration(int duration) {
        getObject().setDuration(duration);
    }

    public float getTouchMoveRatioValue() {
        return getObject().getTouchMoveRatioValue();
    }

    public void setTouchMoveRatioValue(float touchMoveRatioValue) {
        getObject().setTouchMoveRatioValue(touchMoveRatioValue);
    }

    /**
     * Reads the view's flag for whether moving to the same state still calls the listener, which
     * would also fire the onstatechange event above.
     */
    public boolean isMoveToSameStateCallListener() {
        return getObject().isMoveToSameStateCallListener();
    }

    public void setMoveToSameStateCallListener(boolean moveToSameStateCallListener) {
        getObject().setMoveToSameStateCallListener(moveToSameStateCallListener);
    }
}
