/*
 * Shared static helpers for the app's screens: a keyguard check through reflection, digit
 * filtering, aspect-fit bitmap drawing, substring extraction, view styling, a home-screen launch
 * and settings persistence. The settings routines move four string values between the map file
 * "settings.dat" in the internal directory and fields of the object held in mostCurrent._noti.
 * _loadsettings writes defaults on first use, so later reads and _savesettings work with the same
 * four keys.
 */
package you.love.cute.sms.notification;

import android.graphics.Rect;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4j.object.JavaObject;

public class code {
	/**
	 * Static instance through which the settings routines reach the module fields, including
	 * _noti.
	 */
	private static code mostCurrent = new code();
	public Common __c = null;
	public httputils2service _httputils2service = null;
	public main _main = null;
	public browsepopup _browsepopup = null;
	public setpopup _setpopup = null;
	public edit _edit = null;
	public done _done = null;
	public setting _setting = null;
	public replacepopup _replacepopup = null;
	public noti _noti = null;
	public faq _faq = null;
	public nopermission _nopermission = null;
	public share _share = null;
	public about _about = null;
	public starter _starter = null;

	public static Object getObject() {
		// Always throws, so callers can never get an instance object from this module.
		throw new RuntimeException("Code module does not support this method.");
	}

	public static boolean _isscreenlocked(BA parent) throws Exception {
		anywheresoftware.b4a.agraham.reflection.Reflection r = new anywheresoftware.b4a.agraham.reflection.Reflection();
		// Prefers the process-level BA when the caller has one, so the context comes from the
		// process.
		BA processBA = parent.processBA != null ? parent.processBA : parent;
		Object context;
		context = r.GetContext(processBA);
		r.Target = context;
		// The "keyguard" system service is the KeyguardManager; RunMethod2 passes the argument's
		// type name so reflection can find the overload.
		context = r.RunMethod2("getSystemService", "keyguard", "java.lang.String");
		r.Target = context;
		// True while the lock screen is showing or input is restricted.
		context = r.RunMethod("inKeyguardRestrictedInputMode");
		return BA.ObjectToBoolean(context);

	}

	// Keeps only the ASCII digits '0'..'9' of the input.
	public static String _formatnumber(BA parent, String s) throws Exception {
		StringBuilderWrapper sb = new StringBuilderWrapper();
		sb.Initialize();
		for (int i = 0; (i <= s.length() - 1); i++) {
			char c = s.charAt(i);
			// 48..57 are the ASCII codes of '0'..'9'; e.g. "+1 (555) 12" gives "155512", and an
			// empty input gives "".
			if (Common.Asc(c) >= 48 && Common.Asc(c) <= 57) {
				sb.Append(BA.ObjectToString(s.charAt(i)));
			}
		}
		return sb.ToString();
	}

	// Draws the bitmap centered in the view, keeping its aspect ratio.
	public static String fillImageView(BA parent, ImageViewWrapper iv, String dir, String fileName) throws Exception {
		CanvasWrapper.BitmapWrapper Bmp = new CanvasWrapper.BitmapWrapper();
		Bmp = Common.LoadBitmap(dir, fileName);
		CanvasWrapper c = new CanvasWrapper();
		c.Initialize(iv.getObject());
		CanvasWrapper.RectWrapper rect = new CanvasWrapper.RectWrapper();
		// Double division, so a zero height yields an infinite or NaN ratio, not an exception; a
		// NaN comparison is false and takes the else branch.
		double imageRatio = (double) (Bmp.getWidth()) / Bmp.getHeight();
		double viewRatio = (double) (iv.getWidth()) / iv.getHeight();
		// Example: a 200x100 bitmap (ratio 2) in a 100x100 view (ratio 1) fills the width; scaled
		// height is 100/200*100=50, padding (100-50)/2=25, so rect is (0,25,100,75).
		if (imageRatio > viewRatio) {
			int newPadding = (int) ((iv.getHeight() - (double) Bmp.getHeight() / Bmp.getWidth() * iv.getWidth()) / 2.0);
			rect.Initialize(0, newPadding, iv.getWidth(), iv.getHeight() - newPadding);
		}
		else {
			// Narrower images fill the height and are centred with equal left and right padding
			// instead.
			int newPadding = (int) ((iv.getWidth() - (double) Bmp.getWidth() / Bmp.getHeight() * iv.getHeight()) / 2.0);
			rect.Initialize(newPadding, 0, iv.getWidth() - newPadding, iv.getHeight());
		}
		// A null source rect draws the whole bitmap; Invalidate then makes the view redraw with
		// the new pixels.
		c.DrawBitmap(Bmp.getObject(), (Rect)(Common.Null), (Rect)(rect.getObject()));
		iv.Invalidate();
		return "";
	}

	public static String substringBetween(BA parent, String s, String first, String last) throws Exception {
		String ret = "";
		try {
			// Takes text after the first occurrence of first and before the last occurrence of
			// last; e.g. "a[b]c]" with "[" and "]" gives "b]c". If the end index precedes the
			// start, substring throws, the exception is recorded and "" is returned.
			ret = s.substring(s.indexOf(first)+first.length(), s.lastIndexOf(last));
		} catch (Exception e) {
			(parent.processBA != null ? parent.processBA : parent).setLastException(e);
		}
		return ret;
	}

