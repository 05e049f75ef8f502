/*
 * Builds and runs a settings screen where the user chooses the popup's text colour from a grid of
 * swatches, its text size with a seek bar, and a lock-screen option with a checkbox, and sees a
 * live preview of the popup. Each change is written into static fields of noti and saved at once
 * through code._savesettings, and the preview WebView is reloaded with the new values. On creation
 * the activity waits until its layout has a real size, then builds an activity-level BA, resets
 * the fields in _globals and raises activity_create, which places every view using the measured
 * activity size. The static event methods reach the live instance through mostCurrent, and
 * handlers are matched by event prefix, for example "cv" to _cv_click. A separate helper reads CPU
 * usage figures from the first line printed by top.
 */
package you.love.cute.sms.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Lifecycle callbacks are forwarded as named events through processBA. The static _xxx methods
 * further down hold the screen logic and read this instance's view fields through mostCurrent.
 */
public class setting extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. WaitForLayout, afterFirstLayout and
	 * ResumeMessage compare against it so that work queued for an instance that is no longer
	 * current is dropped.
	 */
	public static setting mostCurrent;
	/**
	 * Reset to false on each onCreate and set to true by WaitForLayout once the layout has a
	 * width; when true, any further queued polls return at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised. It decides whether
	 * onCreate builds processBA, and it is passed to activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that was paused without finishing; a later non-first onCreate finishes it
     * if it is not the new instance. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in the process builds the static processBA and loads the event
        // subs; later creations reuse it.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "you.love.cute.sms.notification", "you.love.cute.sms.notification.setting");
            processBA.loadHtSubs(this.getClass());
	        // The display density is handed to BALayout so that dip values in the layout code
	        // become pixels on this screen.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// Finishing the old instance keeps just one copy of this screen alive. The null check
			// is needed because the weak reference may already have been collected.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (setting).");
				p.finish();
			}
		}
        // The hook runs only after processBA is known to exist, which is why it comes after the
        // branch above.
        processBA.runHook("oncreate", this, null);
        // Android requires window features to be requested before setContentView, so this call has
        // to stay above it.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		mostCurrent = this;
        // Any activity BA left from an earlier instance is dropped here. afterFirstLayout sets a
        // new one once the layout is measured.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Resetting the flag lets the new WaitForLayout poll for this instance even though an
		// earlier one already finished its layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The poll is posted here, 5 ms later, only when startFromActivity returns true; otherwise
        // wl has been handed to that helper, which decides when it runs.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the current instance's layout has a non-zero width, then runs
	 * afterFirstLayout exactly once for that instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the view has not been laid out yet, so the runnable re-posts
			// itself and tries again later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The layout params are pinned to the measured pixel size, so the getWidth and
			// getHeight calls in _activity_create see fixed values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // If another instance became current while the poll was waiting, this stale instance does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "you.love.cute.sms.notification", "you.love.cute.sms.notification.setting");
        // Other code reaches this activity's BA through a weak reference, so the shared state does
        // not keep the activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each new activity layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell mode re-raises creation as a CREATE event carrying the BA objects, then rebinds
        // the activity wrapper before continuing.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "you.love.cute.sms.notification.setting", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, then activity globals, must run before activity_create, because
        // _activity_create uses the wrappers and values that _globals sets up.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (setting) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity or finish this one, so mostCurrent is checked
		// again before the resume event is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (setting) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection and only on API 11 and above, so the menu
        // is rebuilt with any items added during creation.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created lazily on the first item; when no item is ever added it stays null
        // and onCreateOptionsMenu shows no menu.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when a handler for its click exists; any
            // reflection failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely, and the items collected here
        // are then not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which puts items flagged
				        // addToBar in the action bar when there is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Event names are lower-cased with BA.cul, so a click raises "<name>_click" in lower
            // case.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // android.R.id.home is the action-bar home button; every other item falls back to the platform
    // behaviour.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's return value is ignored, and this always returns true so the menu is shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler exists, which avoids dispatch work for
       // screens that lack one.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Carries the lower-cased event name of one menu item; a click raises "<name>_click" with the
	 * item title as sender and always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the activity class itself and not an instance.
     */
    public static Class<?> getObject() {
		return setting.class;
	}
	/**
	 * Cached results of subExists: null means the lookup has not run yet, and the lookup runs on
	 * the first key event only.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the Back key is reported as handled at once, and the keypress
			// event runs later from the handler queue. Other keys run right away and fall through
			// to the platform only when the handler returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.keyCode = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs the keypress event for one key code, either queued through run() or called directly
	 * through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		@Override
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result for Back finishes the
			// activity, and in this file _activity_keypress returns false only for Back while the
			// colour overlay is hidden. Any other false lets the platform handle the key.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// As with key presses, a null or true result from the keyup handler consumes the event.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent means later getIntent calls see it and not the intent that first
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when afterFirstLayout never ran, so there is nothing to pause and no
        // pause event is raised.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause event is raised.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (setting) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops queued ResumeMessage and WaitForLayout runs from acting on
        // this instance. It is kept in previousOne only if it is not finishing, so a later
        // onCreate can close it.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        Msgbox.isDismissing = false;
        // The resume event is posted, not raised directly, and ResumeMessage checks again that
        // this instance is still current when it runs.
        if (activityBA != null) { //will skip only in the first time
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds its activity weakly and raises activity_resume only if that activity is still
     * mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        @Override
        public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (setting) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes first to processBA, which delivers it to whatever started the request;
		// the hook then sees only the two codes and not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, which runs _globals to reset the static fields and build new
		// view wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Object[] o;
        // Only the first permission is reported; a grant result of 0 is
        // PackageManager.PERMISSION_GRANTED. An empty array reports an empty name and false.
        if (permissions.length > 0)
            o = new Object[] {permissions[0], grantResults[0] == 0};
        else
            o = new Object[] {"", false};
        processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
    }
    /**
     * Finds the package's main class by name and runs its initializeProcessGlobals by reflection;
     * any failure, including a missing class, is rethrown as a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _colorselectpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _blackpanel = null;
public anywheresoftware.b4a.objects.collections.List _colorlist = null;
/**
 * Side length in pixels of one colour swatch, computed in _activity_create from the selector
 * width.
 */
