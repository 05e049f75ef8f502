// Stand-in for the icon button library: a button with text and an icon beside it.
package de.torviro;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.objects.ButtonWrapper;

public class IconButtonWrapper extends ButtonWrapper {
	public void setIconPadding(int padding) {
		getObject().setCompoundDrawablePadding(padding);
	}

	/** Puts the icon at the left of the text, or at its right. */
	public void setIcon(boolean left, Drawable icon) {
		getObject().setCompoundDrawablesWithIntrinsicBounds(left ? icon : null, null, left ? null : icon, null);
	}
}
