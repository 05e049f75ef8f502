/*
 * Runs as an Android service that reacts to incoming SMS broadcasts while the running.flag file
 * exists. It parses the message parts, works out a display name for the sender, and shows the
 * message in a floating overlay window. The nested receiver forwards each broadcast to the
 * service, the start path hands the intent to _service_start, and that method looks the sender up
 * in contacts and in the rule.map file to pick a popup title. The title selects a background
 * image, extracted from the popup.dat archive, and a text-box layout from _layoutmap, scaled to
 * the popup size. Two overlay windows share the static size, scale, drag and reply-number fields:
 * a plain one, and one whose reply button a 500 ms timer and screen events hide while the device
 * is locked. Opening one window closes the other; each is built on first use and afterwards only
 * repositioned and refilled.
 */
package you.love.cute.sms.notification;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.phone.PhoneEvents;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.flm.archiverplus.ArchiverPlusZip;
import b4a.flm.overlaywdw.OverlayWindow;

import flm.b4a.betterimageview.BetterImageView;
import flm.b4a.betterimageview.BetterImageViewWrapper;

import java.util.Arrays;

/**
 * Static fields hold the popup state so the static event handlers below share one copy per
 * process; mostCurrent and processBA tie that state to the running service instance.
 */
public class noti extends android.app.Service {
	/**
	 * Forwards any broadcast it receives to the noti service, packing the original intent as the
	 * b4a_internal_intent extra so handleStart can pass the broadcast itself, not the wrapper, to
	 * the start event. A null intent still starts the service, just without the extra.
	 */
	public static class noti_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, noti.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy, so it is null while no instance of the service
     * exists.
     */
    static noti mostCurrent;
	/**
	 * Created in onCreate only while it is still null and kept after onDestroy, so later service
	 * instances reuse it and skip the one-time setup.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    /**
     * Returns the class object, the same kind of value that nopermission.getObject() passes to
     * Common.StartActivity below.
     */
    public static Class<?> getObject() {
		return noti.class;
	}
	/**
	 * The one-time setup runs only while processBA is null. It builds processBA and calls the
	 * static initializeProcessGlobals method of the package's main class by reflection, turning
	 * any failure there into a RuntimeException so the service does not go on without its globals.
	 * Every new instance then gets its own ServiceHelper and registers itself on processBA.
	 * service_create is raised here only when the starter helper allows it; otherwise
	 * onStartCommand raises it later.
	 */
	@Override
	public void onCreate() {
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "you.love.cute.sms.notification", "you.love.cute.sms.notification.noti");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                Class<?> mainClass = Class.forName(BA.applicationContext.getPackageName() + ".main");
				mainClass.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "you.love.cute.sms.notification.noti", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("** Service (noti) Create **");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		/**
		 * Older start entry point; it forwards to onStartCommand with zero flags and start id, so
		 * both paths share the same handling.
		 */
		@Override
	public void onStart(android.content.Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }
    /**
     * When the starter helper is not ready, the start is deferred: the runnable stored in
     * waitForLayout later raises service_create and then handles this intent, so create still
     * comes before start. START_NOT_STICKY means the system does not recreate the service after
     * killing it unless new start requests arrive.
     */
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		if (ServiceHelper.StarterHelper.onStartCommand(processBA)) {
			handleStart(intent);
		}
		else {
			// Runs once the starter service has finished creating
			ServiceHelper.StarterHelper.waitForLayout = new Runnable() {
				@Override
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (noti) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
				}
			};
		}
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_NOT_STICKY;
    }
    /**
     * Raises service_start only if a handler for it is registered. A handler that takes parameters
     * receives an IntentWrapper holding the broadcast packed by noti_BR when present, otherwise
     * the start intent itself. With a null intent the wrapper is left without an object.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (noti) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				else
    					iw.setObject(intent);
    			}
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	/**
	 * Binding is not supported; the service can only be started.
	 */
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	/**
	 * Raises service_destroy before clearing processBA.service and mostCurrent, so the handler
	 * still sees the service registered. processBA itself survives for the next instance.
	 */
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (noti) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

public Common __c = null;
/**
 * Both windows are created in _process_globals but initialized only when _showpopup or
 * _showpopupwithtimer first builds them, which is why callers test IsInitialized or IsOpen first.
 */
public static OverlayWindow _replypopup = null;
public static OverlayWindow _reply2popup = null;
/**
 * True only when running.flag existed in internal storage at the last start; _service_start
 * ignores SMS while it is false.
 */
public static boolean _ready = false;
public static String _sendernumber = "";
public static String _messagebody = "";
public static String _contactname = "";
public static String _messagetime = "";
/**
 * Distance from the window origin to the finger at touch-down. Both popups' touch handlers share
 * it, so a drag keeps the window under the same point.
 */
public static float _dragoffsetx = 0f;
public static float _dragoffsety = 0f;
/**
 * The number the reply buttons address; each show call sets it to the sender of the message on
 * display.
 */
public static String _replynumber = "";
/**
 * Popup geometry shared by both windows. Width and height are set only when a window is first
 * built and are reused later to recentre it.
 */
public static int _popupwidth = 0;
public static int _popupheight = 0;
public static int _popupleft = 0;
public static int _popuptop = 0;
/**
 * Size of the current background image and the factor from image pixels to popup pixels; the
 * layout numbers in _layoutmap are multiplied by these.
 */
public static int _imagewidth = 0;
public static int _imageheight = 0;
public static float _scalex = 0f;
public static float _scaley = 0f;
/**
 * Maps a popup title to a comma-separated layout string; _initlayoutmap fills it once.
 */
public static Map _layoutmap = null;
public static contactsutils _contacts = null;
public static List _matchedcontacts = null;
public static List _matchedbynumber = null;
public static String _ruletitle = "";
public static ArchiverPlusZip _ziparchive = null;
/**
 * Passed to DecryptZipWithArray before every extraction from popup.dat.
 */