public static int _blocksize = 0;
/**
 * Set after the first failed banner load so that the fallback banner is added only once; _globals
 * resets it on each creation.
 */
public static boolean _bannerfailed = false;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
/**
 * Number of swatches to draw; _globals sets it to 20, which is the count of entries that
 * _initcolorlist adds.
 */
public static int _colorcount = 0;
/**
 * Gap in pixels between swatches and around the grid, set to 10 dip in _globals.
 */
public static int _paddingsize = 0;
/**
 * Swatches per grid row: 4 in portrait and 5 in landscape.
 */
public static int _columncount = 0;
public de.torviro.IconButtonWrapper _btcolor = null;
/**
 * Index into _colorlist of the swatch matching the saved font colour; it is also the tag of that
 * swatch.
 */
public static int _selectedindex = 0;
/**
 * Pixel rectangle of the preview popup, computed in _layoutpopup.
 */
public static int _popupwidth = 0;
public static int _popupheight = 0;
public static int _popuptop = 0;
public static int _popupleft = 0;
/**
 * Pixel size of the unscaled popup image, used to derive the scale ratios.
 */
public static int _popupimagedefwidth = 0;
public static int _popupimagedefheight = 0;
/**
 * Factors from image pixels to popup pixels, used to place the preview WebView inside the popup.
 */
public static float _widthratio = 0f;
public static float _heightratio = 0f;
public b4a.flm.archiverplus.ArchiverPlusZip _ziparchive = null;
public anywheresoftware.b4a.objects.PanelWrapper _popuppanel = null;
public anywheresoftware.b4a.objects.WebViewWrapper _wb_preview = null;
/**
 * Date and time captured once in _activity_create and shown in every preview.
 */
