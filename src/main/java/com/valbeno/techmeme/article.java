/*
 * Shows one story in a web view under a custom action bar and a site label, with a load progress
 * bar and a banner at the bottom, and maps Android activity callbacks to event subs that BA raises
 * by name. onCreate sets up the layout and polls with WaitForLayout until it has a width.
 * afterFirstLayout then creates the activity BA, runs _globals (which allocates every view
 * wrapper), and raises activity_create followed by activity_resume. _activity_create reads the
 * story from globals, or from "tempfile" in internal storage, builds the views and loads the link,
 * while _tmrw_tick follows the load. Fling and scroll gestures either close the activity or scroll
 * the page. The static subs reach views through mostCurrent, which onPause clears and onResume
 * sets again.
 */
package com.valbeno.techmeme;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;

public class article extends Activity implements B4AActivity{
	/**
	 * Instance in front: set in onCreate and onResume and cleared in onPause. Every static sub
	 * that touches a view dereferences it, so those subs assume an instance is active.
	 */
	public static article mostCurrent;
	/**
	 * Reset to false by each onCreate. WaitForLayout sets it once the layout has a measured width,
	 * which stops further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised. onCreate uses it to
	 * decide whether to build processBA, and afterFirstLayout passes it to activity_create as
	 * firstRun.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built only on the first onCreate. It outlives single instances and raises
	 * every event sub.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it if
     * it is still alive and is not the new instance, so only one article screen stays open.
     */
    public static WeakReference<Activity> previousOne;
        
