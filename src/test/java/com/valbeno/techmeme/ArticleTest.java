/*
 * Robolectric tests of the article screen, which reads its story, settings and swipe-help state
 * through the app's statics and files. Each test starts from Host.reset. Then open or start writes
 * the settings, sets main._swipeinfo and globals._storyopen as needed, builds article and waits
 * for its web view. The Page shadow replaces WebView's load progress, content size, scale and
 * flingScroll, so tests can set progress and see whether a gesture scrolled the page; setUp clears
 * its statics. Gestures come from fling, which dispatches a four-event touch path straight to a
 * view.
 */
package com.valbeno.techmeme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ArticleTest.Page.class)
public class ArticleTest {
	// the page's part: its load progress, content size and fling scrolling
	@Implements(WebView.class)
	public static class Page extends ShadowWebView {
		/**
		 * Shared by every WebView in the test; tests raise it to drive the progress bar.
		 */
		static int progress;
		/**
		 * Holds the last flingScroll velocities as vx,vy; null means no fling has scrolled the
		 * page since it was cleared.
		 */
		static String fling;

		@Implementation
		protected int getProgress() {
			return progress;
		}

		@Implementation
		protected void flingScroll(int vx, int vy) {
			fling = vx + "," + vy;
		}

		@Implementation
		protected int getContentHeight() {
			return 200;
		}

		@Implementation
		protected float getScale() {
			return 1.5f;
		}
	}

	static final String LINK = "http://byteledger.example/chip-plant";
	java.io.File dir = RuntimeEnvironment.getApplication().getFilesDir();

	@Before
	public void setUp() throws Exception {
		Host.reset();
		Page.progress = 0;
		Page.fling = null;
	}

	static main._storytype story(String title) {
		main._storytype s = new main._storytype();
		s.title = title;
		s.site = "Byte Ledger";
		s.Link = LINK;
		return s;
	}

	/**
	 * initializeProcessGlobals runs first because it resets main._swipeinfo to false; with its
	 * guard now set, a later call in the same process skips it, so swipeSeen stays.
	 */
	ActivityController<article> open(boolean swipeSeen, boolean swipe) throws Exception {
		main.initializeProcessGlobals();
		main._swipeinfo = swipeSeen;
		globals._storyopen = story("Chip plant opens two years early");
		return start(swipe);
	}

	/**
	 * Overwrites settings with a single Swipe line, so every other setting is absent.
	 */
	ActivityController<article> start(boolean swipe) throws Exception {
		Files.write(new java.io.File(dir, "settings").toPath(), ("Swipe=" + swipe + "\n").getBytes());
		ActivityController<article> c = Robolectric.buildActivity(article.class, new Intent(RuntimeEnvironment.getApplication(), article.class)).setup();
		// setup() can return before the web view wrapper holds a view, so this idles and settles
		// until it does, failing after 1000 rounds.
		Host.waitFor(() -> c.get()._wb != null && c.get()._wb.getObject() != null);
		return c;
	}

