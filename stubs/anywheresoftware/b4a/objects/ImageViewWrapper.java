// Stand-in for the BASIC-for-Android runtime's ImageViewWrapper (an ImageView), written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.widget.ImageView;
import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	public void Initialize(BA ba, String eventName) {
		view = new ImageView(ba.context);
	}

	public void setGravity(int gravity) {
		view.setScaleType(gravity == android.view.Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER);
	}

	public void setBitmap(android.graphics.Bitmap bitmap) {
		view.setImageBitmap(bitmap);
	}
}
