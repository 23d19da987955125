// Stand-in for the BASIC-for-Android runtime's ViewWrapper (base of the view wrappers), written for this project from its callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends android.view.View> {
	public static int lastId;
	protected T view;

	public Object getObject() {
		return view;
	}

	public int getLeft() {
		return ((BALayout.LayoutParams) view.getLayoutParams()).left;
	}

	public int getTop() {
		return ((BALayout.LayoutParams) view.getLayoutParams()).top;
	}

	public int getWidth() {
		return view.getLayoutParams().width;
	}

	public int getHeight() {
		return view.getLayoutParams().height;
	}

	public void setColor(int color) {
		view.setBackgroundColor(color);
	}
}
