/*
 * Android service behind an app widget for a news radio feature. It passes widget broadcasts to
 * the B4A runtime and turns a downloaded news page into a spoken bulletin through text-to-speech.
 * Broadcasts reach radiowidget_BR, which starts the service with the original intent stored in an
 * extra. handleStart unwraps that intent and raises service_start, whose handler lets the
 * RemoteViews wrapper dispatch the rv2_ widget events. On the radio path, an HTTP response with
 * task id 3000 is streamed to radio.htm in the internal cache; _topresponse_streamfinish then
 * parses that file into story records, and _startradio queues a greeting, headlines, optional
 * excerpts and a closing line on the TTS engine. The static processBA and mostCurrent, together
 * with the process globals, are state shared by the static subs, and processBA is built once per
 * process in onCreate.
 */
package com.valbeno.techmeme;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RemoteViewsWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import barxdroid.advancednotification.AdvancedNotification;

import com.giuseppe.salvi.icos.library.TextToSpeech.TTs;

import java.lang.reflect.Method;
import java.util.Arrays;

public class radiowidget extends Service
{

	/**
	 * Runs for each new service instance, but the processBA block runs only on the first creation
	 * in the process, so the main globals and the sub table filled by loadHtSubs are kept across
	 * later restarts of the service.
	 */
	@Override
	/** This controls the creation of the object and allows it to initialize some of its settings. */
	public void onCreate()
	{
		super.onCreate();
		mostCurrent = this;
		if (processBA == null)
		{
			processBA = new BA(this, null, null, "com.valbeno.techmeme", "com.valbeno.techmeme.radiowidget");
			if (BA.isShellModeRuntimeCheck(processBA))
			{
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try
			{
				// The main class is looked up by name at run time; any failure to find or run
				// initializeProcessGlobals is rethrown unchecked and aborts creation.
				Class<?> mainClass = Class.forName(BA.applicationContext.getPackageName() + ".main");
				mainClass.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
			} 
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
		_service = new ServiceHelper(this);
		processBA.service = this;
		
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.techmeme.radiowidget", processBA, _service, Common.Density);
		}
		// When startFromServiceCreate returns false, service_create is not raised here; the
		// runnable queued in onStartCommand raises it before handling the intent.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
			BA.LogInfo("*** Service (radiowidget) Create ***");
			processBA.raiseEvent(null, "service_create");
		}
        processBA.runHook("oncreate", this, null);
					
	}
		@Override
		public void onStart(android.content.Intent intent, int startId) {
			// Legacy start callback, routed through onStartCommand with zero flags and start id.
			onStartCommand(intent, 0, 0);
		}
		@Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
			// If the starter helper accepts the runnable, handleStart runs through it; otherwise
			// the start waits for addWaitForLayout to run the queued block, which raises
			// service_create first and then handles the intent.
			if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
				public void run() {
					handleStart(intent);
				}}))
				;
			else {
				ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
					public void run() {
						processBA.setActivityPaused(false);
                        BA.LogInfo("** Service (radiowidget) Create **");
                        processBA.raiseEvent(null, "service_create");
						handleStart(intent);
						ServiceHelper.StarterHelper.removeWaitForLayout();
					}
				});
			}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// With START_NOT_STICKY, a service killed by the system is not recreated until another
		// intent arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
		private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (radiowidget) Start **");
        // service_start is looked up in the sub table filled by loadHtSubs; when no such sub
        // exists, a start only writes the log line.
        Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // A sub that takes a parameter receives an IntentWrapper; an intent forwarded by
            // radiowidget_BR is replaced by the broadcast stored in its b4a_internal_intent extra,
            // and a null intent leaves the wrapper empty.
            if (startEvent.getParameterTypes().length > 0) {
                IntentWrapper iw = new IntentWrapper();
                if (intent != null) {
                    if (intent.hasExtra("b4a_internal_intent"))
                        iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
                    else
                        iw.setObject(intent);
                }
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (radiowidget) Destroy **");
    processBA.raiseEvent(null, "service_destroy");
    // processBA itself stays for the life of the process; only its service link and mostCurrent
    // are cleared, so subs that read mostCurrent must not run after this.
    processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

    public static class radiowidget_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Forwards any broadcast to the service as an explicit intent, carrying the received
            // intent as an extra so that handleStart can restore it.
            Intent in = new Intent(context, radiowidget.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            context.startService(in);
        }
    }
	@Override
	public IBinder onBind(android.content.Intent intent) {
		// Binding is not supported, so clients must start the service.
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Widget views shared by the static subs; _service_create builds them with event prefix rv2, which
 * routes widget events to _rv2_requestupdate and _rv2_disabled.
 */
public static RemoteViewsWrapper _rv2 = null;
public static TTs _tts2 = null;
public com.valbeno.techmeme.main _main = null;
public com.valbeno.techmeme.globals _globals = null;
public com.valbeno.techmeme.update _update = null;
public com.valbeno.techmeme.widget2 _widget2 = null;
public com.valbeno.techmeme.about _about = null;
public com.valbeno.techmeme.article _article = null;
public com.valbeno.techmeme.radioentry _radioentry = null;
public com.valbeno.techmeme.radioplay _radioplay = null;

public static Class<?> getObject() {
		return radiowidget.class;
	}
    private ServiceHelper _service;
     public static BA processBA;
    static radiowidget mostCurrent;
/**
 * Set only by _tts2_ready; _topresponse_streamfinish speaks only when it is true.
 */
public static boolean _ttsready = false;
public static OkHttpClientWrapper _httpclient4 = null;
public static String  _service_create() throws Exception{
_rv2 = RemoteViewsWrapper.createRemoteViews(processBA, R.layout.radiowidget_layout, "RadioWidget", "rv2");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Hands the start intent to the widget wrapper, which raises the matching rv2_ events; its boolean
 * result is not used.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
if (_rv2.HandleWidgetEvents(processBA,(Object)(_startingintent.getObject()))) { 
 };
return "";
}
public static String  _rv2_disabled() throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
public static String  _rv2_requestupdate() throws Exception{
_rv2.UpdateWidget(processBA);
return "";
}
public static String  _pnlbase_click() throws Exception{
// When the radioplay service is not running, a click starts it; otherwise the click opens
// radioentry and stops radioplay, so the panel toggles playback.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._radioplay.getObject()))) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._radioplay.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._radioentry.getObject()));
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._radioplay.getObject()));
 };