public static byte[] _zipkey = null;
/**
 * Settings compared as text, for example _usesecondpopup against True. _fontsize must parse as a
 * number whenever a popup is built.
 */
public static String _usesecondpopup = "";
public static String _markasread = "";
public static String _fontsize = "";
public static String _fontcolor = "";
/**
 * Ticks every 500 ms while the second popup is in use and shows or hides that popup's reply button
 * according to the lock state.
 */
public static Timer _locktimer = null;
/**
 * Started in _service_create with the event prefix pe, which matches the _pe_screenoff and
 * _pe_userpresent handlers.
 */
public static PhoneEvents _pe = null;
public static Phone.PhoneId _phoneid = null;
public httputils2service _httputils2service = null;
public main _main = null;
public browsepopup _browsepopup = null;
public setpopup _setpopup = null;
public edit _edit = null;
public done _done = null;
public setting _setting = null;
public replacepopup _replacepopup = null;
public faq _faq = null;
public nopermission _nopermission = null;
public share _share = null;
public about _about = null;
public code _code = null;
public starter _starter = null;

// SMS text is shown inside HTML, so markup characters are escaped
private static String escapeHtml(String text) {
    // String.valueOf turns a null argument into the text null, and htmlEncode then escapes markup,
    // so a<b becomes a&lt;b.
    return TextUtils.htmlEncode(String.valueOf(text));
}

/**
 * Close button handler for the first popup; it does nothing when the window was never built.
 */
public static String  _close_click() throws Exception{
if (_replypopup.IsInitialized()) { 
_replypopup.Close();};
return "";
}
/**
 * Besides closing the second popup it stops the lock timer, which would otherwise keep toggling
 * the reply button of a closed window.
 */
public static String  _close2_click() throws Exception{
if (_reply2popup.IsInitialized()) { 
_reply2popup.Close();};
_locktimer.setEnabled(false);
return "";
}
/**
 * Fills the map only on its first call, so later service starts keep the same entries. Titles 1 to
 * 41 all get the same five-number layout. With corner radius 0 the popup code takes the
 * transparent branch and never reads the colour fields. A title outside these keys has no layout.
 */
public static String  _initlayoutmap() throws Exception{
if (!_layoutmap.IsInitialized()) { 
_layoutmap.Initialize();
_layoutmap.Put("1","90,332,251,164,0");
_layoutmap.Put("2","90,332,251,164,0");
_layoutmap.Put("3","90,332,251,164,0");
_layoutmap.Put("4","90,332,251,164,0");
_layoutmap.Put("5","90,332,251,164,0");
_layoutmap.Put("6","90,332,251,164,0");
_layoutmap.Put("7","90,332,251,164,0");
_layoutmap.Put("8","90,332,251,164,0");
_layoutmap.Put("9","90,332,251,164,0");
_layoutmap.Put("10","90,332,251,164,0");
_layoutmap.Put("11","90,332,251,164,0");
_layoutmap.Put("12","90,332,251,164,0");
_layoutmap.Put("13","90,332,251,164,0");
_layoutmap.Put("14","90,332,251,164,0");
_layoutmap.Put("15","90,332,251,164,0");
_layoutmap.Put("16","90,332,251,164,0");
_layoutmap.Put("17","90,332,251,164,0");
_layoutmap.Put("18","90,332,251,164,0");
_layoutmap.Put("19","90,332,251,164,0");
_layoutmap.Put("20","90,332,251,164,0");
_layoutmap.Put("21","90,332,251,164,0");
_layoutmap.Put("22","90,332,251,164,0");
_layoutmap.Put("23","90,332,251,164,0");
_layoutmap.Put("24","90,332,251,164,0");
_layoutmap.Put("25","90,332,251,164,0");
_layoutmap.Put("26","90,332,251,164,0");
_layoutmap.Put("27","90,332,251,164,0");
_layoutmap.Put("28","90,332,251,164,0");
_layoutmap.Put("29","90,332,251,164,0");
_layoutmap.Put("30","90,332,251,164,0");
_layoutmap.Put("31","90,332,251,164,0");
_layoutmap.Put("32","90,332,251,164,0");
_layoutmap.Put("33","90,332,251,164,0");
_layoutmap.Put("34","90,332,251,164,0");
_layoutmap.Put("35","90,332,251,164,0");
_layoutmap.Put("36","90,332,251,164,0");
_layoutmap.Put("37","90,332,251,164,0");
_layoutmap.Put("38","90,332,251,164,0");
_layoutmap.Put("39","90,332,251,164,0");
_layoutmap.Put("40","90,332,251,164,0");
_layoutmap.Put("41","90,332,251,164,0");
 };
return "";
}
/**
 * Walks every view of the second popup, including nested ones, and hides and disables each Button
 * tagged reply2. Every Button added to that popup carries a tag, reply2 or close2, because
 * getTag() is compared for each Button found.
 */
public static String  _hidereply2button() throws Exception{
ConcreteViewWrapper _v = new ConcreteViewWrapper();
BA.IterableList _a = _reply2popup.getPanel().GetAllViewsRecursive();
int _count = _a.getSize();
for (int _i = 0; _i < _count; _i++) {
_v.setObject((View)(_a.Get(_i)));
if (_v.getObjectOrNull() instanceof Button && _v.getTag().equals("reply2")) { 
_v.setVisible(false);
_v.setEnabled(false);
 };
 }
return "";
}
/**
 * Shows the message in the first overlay popup. On first use it builds the window: it sizes it,
 * decodes the title's image from the archive, and adds the image, the HTML text box and the Reply
 * and Close buttons. On later calls it reopens and recentres the existing window and swaps in the
 * new image, layout and text.
 */
