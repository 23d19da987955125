// Stand-in for the BASIC-for-Android runtime's LayoutValues, written for this project from its callers.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public int Width, Height;
	public float Scale;

	public double getApproximateScreenSize() {
		return Math.hypot(Width / Scale / 160, Height / Scale / 160);
	}
}
