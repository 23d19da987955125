// Stand-in for the BASIC-for-Android runtime's Colors constants, written for this project from its callers.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Transparent = android.graphics.Color.TRANSPARENT;
	public static final int White = android.graphics.Color.WHITE;

	public static int ARGB(int a, int r, int g, int b) {
		return android.graphics.Color.argb(a, r, g, b);
	}

	public static int RGB(int r, int g, int b) {
		return android.graphics.Color.rgb(r, g, b);
	}
}