public static String _currentdateandtime = "";
public anywheresoftware.b4a.objects.SeekBarWrapper _size = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;
public anywheresoftware.b4a.objects.LabelWrapper _lockscreenlabel = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _banneradapp = null;
public com.startapp.android.publish.b4a.StartAppSDKWrapper _startapp = null;
public com.startapp.android.publish.b4a.banner.BannerWrapper _banner = null;
public com.startapp.android.publish.b4a.banner.BannerWrapper.BannerPositionWrapper _bannerposition = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public you.love.cute.sms.notification.main _main = null;
public you.love.cute.sms.notification.browsepopup _browsepopup = null;
public you.love.cute.sms.notification.setpopup _setpopup = null;
public you.love.cute.sms.notification.edit _edit = null;
public you.love.cute.sms.notification.done _done = null;
public you.love.cute.sms.notification.replacepopup _replacepopup = null;
public you.love.cute.sms.notification.noti _noti = null;
public you.love.cute.sms.notification.faq _faq = null;
public you.love.cute.sms.notification.nopermission _nopermission = null;
public you.love.cute.sms.notification.share _share = null;
public you.love.cute.sms.notification.about _about = null;
public you.love.cute.sms.notification.code _code = null;
public you.love.cute.sms.notification.starter _starter = null;
/**
 * Builds the whole screen once the layout is measured: the saved settings are loaded, the swatch
 * matching the saved colour is found, and then the label, checkbox, colour button, size label,
 * seek bar, overlay panels, swatch grid, preview popup and ad banner are added in that order.
 * Later views take their positions from views added before them.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
you.love.cute.sms.notification.setting mostCurrent = you.love.cute.sms.notification.setting.mostCurrent;
int _i = 0;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _icon = null;
anywheresoftware.b4a.objects.LabelWrapper _textsizelabel = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg = null;
int _rowcounter = 0;
anywheresoftware.b4a.objects.PanelWrapper _cv = null;
String[] _c = null;
String _colorentry = "";
double _column = 0;
int _bheight = 0;
_currentdateandtime = anywheresoftware.b4a.keywords.DateTime.Date(anywheresoftware.b4a.keywords.DateTime.getNow())+" "+anywheresoftware.b4a.keywords.DateTime.Time(anywheresoftware.b4a.keywords.DateTime.getNow());
// Settings have to be loaded before noti._fontcolor, _fontsize and _usesecondpopup are read below.
you.love.cute.sms.notification.code._loadsettings(mostCurrent.activityBA);
mostCurrent._activity.setColor(you.love.cute.sms.notification.main._backgroundcolor);
_initcolorlist();
{
// Each entry is matched by substring, and the last match wins. A saved colour "#FF0000" matches
// only "(255,0,0)#FF0000", so _selectedindex becomes 1; with no match it keeps the 0 set in
// _globals.
final int limit = (int) (mostCurrent._colorlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + 1 ) {
if (BA.ObjectToString(mostCurrent._colorlist.Get(_i)).contains(you.love.cute.sms.notification.noti._fontcolor)) { 
_selectedindex = _i;
 };
 }
};
mostCurrent._lockscreenlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._lockscreenlabel.setText(BA.ObjectToCharSequence("Show popup over Lock Screen"+"\n"+"Note: Your SMS content can be read by anyone."));
mostCurrent._lockscreenlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lockscreenlabel.setTextSize((float) (15));
// Width below height means portrait. In portrait the label is 60% of the width and centred, so
// left = (100%x - 60%x) / 2 = 20%x; for a 1080 px width that is left 216 and width 648. Narrow
// devices, below 500 in layout width, get a 5 dip top margin and a 72 dip height; wider ones get
// 15 dip and 60 dip.
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width<500) { 
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lockscreenlabel.getObject()),(int) (((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA))/(double)2)),anywheresoftware.b4a.keywords.Common.DipToCurrent(5),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(72));
 }else {
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lockscreenlabel.getObject()),(int) (((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA))/(double)2)),anywheresoftware.b4a.keywords.Common.DipToCurrent(15),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(60));
 };
 }else {
// In landscape the label starts at 46% of the width and is 40% wide; a layout height below 500
// moves it up to a 5 dip top margin.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height<500) { 
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lockscreenlabel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (46),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(5),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(60));
 }else {
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lockscreenlabel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (46),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(15),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(60));
 };
 };
mostCurrent._cb.Initialize(mostCurrent.activityBA,"CBox");
// The setting is stored as the text "True" or "False", so it is compared as a string.
if ((you.love.cute.sms.notification.noti._usesecondpopup).equals("True")) { 
mostCurrent._cb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._cb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
// The checkbox sits 5 dip to the right of the label and 10 dip below its top, at 30 by 30 dip, so
// the label must already be added for its left, width and top to be read.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._cb.getObject()),(int) (mostCurrent._lockscreenlabel.getLeft()+mostCurrent._lockscreenlabel.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent(5)),(int) (mostCurrent._lockscreenlabel.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent(10)),anywheresoftware.b4a.keywords.Common.DipToCurrent(30),anywheresoftware.b4a.keywords.Common.DipToCurrent(30));
_icon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_icon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"colorpallete.png").getObject()));
// The "btColor" prefix routes clicks on this button to _btcolor_click.
mostCurrent._btcolor.Initialize(processBA,"btColor");
mostCurrent._btcolor.setText("TEXT COLOR");
mostCurrent._btcolor.setIconPadding(anywheresoftware.b4a.keywords.Common.DipToCurrent(30));
mostCurrent._btcolor.setIcon(true,_icon.getObject());
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
// The button goes 20 dip below the label, at the label's left and width and 62 dip tall; short
// landscape screens use 15 dip and 57 dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btcolor.getObject()),mostCurrent._lockscreenlabel.getLeft(),(int) (mostCurrent._lockscreenlabel.getTop()+mostCurrent._lockscreenlabel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(20)),mostCurrent._lockscreenlabel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(62));
 }else {
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height<500) { 
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btcolor.getObject()),mostCurrent._lockscreenlabel.getLeft(),(int) (mostCurrent._lockscreenlabel.getTop()+mostCurrent._lockscreenlabel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),mostCurrent._lockscreenlabel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(57));
 }else {
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btcolor.getObject()),mostCurrent._lockscreenlabel.getLeft(),(int) (mostCurrent._lockscreenlabel.getTop()+mostCurrent._lockscreenlabel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(20)),mostCurrent._lockscreenlabel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(62));
 };
 };
_textsizelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_textsizelabel.Initialize(mostCurrent.activityBA,"");
_textsizelabel.setText(BA.ObjectToCharSequence("TEXT SIZE"));
_textsizelabel.setTextSize((float) (15));
_textsizelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_textsizelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
// Its top is the label's bottom plus the 20 dip gap and 62 dip button height, plus 18 dip more, so
// it sits just below the colour button whatever height the label has.
mostCurrent._activity.AddView((android.view.View)(_textsizelabel.getObject()),mostCurrent._lockscreenlabel.getLeft(),(int) (mostCurrent._lockscreenlabel.getTop()+mostCurrent._lockscreenlabel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(20)+anywheresoftware.b4a.keywords.Common.DipToCurrent(62)+anywheresoftware.b4a.keywords.Common.DipToCurrent(18)),mostCurrent._lockscreenlabel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(35));
 }else {
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height<500) { 
mostCurrent._activity.AddView((android.view.View)(_textsizelabel.getObject()),mostCurrent._lockscreenlabel.getLeft(),(int) (mostCurrent._lockscreenlabel.getTop()+mostCurrent._lockscreenlabel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(20)+anywheresoftware.b4a.keywords.Common.DipToCurrent(62)+anywheresoftware.b4a.keywords.Common.DipToCurrent(10)),mostCurrent._lockscreenlabel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(33));
 }else {
mostCurrent._activity.AddView((android.view.View)(_textsizelabel.getObject()),mostCurrent._lockscreenlabel.getLeft(),(int) (mostCurrent._lockscreenlabel.getTop()+mostCurrent._lockscreenlabel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(20)+anywheresoftware.b4a.keywords.Common.DipToCurrent(62)+anywheresoftware.b4a.keywords.Common.DipToCurrent(18)),mostCurrent._lockscreenlabel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(35));
 };
 };
mostCurrent._size.Initialize(mostCurrent.activityBA,"SeekBar");
// The bar runs 0 to 6 and stores font size minus 1, so sizes 1 to 7 are possible. A saved size "3"
// puts the bar at 2, and _seekbar_valuechanged adds the 1 back.
mostCurrent._size.setMax((int) (6));
mostCurrent._size.setValue((int) (Double.parseDouble(you.love.cute.sms.notification.noti._fontsize)-1));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._size.getObject()),_textsizelabel.getLeft(),(int) (_textsizelabel.getTop()+_textsizelabel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(10)),_textsizelabel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(30));
mostCurrent._blackpanel.Initialize(mostCurrent.activityBA,"blackpanel");
// A translucent black layer, alpha 150, that dims the screen behind the colour selector. It stays
// hidden until the colour button is pressed and leaves the bottom 50 dip uncovered.
mostCurrent._blackpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
mostCurrent._blackpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._blackpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(50)));
mostCurrent._colorselectpanel.Initialize(mostCurrent.activityBA,"");
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A white fill with 20 px rounded corners and no border width. The selector starts hidden and
// disabled, and _btcolor_click shows it.
_bg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (20),(int) (0),anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._colorselectpanel.setBackground((android.graphics.drawable.Drawable)(_bg.getObject()));
mostCurrent._colorselectpanel.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(2)));
mostCurrent._colorselectpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._colorselectpanel.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
// Portrait insets are 30 dip at the sides and 130 dip at top and bottom, so the width is the
// activity width minus 60 dip and the height is the activity height minus 260 dip. Landscape uses
// 120 dip and 70 dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._colorselectpanel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(30),anywheresoftware.b4a.keywords.Common.DipToCurrent(130),(int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(60)),(int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(260)));
 }else {
mostCurrent._activity.AddView((android.view.View)(mostCurrent._colorselectpanel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(120),anywheresoftware.b4a.keywords.Common.DipToCurrent(70),(int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(240)),(int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(140)));
 };
// four swatch columns in portrait, five in landscape
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
_columncount = (int) (4);
// The block is one column's share of the panel width minus the padding and 3 dip. With density 1
// and a 300 px panel in portrait, that gives 300 / 4 = 75, and 75 - 10 - 3 = 62 px.
_blocksize = (int) (mostCurrent._colorselectpanel.getWidth()/(double)_columncount);
_blocksize = (int) (_blocksize-_paddingsize-anywheresoftware.b4a.keywords.Common.DipToCurrent(3));
 }else {
_columncount = (int) (5);
_blocksize = (int) (mostCurrent._colorselectpanel.getWidth()/(double)_columncount);
_blocksize = (int) (_blocksize-_paddingsize-anywheresoftware.b4a.keywords.Common.DipToCurrent(3));
 };
// The scroll view starts with a 10 dip inner height; the real height is set after the grid is
// built.
mostCurrent._scrollview.Initialize2(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent(10),"sv");
// The scroll view fills the selector with a 4 dip inset at top and bottom.
mostCurrent._colorselectpanel.AddView((android.view.View)(mostCurrent._scrollview.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent(4),mostCurrent._colorselectpanel.getWidth(),(int) (mostCurrent._colorselectpanel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(8)));
_rowcounter = (int) (0);
{
final int limit = (int) (_colorcount-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + 1 ) {
_cv = new anywheresoftware.b4a.objects.PanelWrapper();
_c = new String[(int) (0)];
java.util.Arrays.fill(_c,"");
_cv.Initialize(mostCurrent.activityBA,"cv");
// entries look like "(r,g,b)#RRGGBB"; take the numbers between the parentheses
_colorentry = BA.ObjectToString(mostCurrent._colorlist.Get(_i));
// For "(255,0,0)#FF0000" the substring is "255,0,0", which splits into the three channel strings.
_c = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_colorentry.substring((int) (1),_colorentry.indexOf(")")));
_cv.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (Double.parseDouble(_c[(int) (0)])),(int) (Double.parseDouble(_c[(int) (1)])),(int) (Double.parseDouble(_c[(int) (2)]))));
// The tag is the list index; the click handlers read it back to find the entry and to compare it
// with _selectedindex.
_cv.setTag((Object)(_i));
// The column is i modulo the column count, and a new row begins at column 0. With 4 columns and i
// = 5: column 1, row counter 2, so x = 1 * (62 + 10) + 10 = 82 and y = 10 + 1 * 72 = 82.
_column = anywheresoftware.b4a.keywords.Common.Floor(_i%_columncount);
if (_column==0) { 
_rowcounter = (int) (_rowcounter+1);};
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_cv.getObject()),(int) (_column*(_blocksize+_paddingsize)+_paddingsize),(int) (_paddingsize+(_rowcounter-1)*(_blocksize+_paddingsize)),_blocksize,_blocksize);
 }
};
// The inner panel gets enough height for all rows, for example 5 rows for 20 swatches in 4
// columns, so the grid can scroll.
mostCurrent._scrollview.getPanel().setHeight((int) (_rowcounter*(_blocksize+_paddingsize+anywheresoftware.b4a.keywords.Common.DipToCurrent(1))));
// The preview popup is built after the grid, so it is added above the earlier views.
_layoutpopup();
mostCurrent._banneradapp.Initialize2(mostCurrent.activityBA,"firebanner",you.love.cute.sms.notification.main._banneradunitid,anywheresoftware.b4a.admobwrapper.AdViewWrapper.SIZE_SMART_BANNER);
// Banner height: on screens under about 6 inches it is 32 dip in landscape and 50 dip in portrait;
// larger screens use 90 dip. The banner is pinned to the bottom at full width.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_bheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(32);
 }else {
_bheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
 };
 }else {
_bheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(90);
 };
mostCurrent._activity.AddView((android.view.View)(mostCurrent._banneradapp.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_bheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_bheight);
mostCurrent._banneradapp.LoadAd();
// Starts the second ad SDK with the app id held in main, used by the fallback banner in
// _firebanner_failedtoreceivead.
com.startapp.android.publish.b4a.StartAppSDKWrapper.init(mostCurrent.activityBA,you.love.cute.sms.notification.main._startappappid,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * With the overlay hidden, Back returns false, so the key handler finishes the activity. With the
 * overlay shown, Back hides it and returns true. Every other key also returns true and is
 * consumed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._blackpanel.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
mostCurrent._blackpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._colorselectpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._colorselectpanel.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The ad banner follows the activity's pause and resume.
mostCurrent._banneradapp.Pause();
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._banneradapp.Resume();
return "";
}
public static String  _blackpanel_click() throws Exception{
return "";
}
/**
 * Marks the current swatch with a 3 dip outline, red for index 0 and black for all others, then
 * shows the dim layer and the selector above every other view.
 */
