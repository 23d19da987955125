// Stand-in for a notification library's builder, written for this project from its callers.
package barxdroid.NotificationBuilder;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;

public class NotificationBuilder {
	private Notification.Builder b;
	private Context ctx;
	private Class<?> activity;
	private String tag;
	private int defaults;

	public void Initialize(BA ba) {
		ctx = ba.context;
		b = NotificationWrapper.builder(ctx);
	}

	public void setAutoCancel(boolean v) {
		b.setAutoCancel(v);
	}

	public void setOnlyAlertOnce(boolean v) {
		b.setOnlyAlertOnce(v);
	}

	public void SetStyle(Notification.Style style) {
		b.setStyle(style);
	}

	public void setLargeIcon(android.graphics.Bitmap bitmap) {
		b.setLargeIcon(bitmap);
	}

	public void setSmallIcon(String name) {
		b.setSmallIcon(ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName()));
	}

	public void setContentTitle(String s) {
		b.setContentTitle(s);
	}

	public void setContentText(String s) {
		b.setContentText(s);
	}

	public void setTicker(String s) {
		b.setTicker(s);
	}

	public void setActivity(BA ba, Object cls) {
		activity = (Class<?>) cls;
	}

	public void setTag(String s) {
		tag = s;
	}

	public void setDefaultVibrate(boolean v) {
		flag(Notification.DEFAULT_VIBRATE, v);
	}

	public void setDefaultLight(boolean v) {
		flag(Notification.DEFAULT_LIGHTS, v);
	}

	public void setDefaultSound(boolean v) {
		flag(Notification.DEFAULT_SOUND, v);
	}

	public void setCustomSound(String uri) {
		b.setSound(Uri.parse(uri));
	}

	private void flag(int f, boolean on) {
		defaults = on ? defaults | f : defaults & ~f;
		b.setDefaults(defaults);
	}

	public void Notify(BA ba, int id) {
		if (activity != null) {
			Intent i = new Intent(ctx, activity);
			if (tag != null)
				i.putExtra("Notification_Tag", tag);
			b.setContentIntent(PendingIntent.getActivity(ctx, id, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		NotificationWrapper.post(ba.context, id, b);
	}
}
