/*
 * Main screen of an SMS popup app, run on the BA runtime. The Activity lifecycle callbacks build a
 * process-wide BA and a per-activity BA, then raise named events ("activity_create",
 * "activity_resume", key, menu and permission events) that land in the static underscore methods
 * below. Startup waits for the first real layout size, then runs process globals once per process
 * and activity globals on every creation, and only then builds the UI. The screen draws a title,
 * an on/off switch kept in step with a "running.flag" file, four navigation buttons sized from the
 * screen, and ad views. It also chains the runtime requests for the SMS and contacts permissions.
 */
package you.love.cute.sms.notification;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import com.leaking.slideswitch.SlideSwitch;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * Instance now in the foreground. onCreate and onResume set it and onPause clears it to null,
	 * so static handlers that use mostCurrent.* expect a resumed activity.
	 */
	public static main mostCurrent;
	/**
	 * Set by WaitForLayout once a non-zero width is seen, so afterFirstLayout runs once per
	 * creation. onCreate clears it again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It picks between
	 * building processBA and finishing an older instance, and it is passed to activity_create as
	 * the first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so each module's process globals are set only once per
     * process, even when the activity is created again.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Instance that was paused without finishing. The next onCreate finishes it so two copies of
     * this screen do not stay alive. A WeakReference does not keep the old Activity from being
     * collected.
     */
    public static WeakReference<Activity> previousOne;
    public static int _backgroundcolor = 0;
    public static RuntimePermissions _permissions = null;
        public static String _pendingtext = "";
        public static String _statustext = "";
        public static String _titletext = "";
        public static String _appname = "";
        public static String _banneradunitid = "";
        public static String _interstitialadunitid = "";
        public static String _startappappid = "";
        public static String _adbuddizappid = "";
        /**
         * Edge length in pixels of each of the four square buttons, worked out in _activity_create
         * from the activity size and orientation.
         */
        public static int _buttonsize = 0;
        public static int _spacing = 0;
        /**
         * Make each ad fallback run only on the first failure. _globals resets both for every new
         * activity.
         */
        public static boolean _bannerfailed = false;
        public static boolean _interfailed = false;
