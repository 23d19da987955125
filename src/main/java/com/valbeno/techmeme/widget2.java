/*
 * Keeps a home-screen widget filled with headlines from a news page, showing one stored item at a
 * time. The nested receiver forwards broadcasts into the service, and the lifecycle methods turn
 * Android callbacks into the service_create, service_start and service_destroy subs. A start
 * schedules the next start, then either downloads the page again or moves the widget to the next
 * stored row. A download goes to the cache file River.htm, and _riverresponse_streamfinish splits
 * that HTML into items, which it writes to a SQLite table, to the static _river array and to the
 * widgetsettings map file. The static counters and flags are shared by these subs for the life of
 * the process, while widgetsettings keeps the current position and item across process restarts.
 */
package com.valbeno.techmeme;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class widget2 extends  android.app.Service{
	/**
	 * Starts the service for every broadcast it receives, so the service's start logic handles all
	 * widget events.
	 */
	public static class widget2_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Forward the broadcast to the service, wrapped as an extra.
			Intent in = new Intent(context, widget2.class);
			// A null broadcast still starts the service, just without the wrapped extra, and
			// handleStart then passes an empty IntentWrapper.
			if (intent != null)
			    in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the parsing and update subs reach _globals through
     * it, so they need a live instance.
     */
    static widget2 mostCurrent;
	/**
	 * Created once per process and reused by later instances of the service; onCreate builds it
	 * only while it is still null.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return widget2.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
		// Runs only for the first service created in the process: it builds the BA, runs the
		// process globals of main by reflection and loads the table of subs.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.valbeno.techmeme", "com.valbeno.techmeme.widget2");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // The method is invoked with a null target, so it must be static. Any reflection
                // failure is rethrown unchecked, which aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs, the table that handleStart searches for a service_start sub.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
		}
        // A new helper is made for each service instance, even when processBA is reused from an
        // earlier instance.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.techmeme.widget2", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);		
        }
        // When this returns false, service_create is not raised here; the runnable queued in
        // onStartCommand raises it later, just before the start event.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (widget2) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}

	
	@Override
	public void onStart(Intent intent, int startId) {
		// This older callback is routed to onStartCommand, with flags and startId passed as zero.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// If the helper declines the start, the queued runnable raises service_create and then
    	// handleStart, in that order, and then removes its wait entry.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }))
	        ;
    	else {
    		ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
    			public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (widget2) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
    		});
    	}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system is not asked to recreate the service after it is killed. Repeats depend on
		// the StartServiceAt calls in service_start and service_destroy.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    
    /**
     * Does nothing when no service_start sub is registered. It passes an IntentWrapper only when
     * the sub declares a parameter. It prefers the original broadcast that the receiver stored as
     * an extra over the intent that started the service.
     */
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (widget2) Start **");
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
	
	@Override
	public void onDestroy() {
        // service_destroy is raised while processBA.service still points here. The references are
        // cleared and the BA is marked paused only after that.
        super.onDestroy();
        BA.LogInfo("** Service (widget2) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(Intent intent) {
		// Binding is not supported; clients can only start the service.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Replaced in _service_create by views built from the widget layout. The prefix "rv" on those
 * views routes widget events to _rv_requestupdate and _rv_disabled.
 */
public static anywheresoftware.b4a.objects.RemoteViewsWrapper _rv = null;
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper _httpclient2 = null;
/**
 * Holds at most 200 parsed items, as sized in _process_globals; only the first _rivercount entries
 * are valid.
 */
public static main._rivertype[] _river = null;
public static int _rivercount = 0;
/**
 * _sql5 opens widgetdata.db and _sql6 opens history.db; each sub opens its database and closes it
 * again before returning.
 */
public static anywheresoftware.b4a.sql.SQL _sql5 = null;
public static anywheresoftware.b4a.sql.SQL _sql6 = null;
/**
 * Set by _service_start from the result of HandleWidgetEvents; when true and no click is pending,
 * the next update downloads the page again.
 */
public static boolean _scheduledstart = false;
/**
 * Position of the shown item, stored as a 1-based rowid of widgetdata once an update has advanced
 * it.
 */
public static int _cpos = 0;
/**
 * Count of items from the last parse in this process; zero until a parse finishes, which
 * _rv_requestupdate treats as a reason to reload.
 */
public static int _total = 0;
public static int _wupdate = 0;
/**
 * Seconds between scheduled starts, read from the settings file; the default is 15.
 */
public static int _wait = 0;
public static float _wufloat = 0f;
public static boolean _widgetremoved = false;
public static boolean _widgetclicked = false;
public com.valbeno.techmeme.main _main = null;
public com.valbeno.techmeme.globals _globals = null;
public com.valbeno.techmeme.update _update = null;
public com.valbeno.techmeme.about _about = null;
public com.valbeno.techmeme.article _article = null;
public com.valbeno.techmeme.radioentry _radioentry = null;
public com.valbeno.techmeme.radioplay _radioplay = null;
public com.valbeno.techmeme.radiowidget _radiowidget = null;
/**
 * The response is handled only for task id 3000, the id that _loadriverdata uses; a response with
 * any other id falls through and nothing happens.
 */
public static String  _httpclient2_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
// switchObjectToInt gives 0 when the task id equals the one listed value, which selects case 0.
switch (BA.switchObjectToInt(_taskid,(int) (3000))) {
case 0: {
// Save the river page to the cache; RiverResponse_StreamFinish parses it
_response.GetAsynchronously(processBA,"RiverResponse",(java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"River.htm",anywheresoftware.b4a.keywords.Common.False).getObject()),anywheresoftware.b4a.keywords.Common.True,_taskid);
 break; }
}
;
return "";
}
/**
 * Sends an asynchronous GET with a 20000 ms timeout. Initializing the client with the prefix
 * "httpclient2" routes its success event to _httpclient2_responsesuccess.
 */
public static String  _loadriverdata() throws Exception{
anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _request = null;
_request = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_request.InitializeGet("http://www.techmeme.com/river");
_request.setTimeout((int) (20000));
_httpclient2.Initialize("httpclient2");
_httpclient2.Execute(processBA, _request, (int) (3000));
return "";
}
/**
 * Acts only when widgetsettings exists. The item opened is the one last written to that map, which
 * is normally the item the widget is showing.
 */
public static String  _pnlbase_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _wmap = null;
String _link = "";
String _title = "";
String _site = "";
String _author = "";
String _db1 = "";
anywheresoftware.b4a.objects.IntentWrapper _in = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"widgetsettings")) { 
// This flag makes the next _rv_requestupdate advance to the next item instead of downloading
// again; that update then clears it.
_widgetclicked = anywheresoftware.b4a.keywords.Common.True;
_wmap = new anywheresoftware.b4a.objects.collections.Map();
_wmap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"widgetsettings");
_link = BA.ObjectToString(_wmap.Get((Object)("Link")));
_title = BA.ObjectToString(_wmap.Get((Object)("Title")));
_site = BA.ObjectToString(_wmap.Get((Object)("Site")));
_author = BA.ObjectToString(_wmap.Get((Object)("Author")));
// The first click copies the bundled history.db into internal storage so that the insert has a
// table to write to.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"history.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"history.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"history.db");
 };