    /**
     * Action ids that _globals sets to 0, 1 and 2, handed to the action bar, and matched again in
     * _ab_itemclicked.
     */
    public static int _id_action_home = 0;
public static int _id_action_web = 0;
public static int _id_action_share = 0;
/**
 * Chooses the exit animation in _activity_pause. _activity_create sets it to true, and
 * _gesture_onfling sets it by fling direction: true for left-to-right, false for right-to-left.
 */
public static boolean _defaultexit = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.WebViewWrapper _wb = null;
public thalmy.webviewxtended.xtender _wx = null;
public uk.co.martinpearman.b4a.webviewextras.WebViewExtras _wbx = null;
public uk.co.martinpearman.b4a.httpcookiemanager.B4ACookieManager _cm = null;
public de.amberhome.SimpleActionBar.ActionBarWrapper _ab = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblab = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _homeicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _webicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _shareicon = null;
public com.mopub.Banner _adview1 = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pb = null;
public anywheresoftware.b4a.objects.Timer _tmrw = null;
public flm.b4a.animationplus.AnimationPlusWrapper _panim = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlo = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imglo = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgro = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
public flm.b4a.gesturedetector.GestureDetectorForB4A _gd = null;
public flm.b4a.gesturedetector.GestureDetectorForB4A _go = null;
public com.valbeno.techmeme.main _main = null;
public com.valbeno.techmeme.globals _globals = null;
public com.valbeno.techmeme.update _update = null;
public com.valbeno.techmeme.widget2 _widget2 = null;
public com.valbeno.techmeme.about _about = null;
public com.valbeno.techmeme.radioentry _radioentry = null;
public com.valbeno.techmeme.radioplay _radioplay = null;
public com.valbeno.techmeme.radiowidget _radiowidget = null;


	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
			// The process BA is created once, against the application context, so it survives
			// activity instances.
			processBA = new BA(this.getApplicationContext(), null, null, "com.valbeno.techmeme", "com.valbeno.techmeme.article");
			processBA.loadHtSubs(this.getClass());
	        // Screen density goes to BALayout so that the dip values used in the subs scale to
	        // pixels.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A recreated instance finishes the one kept in previousOne, unless that one is
			// already collected or is this very object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (article).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// requestFeature has to run before setContentView, or Android rejects it, so the title bar
		// is removed here, ahead of the layout.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        mostCurrent = this;
        // The old activity BA reference is dropped until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here, 5 ms later, only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the check runs again
			// every 5 ms until it has been.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the first measured size before any sub adds views with
			// percentage-based coordinates.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per instance after the first measure. Order matters: activity BA, then activity
	 * wrapper, then process globals, then the globals sub, then activity_create, then
	 * activity_resume.
	 */
	private void afterFirstLayout() {
        // A stale instance that is no longer in front leaves the set-up to the current one.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.valbeno.techmeme", "com.valbeno.techmeme.article");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for each newly built activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only for the first instance, CREATE is raised for every
        // instance, and the activity wrapper is rebound afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.techmeme.article", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, then the globals sub. The globals sub allocates the wrappers
        // that _activity_create dereferences, so it must run before activity_create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (article) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have left this instance behind mostCurrent; in that case no resume
		// is raised for it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (article) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called through reflection, and a
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created when the first item is added, so it stays null while no menu items
		// exist.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists to receive the click.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
			// A hook that handles the menu stops the default item building.
			if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
				return true;
		// With no items, returning false keeps Android from showing a menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				// 1 is the Android value of SHOW_AS_ACTION_IF_ROOM, so items marked addToBar go
				// into the bar when there is room.
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA's locale, and a click raises that name with
			// "_click" appended.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is consumed here and raised as activity_actionbarhomeclick. Any other item
    // goes to the default handling.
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
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
public static Class<?> getObject() {
		return article.class;
	}
	/**
	 * These cache the results of subExists on the first key event, so each lookup runs once per
	 * instance.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	 @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above, Back is consumed at once and handled in a posted runnable.
            // Whether the screen finishes is then decided after this callback has returned.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys are raised synchronously; when the sub does not consume the key, the
				// default key handling runs.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
		}
    @Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result, or true, counts as consumed. Only an explicit false lets the key
			// reach super.
			if (res == null || res == true)
                return true;
            }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before afterFirstLayout has run; in that case no
        // pause event is raised.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (article) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes ResumeMessage and WaitForLayout skip work for this instance.
        // Only a pause that is not finishing keeps the instance as previousOne.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once destroyed, the instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here. ResumeMessage drops it if
        	// another instance has become current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results go to processBA first; only the codes, not the intent, reach the hook.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			// PERMISSION_GRANTED is reported as granted and any other value as denied. One event
			// is raised per permission, in order.
			if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
			}
			
	}

/**
 * Process globals are run through reflection on the package's main class. Any failure, including a
 * missing class or method, is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * switchObjectToInt gives the position of the id in the list: home gives 0, web 1, share 2. Any
 * other id matches no case and does nothing.
 */
public static String _ab_itemclicked(int _itemid) throws Exception{
switch (BA.switchObjectToInt(_itemid,_id_action_home,_id_action_web,_id_action_share)) {
case 0: {
// The home action closes the article screen.
mostCurrent._activity.Finish();
break; }
case 1: {
anywheresoftware.b4a.objects.IntentWrapper _intn = null;
_intn = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens the story link in another app through an ACTION_VIEW intent.
_intn.Initialize("android.intent.action.VIEW",mostCurrent._globals._storyopen.Link);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intn.getObject()));
break; }
case 2: {
anywheresoftware.b4a.objects.IntentWrapper _intn = null;
_intn = new anywheresoftware.b4a.objects.IntentWrapper();
// The SEND intent has an empty URI. The subject is the title, the text is the title, a newline and
// the link, and a chooser titled "Share article" wraps it.
_intn.Initialize("android.intent.action.SEND","");
_intn.SetType("text/plain");
_intn.PutExtra("android.intent.extra.SUBJECT",mostCurrent._globals._storyopen.title);
_intn.PutExtra("android.intent.extra.TEXT",mostCurrent._globals._storyopen.title+"\n"+mostCurrent._globals._storyopen.Link);
_intn.WrapAsIntentChooser("Share article");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intn.getObject()));
break; }
}
;
return "";
}
/**
 * Builds the whole screen from the top down. Each view's bottom is read back to place the next
 * one, then the page loads and swipe handling is chosen. When globals has no story, the object at
 * offset 0 of "tempfile" in internal storage is used instead, and the mobile-view flag in main is
 * set.
 */