public static String  _btcolor_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _cv = null;
anywheresoftware.b4a.BA.IterableList group;
int index;
int groupLen;
String[] _c = null;
String _colorentry = "";
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg = null;
_cv = new anywheresoftware.b4a.objects.PanelWrapper();
// Every view inside the grid panel is visited and cast to a panel; the grid holds only swatch
// panels.
group = mostCurrent._scrollview.getPanel().GetAllViewsRecursive();
index = 0;
groupLen = group.getSize();
for (; index < groupLen;index++){
_cv.setObject((android.view.ViewGroup)(group.Get(index)));
// outline the currently selected swatch
if (_cv.getTag().equals((Object)(_selectedindex))) { 
_c = new String[(int) (0)];
java.util.Arrays.fill(_c,"");
_colorentry = BA.ObjectToString(mostCurrent._colorlist.Get((int)(BA.ObjectToNumber(_cv.getTag()))));
_c = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_colorentry.substring((int) (1),_colorentry.indexOf(")")));
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
if ((double)(BA.ObjectToNumber(_cv.getTag()))>0) { 
_bg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (Double.parseDouble(_c[(int) (0)])),(int) (Double.parseDouble(_c[(int) (1)])),(int) (Double.parseDouble(_c[(int) (2)]))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent(3),anywheresoftware.b4a.keywords.Common.Colors.Black);
 }else {
_bg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (Double.parseDouble(_c[(int) (0)])),(int) (Double.parseDouble(_c[(int) (1)])),(int) (Double.parseDouble(_c[(int) (2)]))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent(3),anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
_cv.setBackground((android.graphics.drawable.Drawable)(_bg.getObject()));
 };
 }