_sql6.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"history.db",anywheresoftware.b4a.keywords.Common.False);
// The current time in milliseconds, stored as text, goes into the first column, the same layout
// that widgetdata uses.
_db1 = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_sql6.ExecNonQuery2("insert into history values (?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_db1,_title,_site,_author,_link}));
_sql6.Close();
// Open the current article in the browser
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,_link);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
 };
return "";
}
/**
 * Fills every slot of the array with a new entry, so the parser can set fields by index without
 * checking for null.
 */
public static String  _process_globals() throws Exception{
_rv = new anywheresoftware.b4a.objects.RemoteViewsWrapper();
_httpclient2 = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_river = new main._rivertype[(int) (200)];
{
int d0 = _river.length;
for (int i0 = 0;i0 < d0;i0++) {
_river[i0] = new main._rivertype();
}
}
;
_rivercount = (int) (0);
_sql5 = new anywheresoftware.b4a.sql.SQL();
_sql6 = new anywheresoftware.b4a.sql.SQL();
_scheduledstart = anywheresoftware.b4a.keywords.Common.False;
_cpos = (int) (0);
_total = (int) (0);
_wupdate = (int) (0);
_wait = (int) (0);
_wufloat = (float) (0);
_widgetremoved = anywheresoftware.b4a.keywords.Common.False;
_widgetclicked = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Rebuilds the widget's items from the cached page. It writes each item to widgetdata and to
 * _river, stores the first item as the current one in widgetsettings, and resets _cpos and _total.
 */
public static String  _riverresponse_streamfinish(boolean _success,int _taskid) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
String[] _river1 = null;
String[] _river2 = null;
String[] _river2time = null;
String[] _river3 = null;
String[] _river4 = null;
String[] _river5 = null;
String[] _river6 = null;
String _data = "";
int _z = 0;
String _dcheck = "";
int _i = 0;
int _j = 0;
String _site = "";
String[] _riverline1 = null;
String _author = "";
String _title = "";
String _link = "";
String _date = "";
String _db = "";
anywheresoftware.b4a.objects.collections.Map _wmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _favicon = null;
// A download that failed or was cut off keeps the stored headlines
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"widgetdata.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"widgetdata.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"widgetdata.db");
 };