public static String  _activity_create(boolean _firstrun) throws Exception{
anywheresoftware.b4a.objects.collections.Map _settingsmap = null;
int _imgsize = 0;
int _adview1height = 0;
int _abbottom = 0;
int _lblabbottom = 0;
String _link = "";
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rtitle = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _abbackground = null;
boolean _swipe = false;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rd = null;
_defaultexit = true;
// Light grey background, RGB 244, 244, 244.
mostCurrent._activity.setColor(Colors.RGB((int) (244),(int) (244),(int) (244)));
_rtitle = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
// restore the opened story from the temp file when the process was restarted
if (mostCurrent._globals._storyopen == null) {
_rd = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rd.Initialize(File.getDirInternal(),"tempfile",true);
mostCurrent._globals._storyopen = (main._storytype)(_rd.ReadObject((long) (0)));
_rd.Close();
mostCurrent._main._mobileviewinfo = true;
 };
// When the physical size from globals is above 6, the bar actions are 70 dip and the title text is
// made larger. Otherwise the actions are 50 dip.
if (mostCurrent._globals._getdevicephysicalsize(mostCurrent.activityBA)>6) { 
_imgsize = Common.DipToCurrent((int) (70));
// If building the title throws, the story is read again from tempfile and the title is rebuilt. A
// second failure propagates out of the sub.
try {
_rtitle.Initialize(BA.ObjectToCharSequence(mostCurrent._globals._storyopen.title));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_rd = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rd.Initialize(File.getDirInternal(),"tempfile",true);
mostCurrent._globals._storyopen = (main._storytype)(_rd.ReadObject((long) (0)));
_rd.Close();
mostCurrent._main._mobileviewinfo = true;
_rtitle.Initialize(BA.ObjectToCharSequence(mostCurrent._globals._storyopen.title));
 };
// Scales the whole title, from 0 to its length, to 1.5 times the normal text size.
_rtitle.RelativeSize((float) (1.5),(int) (0),_rtitle.getLength());
if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>=800) { 
 };
 }else {
_imgsize = Common.DipToCurrent((int) (50));
try {
_rtitle.Initialize(BA.ObjectToCharSequence(mostCurrent._globals._storyopen.title));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_rd = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rd.Initialize(File.getDirInternal(),"tempfile",true);
mostCurrent._globals._storyopen = (main._storytype)(_rd.ReadObject((long) (0)));
_rd.Close();
mostCurrent._main._mobileviewinfo = true;
// Only this branch also marks swipe info as done, which skips the help overlay below.
mostCurrent._main._swipeinfo = true;
_rtitle.Initialize(BA.ObjectToCharSequence(mostCurrent._globals._storyopen.title));
 };
 };
Common.DipToCurrent((int) (50));
// Below an approximate size of 6 the phone banner is used: 32 dip high when the screen is wider
// than tall, 50 dip otherwise. Larger screens get the tablet banner at 90 dip.
if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
mostCurrent._adview1.InitializeMopub_Banner(mostCurrent.activityBA,"banner","YOUR_MOPUB_PHONE_AD_UNIT_ID");
if (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_adview1height = Common.DipToCurrent((int) (32));
 }else {
_adview1height = Common.DipToCurrent((int) (50));
 };
 }else {
mostCurrent._adview1.InitializeMopub_Banner(mostCurrent.activityBA,"banner","YOUR_MOPUB_TABLET_AD_UNIT_ID");
_adview1height = Common.DipToCurrent((int) (90));
 };
