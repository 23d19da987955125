// Stand-in for the BASIC-for-Android runtime's TypefaceWrapper, written for this project from its callers.
package anywheresoftware.b4a.keywords.constants;

public class TypefaceWrapper {
	public static final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
}
