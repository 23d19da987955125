/*
 * Runs a spoken news radio as an Android service: a start request downloads a news front page,
 * splits its HTML into stories and queues them on a text-to-speech engine with spoken site names,
 * authors and excerpts. Control passes from _service_start to the OkHttp success handler, which
 * streams the page into the cache file radio.htm. When that stream finishes, the parser calls
 * _startradio, but only if the engine's Ready event has already set _ttsready. A timer then polls
 * the engine and stops the service once speech has started and ended, while phone state events and
 * a second start request cut playback short. The engine, HTTP client, timer and flags are static
 * fields that these handlers share through processBA.
 */
package com.valbeno.techmeme;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class radioplay extends Service {

	/**
	 * Forwards every broadcast it receives to this service, nesting the original intent under
	 * b4a_internal_intent so that handleStart can give service_start that intent rather than the
	 * service intent.
	 */
	public static class radioplay_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			android.content.Intent in = new android.content.Intent(context, radioplay.class);
			// With a null broadcast intent the service starts without the extra, and handleStart
			// then passes the service intent itself.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * The running instance, set in onCreate and cleared in onDestroy; static handlers reach
     * _radioentry and _globals through it, so they need the service to be alive.
     */
    static radioplay mostCurrent;
	/**
	 * Shared by the whole process: built by the first onCreate and kept across service restarts,
	 * so later creations skip the setup block below.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return radioplay.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.valbeno.techmeme", "com.valbeno.techmeme.radioplay");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Process globals are initialised through the main module by reflection before any
                // event here can run; any failure is rethrown unchecked and aborts creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Builds the table of handler methods that raiseEvent and handleStart look up by
            // lowercase name, such as service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new helper is made for each instance, and processBA.service is pointed at it, even
        // when the process setup was skipped.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.techmeme.radioplay", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when the starter helper allows it; otherwise
        // onStartCommand's deferred runnable raises it together with the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (radioplay) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
         processBA.runHook("oncreate", this, null);
    }


    @Override
    public void onStart(android.content.Intent intent, int startId) {
    	// The legacy start callback goes through onStartCommand with zero flags and id.
    	onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // When the helper can't run the start now, the start waits for layout, and the deferred
        // runnable raises service_create before handleStart so that creation still comes before
        // the first start.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {public void run() {
				processBA.setActivityPaused(false);
                BA.LogInfo("** Service (radioplay) Create **");
                processBA.raiseEvent(null, "service_create");
                handleStart(intent);
                ServiceHelper.StarterHelper.removeWaitForLayout();
            }});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // Not sticky: if the system kills the service, it is not recreated without a new start
        // request.
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (radioplay) Start **");
    	// A module without service_start ignores starts; the handler's parameter count decides
    	// whether it receives an intent wrapper.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			// With a null intent the wrapper is passed uninitialised; a broadcast forwarded by
    			// radioplay_BR is unwrapped so the handler sees the original broadcast.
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
        super.onDestroy();
		BA.LogInfo("** Service (radioplay) Destroy **");
		// Raised before service and mostCurrent are cleared.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; clients can only start and stop the service.
		return null;
	} 
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Text-to-speech engine, initialised on each start that isn't stopping playback and shut down by
 * every stop path; its Ready event arrives in _tts2_ready.
 */
public static com.giuseppe.salvi.icos.library.TextToSpeech.TTs _tts2 = null;
/**
 * Set only by _tts2_ready; the page parser plays stories only when this is true, so the engine
 * must be ready before the download is parsed.
 */
public static boolean _ttsready = false;
/**
 * Set by the timer once the engine is seen speaking, so the timer doesn't stop the service in the
 * gap before queued speech begins.
 */
public static boolean _startedspeaking = false;
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper _httpclient4 = null;
/**
 * Polls the engine every 500 ms while stories play; it is disabled at creation and enabled by
 * _startradio.
 */
public static anywheresoftware.b4a.objects.Timer _timer4 = null;
public static anywheresoftware.b4a.phone.Phone.PhoneId _pid = null;
public static anywheresoftware.b4a.phone.PhoneEvents _pe = null;
public com.valbeno.techmeme.main _main = null;
public com.valbeno.techmeme.globals _globals = null;
public com.valbeno.techmeme.update _update = null;
public com.valbeno.techmeme.widget2 _widget2 = null;
public com.valbeno.techmeme.about _about = null;
public com.valbeno.techmeme.article _article = null;
public com.valbeno.techmeme.radioentry _radioentry = null;
public com.valbeno.techmeme.radiowidget _radiowidget = null;
public static String  _httpclient4_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
// Task id 3000 is the id _service_start gives the page request; any other id is ignored.
switch (_taskid) {
case 3000:
 // Save the page to the cache; parsing happens in topresponse_StreamFinish
_response.GetAsynchronously(processBA,"TopResponse",anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"radio.htm",anywheresoftware.b4a.keywords.Common.False).getObject(),anywheresoftware.b4a.keywords.Common.True,_taskid);
 break;
default:
 break;
}
return "";
}
// No page to read (no network, a timeout or an error answer): stopping the service removes the
// downloading notification.
public static String  _httpclient4_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
public static String  _pe_phonestatechanged(String _state,String _phonenumber,anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
 // Stop the radio as soon as the phone is no longer idle
if ((_state).equals("IDLE") == false) { 
try { 
// The engine is stopped only if initialised, and any exception is recorded; the service stops
// either way, and its destroy handler repeats the cleanup.
if (_tts2.IsInitialized()) { 
_tts2.StopToSpeak(processBA);
_tts2.ShutDown(processBA);
new barxdroid.advancednotification.AdvancedNotification().Cancel((int) (1000));
 };
 } 
       catch (Exception e7) {
			processBA.setLastException(e7); 
};
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 };
return "";
}
/**
 * Has no effect and returns an empty string.
 */