// The banner sits at the bottom edge. With 800 px height, density 2 and portrait orientation:
// height 100 px, top 700.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),Common.DipToCurrent((int) (0)),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adview1height),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_adview1height);
mostCurrent._homeicon.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"techjunkie-logo.png").getObject()));
mostCurrent._webicon.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"9-av-upload.png").getObject()));
mostCurrent._shareicon.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"6-social-share.png").getObject()));
mostCurrent._ab.Initialize(mostCurrent.activityBA,"AB");
mostCurrent._ab.setActionWidth(_imgsize);
mostCurrent._ab.AddHomeAction(_id_action_home,(android.graphics.drawable.Drawable)(mostCurrent._homeicon.getObject()));
mostCurrent._ab.AddAction2(_id_action_web,(android.graphics.drawable.Drawable)(mostCurrent._webicon.getObject()),BA.ObjectToCharSequence("Open in browser"));
mostCurrent._ab.AddAction2(_id_action_share,(android.graphics.drawable.Drawable)(mostCurrent._shareicon.getObject()),BA.ObjectToCharSequence("Share"));
_abbackground = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_abbackground.Initialize(Colors.RGB((int) (23),(int) (74),(int) (97)),(int) (0));
mostCurrent._ab.setTitle(BA.ObjectToCharSequence(_rtitle.getObject()));
mostCurrent._ab.setTitleColor(Colors.White);
mostCurrent._ab.setBackground((android.graphics.drawable.Drawable)(_abbackground.getObject()));
// The action bar spans the full width at the top, with height _imgsize. Its bottom is then read
// back to place the site label.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ab.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_imgsize);
_abbottom = (int) (mostCurrent._ab.getTop()+mostCurrent._ab.getHeight());
mostCurrent._lblab.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblab.setColor(Colors.RGB((int) (17),(int) (68),(int) (85)));
mostCurrent._lblab.setTextColor(Colors.White);
mostCurrent._lblab.setTextSize((float) (16));
mostCurrent._lblab.setGravity(Gravity.CENTER);
mostCurrent._lblab.setText(BA.ObjectToCharSequence(mostCurrent._globals._storyopen.site));
// The site label is 30 dip high, directly under the action bar. Its bottom becomes the top of the
// web view and of the progress bar.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblab.getObject()),Common.DipToCurrent((int) (0)),_abbottom,Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (30)));
_lblabbottom = (int) (mostCurrent._lblab.getTop()+mostCurrent._lblab.getHeight());
mostCurrent._adview1.LoadMopub_Banner();
mostCurrent._wb.Initialize(mostCurrent.activityBA,"wb");
mostCurrent._wb.setZoomEnabled(false);
// Web view height is 100%y, minus the banner view's height at this point, minus lblabbottom, plus
// 50 dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._wb.getObject()),(int) (0),(int) (_lblabbottom-Common.DipToCurrent((int) (0))),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._adview1.getHeight()-_lblabbottom+Common.DipToCurrent((int) (50))));
// a thin bar under the site label follows the page load; _tmrw_tick fades it out
mostCurrent._pb.Initialize(mostCurrent.activityBA,"pb");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pb.getObject()),(int) (0),_lblabbottom,Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (4)));
// Polls the load progress every 100 ms until _tmrw_tick sees 100.
mostCurrent._tmrw.Initialize(processBA,"tmrw",(long) (100));
mostCurrent._tmrw.setEnabled(Common.True);
// If reading the link throws, the link becomes empty and the activity is asked to finish. The
// empty link is still passed to LoadUrl below.
try {
_link = mostCurrent._globals._storyopen.Link;
// the Readability link is built but the original link is the one loaded
String _readabilitylink = "http://www.readability.com/m?url="+_link;
 } 
       catch (Exception e) {
_link = "";
			processBA.setLastException(e);
mostCurrent._activity.Finish();
 };
if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6) { 
 };
Common.ToastMessageShow(BA.ObjectToCharSequence("Loading article. Please wait.."),true);
mostCurrent._wb.LoadUrl(_link);
_settingsmap = new anywheresoftware.b4a.objects.collections.Map();
// "Swipe" in the settings map switches the close gesture; a missing key counts as true.
_settingsmap = File.ReadMap(File.getDirInternal(),"settings");
if (_settingsmap.ContainsKey((Object)("Swipe"))) { 
_swipe = BA.ObjectToBoolean(_settingsmap.Get((Object)("Swipe")));
 }else {
_swipe = true;
 };
// show the swipe help overlay until the user has tried the gesture once
if (mostCurrent._main._swipeinfo==false) { 
_loadoverlay();
 }else {
// The close gesture is attached to the web view only when the overlay is not shown and Swipe is
// on. Otherwise, until the overlay is dismissed, fling and scroll events go only to the web view
// itself.
if (_swipe) { 
mostCurrent._gd.SetOnGestureListener(processBA,(java.lang.Object)(mostCurrent._wb.getObject()),"Gesture");
mostCurrent._gd.EnableLongPress(false);
 };
 };
