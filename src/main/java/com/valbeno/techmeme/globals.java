package com.valbeno.techmeme;

import anywheresoftware.b4a.BA;

public class globals {
private static globals mostCurrent = new globals();
public static boolean _mainopen = false;
public static String _pprefix = "";
public static main._storytype _storyopen = null;
public static boolean _samsungmode = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public com.valbeno.techmeme.main _main = null;
public com.valbeno.techmeme.update _update = null;
public com.valbeno.techmeme.widget2 _widget2 = null;
public com.valbeno.techmeme.about _about = null;
public com.valbeno.techmeme.article _article = null;
public com.valbeno.techmeme.radioentry _radioentry = null;
public com.valbeno.techmeme.radioplay _radioplay = null;
public com.valbeno.techmeme.radiowidget _radiowidget = null;
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
// Cuts the string after its last '.', '?' or a ':' that is not preceded by a digit.
public static String  _dotcut(anywheresoftware.b4a.BA _ba,String _stringin) throws Exception{
char _char = '\u0000';
char _nextchar = '\u0000';
int _i = 0;
if (_stringin.contains(".") || _stringin.contains("?") || _stringin.contains(":")) { 
{
final int step5 = -1;
final int limit5 = (int) (0) ;
_i = (int) (_stringin.length()-1) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
_char = _stringin.charAt(_i);
_nextchar = BA.ObjectToChar("a");
if (_i>0) { 
_nextchar = _stringin.charAt((int) (_i-1));};
if (_char==BA.ObjectToChar(".") || _char==BA.ObjectToChar("?") || ((_char==BA.ObjectToChar(":")) && (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_nextchar))==anywheresoftware.b4a.keywords.Common.False))) { 
break;
 };
 }
};
if (_i<0) { 
// no cut marker: the text stays whole
}else if (_i<_stringin.length()-1) { 
_stringin = _stringin.substring((int) (0),(int) (_i+1));}else {
_stringin = _stringin.substring((int) (0),_i);};
 };
return _stringin;
}
// Screen diagonal in inches.
public static float  _getdevicephysicalsize(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _lv = null;
double _xx = 0;
double _yy = 0;
_lv = new anywheresoftware.b4a.keywords.LayoutValues();
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba);
_xx = 0;
_yy = 0;
_xx = anywheresoftware.b4a.keywords.Common.Power(_lv.Height/(double)_lv.Scale/(double)160,2);
_yy = anywheresoftware.b4a.keywords.Common.Power(_lv.Width/(double)_lv.Scale/(double)160,2);
return (float) (anywheresoftware.b4a.keywords.Common.Sqrt(_xx+_yy));
}
public static String  _greeting(anywheresoftware.b4a.BA _ba) throws Exception{
int _hour = anywheresoftware.b4a.keywords.DateTime.GetHour(anywheresoftware.b4a.keywords.DateTime.getNow());
return _hour>=18 ? "Good evening" : _hour>=12 ? "Good afternoon" : "Good morning";
}
public static String  _htmldecoder(anywheresoftware.b4a.BA _ba,String _strin) throws Exception{
return android.text.Html.fromHtml(_strin).toString();
}
public static String  _imgfromurl(anywheresoftware.b4a.BA _ba,String _urlin) throws Exception{
String[] _spl = null;
String _imgname = "";
String _imgsite = "";
_spl = new String[(int) (0)];
java.util.Arrays.fill(_spl,"");
_imgname = "";
_imgsite = "";
_spl = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_urlin);
_imgname = _spl[(int) (_spl.length-1)];
_imgsite = _spl[(int) (_spl.length-2)];
return _imgsite+"-"+_imgname;
}
public static String  _notify(anywheresoftware.b4a.BA _ba,String _message,String _imgtitle,String _storytitle,String _storylink,String _image) throws Exception{
barxdroid.NotificationBuilder.NotificationBuilder _noti = null;
anywheresoftware.b4a.objects.collections.Map _settingsmap = null;
String _storytitle2 = "";
String _t = "";
barxdroid.NotificationBuilder.NotificationBigTextStyle _nb2 = null;
_noti = new barxdroid.NotificationBuilder.NotificationBuilder();
_settingsmap = new anywheresoftware.b4a.objects.collections.Map();
_noti.Initialize(_ba.processBA == null ? _ba : _ba.processBA);
_settingsmap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings");
_storytitle2 = "";
_t = "";
_storytitle2 = _imgtitle.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xa0))),"").replace("—","").trim();
// Ticker falls back to the message when the cleaned title is empty
if (_storytitle2.equals("")) { 
_t = _message;}
else {
_t = _storytitle2;};
_storytitle2 = "Tech Junkie - "+_storytitle;
_noti.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_noti.setOnlyAlertOnce(anywheresoftware.b4a.keywords.Common.False);
_nb2 = new barxdroid.NotificationBuilder.NotificationBigTextStyle();
_nb2.Initialize(_ba.processBA == null ? _ba : _ba.processBA);
_nb2.setBigContentTitle(_storytitle2);
_nb2.setBigText(_message);
_noti.SetStyle((android.app.Notification.Style)(_nb2.getObject()));
if (_image.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_noti.setLargeIcon(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_image).getObject());};
_noti.setSmallIcon("notify");
_noti.setContentTitle(_storytitle2);
_noti.setContentText(_message);
_noti.setTicker(_t);
_noti.setActivity(_ba.processBA == null ? _ba : _ba.processBA,mostCurrent._main.getObject());
_noti.setTag(_storylink);
_noti.setDefaultVibrate(BA.ObjectToBoolean(_settingsmap.Get((Object)("Vibrate"))));
_noti.setDefaultLight(BA.ObjectToBoolean(_settingsmap.Get((Object)("Light"))));
try { if (_settingsmap.Get((Object)("RingTone")).equals((Object)("Default"))) { 
_noti.setDefaultSound(anywheresoftware.b4a.keywords.Common.True);
 }else {
_noti.setDefaultSound(anywheresoftware.b4a.keywords.Common.False);
if (_settingsmap.Get((Object)("RingTone")).equals((Object)(""))==anywheresoftware.b4a.keywords.Common.False) { 
_noti.setCustomSound(BA.ObjectToString(_settingsmap.Get((Object)("RingTone"))));};
 };
 } 
       catch (Exception e50) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e50);_noti.setDefaultSound(anywheresoftware.b4a.keywords.Common.True);
 };