public anywheresoftware.b4a.objects.ButtonWrapper _addbutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _editbutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _aboutbutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _settingbutton = null;
public de.torviro.FaceOffToggleButtonWrapper _faceswitch = null;
public anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
public anywheresoftware.b4a.phone.Phone _phone = null;
public de.torviro.SlideSwitchWrapper _slideswitch = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _banneradapp = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _interstitialadapp = null;
public com.inforpires.adbuddizwrapper.adbuddizwrapper _adbuddiz = null;
public com.startapp.android.publish.b4a.StartAppSDKWrapper _startapp = null;
public com.startapp.android.publish.b4a.banner.BannerWrapper _banner = null;
public com.startapp.android.publish.b4a.banner.BannerWrapper.BannerPositionWrapper _bannerposition = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public you.love.cute.sms.notification.browsepopup _browsepopup = null;
public you.love.cute.sms.notification.setpopup _setpopup = null;
public you.love.cute.sms.notification.edit _edit = null;
public you.love.cute.sms.notification.done _done = null;
public you.love.cute.sms.notification.setting _setting = null;
public you.love.cute.sms.notification.replacepopup _replacepopup = null;
public you.love.cute.sms.notification.noti _noti = null;
public you.love.cute.sms.notification.faq _faq = null;
public you.love.cute.sms.notification.nopermission _nopermission = null;
public you.love.cute.sms.notification.share _share = null;
public you.love.cute.sms.notification.about _about = null;
public you.love.cute.sms.notification.code _code = null;
public you.love.cute.sms.notification.starter _starter = null;
	public Common __c = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // A first creation in a process builds the shared processBA and loads its event subs.
        // Later creations only finish a leftover instance recorded by onPause.
        super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "you.love.cute.sms.notification", "you.love.cute.sms.notification.main");
			processBA.loadHtSubs(this.getClass());
	        // Store the density in BALayout so later dip-to-pixel conversions match this device.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Skip when the reference was cleared or points back to this same object. Finishing
			// ourselves would close the screen being created.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// requestFeature is only accepted before setContentView, so this must stay ahead of the
		// layout setup below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		mostCurrent = this;
        // Clear the old activity BA link until afterFirstLayout builds the new one, so nothing
        // reaches a stale activity through the shared BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // UI setup is deferred until the layout has a size. The poll is posted here only when
        // startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
            BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // A newer instance may have taken over while the layout poll was pending. In that case
        // this one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "you.love.cute.sms.notification", "you.love.cute.sms.notification.main");
        // Publish the new activity BA through the shared process BA as a weak reference, so other
        // modules can reach it without keeping the activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "you.love.cute.sms.notification.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must be in place before activity globals and activity_create, because
        // _activity_create reads the ad IDs, colour and permissions object set there.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can leave this instance, for example by calling Finish. onPause then
		// clears mostCurrent and the first resume event is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11. Calling it by reflection asks Android to
        // rebuild the menu from the items that activity_create just added.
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
		// Items are only collected here. onCreateOptionsMenu turns them into real menu entries.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for its click exists. The
            // calls use reflection so older APIs without ActionBar still work.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu fully, and the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		
		// With no collected items, false tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
			            // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is passed by
			            // reflection because the method only exists from API 11.
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime's culture, because event subs are
			// looked up by lowercase names such as "btedit_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // android.R.id.home is the action bar home button. Its click goes to
    // activity_actionbarhomeclick and is reported as handled.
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
    // Always returns true, so the menu is shown whatever the hook does.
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
       // Raised only when a handler exists, so no event is sent for every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender, and the event name gets the "_click"
			// suffix.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Gives the class that other modules pass to StartActivity to open this screen.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached subExists results: null means not yet checked. They avoid a lookup on every key
     * press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 a Back press is reported as handled at once and the keypress event runs
			// later on the handler. Whether the activity finishes is decided when that posted run
			// completes.
			if (keyCode == KeyEvent.KEYCODE_BACK && 
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are dispatched at once. If the handler does not consume the key, the
				// default key handling runs.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// The handler's Boolean result decides the outcome. null (no return value) or true
			// means consumed. false on Back finishes the activity. false on any other key returns
			// false so the caller falls back to default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
		if (onKeyUpSubExist) {
			// Same rule as key down: a null or true result consumes the key, and only false
			// reaches default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this new intent and not the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // onPause can arrive before afterFirstLayout has built _activity. In that case there is
        // nothing to pause yet.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause event, so no modal dialog stays tied
		// to an activity that is leaving.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is the isFinishing flag. true means the activity is going away and not just
        // moving to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops posted ResumeMessage and WaitForLayout runs and
        // afterFirstLayout from working on this paused instance.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drop the leftover instance link, so a later onCreate does not try to finish a destroyed
		// activity.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	// The resume event is posted and not raised inline, so it runs after the current
        	// lifecycle callback has returned.
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			// Skip when the activity was paused again or replaced before this message ran. Only
			// the activity that posted it may raise resume.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // The hook gets only the request and result codes. The data intent goes to
        // processBA.onActivityResult.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and builds fresh view and ad wrappers for
		// this activity instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        Object[] res = new Object[2];
        // Only the first permission of the result is reported. An empty result, for example when
        // the request was interrupted, gives "" and false, which matches no case in
        // _activity_permissionresult. A grant is value 0, PackageManager.PERMISSION_GRANTED.
        res[0] = permissions.length > 0 ? permissions[0] : "";
        res[1] = permissions.length > 0 && grantResults[0] == 0;
        // The event is raised through the thread-safe path so the handler runs on the main thread
        // with the permission name and a granted flag.
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, res);
    }
            
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
// Each listed activity class counts as visible while its mostCurrent is set, that is between its
// resume and pause. So the result is true while any of them is in the foreground.
vis = vis | (main.mostCurrent != null);
vis = vis | (browsepopup.mostCurrent != null);
vis = vis | (setpopup.mostCurrent != null);
vis = vis | (edit.mostCurrent != null);
vis = vis | (done.mostCurrent != null);
vis = vis | (setting.mostCurrent != null);
vis = vis | (replacepopup.mostCurrent != null);
vis = vis | (faq.mostCurrent != null);
vis = vis | (nopermission.mostCurrent != null);
vis = vis | (share.mostCurrent != null);
vis = vis | (about.mostCurrent != null);
        return vis;}
         
    static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Width 0 means the first layout pass has not happened. The check runs again every 5
			// ms until a real size is known.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			}
			else {
				// Fixing the layout params at the measured size keeps the root layout from
				// resizing later, so views placed with absolute pixel sizes stay where they were
				// put.
				mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
				mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
			}
		}
	}

    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                // Each module's process globals are set here in a fixed order. A failure is
                // wrapped in an unchecked exception so startup stops and does not go on with
                // half-set globals.
                httputils2service._process_globals();
                main._process_globals();
                browsepopup._process_globals();
                setpopup._process_globals();
                edit._process_globals();
                done._process_globals();
                setting._process_globals();
                replacepopup._process_globals();
                noti._process_globals();
                faq._process_globals();
                nopermission._process_globals();
                share._process_globals();
                about._process_globals();
                code._process_globals();
                starter._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