_sql5.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"widgetdata.db",anywheresoftware.b4a.keywords.Common.False);
// All old rows are removed before parsing starts, so a page that yields no items leaves the table
// empty.
_sql5.ExecNonQuery("delete from widgetdata");
_sql5.ExecNonQuery("vacuum");
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"River.htm").getObject()));
// These empty arrays are only placeholders; each one is replaced by the result of a Split before
// it is read.
_river1 = new String[(int) (0)];
java.util.Arrays.fill(_river1,"");
_river2 = new String[(int) (0)];
java.util.Arrays.fill(_river2,"");
_river2time = new String[(int) (0)];
java.util.Arrays.fill(_river2time,"");
_river3 = new String[(int) (0)];
java.util.Arrays.fill(_river3,"");
_river4 = new String[(int) (0)];
java.util.Arrays.fill(_river4,"");
_river5 = new String[(int) (0)];
java.util.Arrays.fill(_river5,"");
_river6 = new String[(int) (0)];
java.util.Arrays.fill(_river6,"");
_data = _tr.ReadAll();
// Each <H2> section of the page holds the items of one date
_river1 = anywheresoftware.b4a.keywords.Common.Regex.Split("<H2>",_data);
_z = (int) (0);
// A value that no heading should match, so the first heading always counts as a new date and _z
// becomes 1.
_dcheck = "-99";
_rivercount = (int) (0);
{
final int step24 = 1;
final int limit24 = (int) (_river1.length-1);
_i = (int) (1) ;
for (;(step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24) ;_i = ((int)(0 + _i + step24))  ) {
// This section and every later one are skipped.
if (_river1[_i].contains("Sponsor Posts</H2>")) { 
if (true) break;};
_river2 = anywheresoftware.b4a.keywords.Common.Regex.Split("</H2>",_river1[_i]);
// Count distinct dates; stop after the first date once more than 10 items are read
if (_dcheck.equals(_river2[(int) (0)])==anywheresoftware.b4a.keywords.Common.False) { 
_z = (int) (_z+1);
_dcheck = _river2[(int) (0)];
 };
// Example: if the first date has 15 items, _z stays 1 and all 15 are read; at the second date _z
// becomes 2 and 15 > 9, so reading stops. If the first date has 4 items, items of the second date
// are read until the check in the inner loop stops at 10.
if (_z>1 && _rivercount>9) { 
if (true) break;};
if (_rivercount>=_river.length) { 
if (true) break;};
// Index 0 of the split is the section heading, so items start at index 1.
_river3 = anywheresoftware.b4a.keywords.Common.Regex.Split("<tr class=\"ritem\"><td>",_river1[_i]);
{
final int step31 = 1;
final int limit31 = (int) (_river3.length-1);
_j = (int) (1) ;
for (;(step31 > 0 && _j <= limit31) || (step31 < 0 && _j >= limit31) ;_j = ((int)(0 + _j + step31))  ) {
if (_z>1 && _rivercount>9) { 
if (true) break;};
if (_rivercount>=_river.length) { 
if (true) break;};
// Element 0 is the item's time text before the bullet cell.
_river2time = anywheresoftware.b4a.keywords.Common.Regex.Split("&nbsp;&bull;</td><td>",_river3[_j]);
// Anchors are made upper case so that the later splits on "<A HREF=" and "</A>" match either
// spelling.
_river3[_j] = _river3[_j].replace("<a href=","<A HREF=");
_river3[_j] = _river3[_j].replace("</a>","</A>");
try { 
// Expected layout after the citation tag: the author text, then the site link and then the
// headline link. From these, _river5[1] yields the site name and _river5[2] yields the URL and
// title. If a piece is missing, the index is out of bounds and the catch below handles it.
_river4 = anywheresoftware.b4a.keywords.Common.Regex.Split("<cite>",_river3[_j]);
_river5 = anywheresoftware.b4a.keywords.Common.Regex.Split("<A HREF=\"",_river4[(int) (1)]);
_author = _river5[(int) (0)];
// The " / " separator is removed before tags are stripped from the author.
_author = _author.replace(" / ","");
_author = mostCurrent._globals._striptags(processBA,_author);
_river6 = anywheresoftware.b4a.keywords.Common.Regex.Split("\">",_river5[(int) (1)]);
_site = anywheresoftware.b4a.keywords.Common.Regex.Split("</A>:",_river6[(int) (1)])[(int) (0)].replace("&hellip;"," ... ");
_riverline1 = anywheresoftware.b4a.keywords.Common.Regex.Split("\">",_river5[(int) (2)]);
_link = _riverline1[(int) (0)];
_title = anywheresoftware.b4a.keywords.Common.Regex.Split("</A>",_riverline1[(int) (1)])[(int) (0)];
 } 
       catch (Exception e47) {
			processBA.setLastException(e47); 
// an item without its citation or link markup is skipped
continue;
 };
_date = _river2[(int) (0)];
_db = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// The title is stored with its tags here; _rv_requestupdate strips tags when it reads the row
// back, while the array entry below is stripped now.
_sql5.ExecNonQuery2("insert into widgetdata values (?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_db,_title,_site,_author,_link}));
_river[_rivercount].author = _author;
_river[_rivercount].date = _date;
_river[_rivercount].Link = _link;
_river[_rivercount].site = _site;
_river[_rivercount].time = _river2time[(int) (0)];
_river[_rivercount].title = mostCurrent._globals._striptags(processBA,_title);
_rivercount = (int) (_rivercount+1);
 }
};
 }
};
_sql5.Close();
_wmap = new anywheresoftware.b4a.objects.collections.Map();
_wmap.Initialize();
// Current is stored as 0 so that the next update moves to rowid 1. Link and the other keys hold
// item 0, so a click before that update opens the first item.
_wmap.Put((Object)("Current"),(Object)(0));
_wmap.Put((Object)("Link"),(Object)(_river[(int) (0)].Link));
_wmap.Put((Object)("Title"),(Object)(_river[(int) (0)].title));
_wmap.Put((Object)("Site"),(Object)(_river[(int) (0)].site));
_wmap.Put((Object)("Author"),(Object)(_river[(int) (0)].author));
_wmap.Put((Object)("Total"),(Object)(_rivercount));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"widgetsettings",_wmap);
_cpos = (int) (0);
// _rv_requestupdate uses this count to wrap the position and to build the "n/total" label.
_total = _rivercount;
_favicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_favicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"techmemeicon.png");
return "";
}
/**
 * The flag is set before the service is stopped, so _service_destroy sees it and does not schedule
 * another start; any pending scheduled start is cancelled too.
 */
