// Stand-in for the BASIC-for-Android runtime's LabelWrapper (a TextView), written for this project from its callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends ViewWrapper<android.widget.TextView> {
	public void Initialize(BA ba, String eventName) {
		view = new android.widget.TextView(ba.context);
	}

	public void setText(CharSequence text) {
		view.setText(text);
	}

	public void setTextColor(int color) {
		view.setTextColor(color);
	}

	public void setTextSize(float size) {
		view.setTextSize(size);
	}

	public void setGravity(int gravity) {
		view.setGravity(gravity);
	}

	public void setTypeface(android.graphics.Typeface typeface) {
		view.setTypeface(typeface);
	}
}