int _s = 0;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
int _m = 0;
int _h = 0;
// The policy dialog appears until acceptance is stored in "privacy.pol" in internal storage.
// Accepting writes the file, declining finishes the activity, and reading opens the page without
// writing the file, so the dialog comes back on the next creation.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"privacy.pol"))) { 
_s = anywheresoftware.b4a.keywords.Common.Msgbox2("Please read Privacy Policy at our website http://apps.example/privacypolicy.html"+"\n"+"By using this app you agree to be bound by our Policy.","Privacy Policy","Read now","Yes, I accept","No, I don't accept",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// CANCEL is the "Yes, I accept" button, POSITIVE opens the policy, NEGATIVE declines
switch (BA.switchObjectToInt(_s,anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
// The branch number is the position of the dialog result in the switchObjectToInt list: 0 is
// CANCEL, 1 is POSITIVE, 2 is NEGATIVE.
case 0: {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"privacy.pol","1");
 break; }
case 2: {
mostCurrent._activity.Finish();
 break; }
case 1: {
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","http://apps.example/privacypolicy.html");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
 break; }
}
;
 };
// Ads are cached right after setup so one is ready when needed. The callbacks below re-cache after
// each show, hide, click or failure.
mostCurrent._adbuddiz.Initialize(mostCurrent.activityBA,"adbuddiz",_adbuddizappid,false,mostCurrent._adbuddiz.AdBuddizLogLevel_Info);
mostCurrent._adbuddiz.cacheAds();
// The asset copy happens only when no internal copy exists. Later changes to the internal file are
// kept across launches.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"popup.dat"))) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"popup.dat",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"popup.dat");
 };