	public static String _process_globals() throws Exception {
		return "";
	}

	public static String _loadsettings(BA parent) throws Exception {
		Map m = new Map();
		m.Initialize();
		// On first run the defaults are written immediately, so every later read finds all four
		// keys.
		if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings.dat")==false){
			// Settings are kept as strings: "True" flags, font size "2" and a hex colour.
			mostCurrent._noti._usesecondpopup = "True";
			mostCurrent._noti._markasread = "True";
			mostCurrent._noti._fontsize = "2";
			mostCurrent._noti._fontcolor = "#FF0000";
			m.Put("overlockscreen",(Object)(mostCurrent._noti._usesecondpopup));
			m.Put("markasread",(Object)(mostCurrent._noti._markasread));
			m.Put("fsize",(Object)(mostCurrent._noti._fontsize));
			m.Put("fcolor",(Object)(mostCurrent._noti._fontcolor));
			anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings.dat",m);
		}
		else {
			m.Initialize();
			m = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings.dat");
			mostCurrent._noti._usesecondpopup = BA.ObjectToString(m.Get((Object)("overlockscreen")));
			mostCurrent._noti._markasread = BA.ObjectToString(m.Get((Object)("markasread")));
			mostCurrent._noti._fontsize = BA.ObjectToString(m.Get((Object)("fsize")));
			mostCurrent._noti._fontcolor = BA.ObjectToString(m.Get((Object)("fcolor")));
		}
		return "";
	}

	public static String goToHomeScreen(BA parent) throws Exception {
		IntentWrapper in = new IntentWrapper();
		in.Initialize("android.intent.action.MAIN", "");
		in.AddCategory("android.intent.category.HOME");
		// NEW_TASK is needed when the context starting the activity is not itself an activity.
		in.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
		anywheresoftware.b4a.keywords.Common.StartActivity(parent,(Object)(in.getObject()));
		return "";
	}

	public static String setViewRotation(BA parent, ConcreteViewWrapper view, float angle) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(view.getObject());
		// Android rotates the view by this many degrees around its pivot; the float is boxed so
		// reflection can match setRotation(float).
		jo.RunMethod("setRotation", new Object[] {(Object)(angle)});
		return "";
	}

	public static String setTiledBackground(BA parent, ConcreteViewWrapper view, CanvasWrapper.BitmapWrapper bmp) throws Exception {
		anywheresoftware.b4a.objects.drawable.BitmapDrawable bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
		bd.Initialize(bmp.getObject());
		anywheresoftware.b4a.agraham.reflection.Reflection r = new anywheresoftware.b4a.agraham.reflection.Reflection();
		r.Target = bd.getObject();
		// Repeat mode on both axes makes the bitmap tile across the view instead of stretching.
		r.RunMethod3("setTileModeXY","REPEAT", "android.graphics.Shader$TileMode", "REPEAT", "android.graphics.Shader$TileMode");
		view.setBackground((android.graphics.drawable.Drawable)bd.getObject());
		return "";
	}

	// Gives the view's background the corner radius (0: square corners), keeping its colour.
	public static String _changebackgroundcornerradius(BA parent, ConcreteViewWrapper view, float radius) throws Exception {
		android.graphics.drawable.Drawable bg = view.getBackground();
		int color = anywheresoftware.b4a.keywords.Common.Colors.Transparent;
		// Only a ColorDrawable, or a GradientDrawable with a colour set, supplies a colour; any
		// other background, such as a bitmap, is replaced by a transparent one.
		if (bg instanceof android.graphics.drawable.ColorDrawable)
			color = ((android.graphics.drawable.ColorDrawable) bg).getColor();
		else if (bg instanceof android.graphics.drawable.GradientDrawable && ((android.graphics.drawable.GradientDrawable) bg).getColor() != null)
			color = ((android.graphics.drawable.GradientDrawable) bg).getColor().getDefaultColor();
		anywheresoftware.b4a.objects.drawable.ColorDrawable cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
		// The radius is truncated to an int, e.g. 7.9 becomes 7.
		cd.Initialize(color, (int) radius);
		view.setBackground((android.graphics.drawable.Drawable) cd.getObject());
		return "";
	}

	/**
	 * Uses the same four keys as _loadsettings; renaming one here without the other would lose that
	 * setting on the next read.
	 */
	public static String _savesettings(BA parent) throws Exception {
		Map m = new Map();
		m.Initialize();
		// Writes the current field values, replacing the whole file, so fields never loaded still
		// hold whatever they were last set to.
		m.Put("overlockscreen",(Object)(mostCurrent._noti._usesecondpopup));
		m.Put("markasread",(Object)(mostCurrent._noti._markasread));
		m.Put("fsize",(Object)(mostCurrent._noti._fontsize));
		m.Put("fcolor",(Object)(mostCurrent._noti._fontcolor));
		anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings.dat",m);
		return "";
	}
}
