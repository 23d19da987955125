// Stand-in for the ad banner: a plain stand-in view; nothing is fetched. Written for this project from its callers.
package com.mopub;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class Banner extends ViewWrapper<TextView> {
	public void InitializeMopub_Banner(BA ba, String prefix, String adUnitId) {
		view = new TextView(ba.context);
		view.setBackgroundColor(Color.LTGRAY);
		view.setGravity(Gravity.CENTER);
	}

	public void LoadMopub_Banner() {
		view.setText("Ad");
	}
}
