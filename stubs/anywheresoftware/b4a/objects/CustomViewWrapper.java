// Stand-in for B4A's CustomViewWrapper: puts a custom view where the designer's placeholder was.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

public class CustomViewWrapper {
	public static void replaceBaseWithView(PanelWrapper base, View view) {
		ViewGroup parent = (ViewGroup) base.getObject().getParent();
		ViewGroup.LayoutParams lp = base.getObject().getLayoutParams();
		int index = parent.indexOfChild(base.getObject());
		parent.removeView(base.getObject());
		parent.addView(view, index, lp);
	}
}
