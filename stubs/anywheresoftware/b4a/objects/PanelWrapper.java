// Stand-in for the BASIC-for-Android runtime's PanelWrapper (a view container), written for this project from its callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
	public void Initialize(BA ba, String eventName) {
		view = new BALayout(ba.context);
	}

	public void AddView(android.view.View v, int left, int top, int width, int height) {
		view.addView(v, new BALayout.LayoutParams(left, top, width, height));
	}

	public void RemoveView() {
		((android.view.ViewGroup) view.getParent()).removeView(view);
	}
}
