/*
 * Runs the app's start screen. onCreate builds a process-wide BA on the first creation only, then
 * a per-activity BA and layout, runs the modules' _process_globals once, and raises the globals
 * and activity_create events, which reach _globals and _activity_create. _activity_create writes
 * default settings when none exist and fills a full-screen list from the widgetdata table. If no
 * rows come back, it starts the widget2 service and lets tmrload query again each second. Tapping
 * a row hands its story to globals and to tempfile, then opens article. The static methods reach
 * the live screen through mostCurrent.
 */
package com.valbeno.techmeme;

import android.app.Activity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class main extends Activity {
	/**
	 * Reassigned in onCreate and onResume; the static underscored methods reach the list, timer,
	 * activity and module fields only through this instance.
	 */
	public static main mostCurrent;
	/**
	 * True until the first onCreate in the process ends; it decides whether processBA is built and
	 * is passed to activity_create as its first-run flag.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Later creations in the same process keep the first processBA, so the new activityBA
		// below is linked to that same parent.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.valbeno.techmeme", "com.valbeno.techmeme.main");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		mostCurrent = this;
		layout = new BALayout(this);
		setContentView(layout);
		activityBA = new BA(this, layout, processBA, "com.valbeno.techmeme", "com.valbeno.techmeme.main");
		_activity = new ActivityWrapper(activityBA, "activity");
		initializeProcessGlobals();
		// The globals event has to come before activity_create: _globals creates the list and
		// timer wrappers that _activity_create then initialises.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		processBA.setActivityPaused(false);
	}
	@Override
	public void onPause() {
		super.onPause();
		processBA.setActivityPaused(true);
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		processBA.setActivityPaused(false);
	}
	public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * It is public, so a caller may run it before onCreate, and the guard then turns onCreate's
	 * call into a no-op. Any exception from a module comes out wrapped in a RuntimeException, with
	 * the guard already set.
	 */
	public static void initializeProcessGlobals() {
		if (processGlobalsRun == false) {
			processGlobalsRun = true;
			try {
				main._process_globals();
				globals._process_globals();
				article._process_globals();
				radioplay._process_globals();
				radiowidget._process_globals();
				widget2._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
/**
 * Serializable so one story can go through RandomAccessFile.WriteObject into tempfile; each
 * headline row in the list carries one as its value.
 */
public static class _storytype implements java.io.Serializable {
public String Link;
public String title;
public String site;
public String author;
public String desc;
public String image;
public int parent = 0;
}
public static class _rivertype {
public String author = "";
public String date = "";
public String Link = "";
public String site = "";
public String time = "";
public String title = "";
}
public static boolean _swipeinfo = false;
public static boolean _mobileviewinfo = false;
public anywheresoftware.b4a.objects.ListViewWrapper _lvheadlines = null;
public anywheresoftware.b4a.objects.Timer _tmrload = null;
public com.valbeno.techmeme.globals _globals = null;
public com.valbeno.techmeme.widget2 _widget2 = null;
public com.valbeno.techmeme.article _article = null;
public static String  _activity_create(boolean _firstrun) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
// default settings on the first start
if (File.Exists(File.getDirInternal(),"settings")==Common.False) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("Stories"),(Object)("10"));
_m.Put((Object)("Related"),(Object)(Common.True));
_m.Put((Object)("Excerpts"),(Object)(Common.True));
_m.Put((Object)("Swipe"),(Object)(Common.True));
_m.Put((Object)("Wait"),(Object)(15));
_m.Put((Object)("RingTone"),(Object)("Default"));
_m.Put((Object)("Vibrate"),(Object)(Common.False));
_m.Put((Object)("Light"),(Object)(Common.False));
// Written only when no settings file exists, so values already stored are never replaced here.
File.WriteMap(File.getDirInternal(),"settings",_m);
 };
_swipeinfo = File.Exists(File.getDirInternal(),"swipeinfo");
mostCurrent._lvheadlines.Initialize(mostCurrent.activityBA,"lvheadlines");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lvheadlines.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// while no headlines are stored, the widget service fetches them and the timer looks again
if (_loadheadlines()==0) { 
Common.StartService(processBA,(Object)(mostCurrent._widget2.getObject()));
mostCurrent._tmrload.Initialize(processBA,"tmrload",(long) (1000));
mostCurrent._tmrload.setEnabled(Common.True);
 };
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lvheadlines = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._tmrload = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Returns the number of stored headlines. It returns 0 when widgetdata.db is missing, and the list
 * is then left as it was. It also returns 0 when the table is empty, after the list has been
 * cleared.
 */
public static int  _loadheadlines() throws Exception{
anywheresoftware.b4a.sql.SQL _sql1 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
int _n = 0;
if (File.Exists(File.getDirInternal(),"widgetdata.db")==Common.False) { 
return 0;};
_sql1 = new anywheresoftware.b4a.sql.SQL();
_sql1.Initialize(File.getDirInternal(),"widgetdata.db",Common.False);
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(_sql1.ExecQuery("select * from widgetdata order by rowid"));
_n = _cur.getRowCount();
// Cleared before refilling, so repeated timer ticks don't add the same headlines twice.
mostCurrent._lvheadlines.Clear();
for (_i = 0; _i <= _n-1; _i++) {
_cur.setPosition(_i);
main._storytype _s = new main._storytype();
_s.title = mostCurrent._globals._striptags(processBA,_cur.GetString("title"));
_s.site = mostCurrent._globals._striptags(processBA,_cur.GetString("site"));
_s.author = _cur.GetString("author");
_s.Link = _cur.GetString("link");
// The story object rides along as the row's value and comes back as _value in
// _lvheadlines_itemclick.
mostCurrent._lvheadlines.AddTwoLines2(BA.ObjectToCharSequence(_s.title),BA.ObjectToCharSequence(_s.site),(Object)(_s));
}
_cur.Close();
_sql1.Close();
return _n;
}
public static String  _lvheadlines_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rd = null;
mostCurrent._globals._storyopen = (main._storytype)(_value);
// kept for article, which reads it back when the process was restarted
_rd = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rd.Initialize(File.getDirInternal(),"tempfile",Common.False);
_rd.WriteObject(_value,Common.False,(long) (0));
_rd.Close();
Common.StartActivity(processBA,(Object)(mostCurrent._article.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
_swipeinfo = false;
_mobileviewinfo = false;
return "";
}
public static String  _tmrload_tick() throws Exception{
// While the count is 0 the timer stays on and the table is queried again on the next tick.
if (_loadheadlines()>0) { 
mostCurrent._tmrload.setEnabled(Common.False);
 };
return "";
}
}
