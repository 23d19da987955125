// Stand-in for the BASIC-for-Android runtime's Common keywords, written for this project from their callers.
package anywheresoftware.b4a.keywords;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
	public static final boolean True = true, False = false;
	public static final String QUOTE = "\"";
	public static float Density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final Regex Regex = new Regex();
	public static final DateTime DateTime = new DateTime();
	private static final java.util.Random random = new java.util.Random();

	public static double Abs(double n) {
		return Math.abs(n);
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	public static double Sqrt(double n) {
		return Math.sqrt(n);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static List ArrayToList(Object[] items) {
		List l = new List();
		l.Initialize();
		for (Object o : items)
			l.Add(o);
		return l;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws Exception {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, file);
		return b;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		android.widget.Toast.makeText(BA.applicationContext, message, longDuration ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT).show();
	}

	private static DisplayMetrics metrics(BA ba) {
		return ba.context.getResources().getDisplayMetrics();
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * BA.applicationContext.getResources().getDisplayMetrics().density);
	}

	/**
	 * Uses the whole display width here, while B4A's PerXToCurrent takes the percentage of the
	 * activity's width.
	 */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * metrics(ba).widthPixels);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * metrics(ba).heightPixels);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = metrics(ba);
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	/**
	 * Anything that is not a Class, such as a module name given as a string, resolves here to the
	 * caller's own class; B4A's StartActivity, StartService and similar keywords accept the
	 * component's name as a string.
	 */
	private static Class<?> module(BA ba, Object component) throws ClassNotFoundException {
		return component instanceof Class ? (Class<?>) component : Class.forName(ba.className);
	}

	public static void StartActivity(BA ba, Object activity) throws Exception {
		BA current = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		Context c = current != null ? current.context : ba.context;
		Intent i = activity instanceof Intent ? (Intent) activity : new Intent(c, module(ba, activity));
		if (!(c instanceof android.app.Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	public static void StartService(BA ba, Object service) throws Exception {
		ba.context.startService(new Intent(ba.context, module(ba, service)));
	}

	public static void StopService(BA ba, Object service) throws Exception {
		ba.context.stopService(new Intent(ba.context, module(ba, service)));
	}

	public static boolean IsPaused(BA ba, Object component) throws Exception {
		try {
			BA other = (BA) module(ba, component).getField("processBA").get(null);
			return other == null || other.isActivityPaused();
		} catch (NoSuchFieldException e) {
			return true;
		}
	}

	private static PendingIntent alarmIntent(BA ba, Object service) throws Exception {
		Class<?> cls = module(ba, service);
		Intent i = new Intent().setClassName(ba.context, cls.getName() + "$" + cls.getSimpleName() + "_BR");
		return PendingIntent.getBroadcast(ba.context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) throws Exception {
		AlarmManager am = (AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE);
		am.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, alarmIntent(ba, service));
	}

	public static void CancelScheduledService(BA ba, Object service) throws Exception {
		AlarmManager am = (AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(alarmIntent(ba, service));
	}
}