_noti.Notify(_ba.processBA != null ? _ba.processBA : _ba,(int) (1));
return "";
}
public static String  _prefix(anywheresoftware.b4a.BA _ba,int _i,int _max) throws Exception{
anywheresoftware.b4a.objects.collections.List _prl = null;
_prl = new anywheresoftware.b4a.objects.collections.List();
_prl.Initialize();
_prl.Add((Object)("Today's top story is by "));
_prl.Add((Object)("Next we have a story from "));
_prl.Add((Object)("Another report is by "));
_prl.Add((Object)("Reporting now is a post from "));
_prl.Add((Object)("Coming up next is a news report from "));
_prl.Add((Object)("And we are signing off with a piece by "));
// First and last stories get fixed phrases, the others a random middle one
if (_i==0) { 
return BA.ObjectToString(_prl.Get((int) (0)));
 }else if(_i==_max-1) { 
return BA.ObjectToString(_prl.Get((int) (_prl.getSize()-1)));
 }else {
return BA.ObjectToString(_prl.Get((int) (anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (_prl.getSize()-1)))));
 }
}
public static String  _process_globals() throws Exception{
_mainopen = anywheresoftware.b4a.keywords.Common.False;
// prefix to story
_pprefix = "";
_storyopen = new main._storytype();
_samsungmode = anywheresoftware.b4a.keywords.Common.False;
return "";
}
// Applies the named R.anim resources as the activity transition.
public static String  _setanimation(anywheresoftware.b4a.BA _ba,String _name1,String _name2) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _package = "";
int _id1 = 0;
int _id2 = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_package = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
_id1 = (int) (BA.ObjectToNumber(_r.GetStaticField(_package+".R$anim",_name1)));
_id2 = (int) (BA.ObjectToNumber(_r.GetStaticField(_package+".R$anim",_name2)));
_r.Target = _r.GetActivity(_ba.processBA != null ? _ba.processBA : _ba);
_r.RunMethod4("overridePendingTransition",new Object[]{(Object)(_id1),(Object)(_id2)},new String[]{"java.lang.int","java.lang.int"});
return "";
}
public static String  _setborder(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _b,float _bwidth,int _bcolor) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
float _inset = 0f;
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_inset = 0f;
_inset = (float) (_bwidth/(double)2);
_rect.Initialize((int) (_inset),(int) (_inset),(int) (_b.getWidth()-_inset),(int) (_b.getHeight()-_inset));
_c.Initialize((android.view.View)(_b.getObject()));
_c.DrawRect((android.graphics.Rect)(_rect.getObject()),_bcolor,anywheresoftware.b4a.keywords.Common.False,_bwidth);
return "";
}
public static String  _setdivider(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ListViewWrapper _lv,int _lvdivcolor,int _lvdivwidth) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd2 = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_cd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_r.Target = (Object)(_lv.getObject());
_cd2.Initialize(_lvdivcolor,(int) (0));
_r.RunMethod4("setDivider",new Object[]{_cd2.getObject()},new String[]{"android.graphics.drawable.Drawable"});
_r.RunMethod2("setDividerHeight",BA.NumberToString(_lvdivwidth),"java.lang.int");
return "";
}
public static String  _setellipsize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,String _etype) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_lbl.getObject());
_r.RunMethod2("setLines",BA.NumberToString(2),"java.lang.int");
_r.RunMethod2("setEllipsize",_etype,"android.text.TextUtils$TruncateAt");
return "";
}
// Replaces line breaks and common HTML entities with plain characters.
public static String  _striptags(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
return _s.replace("<br>"," ").replace("&nbsp;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xa0)))).replace("&amp;","&").replace("&#039;","'").replace("&#1093;","x").replace("&hellip;","").replace("&mdash;","—").replace("&thinsp;"," ").replace("&times;","×").replace("&pound;","£").replace("&lsquo;","‘").replace("&rsquo;","’").replace("&ldquo;","“").replace("&rdquo;","”").replace("&Eacute;","É").replace("&eacute;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe9)))).replace("&frac12;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xbd)))).replace("&bull;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x2022)))).replace("&lt;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))).replace("&gt;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3e)))).replace("&pound;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xa3)))).replace("&euro;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x20ac)))).replace("&prime;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x2032)))).replace("&Prime;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x2033)))).replace("&reg;",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xae))));
}
public static String  _testnotify(anywheresoftware.b4a.BA _ba,String _message,String _imgtitle,String _storytitle,String _storylink) throws Exception{
String _storytitle2 = "";
anywheresoftware.b4a.objects.NotificationWrapper _noti = null;
_storytitle2 = "";
_storytitle2 = _imgtitle.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xa0))),"").replace("—","").trim();
_noti = new anywheresoftware.b4a.objects.NotificationWrapper();
_noti.Initialize();
_noti.setIcon("notify");
_noti.SetInfo2(_ba.processBA == null ? _ba : _ba.processBA,_message,_storytitle2,(Object)("please"),mostCurrent._main.getObject());
_noti.Notify((int) (1));
return "";
}
public static String  _testnotify2(anywheresoftware.b4a.BA _ba,String _message,String _imgtitle,String _storytitle,String _storylink) throws Exception{
String _t = "";
barxdroid.NotificationBuilder.NotificationBuilder _noti = null;
barxdroid.NotificationBuilder.NotificationBigTextStyle _nb = null;
_t = "";
_t = _imgtitle.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xa0))),"").replace("—","").trim();
_noti = new barxdroid.NotificationBuilder.NotificationBuilder();
_nb = new barxdroid.NotificationBuilder.NotificationBigTextStyle();
_noti.Initialize(_ba.processBA == null ? _ba : _ba.processBA);
_noti.setSmallIcon("notify");
_noti.setContentTitle(_storytitle);
_noti.setContentText(_message);
_noti.setTicker(_t);
_nb.Initialize(_ba.processBA == null ? _ba : _ba.processBA);
_nb.setBigContentTitle(_storytitle);
_nb.setBigText(_message);
_noti.SetStyle((android.app.Notification.Style)(_nb.getObject()));
_noti.Notify(_ba.processBA != null ? _ba.processBA : _ba,(int) (1));
return "";
}
}