public static String  _showpopup(String _name,String _txt,String _number,String _title,String _time) throws Exception{
// The popup images are kept in an encrypted archive that is copied out of the assets once
if (!File.Exists(File.getDirInternal(),"popup.dat")) { 
File.Copy(File.getDirAssets(),"popup.dat",File.getDirInternal(),"popup.dat");
 };
// Any exception in here, such as a failed extraction or a font size that does not parse, is
// logged, and the nopermission activity is opened instead of a popup.
try {
if (_reply2popup.IsInitialized()) { 
_reply2popup.Close();};
if (!_replypopup.IsInitialized()) { 
// The popup is sized from the screen's shorter side: two thirds of it wide, and half the longer
// side tall. A 1080 by 1920 portrait screen gives 720 by 960; a 1920 by 1080 landscape screen also
// gives 720 by 960.
if (Common.GetDeviceLayoutValues(processBA).Height>Common.GetDeviceLayoutValues(processBA).Width) { 
_popupwidth = (int) (Common.GetDeviceLayoutValues(processBA).Width*2/(double)3);
_popupheight = (int) (Common.GetDeviceLayoutValues(processBA).Height/(double)2);
 }else {
_popupwidth = (int) (Common.GetDeviceLayoutValues(processBA).Height*2/(double)3);
_popupheight = (int) (Common.GetDeviceLayoutValues(processBA).Width/(double)2);
 };
// Centres the window: on the 1080 by 1920 screen left is 540 minus 360, which is 180, and top is
// 960 minus 480, which is 480.
_popupleft = (int) (Common.GetDeviceLayoutValues(processBA).Width/(double)2-_popupwidth/(double)2);
_popuptop = (int) (Common.GetDeviceLayoutValues(processBA).Height/(double)2-_popupheight/(double)2);
// The event prefix pnl links touches on this window to _pnl_touch.
_replypopup.Initialize(processBA,_popupleft,_popuptop,_popupwidth,_popupheight,"pnl");
PanelWrapper _p = _replypopup.getPanel();
File.OutputStreamWrapper _output = new File.OutputStreamWrapper();
File.InputStreamWrapper _in = new File.InputStreamWrapper();
_output.InitializeToBytesArray(32);
// The archive is decrypted before popup/<title>.png is extracted into an in-memory stream, whose
// bytes are then decoded as a bitmap.
_ziparchive.DecryptZipWithArray(_zipkey,true);
_ziparchive.UnZipToStream(processBA,File.getDirInternal()+"/popup.dat","popup/"+_title+".png",_output.getObject());
byte[] _b = _output.ToBytesArray();
_in.InitializeFromBytesArray(_b,0,_b.length);
CanvasWrapper.BitmapWrapper _bw = new CanvasWrapper.BitmapWrapper();
_bw.Initialize2(_in.getObject());
_in.Close();
BetterImageViewWrapper _bio = new BetterImageViewWrapper();
_bio.Initialize(processBA,"");
_bio.setBackgroundBitmap(_bw.getObject());
// The image is added at full popup size, so it sets the frame in which the text box is placed.
_p.AddView((View)(_bio.getObject()),0,0,_popupwidth,_popupheight);
_bio.setScaleType(BetterImageViewWrapper.SCALETYPE_FIT_CENTER);
_bio.setGravity(Gravity.FILL);
_imagewidth = _bw.getWidth();
_imageheight = _bw.getHeight();
// Scale from image pixels to popup pixels; a 960-pixel-wide image in a 720-wide popup gives a
// scalex of 0.75.
_scalex = (float) (_popupwidth/(double)_imagewidth);
_scaley = (float) (_popupheight/(double)_imageheight);
WebViewWrapper _wvmessage = new WebViewWrapper();
_wvmessage.Initialize(processBA,"");
// Zoom and JavaScript are off, so the box only renders the static text built below.
_wvmessage.setZoomEnabled(false);
_wvmessage.setJavaScriptEnabled(false);
String[] _sa = new String[0];
Arrays.fill(_sa,"");
// Layout entry: x, y, width, height, corner radius, red, green, blue
_sa = Regex.Split(",",BA.ObjectToString(_layoutmap.Get(_title)));
// Places the text box by scaling the layout numbers: with scalex 0.75 the x value 90 becomes 67
// and the width 251 becomes 188.
_p.AddView((View)(_wvmessage.getObject()),(int) (Double.parseDouble(_sa[0])*_scalex),(int) (Double.parseDouble(_sa[1])*_scaley),(int) (Double.parseDouble(_sa[2])*_scalex),(int) (Double.parseDouble(_sa[3])*_scaley));
// The time line uses a font size one below the setting, so a _fontsize of 4 gives 3 for the time;
// the sender name and the body pass through escapeHtml.
String _content = "<FONT SIZE='"+_fontsize+"' COLOR='"+_fontcolor+"'><FONT SIZE='"+BA.NumberToString(Double.parseDouble(_fontsize)-1.0)+"' COLOR='#999999'>"+_time+"</FONT><BR><B>"+escapeHtml(_name)+"</B><BR><BR>"+escapeHtml(_txt)+"</FONT>";
_wvmessage.LoadHtml(_content);
// A non-zero corner radius needs the three colour fields after it for the background; radius 0
// leaves the box transparent with square corners.
if (!_sa[4].equals("0")) { 
_wvmessage.setColor(Colors.RGB((int)(Double.parseDouble(_sa[5])),(int)(Double.parseDouble(_sa[6])),(int)(Double.parseDouble(_sa[7]))));
code._changebackgroundcornerradius(processBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_wvmessage.getObject()))),(float) Double.parseDouble(_sa[4]));
 }else {
code._changebackgroundcornerradius(processBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_wvmessage.getObject()))),0f);
_wvmessage.setColor(Colors.Transparent);
 };