public static String  _pnlbase_click() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
// Creates fresh objects for the process; both flags start false until the engine reports ready and
// speech begins.
_tts2 = new com.giuseppe.salvi.icos.library.TextToSpeech.TTs();
_ttsready = false;
_startedspeaking = false;
_httpclient4 = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_timer4 = new anywheresoftware.b4a.objects.Timer();
_pid = new anywheresoftware.b4a.phone.Phone.PhoneId();
 // Listens for phone state changes so the radio stops during calls
_pe = new anywheresoftware.b4a.phone.PhoneEvents();
return "";
}
public static String  _service_create() throws Exception{
// Event prefix timer4 routes ticks to _timer4_tick; the timer stays off until _startradio enables
// it.
_timer4.Initialize(processBA,"timer4",(long) (500));
_timer4.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_startedspeaking = anywheresoftware.b4a.keywords.Common.False;
// Prefix PE routes phone state changes to _pe_phonestatechanged, which keeps listening until
// _service_destroy calls StopListening.
_pe.InitializeWithPhoneState(processBA,"PE",_pid);
return "";
}
public static String  _service_destroy() throws Exception{
// Id 1000 is used by both the downloading and now-playing notifications, so this one cancel
// removes either.
new barxdroid.advancednotification.AdvancedNotification().Cancel((int) (1000));
_timer4.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_pe.StopListening();
// Wrapped because the engine may never have been initialised; a failure is recorded rather than
// thrown.
try { 
_tts2.StopToSpeak(processBA);
_tts2.ShutDown(processBA);
 } 
       catch (Exception e7) {
			processBA.setLastException(e7); 
};
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// A start while the engine is speaking acts as a stop: speech is halted and the notification
// removed, with no new download.
if (_tts2.IsInitialized() && _tts2.IsSpeaking(processBA)) { 
_tts2.StopToSpeak(processBA);
_tts2.ShutDown(processBA);
new barxdroid.advancednotification.AdvancedNotification().Cancel((int) (1000));
 }else {
// Initialising here gives the engine time to raise its Ready event while the page downloads.
_tts2.InitializeTTs(processBA,"tts2","");
barxdroid.advancednotification.AdvancedNotification _n = new barxdroid.advancednotification.AdvancedNotification();
_n.Initialize();
_n.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
_n.setLight(anywheresoftware.b4a.keywords.Common.False);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setIcon("nradio");
_n.setTickerText("Loading Tech Junkie Radio. Please wait...");
// The notification targets the radioentry module, reached through mostCurrent.
_n.SetInfo(processBA,"Tech Junkie Radio","Downloading stories to read...",mostCurrent._radioentry.getObject());
_n.Notify((int) (1000));
anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _request = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_request.InitializeGet("http://www.techmeme.com/");
_request.setTimeout((int) (20000));
_httpclient4.Initialize("httpclient4");
// The 20000 ms timeout and other failures lead to _httpclient4_responseerror, which stops the
// service.
_httpclient4.Execute(processBA,_request,(int) (3000));
 };
return "";
}
/**
 * Called by the parser with the story array and the count of filled entries; entries at _number
 * and beyond are never read.
 */
