// Stand-in for the BASIC-for-Android runtime's KeyCodes constants, written for this project from its callers.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
	public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