;
// The dim layer is brought forward first and the selector second, so the selector ends up on top
// of the dim layer.
mostCurrent._blackpanel.BringToFront();
mostCurrent._colorselectpanel.BringToFront();
mostCurrent._blackpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._colorselectpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._colorselectpanel.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The setting is saved on every change, so it holds even if the screen closes right after.
 */
public static String  _cbox_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
you.love.cute.sms.notification.noti._usesecondpopup = "True";
you.love.cute.sms.notification.code._savesettings(mostCurrent.activityBA);
 }else {
you.love.cute.sms.notification.noti._usesecondpopup = "False";
you.love.cute.sms.notification.code._savesettings(mostCurrent.activityBA);
 };
return "";
}
/**
 * Drops the outline from the previously selected swatch, stores the clicked swatch's colour and
 * index, saves the settings, refreshes the preview and closes the selector.
 */
public static String  _cv_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _cv = null;
anywheresoftware.b4a.BA.IterableList group;
int index;
int groupLen;
String[] _c = null;
String _colorentry = "";
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg = null;
anywheresoftware.b4a.objects.PanelWrapper _sendercv = null;
String _hex = "";
_cv = new anywheresoftware.b4a.objects.PanelWrapper();
group = mostCurrent._scrollview.getPanel().GetAllViewsRecursive();
index = 0;
groupLen = group.getSize();
for (; index < groupLen;index++){
_cv.setObject((android.view.ViewGroup)(group.Get(index)));
// remove the outline from the previously selected swatch
if (_cv.getTag().equals((Object)(_selectedindex))) { 
_c = new String[(int) (0)];
java.util.Arrays.fill(_c,"");
_colorentry = BA.ObjectToString(mostCurrent._colorlist.Get((int)(BA.ObjectToNumber(_cv.getTag()))));
_c = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_colorentry.substring((int) (1),_colorentry.indexOf(")")));
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A zero border width with no border colour gives a plain swatch again.
_bg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (Double.parseDouble(_c[(int) (0)])),(int) (Double.parseDouble(_c[(int) (1)])),(int) (Double.parseDouble(_c[(int) (2)]))),(int) (0),(int) (0),(int) (0));
_cv.setBackground((android.graphics.drawable.Drawable)(_bg.getObject()));
 };
 }
