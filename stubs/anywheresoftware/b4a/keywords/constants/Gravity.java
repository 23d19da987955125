// Stand-in for the BASIC-for-Android runtime's Gravity constants, written for this project from its callers.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int CENTER = android.view.Gravity.CENTER;
	public static final int FILL = android.view.Gravity.FILL;
	public static final int LEFT = android.view.Gravity.LEFT;
}
