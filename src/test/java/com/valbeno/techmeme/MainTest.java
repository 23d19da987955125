/*
 * Drives the app's main activity under Robolectric from a launcher intent for the package. It
 * waits for the headline list to fill and checks every row's title and site in order. It then taps
 * one row and checks three things: the article activity is started, the tapped story is held in
 * globals._storyopen, and the same story is written as object 0 of tempfile in the app's files
 * folder.
 */
package com.valbeno.techmeme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Before
	public void setUp() throws Exception {
		// Every test class here calls this in its own setUp before the test body runs.
		Host.reset();
	}

	// Launch, also the README's start command: launch as a phone would and print what the list shows.
	@Test
	public void launchListsTheRiverAndOpensAHeadline() throws Exception {
		// getLaunchIntentForPackage gives null when the package declares no launcher activity, so
		// this line also fails if main cannot be launched like an installed app.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.valbeno.techmeme");
		main m = Robolectric.buildActivity(main.class, launch).setup().get();
		ListView lv = (ListView) m._lvheadlines.getObject();
		// The rows are added after setup returns, so the test polls until the first one exists
		// before it reads the list.
		Host.waitFor(() -> lv.getAdapter().getCount() > 0);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			Map<?, ?> row = (Map<?, ?>) lv.getAdapter().getItem(i);
			// Each adapter item is a map with the headline under key "1" and the site name under
			// key "2", written here as one "title | site" line per row.
			shown.append(row.get("1")).append(" | ").append(row.get("2")).append('\n');
		}
		System.out.print(shown);
		assertEquals("Cloud office suite gets offline editing | ZDNet\n"
				+ "Foldable phone review finds a sturdier hinge | Circuit Daily\n"
				+ "New laptop processor doubles battery life | Kernel Post\n"
				+ "Streaming service adds a cheaper tier with ads | Pixel Beat\n"
				+ "Satellite texting comes to more phones | Signal Weekly\n"
				+ "Open source database project changes its license | Dev Wire\n"
				+ "Chip plant opens two years early | Byte Ledger\n", shown.toString());

		// Position 1 is the second row, the foldable phone review, which is the story the checks
		// below expect.
		shadowOf(lv).performItemClick(1);
		assertEquals(article.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		anywheresoftware.b4a.randomaccessfile.RandomAccessFile rd = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
		rd.Initialize(m.getFilesDir().getPath(), "tempfile", true);
		// The three fields must match on both copies: the one kept in globals and the one read
		// back from position 0 of tempfile.
		for (main._storytype s : new main._storytype[] {globals._storyopen, (main._storytype) rd.ReadObject(0)}) {
			assertEquals("Foldable phone review finds a sturdier hinge", s.title);
			assertEquals("Circuit Daily", s.site);
			assertEquals("http://circuitdaily.example/foldable-review", s.Link);
		}
	}
}
