// Stand-in for B4A's ScrollView: a vertical ScrollView holding one panel of the given height.
package anywheresoftware.b4a.objects;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	private final PanelWrapper panel = new PanelWrapper();

	public void Initialize2(BA ba, int height, String EventName) {
		setObject(new ScrollView(ba.context));
		panel.setObject(new BALayout(ba.context));
		getObject().addView(panel.getObject(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
		// No ScrollChanged event is raised here, unlike B4A's ScrollView.
		innerInitialize(ba, EventName.toLowerCase(BA.cul), true);
	}

	public PanelWrapper getPanel() {
		return panel;
	}
}