ButtonWrapper _breply = new ButtonWrapper();
_breply.Initialize(processBA,"Reply");
_breply.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"reply.png").getObject());
// The reply button sits in the top right corner at 42 by 30 dip, and the close button in the top
// left at 30 by 30 dip.
_p.AddView((View)(_breply.getObject()),_popupwidth-Common.DipToCurrent(42),0,Common.DipToCurrent(42),Common.DipToCurrent(30));
_breply.setGravity(Gravity.FILL);
ButtonWrapper _bclose = new ButtonWrapper();
_bclose.Initialize(processBA,"Close");
_bclose.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"close.png").getObject());
_bclose.setGravity(Gravity.FILL);
_p.AddView((View)(_bclose.getObject()),0,0,Common.DipToCurrent(30),Common.DipToCurrent(30));
// Stored for _reply_click, which opens a reply to this number.
_replynumber = _number;
_replypopup.Open();
// FLAG_NOT_FOCUSABLE keeps key input with the app underneath while the popup still takes touches.
_replypopup.setTouchMode(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
 }else {
// Reuse path: the window keeps the size it was built with and is only recentred, and its image and
// text box are updated in place.
_replypopup.Open();
_popupleft = (int) (Common.GetDeviceLayoutValues(processBA).Width/(double)2-_popupwidth/(double)2);
_popuptop = (int) (Common.GetDeviceLayoutValues(processBA).Height/(double)2-_popupheight/(double)2);
_replypopup.SetPosition(_popupleft,_popuptop);
_replynumber = _number;
ConcreteViewWrapper _v = new ConcreteViewWrapper();
BA.IterableList _a = _replypopup.getPanel().GetAllViewsRecursive();
int _count = _a.getSize();
// This first pass replaces the background image and recomputes the scale. It must finish before
// the second pass, which lays out the text box with that scale.
for (int _i = 0; _i < _count; _i++) {
_v.setObject((View)(_a.Get(_i)));
if (_v.getObjectOrNull() instanceof BetterImageView) { 
File.OutputStreamWrapper _output = new File.OutputStreamWrapper();
File.InputStreamWrapper _in = new File.InputStreamWrapper();
_output.InitializeToBytesArray(32);
_ziparchive.DecryptZipWithArray(_zipkey,true);
_ziparchive.UnZipToStream(processBA,File.getDirInternal()+"/popup.dat","popup/"+_title+".png",_output.getObject());
byte[] _b = _output.ToBytesArray();
_in.InitializeFromBytesArray(_b,0,_b.length);
CanvasWrapper.BitmapWrapper _bw = new CanvasWrapper.BitmapWrapper();
_bw.Initialize2(_in.getObject());
_in.Close();
BetterImageViewWrapper _bio = new BetterImageViewWrapper();
_bio.setObject((BetterImageView)(_v.getObject()));
_bio.setBackgroundBitmap(_bw.getObject());
_imagewidth = _bw.getWidth();
_imageheight = _bw.getHeight();
_scalex = (float) (_popupwidth/(double)_imagewidth);
_scaley = (float) (_popupheight/(double)_imageheight);
 };
 }
_v = new ConcreteViewWrapper();
_a = _replypopup.getPanel().GetAllViewsRecursive();
_count = _a.getSize();
// Second pass: repositions and recolours the text box for the new title and loads the new text.
for (int _i = 0; _i < _count; _i++) {
_v.setObject((View)(_a.Get(_i)));
if (_v.getObjectOrNull() instanceof WebView) { 
WebViewWrapper _wvmessage = new WebViewWrapper();
_wvmessage.setObject((WebView)(_v.getObject()));
String[] _sa = new String[0];
Arrays.fill(_sa,"");
_sa = Regex.Split(",",BA.ObjectToString(_layoutmap.Get(_title)));
_wvmessage.SetLayout((int) (Double.parseDouble(_sa[0])*_scalex),(int) (Double.parseDouble(_sa[1])*_scaley),(int) (Double.parseDouble(_sa[2])*_scalex),(int) (Double.parseDouble(_sa[3])*_scaley));
if (!_sa[4].equals("0")) { 
code._changebackgroundcornerradius(processBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_wvmessage.getObject()))),(float) Double.parseDouble(_sa[4]));
_wvmessage.setColor(Colors.RGB((int)(Double.parseDouble(_sa[5])),(int)(Double.parseDouble(_sa[6])),(int)(Double.parseDouble(_sa[7]))));
 }else {
code._changebackgroundcornerradius(processBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_wvmessage.getObject()))),0f);
_wvmessage.setColor(Colors.Transparent);
 };
String _content = "<FONT SIZE='"+_fontsize+"' COLOR='"+_fontcolor+"'><FONT SIZE='"+BA.NumberToString(Double.parseDouble(_fontsize)-1.0)+"' COLOR='#999999'>"+_time+"</FONT><BR><B>"+escapeHtml(_name)+"</B><BR><BR>"+escapeHtml(_txt)+"</FONT>";
_wvmessage.LoadHtml(_content);
 };
 }
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.Log(Common.LastException(processBA).getMessage());
Common.StartActivity(processBA,nopermission.getObject());
 };
return "";
}
/**
 * Same build-or-reuse flow as _showpopup, but for the second window, with the events Reply2,
 * Close2 and pnl2. It also starts the lock timer so the reply button follows the lock state. The
 * first popup is closed first, so only one of the two is shown.
 */