public static String  _rv_disabled() throws Exception{
_widgetremoved = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,"");
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
public static String  _rv_requestupdate() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imgwidget = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imgfavicon = null;
anywheresoftware.b4a.objects.collections.Map _wmap = null;
anywheresoftware.b4a.objects.collections.Map _widgetmap = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rss = null;
String _site = "";
String _sitelabel = "";
String _title = "";
String _link = "";
String _author = "";
_imgwidget = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imgfavicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imgwidget.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"techmemeicon.png");
// A start caused by a widget event with no click pending shows a placeholder and downloads again.
// Any other start advances to the next stored item.
if (_scheduledstart==anywheresoftware.b4a.keywords.Common.True && _widgetclicked==anywheresoftware.b4a.keywords.Common.False) { 
_rv.SetText(processBA,"lbltitle",BA.ObjectToCharSequence("Updating. Please wait..."));
_imgfavicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"99missing.png");
_rv.SetImage(processBA,"imgfav",(android.graphics.Bitmap)(_imgfavicon.getObject()));
_rv.SetText(processBA,"lblsite",BA.ObjectToCharSequence("Tech Junkie"));
_rv.UpdateWidget(processBA);
_loadriverdata();
 }else {
// Without widgetsettings, no item is shown and nothing is changed.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"widgetsettings")) { 
_cpos = (int) (0);
_wmap = new anywheresoftware.b4a.objects.collections.Map();
_wmap.Initialize();
_widgetmap = new anywheresoftware.b4a.objects.collections.Map();
_widgetmap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"widgetsettings");
// Advance to the next stored item, wrapping around after the last one
try { 
_cpos = (int)(BA.ObjectToNumber(_widgetmap.Get((Object)("Current"))));
// Example with _total 10: Current 10 resets to 0 and then advances to rowid 1; Current 9 advances
// to 10. While _total is 0, any stored value resets to 0, and so does a missing or non-numeric
// Current.
if (_cpos>=_total) { 
_cpos = (int) (0);
 };
 } 
       catch (Exception e54) {
			processBA.setLastException(e54); 
_cpos = (int) (0);
 };
