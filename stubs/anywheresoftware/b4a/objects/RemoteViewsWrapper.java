// Stand-in for the BASIC-for-Android runtime's RemoteViewsWrapper (home-screen widget views), written for this project from its callers.
package anywheresoftware.b4a.objects;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.RemoteViews;

import anywheresoftware.b4a.BA;

public class RemoteViewsWrapper {
	private static final String CLICK = "b4a_widget_click";
	private RemoteViews views;
	private int layoutId;
	private String layoutName, prefix;

	public static RemoteViewsWrapper createRemoteViews(BA ba, int layoutId, String layoutName, String prefix) {
		RemoteViewsWrapper w = new RemoteViewsWrapper();
		w.layoutId = layoutId;
		w.layoutName = layoutName.toLowerCase(BA.cul);
		w.prefix = prefix;
		w.build(ba);
		return w;
	}

	// A fresh RemoteViews with the click intents; UpdateWidget starts one after each push so actions do not pile up.
	private void build(BA ba) {
		views = new RemoteViews(ba.context.getPackageName(), layoutId);
		for (String sub : ba.htSubs.keySet()) {
			if (!sub.endsWith("_click"))
				continue;
			String view = sub.substring(0, sub.length() - 6);
			int id = id(ba, view);
			if (id == 0)
				continue;
			Intent i = new Intent().setClassName(ba.context, receiver(ba)).putExtra(CLICK, view);
			views.setOnClickPendingIntent(id, PendingIntent.getBroadcast(ba.context, view.hashCode(), i,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
	}

	private int id(BA ba, String view) {
		return ba.context.getResources().getIdentifier(layoutName + "_" + view, "id", ba.context.getPackageName());
	}

	private static String receiver(BA ba) {
		return ba.className + "$" + ba.className.substring(ba.className.lastIndexOf('.') + 1) + "_BR";
	}

	public boolean HandleWidgetEvents(BA ba, Object intent) {
		if (intent == null)
			return false;
		Intent i = (Intent) intent;
		if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction()))
			ba.raiseEvent(this, prefix + "_requestupdate");
		else if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(i.getAction()))
			ba.raiseEvent(this, prefix + "_disabled");
		else if (i.hasExtra(CLICK))
			ba.raiseEvent(this, i.getStringExtra(CLICK) + "_click");
		else
			return false;
		return true;
	}

	public void SetText(BA ba, String view, CharSequence text) {
		views.setTextViewText(id(ba, view), text);
	}

	public void SetImage(BA ba, String view, android.graphics.Bitmap bitmap) {
		views.setImageViewBitmap(id(ba, view), bitmap);
	}

	public void UpdateWidget(BA ba) {
		AppWidgetManager m = AppWidgetManager.getInstance(ba.context);
		m.updateAppWidget(m.getAppWidgetIds(new ComponentName(ba.context, receiver(ba))), views);
		build(ba);
	}
}