public static String  _showpopupwithtimer(String _name,String _txt,String _number,String _title,String _time) throws Exception{
if (!File.Exists(File.getDirInternal(),"popup.dat")) { 
File.Copy(File.getDirAssets(),"popup.dat",File.getDirInternal(),"popup.dat");
 };
try {
if (_replypopup.IsInitialized()) { 
_replypopup.Close();};
// The timer keeps the reply button hidden while the screen is locked
if (!_locktimer.IsInitialized()) { 
// The timer is initialized once with the timerchecklock prefix, matching _timerchecklock_tick, and
// enabled again on every call; _close2_click disables it.
_locktimer.Initialize(processBA,"timerchecklock",500L);};
_locktimer.setEnabled(true);
if (!_reply2popup.IsInitialized()) { 
if (Common.GetDeviceLayoutValues(processBA).Height>Common.GetDeviceLayoutValues(processBA).Width) { 
_popupwidth = (int) (Common.GetDeviceLayoutValues(processBA).Width*2/(double)3);
_popupheight = (int) (Common.GetDeviceLayoutValues(processBA).Height/(double)2);
 }else {
_popupwidth = (int) (Common.GetDeviceLayoutValues(processBA).Height*2/(double)3);
_popupheight = (int) (Common.GetDeviceLayoutValues(processBA).Width/(double)2);
 };
_popupleft = (int) (Common.GetDeviceLayoutValues(processBA).Width/(double)2-_popupwidth/(double)2);
_popuptop = (int) (Common.GetDeviceLayoutValues(processBA).Height/(double)2-_popupheight/(double)2);
_reply2popup.Initialize2(processBA,_popupleft,_popuptop,_popupwidth,_popupheight,"pnl2");
PanelWrapper _p = _reply2popup.getPanel();
File.OutputStreamWrapper _output = new File.OutputStreamWrapper();
File.InputStreamWrapper _in = new File.InputStreamWrapper();
_output.InitializeToBytesArray(32);
_ziparchive.DecryptZipWithArray(_zipkey,true);
_ziparchive.UnZipToStream(processBA,File.getDirInternal()+"/popup.dat","popup/"+_title+".png",_output.getObject());
byte[] _b = _output.ToBytesArray();
_in.InitializeFromBytesArray(_b,0,_b.length);
CanvasWrapper.BitmapWrapper _bw = new CanvasWrapper.BitmapWrapper();
_bw.Initialize2(_in.getObject());
_in.Close();
BetterImageViewWrapper _bio = new BetterImageViewWrapper();
_bio.Initialize(processBA,"");
_bio.setBackgroundBitmap(_bw.getObject());
_p.AddView((View)(_bio.getObject()),0,0,_popupwidth,_popupheight);
_bio.setScaleType(BetterImageViewWrapper.SCALETYPE_FIT_CENTER);
_bio.setGravity(Gravity.FILL);
_imagewidth = _bw.getWidth();
_imageheight = _bw.getHeight();
_scalex = (float) (_popupwidth/(double)_imagewidth);
_scaley = (float) (_popupheight/(double)_imageheight);
WebViewWrapper _wvmessage = new WebViewWrapper();
_wvmessage.Initialize(processBA,"");
_wvmessage.setZoomEnabled(false);
_wvmessage.setJavaScriptEnabled(false);
String[] _sa = new String[0];
Arrays.fill(_sa,"");
_sa = Regex.Split(",",BA.ObjectToString(_layoutmap.Get(_title)));
_p.AddView((View)(_wvmessage.getObject()),(int) (Double.parseDouble(_sa[0])*_scalex),(int) (Double.parseDouble(_sa[1])*_scaley),(int) (Double.parseDouble(_sa[2])*_scalex),(int) (Double.parseDouble(_sa[3])*_scaley));
String _content = "<FONT SIZE='"+_fontsize+"' COLOR='"+_fontcolor+"'><FONT SIZE='"+BA.NumberToString(Double.parseDouble(_fontsize)-1.0)+"' COLOR='#999999'>"+_time+"</FONT><BR><B>"+escapeHtml(_name)+"</B><BR><BR>"+escapeHtml(_txt)+"</FONT>";
_wvmessage.LoadHtml(_content);
if (!_sa[4].equals("0")) { 
_wvmessage.setColor(Colors.RGB((int)(Double.parseDouble(_sa[5])),(int)(Double.parseDouble(_sa[6])),(int)(Double.parseDouble(_sa[7]))));
code._changebackgroundcornerradius(processBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_wvmessage.getObject()))),(float) Double.parseDouble(_sa[4]));
 }else {
code._changebackgroundcornerradius(processBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_wvmessage.getObject()))),0f);
_wvmessage.setColor(Colors.Transparent);
 };
ButtonWrapper _breply = new ButtonWrapper();
_breply.Initialize(processBA,"Reply2");
_breply.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"reply.png").getObject());
_p.AddView((View)(_breply.getObject()),_popupwidth-Common.DipToCurrent(42),0,Common.DipToCurrent(42),Common.DipToCurrent(30));
_breply.setGravity(Gravity.FILL);
// The tags let _hidereply2button and _showreply2button find the reply button among the panel's
// views.
_breply.setTag("reply2");
ButtonWrapper _bclose = new ButtonWrapper();
_bclose.Initialize(processBA,"Close2");
_bclose.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"close.png").getObject());
_bclose.setGravity(Gravity.FILL);
_p.AddView((View)(_bclose.getObject()),0,0,Common.DipToCurrent(30),Common.DipToCurrent(30));
_bclose.setTag("close2");
_replynumber = _number;
_reply2popup.Open();
_reply2popup.setTouchMode(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
 }else {
_reply2popup.Open();
_popupleft = (int) (Common.GetDeviceLayoutValues(processBA).Width/(double)2-_popupwidth/(double)2);
_popuptop = (int) (Common.GetDeviceLayoutValues(processBA).Height/(double)2-_popupheight/(double)2);
_reply2popup.SetPosition(_popupleft,_popuptop);
_replynumber = _number;
ConcreteViewWrapper _v = new ConcreteViewWrapper();
BA.IterableList _a = _reply2popup.getPanel().GetAllViewsRecursive();
int _count = _a.getSize();
for (int _i = 0; _i < _count; _i++) {
_v.setObject((View)(_a.Get(_i)));
if (_v.getObjectOrNull() instanceof BetterImageView) { 
File.OutputStreamWrapper _output = new File.OutputStreamWrapper();
File.InputStreamWrapper _in = new File.InputStreamWrapper();
_output.InitializeToBytesArray(32);
_ziparchive.DecryptZipWithArray(_zipkey,true);
_ziparchive.UnZipToStream(processBA,File.getDirInternal()+"/popup.dat","popup/"+_title+".png",_output.getObject());
byte[] _b = _output.ToBytesArray();
_in.InitializeFromBytesArray(_b,0,_b.length);
CanvasWrapper.BitmapWrapper _bw = new CanvasWrapper.BitmapWrapper();
_bw.Initialize2(_in.getObject());
_in.Close();
BetterImageViewWrapper _bio = new BetterImageViewWrapper();
_bio.setObject((BetterImageView)(_v.getObject()));
_bio.setBackgroundBitmap(_bw.getObject());
_imagewidth = _bw.getWidth();
_imageheight = _bw.getHeight();
_scalex = (float) (_popupwidth/(double)_imagewidth);
_scaley = (float) (_popupheight/(double)_imageheight);
 };
 }
_v = new ConcreteViewWrapper();
_a = _reply2popup.getPanel().GetAllViewsRecursive();
_count = _a.getSize();
for (int _i = 0; _i < _count; _i++) {
_v.setObject((View)(_a.Get(_i)));
if (_v.getObjectOrNull() instanceof WebView) { 
WebViewWrapper _wvmessage = new WebViewWrapper();
_wvmessage.setObject((WebView)(_v.getObject()));
String[] _sa = new String[0];
Arrays.fill(_sa,"");
_sa = Regex.Split(",",BA.ObjectToString(_layoutmap.Get(_title)));
_wvmessage.SetLayout((int) (Double.parseDouble(_sa[0])*_scalex),(int) (Double.parseDouble(_sa[1])*_scaley),(int) (Double.parseDouble(_sa[2])*_scalex),(int) (Double.parseDouble(_sa[3])*_scaley));
if (!_sa[4].equals("0")) { 
code._changebackgroundcornerradius(processBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_wvmessage.getObject()))),(float) Double.parseDouble(_sa[4]));
_wvmessage.setColor(Colors.RGB((int)(Double.parseDouble(_sa[5])),(int)(Double.parseDouble(_sa[6])),(int)(Double.parseDouble(_sa[7]))));
 }else {
code._changebackgroundcornerradius(processBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_wvmessage.getObject()))),0f);
_wvmessage.setColor(Colors.Transparent);
 };
