/*
 * Robolectric tests of the headlines widget. setUp binds widget id 1 to widget2's receiver; send
 * calls that receiver directly, and Host.settle then runs the services it asks for. Results are
 * read back from the bound widget's views, the single scheduled alarm, the widgetsettings map and
 * the widgetdata and history SQLite tables. update waits until widgetsettings reports a Total of
 * 7, since download and parsing finish on other threads. fire triggers the alarm as the system
 * would, and each fire moves the rotation one headline on.
 */
package com.valbeno.techmeme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import anywheresoftware.b4a.objects.streams.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class HeadlinesWidgetTest {
	/**
	 * Binary name of the nested receiver class, used both for the bound provider and for the
	 * intents sent to it.
	 */
	static final String BR = "com.valbeno.techmeme.widget2$widget2_BR";
	Application app;
	AppWidgetManager wm;
	AlarmManager am;
	/**
	 * Time just before the last send or fire: the earliest moment an alarm could have been
	 * scheduled from.
	 */
	long since;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		app = RuntimeEnvironment.getApplication();
		wm = AppWidgetManager.getInstance(app);
		am = app.getSystemService(AlarmManager.class);
		AppWidgetProviderInfo info = new AppWidgetProviderInfo();
		info.provider = new ComponentName(app, BR);
		info.initialLayout = R.layout.widget2_layout;
		shadowOf(wm).addBoundWidget(1, info);
	}

	void send(String action) throws Exception {
		since = System.currentTimeMillis();
		new widget2.widget2_BR().onReceive(app, new Intent(action).setClassName(app, BR));
		Host.settle();
	}

	void update() throws Exception {
		send(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		Host.waitFor(() -> setting("Total").equals("7"));
		// Twenty more settle rounds with 50 ms sleeps, about a second, let view updates that
		// arrive after Total land.
		for (int i = 0; i < 20; i++, Thread.sleep(50))
			Host.settle();
	}

	String setting(String key) {
		try {
			// A missing file or a failed read gives an empty string; a missing key gives the text
			// null, because String.valueOf of a null object is "null".
			return String.valueOf(File.ReadMap(app.getFilesDir().getPath(), "widgetsettings").Get(key));
		} catch (Exception e) {
			return "";
		}
	}

	View view(int id) {
		return shadowOf(wm).getViewFor(1).findViewById(id);
	}

	String shown() {
		return ((TextView) view(R.id.widget2_lbltitle)).getText() + " | " + ((TextView) view(R.id.widget2_lblsite)).getText();
	}

	int faviconWidth() {
		return ((BitmapDrawable) ((ImageView) view(R.id.widget2_imgfav)).getDrawable()).getBitmap().getWidth();
	}

	List<ScheduledAlarm> alarms() {
		return shadowOf(am).getScheduledAlarms();
	}

	void fire() throws Exception {
		assertEquals(1, alarms().size());
		since = System.currentTimeMillis();
		shadowOf(am).fireAlarm(alarms().get(0));
		Host.settle();
	}

	void alarmAhead(long ms) {
		assertEquals(1, alarms().size());
		long t = alarms().get(0).triggerAtTime;
		// The trigger time must lie between since + ms and now + ms, so with ms 15000 the alarm
		// was set 15 s after some moment inside the call.
		assertTrue(t >= since + ms && t <= System.currentTimeMillis() + ms);
	}

	/**
	 * Columns are joined with a bar and each row ends with a newline; a null column would print as
	 * null, so the empty authors in the expectations are stored as empty strings.
	 */
	String rows(String db, String cols) {
		StringBuilder sb = new StringBuilder();
		try (SQLiteDatabase d = SQLiteDatabase.openDatabase(app.getFilesDir() + "/" + db + ".db", null, SQLiteDatabase.OPEN_READONLY);
				Cursor c = d.rawQuery("select " + cols + " from " + db + " order by rowid", null)) {
			while (c.moveToNext())
				for (int i = 0; i < c.getColumnCount(); i++)
					sb.append(c.getString(i)).append(i + 1 < c.getColumnCount() ? " | " : "\n");
		}
		return sb.toString();
	}

	// Update, parse, the alarm shows headline 1 then 2, a tap records and opens it, disabled stops it all.
	@Test
	public void updateRotateOpenAndRemove() throws Exception {
		update();
		alarmAhead(15000);
		// Before the first alarm the widget still shows its waiting text, not a headline.
		assertEquals("Updating. Please wait... | Tech Junkie", shown());
		assertEquals("Cloud office suite gets offline editing | ZDNet | Ann Carter | http://zdnet.example/office-offline\n"
				+ "Foldable phone review finds a sturdier hinge | Circuit Daily |  | http://circuitdaily.example/foldable-review\n"
				+ "New laptop processor doubles battery life | Kernel Post | Lena Fischer | http://kernelpost.example/laptop-chip\n"
				+ "Streaming service adds a cheaper tier with ads | Pixel Beat | Tom Reyes | http://pixelbeat.example/ad-tier\n"
				+ "Satellite texting comes to more phones | Signal Weekly |  | http://signalweekly.example/satellite-texting\n"
				+ "Open source database project changes its license | Dev Wire | Mia Chen | http://devwire.example/db-license\n"
				+ "Chip plant opens two years early | Byte Ledger | Raj Patel | http://byteledger.example/chip-plant\n",
				rows("widgetdata", "title, site, author, link"));
		// Current is 0-based, while the shown counter starts at 1.
		assertEquals("0 Cloud office suite gets offline editing http://zdnet.example/office-offline",
				setting("Current") + " " + setting("Title") + " " + setting("Link"));

		fire();
		assertEquals("Cloud office suite gets offline editing | ZDNet (1/7)", shown());
		fire();
		assertEquals("Foldable phone review finds a sturdier hinge | Circuit Daily (2/7)", shown());

		// A tap records the shown headline in history, opens its link, and moves the widget on to
		// the next one.
		view(R.id.widget2_pnlbase).performClick();
		Host.settle();
		assertEquals("Foldable phone review finds a sturdier hinge | Circuit Daily |  | http://circuitdaily.example/foldable-review\n",
				rows("history", "title, site, author, link"));
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " http://circuitdaily.example/foldable-review", open.getAction() + " " + open.getDataString());
		assertEquals("New laptop processor doubles battery life | Kernel Post (3/7)", shown());

		send(AppWidgetManager.ACTION_APPWIDGET_DISABLED);
		assertEquals(0, alarms().size());
		// settle destroyed every service that was stopped, so none is left running.
		assertTrue(Host.running.isEmpty());
	}

	// A download cut off keeps the stored headlines.
	@Test
	public void failedDownloadKeepsTheHeadlines() throws Exception {
		update();
		String stored = rows("widgetdata", "title, site, author, link");
		java.nio.file.Path page = new java.io.File(app.getCacheDir(), "River.htm").toPath();
		byte[] all = Files.readAllBytes(page);
		// River.htm in the cache folder is cut to half its bytes before the finish handler is
		// called with false.
		Files.write(page, java.util.Arrays.copyOf(all, all.length / 2));
		widget2._riverresponse_streamfinish(false, 3000);
		assertEquals(stored, rows("widgetdata", "title, site, author, link"));
		assertEquals("7", setting("Total"));
	}

	// The rotation wraps after the last headline; a favicon in the external folder beats the placeholder.
	@Test
	public void rotationWrapsAndPicksTheFavicon() throws Exception {
		java.io.File dir = new java.io.File(app.getExternalFilesDir(null), "favicons");
		dir.mkdirs();
		// The file is named after the first headline's site, so only that site's headlines show
		// the 64-pixel icon; the rest get the 32-pixel placeholder.
		Files.copy(app.getAssets().open("left.png"), new java.io.File(dir, "ZDNet.png").toPath());
		update();
		StringBuilder sb = new StringBuilder();
		// Eight fires over seven headlines: the eighth wraps back to 1/7.
		for (int i = 0; i < 8; i++) {
			fire();
			sb.append(((TextView) view(R.id.widget2_lblsite)).getText()).append(' ').append(faviconWidth()).append(',');
		}
		assertEquals("ZDNet (1/7) 64,Circuit Daily (2/7) 32,Kernel Post (3/7) 32,Pixel Beat (4/7) 32,Signal Weekly (5/7) 32,"
				+ "Dev Wire (6/7) 32,Byte Ledger (7/7) 32,ZDNet (1/7) 64,", sb.toString());
	}

	// Every start, the update's and each alarm's, leaves one alarm Wait (from settings) seconds ahead.
	@Test
	public void eachStartSchedulesWaitFromSettings() throws Exception {
		anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
		m.Initialize();
		// Wait is in seconds: 40 here means each alarm lands 40000 ms ahead.
		m.Put("Wait", 40);
		File.WriteMap(app.getFilesDir().getPath(), "settings", m);
		update();
		alarmAhead(40000);
		fire();
		alarmAhead(40000);
	}
}