mostCurrent._activity.setColor(_backgroundcolor);
final anywheresoftware.b4a.keywords.constants.TypefaceWrapper _regular = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_regular.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(""));
mostCurrent._titlelabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._titlelabel.setTypeface((android.graphics.Typeface)(_regular.getObject()));
mostCurrent._titlelabel.setText("Cute SMS  Popup Notification");
mostCurrent._titlelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._titlelabel.setTextSize((float) (29));
// The title spans the width less 75 dip, which leaves room on the right for the on/off switch
// placed 60 to 70 dip from the right edge.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._titlelabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// Above SDK 20 the face toggle is the on/off switch, and on SDK 20 or lower the slide switch is.
// Every handler below checks the same SDK value to know which widget is live.
if (mostCurrent._phone.getSdkVersion()>20) { 
mostCurrent._faceswitch.Initialize(processBA,"FaceSwitch");
mostCurrent._faceswitch.setBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._faceswitch.setRightEyeColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._faceswitch.setRightMouthColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._faceswitch.setRightBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._faceswitch.getObject()),(int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
 }else {
mostCurrent._slideswitch.Initialize(processBA,"SlideSwitch");
mostCurrent._slideswitch.setRounded(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._slideswitch.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
// The token is passed back as the second argument of _slideswitch_open and _slideswitch_close.
mostCurrent._slideswitch.setToken(1);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._slideswitch.getObject()),(int) (mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 };
// Landscape puts the four buttons in one row around the horizontal centre. Example at 1920 px
// wide: button size 1920/6 = 320 and m = 960, so Edit ends 15 dip left of 960 and Setting starts
// 15 dip right of it. Add and About sit 30 dip further out on each side, all vertically centred.
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
_buttonsize = (int) (mostCurrent._activity.getWidth()/(double)6);
_spacing = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_m = (int) (mostCurrent._activity.getWidth()/(double)2);
mostCurrent._titlelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._editbutton.Initialize(mostCurrent.activityBA,"btEdit");
mostCurrent._editbutton.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"edit.png",_buttonsize,_buttonsize).getObject()));
// Add and About are placed from the Edit and Setting buttons, so those two must be added first.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._editbutton.getObject()),(int) (_m-_buttonsize-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (mostCurrent._activity.getHeight()/(double)2-_buttonsize/(double)2),_buttonsize,_buttonsize);
mostCurrent._addbutton.Initialize(mostCurrent.activityBA,"btAddNew");
mostCurrent._addbutton.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"add.png",_buttonsize,_buttonsize).getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._addbutton.getObject()),(int) (mostCurrent._editbutton.getLeft()-_buttonsize-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),mostCurrent._editbutton.getTop(),_buttonsize,_buttonsize);
mostCurrent._settingbutton.Initialize(mostCurrent.activityBA,"btSetting");
mostCurrent._settingbutton.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"setting.png",_buttonsize,_buttonsize).getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._settingbutton.getObject()),(int) (_m+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (mostCurrent._activity.getHeight()/(double)2-_buttonsize/(double)2),_buttonsize,_buttonsize);
mostCurrent._aboutbutton.Initialize(mostCurrent.activityBA,"btAbout");
mostCurrent._aboutbutton.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"about.png",_buttonsize,_buttonsize).getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._aboutbutton.getObject()),(int) (mostCurrent._settingbutton.getLeft()+mostCurrent._settingbutton.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),mostCurrent._settingbutton.getTop(),_buttonsize,_buttonsize);
 }else {
// Narrow layouts, under 481 px wide, shrink the title from 29 to 24 so it fits.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width<481) { 
mostCurrent._titlelabel.setTextSize((float) (24));
 };
// Portrait stacks the buttons in one centred column under the title. Example at 1080 px and
// density 3: 1080/3 − 66 = 294 px per button, with Add at left 540 − 147 = 393 and each next
// button 15 dip below the one before.
_buttonsize = (int) (mostCurrent._activity.getWidth()/(double)3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)));
_spacing = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
mostCurrent._titlelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._addbutton.Initialize(mostCurrent.activityBA,"btAddNew");
mostCurrent._addbutton.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"add.png",_buttonsize,_buttonsize).getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._addbutton.getObject()),(int) (mostCurrent._activity.getWidth()/(double)2-_buttonsize/(double)2),mostCurrent._titlelabel.getTop()+mostCurrent._titlelabel.getHeight()+_spacing,_buttonsize,_buttonsize);
mostCurrent._editbutton.Initialize(mostCurrent.activityBA,"btEdit");
mostCurrent._editbutton.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"edit.png",_buttonsize,_buttonsize).getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._editbutton.getObject()),mostCurrent._addbutton.getLeft(),mostCurrent._addbutton.getTop()+mostCurrent._addbutton.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),_buttonsize,_buttonsize);
mostCurrent._settingbutton.Initialize(mostCurrent.activityBA,"btSetting");
mostCurrent._settingbutton.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"setting.png",_buttonsize,_buttonsize).getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._settingbutton.getObject()),mostCurrent._editbutton.getLeft(),mostCurrent._editbutton.getTop()+mostCurrent._editbutton.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),_buttonsize,_buttonsize);
mostCurrent._aboutbutton.Initialize(mostCurrent.activityBA,"btAbout");
mostCurrent._aboutbutton.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"about.png",_buttonsize,_buttonsize).getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._aboutbutton.getObject()),mostCurrent._settingbutton.getLeft(),mostCurrent._settingbutton.getTop()+mostCurrent._settingbutton.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),_buttonsize,_buttonsize);
 };