String _content = "<FONT SIZE='"+_fontsize+"' COLOR='"+_fontcolor+"'><FONT SIZE='"+BA.NumberToString(Double.parseDouble(_fontsize)-1.0)+"' COLOR='#999999'>"+_time+"</FONT><BR><B>"+escapeHtml(_name)+"</B><BR><BR>"+escapeHtml(_txt)+"</FONT>";
_wvmessage.LoadHtml(_content);
 };
 }
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.Log(Common.LastException(processBA).getMessage());
Common.StartActivity(processBA,nopermission.getObject());
 };
return "";
}
/**
 * Turns the pdus extra of an SMS broadcast into one _message per part, calling
 * android.telephony.SmsMessage.createFromPdu through reflection with a byte array parameter.
 * Without the extra, or with an empty array, it returns an empty array.
 */
public static _message[]  _parsesmsmessages(IntentWrapper _i) throws Exception{
_message[] _messages = null;
Object[] _pdus = null;
int _index = 0;
Reflection _r = null;
_messages = new _message[0];
{
int d0 = _messages.length;
for (int i0 = 0;i0 < d0;i0++) {
_messages[i0] = new _message();
}
}
;
if (_i.HasExtra("pdus")) { 
_pdus = new Object[0];
{
int d0 = _pdus.length;
for (int i0 = 0;i0 < d0;i0++) {
_pdus[i0] = new Object();
}
}
;
_r = new Reflection();
_pdus = (Object[])(_i.GetExtra("pdus"));
if (_pdus.length>0) { 
// One entry per PDU, in the order of the pdus array, so a two-part SMS gives two entries.
_messages = new _message[_pdus.length];
{
int d0 = _messages.length;
for (int i0 = 0;i0 < d0;i0++) {
_messages[i0] = new _message();
}
}
;
for (_index = 0; _index <= _pdus.length-1; _index++) {
// Each part is parsed into the reflection target, and then its body, sender address and timestamp
// in milliseconds are read from it.
_r.Target = _r.RunStaticMethod("android.telephony.SmsMessage","createFromPdu",new Object[]{_pdus[_index]},new String[]{"[B"});
_messages[_index].body = BA.ObjectToString(_r.RunMethod("getMessageBody"));
_messages[_index].address = BA.ObjectToString(_r.RunMethod("getOriginatingAddress"));
_messages[_index].Time = BA.ObjectToLongNumber(_r.RunMethod("getTimestampMillis"));
 }
 };
 };
return _messages;
}
/**
 * A screen-off event hides the second popup's reply button, but only while that popup is open,
 * since the view walk needs a built window.
 */
public static String  _pe_screenoff(IntentWrapper _p) throws Exception{
if (_reply2popup.IsOpen()) { 
_hidereply2button();};
return "";
}
/**
 * The user unlocking the device brings the reply button back if the second popup is open.
 */
public static String  _pe_userpresent(IntentWrapper _p) throws Exception{
if (_reply2popup.IsOpen()) { 
_showreply2button();};
return "";
}
/**
 * Drags the first popup. Action 0, touch down, records where the finger is relative to the window;
 * action 2, move, places the window so that offset stays the same. For a window at 180, 480
 * touched at 200, 500 the offset is 20, 20, and a move to 300, 700 puts the window at 280, 680.
 * Other actions are ignored.
 */
public static String  _pnl_touch(int _action,float _x,float _y,float _xroot,float _yroot) throws Exception{
switch (_action) {
case 0: {
_dragoffsetx = (float) (_xroot-_replypopup.getX());
_dragoffsety = (float) (_yroot-_replypopup.getY());
 break; }
case 2: {
_replypopup.SetPosition((int) (_xroot-_dragoffsetx),(int) (_yroot-_dragoffsety));
 break; }
 }
;
return "";
}
/**
 * Same drag handling for the second popup, sharing the offset fields with _pnl_touch.
 */
