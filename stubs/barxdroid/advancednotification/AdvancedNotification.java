// Stand-in for a notification library's AdvancedNotification, written for this project from its callers.
package barxdroid.advancednotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class AdvancedNotification {
	private Notification.Builder b;
	private int defaults;

	public void Initialize() {
		b = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(BA.applicationContext, "notifications") : new Notification.Builder(BA.applicationContext);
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
		NotificationManager nm = manager();
		if (Build.VERSION.SDK_INT >= 26)
			nm.createNotificationChannel(new NotificationChannel("notifications", "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
		nm.notify(id, b.build());
	}

	public void Cancel(int id) {
		manager().cancel(id);
	}

	private static NotificationManager manager() {
		return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