;
_sendercv = new anywheresoftware.b4a.objects.PanelWrapper();
// The sender is the clicked swatch, and its tag gives the list index of its entry.
_sendercv.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_colorentry = BA.ObjectToString(mostCurrent._colorlist.Get((int)(BA.ObjectToNumber(_sendercv.getTag()))));
// the hex part starts at '#'
_hex = _colorentry.substring(_colorentry.indexOf("#"),_colorentry.length());
you.love.cute.sms.notification.noti._fontcolor = _hex;
_selectedindex = (int) (BA.ObjectToNumber(_sendercv.getTag()));
you.love.cute.sms.notification.code._savesettings(mostCurrent.activityBA);
// The preview markup is the same as in _layoutpopup, so the preview looks the same after a colour
// change as on first display.
mostCurrent._wb_preview.LoadHtml("<FONT SIZE='"+you.love.cute.sms.notification.noti._fontsize+"' COLOR='"+you.love.cute.sms.notification.noti._fontcolor+"'><H4><FONT SIZE='1' COLOR='#999999'>"+_currentdateandtime+"</FONT><BR>Your Friend</H4>This is the sample popup. You can change text color and text size by select options above.</FONT>");
mostCurrent._colorselectpanel.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._colorselectpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._blackpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _firebanner_failedtoreceivead(String _errorcode) throws Exception{
// The first time the first banner fails, a second network's banner is added at the bottom and the first
// is asked to load once more.
if (anywheresoftware.b4a.keywords.Common.Not(_bannerfailed)) { 
_bannerfailed = anywheresoftware.b4a.keywords.Common.True;
com.startapp.android.publish.b4a.banner.BannerWrapper.addBannerWithPosition(mostCurrent.activityBA,"BOTTOM");
mostCurrent._banneradapp.LoadAd();
 };
return "";
}
/**
 * Runs on every creation before _activity_create and replaces the wrappers on the current
 * instance, so each creation builds its views from new objects.
 */
