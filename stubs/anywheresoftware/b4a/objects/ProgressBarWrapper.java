// Stand-in for the BASIC-for-Android runtime's ProgressBarWrapper (a horizontal ProgressBar), written for this project from its callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ProgressBarWrapper extends ViewWrapper<android.widget.ProgressBar> {
	public void Initialize(BA ba, String eventName) {
		view = new android.widget.ProgressBar(ba.context, null, android.R.attr.progressBarStyleHorizontal);
		view.setMax(100);
	}

	public void setProgress(int progress) {
		view.setProgress(progress);
	}
}