public static String  _startradio(com.valbeno.techmeme.main._storytype[] _array,int _number) throws Exception{
com.valbeno.techmeme.main._storytype _story = null;
barxdroid.advancednotification.AdvancedNotification _n = null;
int _items = 0;
int _maxitems = 0;
int _i = 0;
String _g = "";
String _pprefix = "";
String _sitep = "";
String _descr = "";
String _body = "";
boolean _related = false;
boolean _excerpts = false;
String _stories = "";
anywheresoftware.b4a.objects.collections.Map _m = null;
// Reusing id 1000 replaces the downloading notification with the now-playing one.
_n = new barxdroid.advancednotification.AdvancedNotification();
_n.Initialize();
_n.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
_n.setLight(anywheresoftware.b4a.keywords.Common.False);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setIcon("nradio");
_n.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_n.setTickerText("Tech Junkie Radio Now Playing - Touch to stop");
_n.SetInfo(processBA,"Tech Junkie Radio Now Playing","Touch to stop",mostCurrent._radioentry.getObject());
_n.Notify((int) (1000));
_items = 0;
_m = new anywheresoftware.b4a.objects.collections.Map();
 // Read the radio settings, falling back to defaults when they are missing
try { 
_m = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings");
_related = BA.ObjectToBoolean(_m.Get("Related"));
_excerpts = BA.ObjectToBoolean(_m.Get("Excerpts"));
_stories = BA.ObjectToString(_m.Get("Stories"));
 } 
       catch (Exception e17) {
			// Without a readable settings file, the defaults are ten stories, with excerpts and
			// related stories both on.
			processBA.setLastException(e17); 
_stories = "10";
_excerpts = anywheresoftware.b4a.keywords.Common.True;
_related = anywheresoftware.b4a.keywords.Common.True;
 };
if ((_stories).equals("All")) { 
_maxitems = _number;
 }else {
_maxitems = (int)(Double.parseDouble(_stories));
 };
_g = mostCurrent._globals._greeting(processBA);
// Initialised again whenever IsInitialized reports false, for example when the engine was never
// started.
if (_tts2.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_tts2.InitializeTTs(processBA,"tts2","");
 };
try { 
// Speaking with empty text comes first; the AddSpeaking and PlaySilence calls after it are queued
// in call order.
_tts2.Speaking(processBA,"");
_tts2.PlaySilence(processBA,(long) (5000));
_tts2.AddSpeaking(processBA,_g+", this is the Tech Junkie radio, bringing you the latest news headlines from the world of technology");
_tts2.PlaySilence(processBA,(long) (1000));
if (_maxitems>1) { anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (_maxitems-1));};
 // Checks the speaking engine state
_timer4.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 // Limit the number of stories read
for (_i = 0; _i <= _number-1 && _items<_maxitems; _i++) {
 // Related stories are only read when the setting allows it
if (_array[_i].parent==-1 || _related) { 
_story = _array[_i];
// Known site labels map to spelled-out forms the engine pronounces better, so "ZDNet" becomes "Z D
// Net"; any other label is spoken unchanged.
switch (BA.switchObjectToInt(_story.site,"AllThingsD","wpcentral","SplatF","GigaOM","ZDNet","9to5Mac","9to5Google","Businessweek","TechHive","ParisLemon","Businessweek","NYT Bits","CNet")) {
case 0:
_sitep = "All Things D";
 break;
case 1:
_sitep = "W P Central";
 break;
case 2:
_sitep = "Splat F";
 break;
case 3:
_sitep = "Giga Ohm";
 break;
case 4:
_sitep = "Z D Net";
 break;
case 5:
_sitep = "9 to 5 Mac";
 break;
case 6:
_sitep = "9 to 5 Google";
 break;
case 7:
_sitep = "Business Week";
 break;
case 8:
_sitep = "Tech Hive";
 break;
case 9:
_sitep = "Paris Lemon";
 break;
case 10:
_sitep = "Business Week";
 break;
case 11:
_sitep = "N Y T Bits";
 break;
case 12:
_sitep = "C Net";
 break;
default:
_sitep = _story.site;
 break;
}
;
 // Add the author to the story if there is one
if ((_story.author).equals("") == false) { 
// Example: author A and site "GigaOM" give "A for Giga Ohm".
_sitep = _story.author+" for "+_sitep;
 };
// The prefix depends on the count read so far and the maximum, and it is also stored in
// globals._pprefix.
_pprefix = mostCurrent._globals._prefix(processBA,_items,_maxitems);
mostCurrent._globals._pprefix = _pprefix;
_descr = _story.desc;
_tts2.RateToSpeak(processBA,(float) (1));
_tts2.AddSpeaking(processBA,_pprefix+" "+_sitep);
_tts2.PlaySilence(processBA,(long) (500));
_tts2.AddSpeaking(processBA,_story.title);
// Excerpts are read only when the description isn't empty and the setting is on; the text goes
// through globals._dotcut and is spoken at rate 1.05, and the next headline resets the rate to 1.
if ((_descr).equals("") == false && _excerpts==anywheresoftware.b4a.keywords.Common.True) { 
_body = mostCurrent._globals._dotcut(processBA,_descr);
_tts2.PlaySilence(processBA,(long) (500));
_tts2.RateToSpeak(processBA,(float) (1.05));
_tts2.AddSpeaking(processBA,_body);
 };
_tts2.PlaySilence(processBA,(long) (1000));
// Only stories actually queued count toward _maxitems; skipped related stories don't. Example:
// with a limit of 10 and related stories off, the first ten top-level stories are read.
_items = (int) (_items+1);
 };
}
_tts2.AddSpeaking(processBA,"Thank you for listening to Tech Junkie radio. Your source, for human curated technology news that matters");
return "";
 } 
       catch (Exception e29) {
			processBA.setLastException(e29); 
// Any exception while queueing ends the broadcast with a toast instead.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cannot initialise Text-To-Speech Engine"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Works in two phases: a tick that sees speech sets _startedspeaking, and a later tick that sees
 * silence after that stops everything. Example: speech that begins shortly after queueing is
 * caught by a 500 ms tick, and the first tick after the queue empties stops the service.
 */
public static String  _timer4_tick() throws Exception{
barxdroid.advancednotification.AdvancedNotification _n = null;
try { 
 // Once speaking has started and finished, stop the radio
if (_tts2.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && _tts2.IsSpeaking(processBA)==anywheresoftware.b4a.keywords.Common.False && _startedspeaking==anywheresoftware.b4a.keywords.Common.True) { 
_n = new barxdroid.advancednotification.AdvancedNotification();
_n.Initialize();
_n.Cancel((int) (1000));
_timer4.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tts2.StopToSpeak(processBA);
_tts2.ShutDown(processBA);
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 }else 
{ 
if (_tts2.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && _tts2.IsSpeaking(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
_startedspeaking = anywheresoftware.b4a.keywords.Common.True;
 }}
;
 } 
       catch (Exception e18) {
			processBA.setLastException(e18); 
// If the engine throws, the service is stopped anyway.
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 };
return "";
}
/**
 * Once the stream into radio.htm finishes, parses the cached page into story records and hands
 * them to _startradio.
 */
public static String  _topresponse_streamfinish(boolean _success,int _jobno) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
String _data = "";
String[] _sh = null;
String[] _s_author = null;
String[] _s_title = null;
String[] _s_site = null;
String[] _imgsplit = null;
String[] _s_descr = null;
String[] _chunks = null;
String[] _dttags = null;
String[] _s_subarray = null;
int _parent = 0;
String _link = "";
com.valbeno.techmeme.main._storytype[] _stories = null;
com.valbeno.techmeme.main._storytype[] _stories2 = null;
int _i = 0;
String _author = "";
String _site = "";
String _image = "";
String _descr = "";
String _title = "";
String _sub = "";
int _i2 = 0;
int _items = 0;
int _j = 0;
int _i3 = 0;
// A download that failed or was cut off leaves nothing to read: stop, which removes the notification.
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";};
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"radio.htm").getObject()));
_data = "";
_sh = new String[(int) (0)];
java.util.Arrays.fill(_sh,"");
_s_author = new String[(int) (0)];
java.util.Arrays.fill(_s_author,"");
_s_title = new String[(int) (0)];
java.util.Arrays.fill(_s_title,"");
_imgsplit = new String[(int) (0)];
java.util.Arrays.fill(_imgsplit,"");
_s_descr = new String[(int) (0)];
java.util.Arrays.fill(_s_descr,"");
_chunks = new String[(int) (0)];
java.util.Arrays.fill(_chunks,"");
_dttags = new String[(int) (0)];
java.util.Arrays.fill(_dttags,"");
_parent = 0;
_link = "";
// Preallocated for 2000 stories; _items indexes it, so the number of story chunks must stay at or
// below 2000.
_stories = new com.valbeno.techmeme.main._storytype[(int) (2000)];
{
int d0 = _stories.length;
for (int i0 = 0;i0 < d0;i0++) {
_stories[i0] = new com.valbeno.techmeme.main._storytype();
}
}
;
_data = _tr.ReadAll();
// Splitting on the story marker gives each chunk after the first one story's markup.
_chunks = anywheresoftware.b4a.keywords.Common.Regex.Split("CLASS=\"itc1\"",_data);
_i2 = 0;
_items = (int) (0);
{
final int step18 = 1;
final int limit18 = (int) (_chunks.length-1);
// Chunk 0 holds everything before the first story marker, so stories start at index 1. Each
// story's context (anchor, related group, section end) is read from the chunk before it,
// _chunks[_i-1].
_i = (int) (1) ;
for (;(step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18) ;_i = ((int)(0 + _i + step18))  ) {
// An anchor chunk outside a related group starts a new top-level story, so _parent returns to -1.
if (_chunks[(int) (_i-1)].contains("<A NAME=") && _chunks[(int) (_i-1)].contains("<DIV CLASS=\"relitems\">")==anywheresoftware.b4a.keywords.Common.False) { 
_parent = (int) (-1);
 };
// The author is the text between <CITE> and the first link, with " / " removed and tags stripped,
// and the site is the link text before "</A>:". A chunk without <CITE> splits into one element, so
// index 1 throws out of this handler.
_s_author = anywheresoftware.b4a.keywords.Common.Regex.Split("<CITE>",_chunks[_i]);
_sh = anywheresoftware.b4a.keywords.Common.Regex.Split("<A HREF=\"",_s_author[(int) (1)]);
_s_author[(int) (0)] = _sh[(int) (0)].replace(" / ","");
_author = mostCurrent._globals._striptags(processBA,_s_author[(int) (0)]);
_s_title = anywheresoftware.b4a.keywords.Common.Regex.Split("\">",_sh[(int) (1)]);
_s_site = anywheresoftware.b4a.keywords.Common.Regex.Split("</A>:",_s_title[(int) (1)]);
// The &hellip; entity becomes spaced dots so the engine can read it.
_site = _s_site[(int) (0)].replace("&hellip;"," ... ");
// The part after the ii division holds the story link, an optional thumbnail and the headline.
_s_descr = anywheresoftware.b4a.keywords.Common.Regex.Split("<DIV CLASS=\"ii\"",_chunks[_i]);
_dttags = anywheresoftware.b4a.keywords.Common.Regex.Split("<A HREF=\"",_s_descr[(int) (1)]);
_s_subarray = anywheresoftware.b4a.keywords.Common.Regex.Split("\">",_dttags[(int) (1)]);
_link = _s_subarray[(int) (0)];
// A thumbnail's relative SRC is made absolute with the site host; without a thumbnail the image is
// empty.
if (_s_subarray[(int) (1)].startsWith("<IMG CLASS=")) { 
_imgsplit = anywheresoftware.b4a.keywords.Common.Regex.Split("SRC=\"",_s_subarray[(int) (1)]);
_imgsplit = anywheresoftware.b4a.keywords.Common.Regex.Split("\">",_imgsplit[(int) (1)]);
_imgsplit[(int) (0)] = "http://www.techmeme.com"+_imgsplit[(int) (0)];
 }else {
_imgsplit = new String[]{""};
 };
_image = "";
_image = _imgsplit[(int) (0)];
_descr = "";
_title = "";
try { 
// When the third piece holds a STRONG tag, the title and description come from after the second
// link. Any missing piece throws into the catch, which retries the plain path from the first link.
if (_s_subarray[(int) (2)].contains("<STRONG CLASS=")) { 
_sub = _dttags[(int) (2)];
_sub = anywheresoftware.b4a.keywords.Common.Regex.Split("\">",_sub)[(int) (1)];
String[] _sub1 = anywheresoftware.b4a.keywords.Common.Regex.Split("</A></STRONG>",_sub);
_title = mostCurrent._globals._striptags(processBA,_sub1[(int) (0)]);
_descr = mostCurrent._globals._striptags(processBA,anywheresoftware.b4a.keywords.Common.Regex.Split("</DIV>",_sub1[(int) (1)])[(int) (0)]);
 }else {
String[] _sub1 = anywheresoftware.b4a.keywords.Common.Regex.Split("</A></STRONG>",_s_subarray[(int) (1)]);
_title = mostCurrent._globals._striptags(processBA,_sub1[(int) (0)]);
_descr = mostCurrent._globals._striptags(processBA,anywheresoftware.b4a.keywords.Common.Regex.Split("</DIV>",_sub1[(int) (1)])[(int) (0)]);
 };
 } 
       catch (Exception e57) {
			processBA.setLastException(e57); 
String[] _sub1 = anywheresoftware.b4a.keywords.Common.Regex.Split("</A></STRONG>",_s_subarray[(int) (1)]);
_title = mostCurrent._globals._striptags(processBA,_sub1[(int) (0)]);
_descr = mostCurrent._globals._striptags(processBA,anywheresoftware.b4a.keywords.Common.Regex.Split("</DIV>",_sub1[(int) (1)])[(int) (0)]);
 };
_stories[_items].author = _author;
_stories[_items].desc = _descr;
_stories[_items].image = _image;
_stories[_items].Link = _link;
_stories[_items].title = _title;
_stories[_items].parent = _parent;
_stories[_items].site = _site;
// A chunk that ends a section with the nested closing divisions, outside the sponsor block, closes
// the current related group. Example: _i2 = 3 and _items = 7 make stories 6, 5 and 4 children of
// 3, and story 7 standalone.
if (_chunks[(int) (_i-1)].contains("</DIV></DIV></DIV>\n</DIV>\n</DIV>") && _chunks[(int) (_i-1)].contains("<H2>Sponsor Posts</H2>")==anywheresoftware.b4a.keywords.Common.False) { 
 // Set the parent of the stories since the last related group
for (_j = _items-1; _j >= _i2+1; _j--) {
_stories[_j].parent = _i2;
}
 // Link alone story
_stories[_items].parent = (int) (-1);
 };
// A related-items block makes this story the parent of the stories that follow, until an anchor
// chunk resets _parent to -1. Parent values are positions in _stories.
if (_chunks[_i].contains("<DIV CLASS=\"relitems\">")) {
_i2 = _items;
_parent = _items;
 };
_items = (int) (_items+1);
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
_i3 = (int) (0);
{
final int step97 = 1;
final int limit97 = (int) (_items-1);
_i = (int) (0) ;
for (;(step97 > 0 && _i <= limit97) || (step97 < 0 && _i >= limit97) ;_i = ((int)(0 + _i + step97))  ) {
// Copies stories whose parent isn't -99 into a fresh array in their original order; _items then
// becomes the number copied.
if (_stories[_i].parent!=-99) { 
_stories2[_i3] = _stories[_i];
_i3 = (int) (_i3+1);
 };
 }
};
_items = _i3;
_stories = _stories2;
// Playback needs the engine's Ready event to have arrived while the page downloaded; otherwise
// only a toast is shown.
if (_ttsready==anywheresoftware.b4a.keywords.Common.True) { 
_startradio(_stories,_items);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cannot initialise Text-To-Speech Engine"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Parser for a page whose stories are marked by an ONMOUSEOVER handler instead of the itc1 class.
 * It reads the same cached file and follows _topresponse_streamfinish step by step, with the
 * differences noted below.
 */
public static String  _ttopresponse_streamfinish(boolean _success,int _jobno) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
String _data = "";
String[] _sh = null;
String[] _s_author = null;
String[] _s_title = null;
String[] _s_site = null;
String[] _imgsplit = null;
String[] _s_descr = null;
String[] _chunks = null;
String[] _dttags = null;
String[] _s_subarray = null;
int _parent = 0;
String _link = "";
com.valbeno.techmeme.main._storytype[] _stories = null;
com.valbeno.techmeme.main._storytype[] _stories2 = null;
int _i = 0;
String _author = "";
String _site = "";
String _image = "";
String _descr = "";
String _title = "";
String _sub = "";
int _i2 = 0;
int _items = 0;
int _j = 0;
int _i3 = 0;
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"radio.htm").getObject()));
_data = "";
_sh = new String[(int) (0)];
java.util.Arrays.fill(_sh,"");
_s_author = new String[(int) (0)];
java.util.Arrays.fill(_s_author,"");
_s_title = new String[(int) (0)];
java.util.Arrays.fill(_s_title,"");
_imgsplit = new String[(int) (0)];
java.util.Arrays.fill(_imgsplit,"");
_s_descr = new String[(int) (0)];
java.util.Arrays.fill(_s_descr,"");
_chunks = new String[(int) (0)];
java.util.Arrays.fill(_chunks,"");
_dttags = new String[(int) (0)];
java.util.Arrays.fill(_dttags,"");
_parent = 0;
_link = "";
_stories = new com.valbeno.techmeme.main._storytype[(int) (2000)];
{
int d0 = _stories.length;
for (int i0 = 0;i0 < d0;i0++) {
_stories[i0] = new com.valbeno.techmeme.main._storytype();
}
}
;
_data = _tr.ReadAll();
// The parenthesis is escaped because Regex.Split takes a regular expression.
_chunks = anywheresoftware.b4a.keywords.Common.Regex.Split("ONMOUSEOVER=\"nnid\\(",_data);
_i2 = 0;
_items = (int) (0);
{
final int step18 = 1;
final int limit18 = (int) (_chunks.length-1);
_i = (int) (1) ;
for (;(step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18) ;_i = ((int)(0 + _i + step18))  ) {
if (_chunks[(int) (_i-1)].contains("<A NAME=") && _chunks[(int) (_i-1)].contains("<DIV CLASS=\"relitems\">")==anywheresoftware.b4a.keywords.Common.False) { 
_parent = (int) (-1);
 };
_s_author = anywheresoftware.b4a.keywords.Common.Regex.Split("<CITE>",_chunks[_i]);
_sh = anywheresoftware.b4a.keywords.Common.Regex.Split("<A HREF=\"",_s_author[(int) (1)]);
_s_author[(int) (0)] = _sh[(int) (0)].replace(" / ","");
_author = mostCurrent._globals._striptags(processBA,_s_author[(int) (0)]);
_s_title = anywheresoftware.b4a.keywords.Common.Regex.Split("\">",_sh[(int) (1)]);
_s_site = anywheresoftware.b4a.keywords.Common.Regex.Split("</A>:",_s_title[(int) (1)]);
_site = _s_site[(int) (0)].replace("&hellip;"," ... ");
// Here the link follows the ":</CITE>" marker, and a thumbnail is searched for anywhere in the
// chunk.
_s_descr = anywheresoftware.b4a.keywords.Common.Regex.Split(":</CITE>",_chunks[_i]);
_dttags = anywheresoftware.b4a.keywords.Common.Regex.Split("<A HREF=\"",_s_descr[(int) (1)]);
_s_subarray = anywheresoftware.b4a.keywords.Common.Regex.Split("\">",_dttags[(int) (1)]);
_link = _s_subarray[(int) (0)];
if (_chunks[_i].contains("<IMG CLASS=")) { 
_imgsplit = anywheresoftware.b4a.keywords.Common.Regex.Split("SRC=\"",_chunks[_i]);
_imgsplit = anywheresoftware.b4a.keywords.Common.Regex.Split("\">",_imgsplit[(int) (1)]);
// Relative image paths get a different host prefix here.
_imgsplit[(int) (0)] = "http://www.memeorandum.com"+_imgsplit[(int) (0)];
 }else {
_imgsplit = new String[]{""};
 };
_image = "";
_image = _imgsplit[(int) (0)];
_descr = "";
_title = "";
try { 
if (_s_subarray[(int) (2)].contains("<STRONG CLASS=")) { 
_sub = _dttags[(int) (2)];
_sub = anywheresoftware.b4a.keywords.Common.Regex.Split("\">",_sub)[(int) (1)];
String[] _sub1 = anywheresoftware.b4a.keywords.Common.Regex.Split("</A></STRONG>",_sub);
_title = mostCurrent._globals._striptags(processBA,_sub1[(int) (0)]);
_descr = mostCurrent._globals._striptags(processBA,anywheresoftware.b4a.keywords.Common.Regex.Split("</DIV>",_sub1[(int) (1)])[(int) (0)]);
 }else {
String[] _sub1 = anywheresoftware.b4a.keywords.Common.Regex.Split("</A></STRONG>",_s_subarray[(int) (1)]);
_title = mostCurrent._globals._striptags(processBA,_sub1[(int) (0)]);
_descr = mostCurrent._globals._striptags(processBA,anywheresoftware.b4a.keywords.Common.Regex.Split("</DIV>",_sub1[(int) (1)])[(int) (0)]);
 // Drop descriptions that are only leftover markup
if (_descr.contains("<SCRIPT LANGUAGE=") || _descr.contains("<SPAN CLASS=")) { 
// A single space rather than empty text, so _startradio's empty-description check still sends it
// down the excerpt path.
_descr = " ";
 };
 };
 } 
       catch (Exception e76) {
			processBA.setLastException(e76); 
String[] _sub1 = anywheresoftware.b4a.keywords.Common.Regex.Split("</A></STRONG>",_s_subarray[(int) (1)]);
_title = mostCurrent._globals._striptags(processBA,_sub1[(int) (0)]);
_descr = mostCurrent._globals._striptags(processBA,anywheresoftware.b4a.keywords.Common.Regex.Split("</DIV>",_sub1[(int) (1)])[(int) (0)]);
 };
_stories[_items].author = _author;
_stories[_items].desc = _descr;
_stories[_items].image = _image;
_stories[_items].Link = _link;
_stories[_items].title = _title;
_stories[_items].parent = _parent;
_stories[_items].site = _site;
// Here a section ends with a deeper stack of closing divisions, and the Earlier Items and More
// Items lists are excluded.
if (_chunks[(int) (_i-1)].contains("</DIV></DIV>\n</DIV>\n</DIV>\n</DIV>\n</DIV>") && _chunks[(int) (_i-1)].contains("Earlier Items:</SPAN>")==anywheresoftware.b4a.keywords.Common.False && _chunks[(int) (_i-1)].contains("More Items:</SPAN>")==anywheresoftware.b4a.keywords.Common.False) { 
 // Set the parent of the stories since the last related group
for (_j = _items-1; _j >= _i2+1; _j--) {
_stories[_j].parent = _i2;
}
 // Link alone story
_stories[_items].parent = (int) (-1);
 };
if (_chunks[_i].contains("<DIV CLASS=\"relitems\">")) {
// This variant records the chunk counter _i, not _items, as the group index.
_i2 = _i;
_parent = _i;
 };
_items = (int) (_items+1);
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
_i3 = (int) (0);
{
final int step124 = 1;
final int limit124 = (int) (_items-1);
_i = (int) (0) ;
for (;(step124 > 0 && _i <= limit124) || (step124 < 0 && _i >= limit124) ;_i = ((int)(0 + _i + step124))  ) {
if (_stories[_i].parent!=-99) { 
_stories2[_i3] = _stories[_i];
_i3 = (int) (_i3+1);
 };
 }
};
_items = _i3;
_stories = _stories2;
if (_ttsready==anywheresoftware.b4a.keywords.Common.True) { 
_startradio(_stories,_items);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cannot initialise Text-To-Speech Engine"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * The engine's Ready event calls this with whether initialisation succeeded; the parsers read the
 * flag.
 */
public static String  _tts2_ready(boolean _ready) throws Exception{
_ttsready = _ready;
return "";
}
}
