// Stand-in for the BASIC-for-Android runtime's NotificationWrapper, written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	private Notification.Builder b;

	public void Initialize() {
		b = builder(BA.applicationContext);
	}

	// the one channel of the app's notifications, shared with the notification libraries' stand-ins
	public static Notification.Builder builder(Context c) {
		return Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(c, "notifications") : new Notification.Builder(c);
	}

	public static void post(Context c, int id, Notification.Builder b) {
		NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26)
			nm.createNotificationChannel(new NotificationChannel("notifications", "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
		nm.notify(id, b.build());
	}

	public void setIcon(String name) {
		b.setSmallIcon(BA.applicationContext.getResources().getIdentifier(name, "drawable", BA.applicationContext.getPackageName()));
	}

	public void SetInfo2(BA ba, CharSequence title, CharSequence body, Object tag, Object activity) {
		Intent i = new Intent(ba.context, (Class<?>) activity).putExtra("Notification_Tag", String.valueOf(tag));
		b.setContentTitle(title).setContentText(body)
				.setContentIntent(PendingIntent.getActivity(ba.context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}

	public void Notify(int id) {
		post(BA.applicationContext, id, b);
	}
}