// Saved settings are loaded after the views exist.
code._loadsettings(mostCurrent.activityBA);
mostCurrent._banneradapp.Initialize2(mostCurrent.activityBA,"firebanner",_banneradunitid,mostCurrent._banneradapp.SIZE_SMART_BANNER);
_h = 0;
// Banner height is 32 dip on a screen under 6 inches in landscape, 50 dip on such a screen in
// portrait, and 90 dip on larger screens. The banner spans the full width and its top is 100%y −
// h, so it is pinned to the bottom edge.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA))) { 
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
mostCurrent._activity.AddView((android.view.View)(mostCurrent._banneradapp.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_h),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_h);
mostCurrent._banneradapp.LoadAd();
mostCurrent._interstitialadapp.Initialize(processBA,"fireinter",_interstitialadunitid);
mostCurrent._interstitialadapp.LoadAd();
mostCurrent._startapp.init(mostCurrent.activityBA,_startappappid,anywheresoftware.b4a.keywords.Common.False);
// Permissions are asked one at a time. RECEIVE_SMS comes first, and READ_CONTACTS is asked here
// only when SMS is already granted. Otherwise _activity_permissionresult asks for it after the SMS
// grant arrives.
if (anywheresoftware.b4a.keywords.Common.Not(_permissions.Check("android.permission.RECEIVE_SMS"))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(_appname+" needs permission "+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"Receive and view SMS"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+" to show popup when new SMS arrive. Please click on Allow in next screen.","Request permission",mostCurrent.activityBA);
_permissions.CheckAndRequest(processBA,"android.permission.RECEIVE_SMS");
 }else 
{ if (anywheresoftware.b4a.keywords.Common.Not(_permissions.Check("android.permission.READ_CONTACTS"))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(_appname+" needs permission "+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"Read Contacts"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+" to know who the sender of new SMS. Please click on Allow in next screen.","Request permission",mostCurrent.activityBA);
_permissions.CheckAndRequest(processBA,"android.permission.READ_CONTACTS");
 }};
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
int _result = 0;
int _s = 0;
// A true return consumes the key, and false lets the Back press finish the activity. Every key
// except Back falls through to the final true.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._phone.getSdkVersion()>20) { 
// Switch off with rules saved: a toast warns that nothing runs, then the else branch returns false
// and the activity closes.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._faceswitch.isChecked()) && _rulefileexists()) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_appname+" is not running",anywheresoftware.b4a.keywords.Common.True);
 };
if (mostCurrent._faceswitch.isChecked() && anywheresoftware.b4a.keywords.Common.Not(_rulefileexists())) { 
// Switch on with no rules: "Add rule" opens the rule browser and falls through to true, so this
// screen stays. "Exit" closes it and "Cancel" keeps it.
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(_appname+" is running but you didn't add any rules yet so no popup will be displayed. Do you want to add one?","No rule","Add rule","Cancel","Exit",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._browsepopup.getObject()));
 }else if(_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
return anywheresoftware.b4a.keywords.Common.False;
 }else if(_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
// Any case that does not show the dialog lets Back close the screen.
return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._slideswitch.getState()) && _rulefileexists()) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_appname+" is not running",anywheresoftware.b4a.keywords.Common.True);
 };