public static String  _globals() throws Exception{
_bannerfailed = false;
mostCurrent._colorselectpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._blackpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._colorlist = new anywheresoftware.b4a.objects.collections.List();
_blocksize = 0;
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_colorcount = (int) (20);
_paddingsize = anywheresoftware.b4a.keywords.Common.DipToCurrent(10);
_columncount = 0;
mostCurrent._btcolor = new de.torviro.IconButtonWrapper();
_selectedindex = 0;
_popupwidth = 0;
_popupheight = 0;
_popuptop = 0;
_popupleft = 0;
_popupimagedefwidth = 0;
_popupimagedefheight = 0;
_widthratio = 0f;
_heightratio = 0f;
mostCurrent._ziparchive = new b4a.flm.archiverplus.ArchiverPlusZip();
mostCurrent._popuppanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._wb_preview = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._size = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._cb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._lockscreenlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_currentdateandtime = "";
mostCurrent._banneradapp = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._startapp = new com.startapp.android.publish.b4a.StartAppSDKWrapper();
mostCurrent._banner = new com.startapp.android.publish.b4a.banner.BannerWrapper();
mostCurrent._bannerposition = new com.startapp.android.publish.b4a.banner.BannerWrapper.BannerPositionWrapper();
return "";
}
public static String  _initcolorlist() throws Exception{
// The list is filled only when it is not yet initialised; because _globals creates a new List on
// each creation, it is filled once per creation. The order of entries fixes the swatch tags and
// _selectedindex.
if (mostCurrent._colorlist.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._colorlist.Initialize();
mostCurrent._colorlist.Add((Object)("(0,0,0)#000000"));
mostCurrent._colorlist.Add((Object)("(255,0,0)#FF0000"));
mostCurrent._colorlist.Add((Object)("(0,255,0)#00FF00"));
mostCurrent._colorlist.Add((Object)("(0,0,255)#0000FF"));
mostCurrent._colorlist.Add((Object)("(255,255,0)#FFFF00"));
mostCurrent._colorlist.Add((Object)("(0,255,255)#00FFFF"));
mostCurrent._colorlist.Add((Object)("(255,0,255)#FF00FF"));
mostCurrent._colorlist.Add((Object)("(192,192,192)#C0C0C0"));
mostCurrent._colorlist.Add((Object)("(128,128,128)#808080"));
mostCurrent._colorlist.Add((Object)("(128,0,0)#800000"));
mostCurrent._colorlist.Add((Object)("(128,128,0)#808000"));
mostCurrent._colorlist.Add((Object)("(0,128,0)#008000"));
mostCurrent._colorlist.Add((Object)("(128,0,128)#800080"));
mostCurrent._colorlist.Add((Object)("(0,128,128)#008080"));
mostCurrent._colorlist.Add((Object)("(0,0,128)#000080"));
mostCurrent._colorlist.Add((Object)("(253,0,67)#FD0043"));
mostCurrent._colorlist.Add((Object)("(253,99,0)#FD6300"));
mostCurrent._colorlist.Add((Object)("(83,253,0)#53FD00"));
mostCurrent._colorlist.Add((Object)("(204,255,255)#CCFFFF"));
mostCurrent._colorlist.Add((Object)("(153,102,255)#9966FF"));
 };
return "";
}
/**
 * Sizes and places the preview popup, decodes its background image from an archive in internal
 * storage, and puts the preview WebView at the image's text area, scaled to the popup's size.
 */
public static String  _layoutpopup() throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _isw = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _ops = null;
byte[] _data = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
flm.b4a.betterimageview.BetterImageViewWrapper _image = null;
String[] _s = null;
// In portrait the popup is two thirds of the device width and half its height, centred
// horizontally. Layout values of 720 by 1280 give 480 by 640 px, and because the width is not
// below 500 the bottom gap is 75 dip, so the top is the activity height minus 640 minus 75 dip.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height>anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width) { 
_popupwidth = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width*2/(double)3);
_popupheight = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height/(double)2);
_popupleft = (int) (mostCurrent._activity.getWidth()/(double)2-_popupwidth/(double)2);
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width<500) { 
_popuptop = (int) (mostCurrent._activity.getHeight()-_popupheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(55));
 }else {
_popuptop = (int) (mostCurrent._activity.getHeight()-_popupheight-anywheresoftware.b4a.keywords.Common.DipToCurrent(75));
 };
 }else {
// In landscape the width comes from the device height and the height from the device width; the
// popup sits 15 dip from the left and 35 dip above the top edge.
_popupwidth = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height*2/(double)3);
_popupheight = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width/(double)2);
_popupleft = anywheresoftware.b4a.keywords.Common.DipToCurrent(15);
_popuptop = (int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent(35));
 };
