/*
 * Robolectric tests of the globals helpers, called as statics with the processBA of a main
 * activity that setUp builds after Host.reset. Notifications are read back from the shadow
 * NotificationManager under id 1. settings rewrites the settings file with only Vibrate, Light and
 * an optional RingTone, so each notification case starts from a known file. The other tests give
 * the helpers fixed text, shifted time zones and real views, then check the output.
 */
package com.valbeno.techmeme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.TimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GlobalsTest {
	main m;
	BA ba;
	NotificationManager nm;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		// Building main runs its onCreate, which fills main.processBA and the module globals and
		// creates the list used by dividerAndEllipsize.
		m = Robolectric.buildActivity(main.class).setup().get();
		ba = main.processBA;
		nm = (NotificationManager) m.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	Notification posted() {
		return shadowOf(nm).getNotification(1);
	}

	void settings(Object vibrate, Object light, Object ringTone) throws Exception {
		Map s = new Map();
		s.Initialize();
		s.Put("Vibrate", vibrate);
		s.Put("Light", light);
		// A null ringTone leaves the key out of the map.
		if (ringTone != null)
			s.Put("RingTone", ringTone);
		File.WriteMap(File.getDirInternal(), "settings", s);
	}

	// Big-text story notification with the settings' sound, vibration and light, opening main.
	@Test
	public void notifyFollowsTheSettings() throws Exception {
		try (FileOutputStream o = new FileOutputStream(new java.io.File(m.getCacheDir(), "pic.png"))) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		String uri = "content://media/internal/audio/media/7";
		// Traced per case: i 0 with Default and i 3 with no key give DEFAULT_SOUND and no sound
		// Uri; i 1 sets the Uri without the default; i 2, an empty string, gives neither. Vibrate
		// is true for even i, Light for odd i.
		Object[] tones = {"Default", uri, "", null};
		for (int i = 0; i < 4; i++) {
			boolean v = i % 2 == 0;
			settings(v, !v, tones[i]);
			// Only case 0 passes the picture and a padded title, which are expected back as a
			// large icon and the ticker Pic; the other cases use the body as ticker.
			globals._notify(ba, "Body text", i == 0 ? "\u00a0Pic \u2014 " : "", "Story", "http://x.example/s", i == 0 ? "pic.png" : "");
			Notification n = posted();
			boolean dflt = i == 0 || i == 3;
			assertEquals((v ? Notification.DEFAULT_VIBRATE : Notification.DEFAULT_LIGHTS) | (dflt ? Notification.DEFAULT_SOUND : 0), n.defaults);
			assertEquals(i == 1 ? Uri.parse(uri) : null, n.sound);
			assertEquals(i == 0 ? "Pic" : "Body text", n.tickerText.toString());
			assertEquals(i == 0, n.getLargeIcon() != null);
		}
		Notification n = posted();
		assertEquals("Tech Junkie - Story", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Tech Junkie - Story", n.extras.getString(Notification.EXTRA_TITLE_BIG));
		assertEquals("Body text", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		assertEquals(R.drawable.notify, n.getSmallIcon().getResId());
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	// The two test variants post under id 1.
	@Test
	public void testNotifyVariantsPostIdOne() throws Exception {
		globals._testnotify(ba, "Msg", "Img", "Story", "link");
		assertEquals("Msg", posted().extras.getString(Notification.EXTRA_TITLE));
		assertEquals(main.class.getName(), shadowOf(posted().contentIntent).getSavedIntent().getComponent().getClassName());
		globals._testnotify2(ba, "Msg2", "Img", "Story2", "link");
		assertEquals("Story2", posted().extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Msg2", posted().extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		// Both variants post under id 1, so the second replaces the first and one notification
		// remains.
		assertEquals(1, shadowOf(nm).size());
	}

	// Entity and text helpers.
	@Test
	public void textHelpers() throws Exception {
		assertEquals("a b & \u2032\u2033 <x>\u00a0\u2022", globals._striptags(ba, "a<br>b &amp; &prime;&Prime; &lt;x&gt;&nbsp;&bull;"));
		assertEquals("Caf\u00e9 & bar <3", globals._htmldecoder(ba, "Caf&eacute; &amp; <b>bar</b> &lt;3"));
		// dotcut cuts after the last . ? or : that is followed by a space, so the colon in 10:30
		// is not a cut point and text without such a mark comes back whole.
		assertEquals("One. Two? Three:", globals._dotcut(ba, "One. Two? Three: four"));
		assertEquals("Hi.", globals._dotcut(ba, "Hi. At 10:30 now"));
		assertEquals("Why?", globals._dotcut(ba, "Why? not"));
		assertEquals("Meet at 10:30 today", globals._dotcut(ba, "Meet at 10:30 today"));
		// The URL path after the host, with each slash turned into a dash.
		assertEquals("images-pic.jpg", globals._imgfromurl(ba, "http://site.example/images/pic.jpg"));
		// In _prefix(index, count), index 0 and the last index 4 of 5 get fixed openers; a middle
		// index draws one of four, checked over 40 calls.
		assertEquals("Today's top story is by ", globals._prefix(ba, 0, 5));
		assertEquals("And we are signing off with a piece by ", globals._prefix(ba, 4, 5));
		java.util.List<String> middle = Arrays.asList("Next we have a story from ", "Another report is by ", "Reporting now is a post from ", "Coming up next is a news report from ");
		for (int i = 0; i < 40; i++)
			assertTrue(middle.contains(globals._prefix(ba, 2, 5)));
	}

	// The greeting follows the local hour.
	@Test
	public void greetingByHour() throws Exception {
		// Minutes since midnight UTC, from 0 to 1439.
		long utcMin = DateTime.getNow() / 60000 % 1440;
		int[] hours = {11, 12, 17, 18, 0};
		String[] want = {"Good morning", "Good afternoon", "Good afternoon", "Good evening", "Good morning"};
		for (int i = 0; i < 5; i++) {
			// Offset that puts local time at hours[i]:30: at 10:00 UTC (utcMin 600) and hour 17 it
			// is 17*60+30-600 = 450, so GMT+07:30.
			long off = Math.floorMod(hours[i] * 60 + 30 - utcMin, 1440);
			// Offsets over 12 hours flip to the negative side, so 900 becomes -540, written
			// GMT-09:00.
			off = off > 720 ? off - 1440 : off;
			TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", off < 0 ? "-" : "+", Math.abs(off) / 60, Math.abs(off) % 60)));
			assertEquals(want[i], globals._greeting(ba));
		}
	}

	// Divider and ellipsize change the real views.
	@Test
	public void dividerAndEllipsize() throws Exception {
		globals._setdivider(ba, m._lvheadlines, 0xFFFF0000, 5);
		ListView lv = (ListView) m._lvheadlines.getObject();
		assertEquals(5, lv.getDividerHeight());
		assertEquals(0xFFFF0000, ((ColorDrawable) lv.getDivider()).getColor());
		LabelWrapper l = new LabelWrapper();
		l.Initialize(m.activityBA, "l");
		globals._setellipsize(ba, l, "MIDDLE");
		TextView t = (TextView) l.getObject();
		assertEquals(2, t.getMaxLines());
		assertEquals(2, t.getMinLines());
		assertEquals(TextUtils.TruncateAt.MIDDLE, t.getEllipsize());
	}

	// Closing the article sets its exit transition through _setanimation.
	@Test
	public void closingArticleSetsItsTransition() throws Exception {
		settings(false, false, "Default");
		// Main's setup has already created _storyopen, so only its title and link are filled for
		// article to show.
		globals._storyopen.title = "T";
		globals._storyopen.Link = "http://x.example/s";
		ActivityController<article> c = Robolectric.buildActivity(article.class).setup();
		c.get().finish();
		c.pause();
		assertEquals(R.anim.leftright1, shadowOf(c.get()).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.rightleft1, shadowOf(c.get()).getPendingTransitionExitAnimationResourceId());
	}
}