if (mostCurrent._slideswitch.getState() && anywheresoftware.b4a.keywords.Common.Not(_rulefileexists())) { 
_s = anywheresoftware.b4a.keywords.Common.Msgbox2(_appname+" is running but you didn't add any rules yet so no popup will be displayed. Do you want to add one?","No rule","Add rule","Cancel","Exit",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_s==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._browsepopup.getObject()));
 }else if(_s==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
return anywheresoftware.b4a.keywords.Common.False;
 }else if(_s==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 };
 };
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The banner is paused here and resumed in _activity_resume, so it stops while this screen is in
// the background.
mostCurrent._banneradapp.Pause();
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// Only the two requested permissions are handled. A denial of either shows a message and finishes
// the activity, because the app cannot work without them.
switch (BA.switchObjectToInt(_permission,"android.permission.RECEIVE_SMS","android.permission.READ_CONTACTS")) {
case 0: {
if (anywheresoftware.b4a.keywords.Common.Not(_result)) { 
anywheresoftware.b4a.keywords.Common.Msgbox("You did not accept permission "+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"Receive and view SMS"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+", so this app can not work. Sorry!","Ooppss..",mostCurrent.activityBA);
mostCurrent._activity.Finish();
 }else {
// This is the second link of the chain started in _activity_create. After SMS is granted, contacts
// is asked only if it is still missing.
if (anywheresoftware.b4a.keywords.Common.Not(_permissions.Check("android.permission.READ_CONTACTS"))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(_appname+" needs permission "+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"Read Contacts"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+" to know who the sender of new SMS. Please click on Allow in next screen.","Request permission",mostCurrent.activityBA);
_permissions.CheckAndRequest(processBA,"android.permission.READ_CONTACTS");
 };
 }
;
 break; }
case 1: {
if (anywheresoftware.b4a.keywords.Common.Not(_result)) { 
anywheresoftware.b4a.keywords.Common.Msgbox("You did not accept permission "+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"Read Contacts"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+", so this app can not work. Sorry!","Ooppss..",mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
 break; }
}
;
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._banneradapp.Resume();
// The switch is set from the "running.flag" file on each resume, so changes made on other screens
// or in earlier sessions show here.
if (mostCurrent._phone.getSdkVersion()>20) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"running.flag")) { 
// setCheckedImmediately sets the toggle state directly from the file. The face toggle's
// state-change handler writes or deletes the same file, so its state and the file stay in step.
mostCurrent._faceswitch.setCheckedImmediately(anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._faceswitch.setCheckedImmediately(anywheresoftware.b4a.keywords.Common.False);};
 }else {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"running.flag")) { 
mostCurrent._slideswitch.setState(anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._slideswitch.setState(anywheresoftware.b4a.keywords.Common.False);};
 };
return "";
}
public static String  _adbuddiz_didcachead() throws Exception{
return "";
}
public static String  _adbuddiz_didclick() throws Exception{
// A new ad is cached after each click, failure, hide or show, so the next request has one ready.
mostCurrent._adbuddiz.cacheAds();
return "";
}
public static String  _adbuddiz_didfailtoshowad(String _error) throws Exception{
mostCurrent._adbuddiz.cacheAds();
return "";
}
public static String  _adbuddiz_didhidead() throws Exception{
mostCurrent._adbuddiz.cacheAds();
return "";
}
public static String  _adbuddiz_didshowad() throws Exception{
mostCurrent._adbuddiz.cacheAds();
return "";
}
public static String  _btabout_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(about.getObject()));
return "";
}
public static String  _btaddnew_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(browsepopup.getObject()));
return "";
}
public static String  _btedit_click() throws Exception{
int _i = 0;
// Editing needs the saved rules file. Without it the user is offered the rule browser instead.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"rule.map")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(edit.getObject()));
 }else {
// Only the positive button has a label, so any other way out of the dialog does nothing.
_i = anywheresoftware.b4a.keywords.Common.Msgbox2("There's no rule for "+_appname+". Do you want to add one?","No rule","Yes","","",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_i==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(browsepopup.getObject()));};
 };
return "";
}
public static String  _btsetting_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(setting.getObject()));
return "";
}
/**
 * Rules count as present whenever "rule.map" exists in internal storage. Its contents are not
 * checked.
 */