return "";
}
/**
 * Runs only when the user closed the screen. _defaultexit true uses leftright1 and rightleft1,
 * false uses rightleft2 and leftright2.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
if (_defaultexit) { 
mostCurrent._globals._setanimation(mostCurrent.activityBA,"leftright1","rightleft1");
 }else {
mostCurrent._globals._setanimation(mostCurrent.activityBA,"rightleft2","leftright2");
 };
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Uses the first pointer of both events. Closing needs dx > dy, |vx| > |vy| and dy/dx ≤ 0.75.
 * Example: dx 200, dy 100 gives a ratio of 0.5, so the screen closes, and x2 > x1 sets
 * _defaultexit true. With dx 100 and dy 90 the ratio is 0.9, so the page scrolls. With dx 0 the
 * ratio stays 0, but dx > dy fails.
 */
public static String  _gesture_onfling(float _velocityx,float _velocityy,Object _firstevent,Object _secondevent) throws Exception{
float _x1 = 0f;
float _y1 = 0f;
float _x2 = 0f;
float _y2 = 0f;
double _deltax = 0;
double _deltay = 0;
double _ratio = 0;
_x1 = (float) (mostCurrent._gd.getX((android.view.MotionEvent)(_firstevent),(int) (0)));
_y1 = (float) (mostCurrent._gd.getY((android.view.MotionEvent)(_firstevent),(int) (0)));
_x2 = (float) (mostCurrent._gd.getX((android.view.MotionEvent)(_secondevent),(int) (0)));
_y2 = (float) (mostCurrent._gd.getY((android.view.MotionEvent)(_secondevent),(int) (0)));
_deltax = Common.Abs(_x2-_x1);
_deltay = Common.Abs(_y2-_y1);
_ratio = 0;
if (_deltax>0) { 
_ratio = _deltay/(double)_deltax;};
// a mostly horizontal fling closes the article, anything else scrolls the page
if (_deltax>_deltay && Common.Abs(_velocityx)>Common.Abs(_velocityy) && _ratio<=0.75) { 
mostCurrent._activity.Finish();
if (_x2-_x1>0) { 
_defaultexit = true;
 }else {
_defaultexit = false;
 };
 }else {
// The velocities are negated because the content moves opposite to the finger.
mostCurrent._wbx.flingScroll((android.webkit.WebView)(mostCurrent._wb.getObject()),(int) (-_velocityx),(int) (-_velocityy));
 };
return "";
}
/**
 * Only mostly vertical drags scroll: the new y is scrollY plus distanceY, clamped to the range 0
 * to scale × content height. Example: scrollY 300 and distanceY -400 give -100, clamped to 0.
 * Mostly horizontal drags are ignored.
 */
public static String  _gesture_onscroll(float _distancex,float _distancey,Object _firstevent,Object _secondevent) throws Exception{
int _y = 0;
float _contentheight = 0f;
int _maxy = 0;
if (Common.Abs(_distancey)>Common.Abs(_distancex)) { 
_y = (int) (mostCurrent._wx.getScrollY((android.webkit.WebView)(mostCurrent._wb.getObject()))+_distancey);
if (_y<0) { 
_y = (int) (0);}
else {
// clamp to the scaled height of the page content
_contentheight = mostCurrent._wbx.GetContentHeight((android.webkit.WebView)(mostCurrent._wb.getObject()));
_maxy = (int) (mostCurrent._wbx.GetScale((android.webkit.WebView)(mostCurrent._wb.getObject()))*_contentheight);
if (_y>_maxy) { 
_y = _maxy;};};
mostCurrent._wx.scrollTo((android.webkit.WebView)(mostCurrent._wb.getObject()),(int) (0),_y);
 };
return "";
}
/**
 * Raised by initializeGlobals before activity_create. It allocates the wrappers that
 * activity_create initializes, sets the action ids to 0, 1 and 2, and resets _defaultexit.
 */
