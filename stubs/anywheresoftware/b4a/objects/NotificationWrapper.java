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
		b = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(BA.applicationContext, "notifications") : new Notification.Builder(BA.applicationContext);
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
		NotificationManager nm = (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26)
			nm.createNotificationChannel(new NotificationChannel("notifications", "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
		nm.notify(id, b.build());
	}
}
