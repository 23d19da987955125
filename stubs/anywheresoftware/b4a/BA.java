// Stand-in for the BASIC-for-Android runtime's BA (event dispatch by name), written for this project from its callers.
package anywheresoftware.b4a;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class BA {
	public static android.app.Application applicationContext;
	public static String packageName;
	public static final java.util.Locale cul = java.util.Locale.US;
	public static final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
	public final android.content.Context context;
	public final String className;
	public android.app.Activity activity;
	public BALayout vg;
	public android.app.Service service;
	public BA processBA;
	public SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs = new HashMap<String, Method>();
	private boolean paused = true;
	private Exception lastException;

	public static class SharedProcessBA {
		public java.lang.ref.WeakReference<BA> activityBA;
	}

	public BA(android.content.Context context, BALayout layout, BA processBA, String notUsed, String className) {
		this.context = context;
		this.className = className;
		this.processBA = processBA;
		this.vg = layout;
		applicationContext = (android.app.Application) context.getApplicationContext();
		packageName = notUsed;
		if (context instanceof android.app.Activity)
			activity = (android.app.Activity) context;
		sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
	}

	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()) && Modifier.isPublic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return (processBA != null ? processBA : this).htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		if (processBA != null)
			return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params);
		if (paused && !allowDuringPause)
			return null;
		Method m = htSubs.get(event.toLowerCase(cul));
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		Object[] args = params == null ? new Object[0] : params.clone();
		Class<?>[] types = m.getParameterTypes();
		for (int i = 0; i < types.length && i < args.length; i++) {
			if (args[i] instanceof Number && types[i] == float.class)
				args[i] = ((Number) args[i]).floatValue();
			else if (args[i] instanceof Number && types[i] == int.class)
				args[i] = ((Number) args[i]).intValue();
		}
		try {
			return m.invoke(null, args);
		} catch (Exception e) {
			Throwable t = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
			android.util.Log.e("B4A", "Error in sub " + event, t);
			return null;
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
			}
		});
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public void setActivityPaused(boolean value) {
		paused = value;
	}

	public boolean isActivityPaused() {
		return paused;
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// no library of this app registers for activity results
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String text) {
		android.util.Log.i("B4A", text);
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : "true".equalsIgnoreCase(String.valueOf(o));
	}

	public static char ObjectToChar(Object o) {
		return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o == null || o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(test))
				return i;
		}
		return -1;
	}
}