public static String  _globals() throws Exception{
mostCurrent._wb = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._wx = new thalmy.webviewxtended.xtender();
mostCurrent._wbx = new uk.co.martinpearman.b4a.webviewextras.WebViewExtras();
mostCurrent._cm = new uk.co.martinpearman.b4a.httpcookiemanager.B4ACookieManager();
mostCurrent._ab = new de.amberhome.SimpleActionBar.ActionBarWrapper();
mostCurrent._lblab = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._homeicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._webicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._shareicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_id_action_home = (int) (0);
_id_action_web = (int) (1);
_id_action_share = (int) (2);
mostCurrent._adview1 = new com.mopub.Banner();
mostCurrent._pb = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._tmrw = new anywheresoftware.b4a.objects.Timer();
mostCurrent._panim = new flm.b4a.animationplus.AnimationPlusWrapper();
_defaultexit = false;
mostCurrent._pnlo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imglo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgro = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._gd = new flm.b4a.gesturedetector.GestureDetectorForB4A();
mostCurrent._go = new flm.b4a.gesturedetector.GestureDetectorForB4A();
return "";
}
/**
 * Same fling test as _gesture_onfling, but for the overlay. A horizontal fling removes the
 * overlay, attaches the close gesture to the web view, writes "Done" to the swipeinfo file and
 * sets the flag in main. Any other fling scrolls the page.
 */
public static String  _goverlay_onfling(float _velocityx,float _velocityy,Object _firstevent,Object _secondevent) throws Exception{
float _x1 = 0f;
float _y1 = 0f;
float _x2 = 0f;
float _y2 = 0f;
double _deltax = 0;
double _deltay = 0;
double _ratio = 0;
_x1 = (float) (mostCurrent._gd.getX((android.view.MotionEvent)(_firstevent),(int) (0)));
_y1 = (float) (mostCurrent._gd.getY((android.view.MotionEvent)(_firstevent),(int) (0)));
_x2 = (float) (mostCurrent._gd.getX((android.view.MotionEvent)(_secondevent),(int) (0)));
_y2 = (float) (mostCurrent._gd.getY((android.view.MotionEvent)(_secondevent),(int) (0)));
_deltax = Common.Abs(_x2-_x1);
_deltay = Common.Abs(_y2-_y1);
_ratio = 0;
if (_deltax>0) { 
_ratio = _deltay/(double)_deltax;};
// a horizontal fling dismisses the help overlay and enables swiping on the page
if (_deltax>_deltay && Common.Abs(_velocityx)>Common.Abs(_velocityy) && _ratio<=0.75) { 
mostCurrent._pnlo.RemoveView();
mostCurrent._gd.SetOnGestureListener(processBA,(java.lang.Object)(mostCurrent._wb.getObject()),"Gesture");
mostCurrent._gd.EnableLongPress(false);
File.WriteString(File.getDirInternal(),"swipeinfo","Done");
mostCurrent._main._swipeinfo = true;
 }else {
mostCurrent._wbx.flingScroll((android.webkit.WebView)(mostCurrent._wb.getObject()),(int) (-_velocityx),(int) (-_velocityy));
 };
return "";
}
/**
 * Covers the screen with a dark panel holding two stacked images, a title and help text, and
 * routes its gestures to the GOverlay subs. Example at 480×800 px, density 2: row 96 and panel
 * width (int)(3.9888268 × 96) = 382. Panel height is 10 + 192 = 202, top is (int)(0.8 × 598) =
 * 478, and the side margin is 49.
 */
