// Stand-in for the BASIC-for-Android runtime's Msgbox, written for this project from its callers.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean force) {
		// no member of this app opens a message box, so there is none to close
	}
}