_cpos = (int) (_cpos+1);
_sql5.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"widgetdata.db",anywheresoftware.b4a.keywords.Common.False);
_rss = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rss.setObject(_sql5.ExecQuery("select * from widgetdata where rowid="+BA.NumberToString(_cpos)));
// If no row has that rowid, the widget and widgetsettings are left unchanged.
if (_rss.getRowCount()>0) { 
_rss.setPosition((int) (0));
_site = "";
_site = _rss.GetString("site");
_title = "";
_title = _rss.GetString("title");
_link = "";
_link = _rss.GetString("link");
_author = "";
_author = _rss.GetString("author");
_site = mostCurrent._globals._striptags(processBA,_site);
// Example: site "X" at position 3 of 10 gives "X (3/10)". With no parse in this process, the label
// shows "/1".
if (_total>0) { 
_sitelabel = _site+" ("+BA.NumberToString(_cpos)+"/"+BA.NumberToString(_total)+")";
 }else {
_sitelabel = _site+" ("+BA.NumberToString(_cpos)+"/1)";
 };
_title = mostCurrent._globals._striptags(processBA,_title);
// Favicon lookup: bundled assets first, then downloaded favicons, else a placeholder
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_site+".png")) { 
_imgfavicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_site+".png");
 }else {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/favicons/",_site+".png")) { 
_imgfavicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/favicons/",_site+".png");
 }else {
_imgfavicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"99missing.png");
 };
 };
_rv.SetImage(processBA,"imgfav",(android.graphics.Bitmap)(_imgfavicon.getObject()));
_rv.SetText(processBA,"lbltitle",BA.ObjectToCharSequence(_title));
_rv.SetText(processBA,"lblsite",BA.ObjectToCharSequence(_sitelabel));
_rv.UpdateWidget(processBA);
// Saving the shown item lets a click open it and lets the next update continue from this position,
// even after the process restarts.
_widgetmap.Put((Object)("Current"),(Object)(_cpos));
_widgetmap.Put((Object)("Link"),(Object)(_link));
_widgetmap.Put((Object)("Title"),(Object)(_title));
_widgetmap.Put((Object)("Site"),(Object)(_site));
_widgetmap.Put((Object)("Author"),(Object)(_author));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"widgetsettings",_widgetmap);
 };
