// Stand-in for the BASIC-for-Android runtime's DateTime keyword, written for this project from its callers.
package anywheresoftware.b4a.keywords;

public class DateTime {
	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static int GetHour(long ticks) {
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c.get(java.util.Calendar.HOUR_OF_DAY);
	}
}