public static boolean  _rulefileexists() throws Exception{
return anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"rule.map");
}
public static String  _faceswitch_onstatechange(float _value,String _status) throws Exception{
// The flag file is written only when the toggle is checked and reports "RIGHT", and deleted only
// when it is unchecked and reports "LEFT". Any other pairing leaves the file as it was.
if (mostCurrent._faceswitch.isChecked() && (_status).equals("RIGHT")) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"running.flag","1");};
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._faceswitch.isChecked()) && (_status).equals("LEFT")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"running.flag");};
return "";
}
public static String  _firebanner_failedtoreceivead(String _error) throws Exception{
// On the first banner failure a bottom banner from the second ad library is added and the first
// banner is asked to load again. Later failures do nothing until _globals resets the flag.
if (anywheresoftware.b4a.keywords.Common.Not(_bannerfailed)) { 
_bannerfailed = anywheresoftware.b4a.keywords.Common.True;
com.startapp.android.publish.b4a.banner.BannerWrapper.addBannerWithPosition(mostCurrent.activityBA,"BOTTOM");
mostCurrent._banneradapp.LoadAd();
 };
return "";
}
public static String  _fireinter_failedtoreceivead(String _error) throws Exception{
// An interstitial failure triggers one retry per activity creation, and later failures are
// ignored.
if (anywheresoftware.b4a.keywords.Common.Not(_interfailed)) { 
_interfailed = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._interstitialadapp.LoadAd();
 };
return "";
}
public static String  _globals() throws Exception{
// Runs on every activity creation through initializeGlobals. It replaces every view and ad wrapper
// and resets the layout sizes and failure flags, so nothing carries over from an earlier instance.
mostCurrent._addbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._editbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._aboutbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._settingbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_buttonsize = 0;
_spacing = 0;
_bannerfailed = false;
_interfailed = false;
mostCurrent._faceswitch = new de.torviro.FaceOffToggleButtonWrapper();
mostCurrent._titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._phone = new anywheresoftware.b4a.phone.Phone();
mostCurrent._slideswitch = new de.torviro.SlideSwitchWrapper();
mostCurrent._banneradapp = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._interstitialadapp = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._adbuddiz = new com.inforpires.adbuddizwrapper.adbuddizwrapper();
mostCurrent._startapp = new com.startapp.android.publish.b4a.StartAppSDKWrapper();
mostCurrent._banner = new com.startapp.android.publish.b4a.banner.BannerWrapper();
mostCurrent._bannerposition = new com.startapp.android.publish.b4a.banner.BannerWrapper.BannerPositionWrapper();
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process through initializeProcessGlobals. The app name and ad IDs are produced by
// BA.__b from the given arguments and are read later by _activity_create and the messages.
_backgroundcolor = -12440510;
_permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
_pendingtext = "";
_statustext = "";
_titletext = "";
_appname = BA.__b(new byte[]{}, 959400);
_banneradunitid = BA.__b(new byte[]{}, 714311);
_interstitialadunitid = BA.__b(new byte[]{}, 228608);
_startappappid = BA.__b(new byte[]{}, 156197);
_adbuddizappid = BA.__b(new byte[]{}, 586922);
return "";
}
public static String  _slideswitch_close(Object _view,Object _token) throws Exception{
// Closing the slide switch deletes the running flag. Opening it, below, writes the flag.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"running.flag");
if (_view instanceof SlideSwitch) { 
final de.torviro.SlideSwitchWrapper _sw = new de.torviro.SlideSwitchWrapper();
_sw.setObject((SlideSwitch)(_view));
// Each toggle gives the switch a random ARGB colour within the Rnd bounds shown. The wrapper is
// only attached when the sender really is a SlideSwitch.
_sw.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(anywheresoftware.b4a.keywords.Common.Rnd((int) (100),(int) (150)),anywheresoftware.b4a.keywords.Common.Rnd((int) (20),(int) (255)),anywheresoftware.b4a.keywords.Common.Rnd((int) (80),(int) (160)),anywheresoftware.b4a.keywords.Common.Rnd((int) (161),(int) (255))));
 };
return "";
}
public static String  _slideswitch_open(Object _view,Object _token) throws Exception{
// Writing "1" to the flag file marks the app as running. _activity_resume and _activity_keypress
// check only that the file exists, not what it contains.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"running.flag","1");
if (_view instanceof SlideSwitch) { 
final de.torviro.SlideSwitchWrapper _sw = new de.torviro.SlideSwitchWrapper();
_sw.setObject((SlideSwitch)(_view));
_sw.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(anywheresoftware.b4a.keywords.Common.Rnd((int) (100),(int) (150)),anywheresoftware.b4a.keywords.Common.Rnd((int) (20),(int) (255)),anywheresoftware.b4a.keywords.Common.Rnd((int) (80),(int) (160)),anywheresoftware.b4a.keywords.Common.Rnd((int) (161),(int) (255))));
 };
return "";
}
}