_rss.Close();
_sql5.Close();
// A _total of 0 means no parse has finished in this process, so the views are rebuilt and the page
// is downloaded again.
if (_total==0) { 
_service_create();
 };
 };
 };
// A click therefore suppresses one download at most.
_widgetclicked = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Resets both flags, reads the interval and builds fresh views showing a placeholder. It then
 * starts the download that leads to the item list being rebuilt.
 */
public static String  _service_create() throws Exception{
anywheresoftware.b4a.objects.collections.Map _wmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imgfavicon = null;
_widgetremoved = anywheresoftware.b4a.keywords.Common.False;
_widgetclicked = anywheresoftware.b4a.keywords.Common.False;
// A missing settings file, or a "Wait" value that cannot be read as a number, leaves the interval
// at 15 seconds.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings")==anywheresoftware.b4a.keywords.Common.True) { 
_wmap = new anywheresoftware.b4a.objects.collections.Map();
_wmap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings");
try { 
_wait = (int)(BA.ObjectToNumber(_wmap.Get((Object)("Wait"))));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7); 
_wait = (int) (15);
 };
 }else {
_wait = (int) (15);
 };
_wupdate = (int) (_wufloat*60);
_rv = anywheresoftware.b4a.objects.RemoteViewsWrapper.createRemoteViews(processBA,R.layout.widget2_layout,"Widget2","rv");
_imgfavicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_rv.SetText(processBA,"lbltitle",BA.ObjectToCharSequence("Updating. Please wait..."));
_imgfavicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"99missing.png");
_rv.SetImage(processBA,"imgfav",(android.graphics.Bitmap)(_imgfavicon.getObject()));
_rv.SetText(processBA,"lblsite",BA.ObjectToCharSequence("Tech Junkie"));
_rv.UpdateWidget(processBA);
_loadriverdata();
return "";
}
public static String  _service_destroy() throws Exception{
// Reschedule unless the widget was removed
if (_widgetremoved==anywheresoftware.b4a.keywords.Common.False) { 
// Example: with _wait 15, the next start is requested for the current time plus 15000 ms.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_wait*(long) (1000),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * The next start is scheduled before the event is handled, so the chain of starts continues at the
 * _wait interval. Both branches run the update; they differ only in whether _scheduledstart allows
 * a download.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_wait*(long) (1000),anywheresoftware.b4a.keywords.Common.False);
if (_rv.HandleWidgetEvents(processBA,_startingintent.getObject())) { 
_scheduledstart = anywheresoftware.b4a.keywords.Common.True;
_rv_requestupdate();
 }else {
_scheduledstart = anywheresoftware.b4a.keywords.Common.False;
_rv_requestupdate();
 };
return "";
}
/**
 * Measures the text in the default bold typeface at size 14. Text that measures 337 or less is
 * returned unchanged.
 */
public static String  _truncatedstring(String _t) throws Exception{
String _b = "";
int _f = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _p = null;
int _c = 0;
int _len = 0;
_p = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_f = (int) (14);
_c = (int) (_p.MeasureStringWidth(_t,anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT_BOLD,(float) (_f)));
// Shorten the text one character at a time, with "...", until it fits 337 pixels
if (_c>337) {
_len = _t.length();
// Example: if the text is too wide, the first candidate is the whole text plus "...". Each pass
// then drops one more trailing character and measures again, and the first candidate that fits is
// returned.
while (_c>337) {
_b = _t.substring((int) (0),_len)+"...";
_c = (int) (_p.MeasureStringWidth(_b,anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT_BOLD,(float) (_f)));
_len = _len-1;
 }
;
_t = _b;
 }
;
return _t;
}
}
