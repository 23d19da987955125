// Stand-in for the BASIC-for-Android runtime's B4AMenuItem, written for this project from its callers.
package anywheresoftware.b4a;

public class B4AMenuItem {
	public CharSequence title;
	public android.graphics.drawable.Drawable drawable;
	public String eventName;
	public boolean addToBar;
}
