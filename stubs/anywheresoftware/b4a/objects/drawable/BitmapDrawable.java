// Stand-in for the BASIC-for-Android runtime's BitmapDrawable wrapper, written for this project from its callers.
package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.BA;

public class BitmapDrawable {
	private android.graphics.drawable.BitmapDrawable drawable;

	public void Initialize(android.graphics.Bitmap bitmap) {
		drawable = new android.graphics.drawable.BitmapDrawable(BA.applicationContext.getResources(), bitmap);
	}

	public Object getObject() {
		return drawable;
	}
}