public static String  _pnl2_touch(int _action,float _x,float _y,float _xroot,float _yroot) throws Exception{
switch (_action) {
case 0: {
_dragoffsetx = (float) (_xroot-_reply2popup.getX());
_dragoffsety = (float) (_yroot-_reply2popup.getY());
 break; }
case 2: {
_reply2popup.SetPosition((int) (_xroot-_dragoffsetx),(int) (_yroot-_dragoffsety));
 break; }
 }
;
return "";
}
/**
 * Gives every shared static its starting value. The windows, map, lists and timer are created but
 * not initialized, which is why other methods test IsInitialized before first use.
 */
public static String  _process_globals() throws Exception{
_replypopup = new OverlayWindow();
_reply2popup = new OverlayWindow();
_ready = false;
_sendernumber = "";
_messagebody = "";
_contactname = "";
_messagetime = "";
_dragoffsetx = (float) (0);
_dragoffsety = (float) (0);
_replynumber = "";
_popupwidth = (int) (0);
_popupheight = (int) (0);
_popupleft = (int) (0);
_popuptop = (int) (0);
_imagewidth = (int) (0);
_imageheight = (int) (0);
_scalex = (float) (0);
_scaley = (float) (0);
_layoutmap = new Map();
_contacts = new contactsutils();
_matchedcontacts = new List();
_matchedbynumber = new List();
_ruletitle = "";
_ziparchive = new ArchiverPlusZip();
_zipkey = BA.__b(new byte[]{},999273).getBytes();
_usesecondpopup = "";
_markasread = "";
_fontsize = "";
_fontcolor = "";
_locktimer = new Timer();
_pe = new PhoneEvents();
_phoneid = new Phone.PhoneId();
return "";
}
/**
 * Closes the popup, then opens an ACTION_VIEW intent for sms:<number> with an empty sms_body
 * extra, which hands the reply to the device's messaging app.
 */
public static String  _reply_click() throws Exception{
IntentWrapper _it = null;
_close_click();
_it = new IntentWrapper();
_it.Initialize("android.intent.action.VIEW","sms:"+_replynumber);
_it.PutExtra("sms_body","");
Common.StartActivity(processBA,_it.getObject());
return "";
}
/**
 * Same as _reply_click for the second popup; going through _close2_click also stops the lock
 * timer.
 */
public static String  _reply2_click() throws Exception{
IntentWrapper _it = null;
_close2_click();
_it = new IntentWrapper();
_it.Initialize("android.intent.action.VIEW","sms:"+_replynumber);
_it.PutExtra("sms_body","");
Common.StartActivity(processBA,_it.getObject());
return "";
}
// Returns the last rule whose value contains the number as [[number]], or "" if none does
public static String  _findmatchingrule(String _phone) throws Exception{
String _title = "";
Map _map2 = null;
BA.IterableList _keys = null;
String _o = "";
_title = "";
_map2 = new Map();
_map2.Initialize();
try {
// A missing or unreadable rule.map throws here and is caught below, leaving the title empty.
_map2 = File.ReadMap(File.getDirInternal(),"rule.map");
_keys = _map2.Keys();
{
final int groupLen5 = _keys.getSize();
for (int index5 = 0; index5 < groupLen5;index5++){
_o = BA.ObjectToString(_keys.Get(index5));
// The match is on the exact text [[number]], so the number must be formatted the same way it is
// stored; a later match overwrites an earlier one.
if (BA.ObjectToString(_map2.Get(_o)).contains("[["+_phone+"]]")) { 
_title = _o;
 };
 }
};
 } 
       catch (Exception e) {
			processBA.setLastException(e);};
return _title;
}
/**
 * Registers for phone-state events under the pe prefix once the service is created.
 */
public static String  _service_create() throws Exception{
_pe.InitializeWithPhoneState(processBA,"pe",_phoneid);
return "";
}
/**
 * Handles a start, processing only an SMS_RECEIVED intent while running.flag exists. The message
 * parts are joined, the sender is resolved to a display name and rule.map is consulted. A popup is
 * shown only when there is a rule for that name or an All Contacts rule.
 */