mostCurrent._popuppanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._popuppanel.getObject()),_popupleft,_popuptop,_popupwidth,_popupheight);
_ops = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_isw = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
// The in-memory output buffer starts at 32 bytes and grows to fit the extracted image.
_ops.InitializeToBytesArray((int) (32));
// the popup background image is read from the encrypted popup archive
mostCurrent._ziparchive.DecryptZipWithArray(you.love.cute.sms.notification.noti._zipkey,anywheresoftware.b4a.keywords.Common.True);
// The entry popup/1.png from popup.dat in the internal directory is written into the memory
// buffer.
mostCurrent._ziparchive.UnZipToStream(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/popup.dat","popup/1.png",(java.io.OutputStream)(_ops.getObject()));
_data = _ops.ToBytesArray();
// The extracted bytes are read back as a stream and decoded into the bitmap.
_isw.InitializeFromBytesArray(_data,(int) (0),_data.length);
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.Initialize2((java.io.InputStream)(_isw.getObject()));
_isw.Close();
_image = new flm.b4a.betterimageview.BetterImageViewWrapper();
_image.Initialize(mostCurrent.activityBA,"");
_image.setBackgroundBitmap((android.graphics.Bitmap)(_b.getObject()));
mostCurrent._popuppanel.AddView((android.view.View)(_image.getObject()),(int) (0),(int) (0),_popupwidth,_popupheight);
_image.setScaleType(flm.b4a.betterimageview.BetterImageViewWrapper.SCALETYPE_FIT_CENTER);
_image.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_popupimagedefwidth = _b.getWidth();
_popupimagedefheight = _b.getHeight();
// Popup size divided by image size. A 480 px popup drawn from a 320 px image gives a width ratio
// of 1.5.
_widthratio = (float) (_popupwidth/(double)_popupimagedefwidth);
_heightratio = (float) (_popupheight/(double)_popupimagedefheight);
mostCurrent._wb_preview.Initialize(mostCurrent.activityBA,"");
mostCurrent._wb_preview.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._wb_preview.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.False);
_s = new String[(int) (0)];
java.util.Arrays.fill(_s,"");
// left, top, width, height of the text area within the unscaled popup image
_s = anywheresoftware.b4a.keywords.Common.Regex.Split(",","90,332,251,164,0");
// Only the first four values are used, each scaled by its ratio. With a width ratio of 1.5 and a
// height ratio of 2, the view goes to left 135, top 664, width 376 (376.5 truncated) and height
// 328.
mostCurrent._popuppanel.AddView((android.view.View)(mostCurrent._wb_preview.getObject()),(int) (Double.parseDouble(_s[(int) (0)])*_widthratio),(int) (Double.parseDouble(_s[(int) (1)])*_heightratio),(int) (Double.parseDouble(_s[(int) (2)])*_widthratio),(int) (Double.parseDouble(_s[(int) (3)])*_heightratio));
// The saved size and colour wrap the whole sample text, and the timestamp is drawn in grey at size
// 1.
mostCurrent._wb_preview.LoadHtml("<FONT SIZE='"+you.love.cute.sms.notification.noti._fontsize+"' COLOR='"+you.love.cute.sms.notification.noti._fontcolor+"'><H4><FONT SIZE='1' COLOR='#999999'>"+_currentdateandtime+"</FONT><BR>Your Friend</H4>This is the sample popup. You can change text color and text size by select options above.</FONT>");
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _seekbar_valuechanged(int _value,boolean _userchanged) throws Exception{
// The bar value plus 1 becomes the saved font size, so a value of 2 stores size 3.
you.love.cute.sms.notification.noti._fontsize = BA.NumberToString(_value+1);
// Unlike the first preview, the timestamp here is drawn one size smaller than the body text, and
// the sender name is bold.
mostCurrent._wb_preview.LoadHtml("<FONT SIZE='"+you.love.cute.sms.notification.noti._fontsize+"' COLOR='"+you.love.cute.sms.notification.noti._fontcolor+"'><FONT SIZE='"+BA.NumberToString(Double.parseDouble(you.love.cute.sms.notification.noti._fontsize)-1)+"' COLOR='#999999'>"+_currentdateandtime+"</FONT><BR><B>Your Friend</B><BR><BR>This is the sample popup. You can change text color and text size by select options above.</FONT>");
you.love.cute.sms.notification.code._savesettings(mostCurrent.activityBA);
return "";
}
    /**
     * Strips labels, commas and percent signs from the first top line and parses the remaining
     * tokens as integers; any token that is not a whole number throws. No line gives an empty array.
     */
    public int[] getCpuUsageStatistic() {
        String line = executeTop();
        if (line == null) return new int[0];
        // For "User 5%, System 3%, IOW 0%, IRQ 0%" the removals leave " 5 3 0 0", which parses to
        // [5, 3, 0, 0].
        line = line.replaceAll(",", "").replaceAll("User", "").replaceAll("System", "")
                .replaceAll("IOW", "").replaceAll("IRQ", "").replaceAll("%", "");
        // Each pass halves every run of spaces, so after ten passes any run of up to 1024 spaces
        // is down to one and split(" ") gives no empty tokens.
        for (int i = 0; i < 10; i++) {
            line = line.replaceAll("  ", " ");
        }
        String[] parts = line.trim().split(" ");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
            // Integer.parseInt throws NumberFormatException on any token that is not a plain
            // integer.
            values[i] = Integer.parseInt(parts[i]);
        }
        return values;
    }
    // returns the first non-empty line printed by "top -n 1", or null if there is none or it fails
    private String executeTop() {
        Process process = null;
        BufferedReader reader = null;
        String line = null;
        try {
            // "-n 1" makes top print one iteration, and only the first line of it is read.
            process = Runtime.getRuntime().exec("top -n 1");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            line = "";
            // Blank lines are skipped until a line with text arrives or the output ends.
            while (line != null && line.contentEquals("")) {
                line = reader.readLine();
            }
        } catch (IOException e) {
            Log.e("executeTop", "error in getting first line of top");
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) reader.close();
                // The process is destroyed once the first line is read, so top does not keep
                // running after this method returns.
                if (process != null) process.destroy();
            } catch (IOException e) {
                Log.e("executeTop", "error in closing and destroying top process");
                e.printStackTrace();
            }
        }
        return line;
    }
}
