// Stand-in for a notification library's AdvancedNotification, written for this project from its callers.
package barxdroid.advancednotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;

public class AdvancedNotification {
	private Notification.Builder b;
	private int defaults;

	public void Initialize() {
		b = NotificationWrapper.builder(BA.applicationContext);
	}

	public void setOnGoingEvent(boolean v) {
		b.setOngoing(v);
	}

	public void setAutoCancel(boolean v) {
		b.setAutoCancel(v);
	}

	public void setLight(boolean v) {
		flag(Notification.DEFAULT_LIGHTS, v);
	}

	public void setVibrate(boolean v) {
		flag(Notification.DEFAULT_VIBRATE, v);
	}

	public void setSound(boolean v) {
		flag(Notification.DEFAULT_SOUND, v);
	}

	private void flag(int f, boolean on) {
		defaults = on ? defaults | f : defaults & ~f;
		b.setDefaults(defaults);
	}

	public void setIcon(String name) {
		b.setSmallIcon(BA.applicationContext.getResources().getIdentifier(name, "drawable", BA.applicationContext.getPackageName()));
	}

	public void setTickerText(String s) {
		b.setTicker(s);
	}

	public void SetInfo(BA ba, String title, String body, Object activity) {
		b.setContentTitle(title).setContentText(body).setContentIntent(PendingIntent.getActivity(ba.context, 0,
				new Intent(ba.context, (Class<?>) activity), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}

	public void Notify(int id) {
		NotificationWrapper.post(BA.applicationContext, id, b);
	}

	public void Cancel(int id) {
		((NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
	}
}