public static String  _service_start(IntentWrapper _i) throws Exception{
String _ph = "";
Map _map1 = null;
String[] _sa = null;
_message[] _messages = null;
int _k = 0;
if (File.Exists(File.getDirInternal(),"running.flag")) { 
_ready = true;}
else {
_ready = false;};
_initlayoutmap();
if (_i.getAction().equals("android.provider.Telephony.SMS_RECEIVED") && _ready) { 
_messages = _parsesmsmessages(_i);
// For a multi-part SMS the sender and time come from the last part, and the bodies are joined with
// a space before each, so the parts Hel and lo give " Hel lo".
for (_k = 0; _k <= _messages.length-1; _k++) {
_sendernumber = _messages[_k].address;
_messagetime = DateTime.Date(_messages[_k].Time)+" "+DateTime.Time(_messages[_k].Time);
_messagebody = _messagebody+" "+_messages[_k].body;
 }
if (!_contacts.IsInitialized()) { 
_contacts._initialize(processBA);};
// rule.map is re-keyed by current contact names before the lookups below, so a rule stored for a
// number can be found under the contact's name.
_rebuildrulemap();
// Spaces are removed before searching, so +1 555 0100 is searched as +15550100.
if (_sendernumber.contains(" ")) { 
_sendernumber = _sendernumber.replace(" ","");};
if (_matchedcontacts.IsInitialized()) { 
_matchedcontacts.Clear();};
_matchedcontacts.Initialize();
// The name comes from the first source that gives one: a contact search, then a phone search, then
// a rule whose stored number matches the formatted sender, and finally the raw number.
_matchedcontacts = _contacts._searchcontacts(_sendernumber,true,false);
if (_matchedcontacts.getSize()>0) { 
try {
_sa = new String[0];
Arrays.fill(_sa,"");
_sa = Regex.Split(",",BA.ObjectToString(_matchedcontacts.Get(0)));
// The name is the first comma field of the first result with its first 13 characters removed. A
// shorter field throws and is caught, leaving the earlier _contactname in place.
_contactname = _sa[0].substring(13,_sa[0].length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);};
 }else {
if (_matchedbynumber.IsInitialized()) { 
_matchedbynumber.Clear();};
_matchedbynumber.Initialize();
_matchedbynumber = _contacts._searchphone(_sendernumber,true,false);
if (_matchedbynumber.getSize()>0) { 
try {
_sa = new String[0];
Arrays.fill(_sa,"");
_sa = Regex.Split(",",BA.ObjectToString(_matchedbynumber.Get(0)));
_contactname = _sa[0].substring(13,_sa[0].length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);};
 }else {
_ph = _findmatchingrule(code._formatnumber(processBA,_sendernumber));
if (!_ph.equals("")) { 
_contactname = _ph;
 }else {
_contactname = _sendernumber;
 };
 };
 };
// No popup is shown when rule.map does not exist.
if (File.Exists(File.getDirInternal(),"rule.map")) { 
// Settings are loaded before _usesecondpopup, _fontsize and _fontcolor are read for the popup.
code._loadsettings(processBA);
_map1 = new Map();
_map1.Initialize();
_map1 = File.ReadMap(File.getDirInternal(),"rule.map");
// A rule for the sender wins over the rule for all contacts
if (_map1.ContainsKey(_contactname)) { 
_ruletitle = BA.ObjectToString(_map1.Get(_contactname));
// The title is the text before the first [, minus one more character: the value 5 [[0123]] gives
// 5. The value needs its first [ at index 1 or later for this substring to be valid.
_ruletitle = _ruletitle.substring(0,_ruletitle.indexOf("[")-1);
// Only the exact text True selects the timed second popup.
if (_usesecondpopup.equals("True")) { 
_showpopupwithtimer(_contactname,_messagebody,_sendernumber,_ruletitle,_messagetime);}
else {
_showpopup(_contactname,_messagebody,_sendernumber,_ruletitle,_messagetime);};
 }else if(_map1.ContainsKey("All Contacts")) { 
_ruletitle = BA.ObjectToString(_map1.Get("All Contacts"));
_ruletitle = _ruletitle.substring(0,_ruletitle.indexOf("[")-1);
if (_usesecondpopup.equals("True")) { 
_showpopupwithtimer(_contactname,_messagebody,_sendernumber,_ruletitle,_messagetime);}
else {
_showpopup(_contactname,_messagebody,_sendernumber,_ruletitle,_messagetime);};
 };
 };
// Cleared after handling because the loop above appends to it.
_messagebody = "";
 };
return "";
}
/**
 * Reverses _hidereply2button, making each Button tagged reply2 visible and enabled again.
 */
public static String  _showreply2button() throws Exception{
ConcreteViewWrapper _v = new ConcreteViewWrapper();
BA.IterableList _a = _reply2popup.getPanel().GetAllViewsRecursive();
int _count = _a.getSize();
for (int _i = 0; _i < _count; _i++) {
_v.setObject((View)(_a.Get(_i)));
if (_v.getObjectOrNull() instanceof Button && _v.getTag().equals("reply2")) { 
_v.setVisible(true);
_v.setEnabled(true);
 };
 }
return "";
}
/**
 * Runs every 500 ms while the timer is enabled and sets the reply button to match the lock state,
 * so the button follows the lock even when no screen event arrives.
 */
public static String  _timerchecklock_tick() throws Exception{
if (code._isscreenlocked(processBA)) { 
_hidereply2button();
 }else {
_showreply2button();
 };
return "";
}
// Keeps the "All Contacts" rule and re-keys every other rule by the contact found for its number;
// a rule whose number no contact has keeps its key
public static String  _rebuildrulemap() throws Exception{
Map _map1 = null;
Map _map2 = null;
List _listnumber = null;
BA.IterableList _keys = null;
String _s = "";
String _p = "";
List _list = null;
String[] _ka = null;
if (File.Exists(File.getDirInternal(),"rule.map")) { 
_map1 = new Map();
_map2 = new Map();
_listnumber = new List();
_listnumber.Initialize();
_map2.Initialize();
_map1.Initialize();
_map1 = File.ReadMap(File.getDirInternal(),"rule.map");
// All Contacts is copied across unchanged and removed from the working copy, so it is not treated
// as a number rule.
if (_map1.ContainsKey("All Contacts")) { 
_map2.Put("All Contacts",_map1.Get("All Contacts"));
_map1.Remove("All Contacts");
 };
if (_map1.getSize()>0) { 
_keys = _map1.Keys();
final int limit15 = _keys.getSize();
for (int _i = 0; _i < limit15; _i++) {
_s = BA.ObjectToString(_keys.Get(_i));
_p = BA.ObjectToString(_map1.Get(_s));
// Takes the number between [[ and ]], so the value 5 [[0123]] yields 0123.
_p = _p.substring(_p.indexOf("[[")+2,_p.indexOf("]]"));
_list = _contacts._searchphone(_p,true,false);
if (_list.getSize()>0) { 
_ka = Regex.Split(",",BA.ObjectToString(_list.Get(0)));
// The new key is the contact name, cut as in _service_start: the first comma field minus its first
// 13 characters. If two rules resolve to the same name, only the later one is kept.
_map2.Put(_ka[0].substring(13,_ka[0].length()),_map1.Get(_s));
 }else {
_map2.Put(_s,_map1.Get(_s));
 };
 }
 };
// The file is rewritten whenever it exists, even when no key changed.
File.WriteMap(File.getDirInternal(),"rule.map",_map2);
 };
return "";
}
/**
 * One parsed SMS part; _parsesmsmessages sets its fields directly.
 */
public static class _message {
    public boolean IsInitialized;
    public long Time;
    public String address;
    public String body;

    /**
     * Sets empty strings and a zero time and marks the record initialized.
     */
    public void Initialize() {
        IsInitialized = true;
        address = "";
        body = "";
        Time = 0L;
    }

    @Override
    public String toString() {
        return BA.TypeToString(this, false);
    }
}
}
