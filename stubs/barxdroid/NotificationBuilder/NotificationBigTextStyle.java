// Stand-in for a notification library's big-text style, written for this project from its callers.
package barxdroid.NotificationBuilder;

import android.app.Notification;

import anywheresoftware.b4a.BA;

public class NotificationBigTextStyle {
	private Notification.BigTextStyle style;

	public void Initialize(BA ba) {
		style = new Notification.BigTextStyle();
	}

	public void setBigContentTitle(String title) {
		style.setBigContentTitle(title);
	}

	public void setBigText(String text) {
		style.bigText(text);
	}

	public Object getObject() {
		return style;
	}
}