public static String  _loadoverlay() throws Exception{
int _rowheight = 0;
int _panelwidth = 0;
int _panelheight = 0;
int _panellrtop = 0;
int _sidemargin = 0;
int _lblheight = 0;
mostCurrent._pnlo.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlo.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Black with alpha 200, so the page shows faintly through.
mostCurrent._pnlo.setColor(Colors.ARGB((int) (200),(int) (0),(int) (0),(int) (0)));
_rowheight = (int) (Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
_panelwidth = (int) (3.9888268f*_rowheight);
_panelheight = (int) (Common.DipToCurrent((int) (5))+_rowheight+_rowheight);
_panellrtop = (int) (0.8*(Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_panelheight));
_sidemargin = (int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_panelwidth)/(double)2);
mostCurrent._imglo.Initialize(mostCurrent.activityBA,"");
mostCurrent._imglo.setGravity(Gravity.FILL);
// right.png fills the upper row and left.png the row below, 5 dip lower, both centred horizontally
// by the side margin.
mostCurrent._imglo.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"right.png").getObject()));
mostCurrent._pnlo.AddView((android.view.View)(mostCurrent._imglo.getObject()),_sidemargin,_panellrtop,_panelwidth,_rowheight);
mostCurrent._imgro.Initialize(mostCurrent.activityBA,"");
mostCurrent._imgro.setGravity(Gravity.FILL);
mostCurrent._imgro.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"left.png").getObject()));
mostCurrent._pnlo.AddView((android.view.View)(mostCurrent._imgro.getObject()),_sidemargin,(int) (_panellrtop+_rowheight+Common.DipToCurrent((int) (5))),_panelwidth,_rowheight);
mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltitle.setColor(Colors.Transparent);
mostCurrent._lbltitle.setTextColor(Colors.RGB((int) (0),(int) (153),(int) (204)));
mostCurrent._lbltitle.setTextSize((float) (26));
mostCurrent._lbltitle.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
mostCurrent._lbltitle.setGravity(Gravity.CENTER);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Swipe"));
mostCurrent._pnlo.AddView((android.view.View)(mostCurrent._lbltitle.getObject()),(int) (0),Common.DipToCurrent((int) (40)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (40)));
// The text fills the space from 10 dip under the title to the image rows. Example at density 2:
// the title ends at 160, so the text starts at 180 and is 478 − 180 = 298 px high.
_lblheight = (int) (_panellrtop-(mostCurrent._lbltitle.getTop()+mostCurrent._lbltitle.getHeight()+Common.DipToCurrent((int) (10))));
mostCurrent._lbltext.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltext.setColor(Colors.Transparent);
mostCurrent._lbltext.setTextColor(Colors.White);
mostCurrent._lbltext.setTextSize((float) (20));
mostCurrent._lbltext.setGravity(Gravity.LEFT);
mostCurrent._lbltext.setText(BA.ObjectToCharSequence("Swipe horizontally to close articles. You can turn off this gesture in the settings.\n\nTry swiping now to dismiss this window."));
mostCurrent._pnlo.AddView((android.view.View)(mostCurrent._lbltext.getObject()),Common.DipToCurrent((int) (20)),(int) ((mostCurrent._lbltitle.getTop()+mostCurrent._lbltitle.getHeight()+Common.DipToCurrent((int) (10)))),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (40))),_lblheight);
// The GOverlay prefix sends flings on the panel to _goverlay_onfling.
mostCurrent._go.SetOnGestureListener(processBA,(java.lang.Object)(mostCurrent._pnlo.getObject()),"GOverlay");
mostCurrent._go.EnableLongPress(false);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Copies the web view's load percentage into the bar. At 100 or more, the bar fades from alpha 1
 * to 0 over 1000 ms after a 1000 ms delay and stays faded. The timer is then stopped, so the fade
 * starts once.
 */
public static String  _tmrw_tick() throws Exception{
int _percentdownload = 0;
_percentdownload = (int) (mostCurrent._wx.getProgress((android.webkit.WebView)(mostCurrent._wb.getObject())));
mostCurrent._pb.setProgress(_percentdownload);
// fade the progress bar out once the page has loaded
if (_percentdownload>=100) { 
mostCurrent._panim.InitializeAlpha(mostCurrent.activityBA,"panim",(float) (1.0),(float) (0.0));
mostCurrent._panim.setDuration((long) (1000));
mostCurrent._panim.setPersistAfter(true);
mostCurrent._panim.setStartOffset((long) (1000));
mostCurrent._panim.Start((android.view.View)(mostCurrent._pb.getObject()));
mostCurrent._tmrw.setEnabled(false);
 };
return "";
}

	/**
	 * Holds the instance weakly and raises activity_resume only if that instance is still
	 * mostCurrent when the message runs.
	 */
	private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (article) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Raises activity_keypress. A null or true result consumes the key; false with Back finishes
	 * the activity; false with any other key returns false, so the default handling runs.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	/**
	 * Turns a menu click into the item's lowercased event name with "_click", raised from the UI
	 * thread, and always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
}