	/**
	 * Sends DOWN, two MOVEs and UP 10 ms apart along a straight line: fling(v, 20, 200, 300, 220)
	 * touches x 20, 113.3, 206.7, 300 and y 200, 206.7, 213.3, 220.
	 */
	static void fling(View v, float x1, float y1, float x2, float y2) {
		long t = android.os.SystemClock.uptimeMillis();
		for (int i = 0; i <= 3; i++) {
			int a = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent e = MotionEvent.obtain(t, t + 10 * i, a, x1 + (x2 - x1) * i / 3, y1 + (y2 - y1) * i / 3, 0);
			v.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	static String title(article a) {
		// Child 1 of the action bar is the title; actionBar uses child 0 as home, 2 as
		// open-in-browser and 3 as share.
		return ((TextView) ((ViewGroup) a._ab.getObject()).getChildAt(1)).getText().toString();
	}

	// The story's page loads under its title and site, the toast shows, the bar follows the load and fades at 100
	@Test
	public void showsTheStory() throws Exception {
		article a = open(true, true).get();
		assertEquals(LINK, shadowOf((WebView) a._wb.getObject()).getLastLoadedUrl());
		assertEquals("Chip plant opens two years early", title(a));
		assertEquals("Byte Ledger", ((TextView) a._lblab.getObject()).getText().toString());
		assertEquals("Loading article. Please wait..", ShadowToast.getTextOfLatestToast());
		assertNull(a._pnlo.getObject());
		ProgressBar pb = (ProgressBar) a._pb.getObject();
		Page.progress = 40;
		Host.waitFor(() -> pb.getProgress() == 40);
		assertNull(pb.getAnimation());
		Page.progress = 100;
		Host.waitFor(() -> pb.getAnimation() != null);
		// After the fade has started at 100, a later reading of 50 must leave the bar at 100
		// through 300 ms of idling.
		Page.progress = 50;
		ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals(100, pb.getProgress());
	}

	// Home closes, "Open in browser" views the link, "Share" offers a text/plain SEND in a chooser
	@Test
	public void actionBar() throws Exception {
		article a = open(true, true).get();
		ViewGroup ab = (ViewGroup) a._ab.getObject();
		ab.getChildAt(2).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " " + LINK, i.getAction() + " " + i.getDataString());
		ab.getChildAt(3).performClick();
		i = shadowOf(a).getNextStartedActivity();
		assertEquals("Share article", i.getStringExtra(Intent.EXTRA_TITLE));
		i = i.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("android.intent.action.SEND text/plain", i.getAction() + " " + i.getType());
		assertEquals("Chip plant opens two years early", i.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Chip plant opens two years early\n" + LINK, i.getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(a.isFinishing());
		ab.getChildAt(0).performClick();
		assertTrue(a.isFinishing());
	}

	// A horizontal fling closes with its direction's exit animation, other flings scroll, Swipe false turns gestures off
	@Test
	public void swipeCloses() throws Exception {
		// Enter and exit pairs: d = 0 flings left to right (x 20 to 300) and expects leftright1
		// then rightleft1; d = 2 flings right to left and expects rightleft2 then leftright2.
		int[] anims = {R.anim.leftright1, R.anim.rightleft1, R.anim.rightleft2, R.anim.leftright2};
		for (int d = 0; d < 4; d += 2) {
			ActivityController<article> c = open(true, true);
			View wv = (View) c.get()._wb.getObject();
			// Mostly vertical (20 across, 280 down), then diagonal (280 across, 220 down): neither
			// may close the page, and at least one must reach flingScroll.
			fling(wv, 100, 20, 120, 300);
			fling(wv, 20, 100, 300, 320);
			assertFalse(c.get().isFinishing());
			assertNotNull(Page.fling);
			fling(wv, d == 0 ? 20 : 300, 200, d == 0 ? 300 : 20, 220);
			assertTrue(c.get().isFinishing());
			c.pause();
			assertEquals(anims[d], shadowOf(c.get()).getPendingTransitionEnterAnimationResourceId());
			assertEquals(anims[d + 1], shadowOf(c.get()).getPendingTransitionExitAnimationResourceId());
		}
		Page.fling = null;
		article a = open(true, false).get();
		fling((View) a._wb.getObject(), 20, 200, 300, 220);
		assertFalse(a.isFinishing());
		assertNull(Page.fling);
	}

	// A vertical drag scrolls the page, kept within 0 and scale x content height (1.5 x 200)
	@Test
	public void dragScrollsWithinThePage() throws Exception {
		WebView wv = (WebView) open(true, true).get()._wb.getObject();
		fling(wv, 100, 300, 100, 150);
		assertEquals(100, wv.getScrollY());
		fling(wv, 100, 900, 100, 0);
		assertEquals(300, wv.getScrollY());
		fling(wv, 100, 0, 100, 900);
		assertEquals(0, wv.getScrollY());
	}

	// The help overlay covers the page until a horizontal fling on it, which also turns page swiping on
	@Test
	public void swipeHelp() throws Exception {
		article a = open(false, true).get();
		View o = (View) a._pnlo.getObject();
		assertEquals("Swipe", ((TextView) a._lbltitle.getObject()).getText().toString());
		// A vertical fling on the overlay still scrolls the page behind it but keeps the overlay
		// attached.
		fling(o, 100, 100, 120, 400);
		assertNotNull(Page.fling);
		assertNotNull(o.getParent());
		fling(o, 20, 200, 300, 220);
		assertNull(o.getParent());
		assertEquals("Done", new String(Files.readAllBytes(new java.io.File(dir, "swipeinfo").toPath())));
		assertTrue(main._swipeinfo);
		fling((View) a._wb.getObject(), 20, 200, 300, 220);
		assertTrue(a.isFinishing());
	}

	/**
	 * Writes a story to offset 0 of tempfile the same way main._lvheadlines_itemclick does, as a
	 * tap in an earlier process would have left it.
	 */
	void keep(String title) throws Exception {
		anywheresoftware.b4a.randomaccessfile.RandomAccessFile rd = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
		rd.Initialize(dir.getPath(), "tempfile", false);
		rd.WriteObject(story(title), false, 0);
		rd.Close();
	}

	// In a restarted process the open story is a fresh one; the article shows the story kept in tempfile
	@Test
	public void restoresTheStory() throws Exception {
		keep("Satellite texting comes to more phones");
		article a = start(true).get();
		assertEquals("Satellite texting comes to more phones", title(a));
		assertEquals(LINK, shadowOf((WebView) a._wb.getObject()).getLastLoadedUrl());
		assertTrue(main._swipeinfo);
		assertNull(a._pnlo.getObject());
	}

	// over 6 inches: 70dip bar, title at 1.5x, 90dip banner; the restore there leaves the swipe help on
	@Test
	@Config(qualifiers = "w800dp-h1280dp")
	public void largeScreen() throws Exception {
		// The qualifiers give 800 by 1280 dp, about 1509 dp across the diagonal, which is 9.4
		// inches at 160 dp per inch, so the large-screen branch applies.
		keep("Satellite texting comes to more phones");
		article a = start(true).get();
		TextView t = (TextView) ((ViewGroup) a._ab.getObject()).getChildAt(1);
		assertEquals("Satellite texting comes to more phones", t.getText().toString());
		assertEquals(1.5f, ((Spanned) t.getText()).getSpans(0, 5, RelativeSizeSpan.class)[0].getSizeChange(), 0);
		// With no density qualifier Robolectric uses mdpi, where 1 dip is 1 pixel, so the heights
		// read 70 and 90.
		assertEquals(70, a._ab.getHeight());
		assertEquals(90, a._adview1.getHeight());
		assertNotNull(a._pnlo.getObject());
	}
}
