// Stand-in for the BASIC-for-Android runtime's ColorDrawable wrapper (solid colour, optional round corners), written for this project from its callers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.GradientDrawable;

public class ColorDrawable {
	private android.graphics.drawable.Drawable drawable;

	public void Initialize(int color, int cornerRadius) {
		if (cornerRadius == 0) {
			drawable = new android.graphics.drawable.ColorDrawable(color);
			return;
		}
		GradientDrawable g = new GradientDrawable();
		g.setColor(color);
		g.setCornerRadius(cornerRadius);
		drawable = g;
	}

	public Object getObject() {
		return drawable;
	}
}