return "";
}
public static String  _process_globals() throws Exception{
_rv2 = new RemoteViewsWrapper();
_tts2 = new TTs();
_ttsready = false;
_httpclient4 = new OkHttpClientWrapper();
return "";
}
public static String  _startradio(com.valbeno.techmeme.main._storytype[] _stories,int _number) throws Exception{
AdvancedNotification _notification = null;
Map _settingsmap = null;
boolean _related = false;
boolean _excerpts = false;
String _limitstories = "";
int _storylimit = 0;
String _greeting = "";
int _upperlimit = 0;
int _items = 0;
int _i = 0;
String _sitename = "";
String _desc = "";
String _pprefix = "";
String _cutdesc = "";
_notification = new AdvancedNotification();
_notification.Initialize();
_notification.Cancel(1000);
_settingsmap = new Map();
// Stories holds either All or a number. Example: All with _number 40 gives a limit of 40, "10"
// gives 10 and "7.9" truncates to 7; any other text throws NumberFormatException.
_settingsmap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings");
_related = BA.ObjectToBoolean(_settingsmap.Get((Object)("Related")));
_excerpts = BA.ObjectToBoolean(_settingsmap.Get((Object)("Excerpts")));
_limitstories = BA.ObjectToString(_settingsmap.Get((Object)("Stories")));
if ((_limitstories).equals("All")) { 
_storylimit = _number;
 }else {
_storylimit = (int)(Double.parseDouble(_limitstories));
 };
_greeting = mostCurrent._globals._greeting(processBA);
if (_tts2.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_tts2.InitializeTTs(processBA,"tts2","en");
 };
_tts2.Speaking(processBA,"");
// The queue opens with a 5000 ms silence before the greeting, and every later line is appended
// with AddSpeaking.
_tts2.PlaySilence(processBA,(long) (5000));
_tts2.AddSpeaking(processBA,(Object)(_greeting+", this is Memorandum radio, bringing you the latest news headlines from the world of politics"));
_tts2.PlaySilence(processBA,(long) (1000));
if (_storylimit>1) { anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (_storylimit-1));};
_upperlimit = (int) (_number-1);
_items = (int) (0);
{
final int step34 = 1;
final int limit34 = _upperlimit;
_i = (int) (0) ;
// The loop stops at the end of the array or after _storylimit stories have been queued, whichever
// comes first. Example: with _number 30, a limit of 5 and Related off, indices are scanned until
// five stories with parent -1 are queued; skipped children do not count.
for (;_i <= limit34 && _items<_storylimit ;_i = _i + step34 ) {
// Children of a related block, whose parent is not -1, are read only when Related is on.
if (_stories[_i].parent==-1 || _related==anywheresoftware.b4a.keywords.Common.True) { 
// Two site codes are mapped to spelled-out names, and any other site is read as stored.
switch (BA.switchObjectToInt(_stories[_i].site,"AllThingsD","wpcentral")) {
case 0:
_sitename = "All Things D";
 break;
case 1:
_sitename = "W P Central";
 break;
default:
_sitename = _stories[_i].site;
 break;
}
;
if (anywheresoftware.b4a.keywords.Common.Not((_stories[_i].author).equals(""))) { 
_sitename = _stories[_i].author+" for "+_sitename;
 };
// The prefix is based on the count queued so far and the limit, not on the array index, so skipped
// children leave no gaps in it.
_pprefix = mostCurrent._globals._prefix(processBA,_items,_storylimit);
_desc = _stories[_i].desc;
// The rate goes back to 1 for each headline because an excerpt raises it to 1.05.
_tts2.RateToSpeak(processBA,(float) (1));
_tts2.AddSpeaking(processBA,(Object)(_pprefix+" "+_sitename));
_tts2.PlaySilence(processBA,(long) (500));
_tts2.AddSpeaking(processBA,(Object)(_stories[_i].title));
// An excerpt is read only when the story has a description and Excerpts is on; _dotcut shortens it
// first.
if ((_desc).equals("") == false && _excerpts==anywheresoftware.b4a.keywords.Common.True) { 
_cutdesc = mostCurrent._globals._dotcut(processBA,_desc);
_tts2.PlaySilence(processBA,(long) (500));
_tts2.RateToSpeak(processBA,(float) (1.05));
_tts2.AddSpeaking(processBA,(Object)(_cutdesc));
 };
_tts2.PlaySilence(processBA,(long) (1000));
_items = (int) (_items+1);
 };
 }
};
// Queued after the loop, so the closing line plays even when no story was read.
_tts2.AddSpeaking(processBA,(Object)("Thank you for listening to Memorandum radio. Your source, for human curated political news that matters"));
return "";
}
public static String  _topresponse_streamfinish(boolean _success,int _requestcode) throws Exception{
File.TextReaderWrapper _tr = null;
String _data = "";
String _site = "";
String _author = "";
String _title = "";
String _link = "";
String _desc = "";
String _image = "";
String[] _t = null;
String[] _t2 = null;
String[] _tstr2 = null;
String[] _hrefsplit = null;
String[] _imgsplit = null;
String[] _tstr3 = null;
int _n = 0;
int _lastrel = 0;
int _a = 0;
int _i = 0;
com.valbeno.techmeme.main._storytype[] _stories = null;
com.valbeno.techmeme.main._storytype[] _stories2 = null;
int _kept = 0;
int _j = 0;
_tr = new File.TextReaderWrapper();
// Reads the whole cached page written by _httpclient4_responsesuccess into one string.
_tr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"radio.htm").getObject()));
_t = new String[(int) (0)];
Arrays.fill(_t,"");
_t2 = new String[(int) (0)];
Arrays.fill(_t2,"");
_tstr2 = new String[(int) (0)];
Arrays.fill(_tstr2,"");
// Fixed room for 2000 stories: each piece after the first from the split below takes one slot, so
// the split may yield at most 2001 pieces.
_stories = new com.valbeno.techmeme.main._storytype[(int) (2000)];
{
int d0 = _stories.length;
for (int i0 = 0;i0 < d0;i0++) {
_stories[i0] = new com.valbeno.techmeme.main._storytype();
}
}
;
_data = _tr.ReadAll();
// The page is cut at each story marker, with the bracket escaped for the regex. Piece _n is the
// story body after a marker, and piece _n-1 is the markup before it, which decides whether _n is
// parsed and whether a related block just closed.
_t = anywheresoftware.b4a.keywords.Common.Regex.Split("ONMOUSEOVER="+anywheresoftware.b4a.keywords.Common.QUOTE+"nnid\\(",_data);
{
final int step60 = 1;
final int limit60 = (int) (_t.length-1);
_n = (int) (1);
for (;_n <= limit60 ;_n = _n + step60 ) {
// Only pieces preceded by an anchor and not by the relitems div are parsed; for other pieces the
// slot keeps its fresh record but still uses up an index.
if (_t[_n-1].contains("<A NAME=")&&_t[_n-1].contains("<DIV CLASS="+anywheresoftware.b4a.keywords.Common.QUOTE+"relitems"+anywheresoftware.b4a.keywords.Common.QUOTE+">")==anywheresoftware.b4a.keywords.Common.False) { 
// The author is the text between <CITE> and the next link, and the site is that link's text up to
// </A>:. Example: <CITE>Staff / <A HREF="u">Site</A>: gives author Staff and site Site.
_tstr2 = anywheresoftware.b4a.keywords.Common.Regex.Split("<CITE>",_t[_n]);
_tstr2 = anywheresoftware.b4a.keywords.Common.Regex.Split("<A HREF="+anywheresoftware.b4a.keywords.Common.QUOTE,_tstr2[(int) (1)]);
_author = _tstr2[(int) (0)];
_author = _author.replace(" / ","");
_author = mostCurrent._globals._striptags(processBA,_author);
_tstr2 = anywheresoftware.b4a.keywords.Common.Regex.Split(anywheresoftware.b4a.keywords.Common.QUOTE+">",_tstr2[(int) (1)]);
_site = _tstr2[(int) (1)];
_tstr2 = anywheresoftware.b4a.keywords.Common.Regex.Split("</A>:",_site);
_site = _tstr2[(int) (0)];
_site = _site.replace("&hellip;"," ... ");
_tstr2 = anywheresoftware.b4a.keywords.Common.Regex.Split(":</CITE>",_t[_n]);
// The headline link is the first link after :</CITE>. _tstr2 then holds that link split at
// quote-bracket, and the title parsing below reuses it.
_hrefsplit = anywheresoftware.b4a.keywords.Common.Regex.Split("<A HREF="+anywheresoftware.b4a.keywords.Common.QUOTE,_tstr2[(int) (1)]);
_tstr2 = anywheresoftware.b4a.keywords.Common.Regex.Split(anywheresoftware.b4a.keywords.Common.QUOTE+">",_hrefsplit[(int) (1)]);
_link = _tstr2[(int) (0)];
if (_t[_n].contains("<IMG CLASS=")) { 
_imgsplit = anywheresoftware.b4a.keywords.Common.Regex.Split("SRC="+anywheresoftware.b4a.keywords.Common.QUOTE,_t[_n]);
_imgsplit = anywheresoftware.b4a.keywords.Common.Regex.Split(anywheresoftware.b4a.keywords.Common.QUOTE+">",_imgsplit[(int) (1)]);
_image = "http://www.memeorandum.com"+_imgsplit[(int) (0)];
 }else {
_image = "";
 };
// When a STRONG element follows the headline link, the title and description come from the second
// link, otherwise from the text after the first. If a piece is missing, the index exception goes
// to the catch, which uses the first-link path.
try { if (_tstr2[(int) (2)].contains("<STRONG CLASS=")) { 
_tstr3 = anywheresoftware.b4a.keywords.Common.Regex.Split(anywheresoftware.b4a.keywords.Common.QUOTE+">",_hrefsplit[(int) (2)]);
_tstr3 = anywheresoftware.b4a.keywords.Common.Regex.Split("</A></STRONG>",_tstr3[(int) (1)]);
_title = _tstr3[(int) (0)];
_title = mostCurrent._globals._striptags(processBA,_title);
_tstr3 = anywheresoftware.b4a.keywords.Common.Regex.Split("</DIV>",_tstr3[(int) (1)]);
_desc = _tstr3[(int) (0)];
_desc = mostCurrent._globals._striptags(processBA,_desc);
 }else {
_tstr3 = anywheresoftware.b4a.keywords.Common.Regex.Split("</A></STRONG>",_tstr2[(int) (1)]);
_title = _tstr3[(int) (0)];
_title = mostCurrent._globals._striptags(processBA,_title);
_tstr3 = anywheresoftware.b4a.keywords.Common.Regex.Split("</DIV>",_tstr3[(int) (1)]);
_desc = _tstr3[(int) (0)];
_desc = mostCurrent._globals._striptags(processBA,_desc);
// A description holding script or span markup becomes a single space, which _startradio still
// treats as a non-empty excerpt.
if (_desc.contains("<SCRIPT LANGUAGE=")||_desc.contains("<SPAN CLASS=")) {
_desc = " ";
 };
 };
 } 
       catch (Exception e) {
			// The exception is only recorded, and this fallback skips the script and span check.
			processBA.setLastException(e); 
_tstr3 = anywheresoftware.b4a.keywords.Common.Regex.Split("</A></STRONG>",_tstr2[(int) (1)]);
_title = _tstr3[(int) (0)];
_title = mostCurrent._globals._striptags(processBA,_title);
_tstr3 = anywheresoftware.b4a.keywords.Common.Regex.Split("</DIV>",_tstr3[(int) (1)]);
_desc = _tstr3[(int) (0)];
_desc = mostCurrent._globals._striptags(processBA,_desc);
 };
// The parsed fields fill slot _a as a top-level story; the related-block check below may later
// make it a child.
_stories[_a].author = _author;
_stories[_a].desc = _desc;
_stories[_a].image = _image;
_stories[_a].Link = _link;
_stories[_a].title = _title;
_stories[_a].parent = (int) (-1);
_stories[_a].site = _site;
 };
// A run of closing divs in the preceding markup, outside the Earlier and More sections, ends a
// related block. Example: with _lastrel 3 and _a 7, stories 4, 5 and 6 get parent 3 while story 7
// stays top-level.
if (_t[_n-1].contains("</DIV></DIV>\n</DIV>\n</DIV>\n</DIV>\n</DIV>")&&_t[_n-1].contains("Earlier Items:</SPAN>")==anywheresoftware.b4a.keywords.Common.False&&_t[_n-1].contains("More Items:</SPAN>")==anywheresoftware.b4a.keywords.Common.False) {
 // stories after the last related block become children of it
for (_i = _a-1; _i >= _lastrel+1; _i--) {
_stories[_i].parent = _lastrel;
 }
_stories[_a].parent = (int) (-1);
 };
// The story whose body opens a relitems div becomes the parent for the next block; _lastrel starts
// at 0.
if (_t[_n].contains("<DIV CLASS="+anywheresoftware.b4a.keywords.Common.QUOTE+"relitems"+anywheresoftware.b4a.keywords.Common.QUOTE+">")) {
_lastrel = _a;
 };
// _a and _n advance together, so _a always equals _n - 1.
_a = (int) (_a+1);
 }
};
_stories2 = new com.valbeno.techmeme.main._storytype[(int) (2000)];
{
int d0 = _stories2.length;
for (int i0 = 0;i0 < d0;i0++) {
_stories2[i0] = new com.valbeno.techmeme.main._storytype();
}
}
;
_kept = (int) (0);
{
final int step174 = 1;
// Copies slots 0 to _a-1 in order, so the kept stories stay contiguous from index 0.
final int limit174 = _a-1;
_j = (int) (0) ;
for (;_j <= limit174 ;_j = _j + step174 ) {
// Entries with parent -99 are dropped. _kept ends as the number kept and is passed to _startradio as
// the story count.
if (_stories[_j].parent!=-99) { 
_stories2[_kept] = _stories[_j];
_kept = (int) (_kept+1);
 };
 }
};
// The page is always parsed in full first; speaking then needs an earlier ready report from the
// engine, otherwise only a toast is shown.
if (_ttsready==anywheresoftware.b4a.keywords.Common.True) { 
_startradio(_stories2,_kept);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cannot initialise Text-To-Speech Engine"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Stores the result of the TTS initialisation that _startradio starts with event prefix tts2.
 */
public static String  _tts2_ready(boolean _success) throws Exception{
_ttsready = _success;
return "";
}
public static String  _httpclient4_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
// Only task 3000 is handled: its body streams into radio.htm in the internal cache, overwriting
// any earlier copy, and completion raises TopResponse_StreamFinish with the same task id.
switch (_taskid) {
case 3000:
_response.GetAsynchronously(processBA,"TopResponse",(java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"radio.htm",anywheresoftware.b4a.keywords.Common.False).getObject()),anywheresoftware.b4a.keywords.Common.True,_taskid);
 break;
}
;
return "";
}
}
