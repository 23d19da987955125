/*
 * Exercises the radioplay service, which reads headlines aloud through TextToSpeech, using a
 * shadow engine whose speaking state the tests set by hand. Most tests write a settings map (story
 * count, related, excerpts) to the files folder and start the service. They then report the engine
 * ready and compare everything queued for speech, in order, with an expected script shortened by
 * heard. Other tests cover the notification shown while loading and playing, and stopping in
 * several cases: a failed download, an engine that never becomes ready, a second start, a phone
 * call, and the radioentry activity opened from the notification.
 */
package com.valbeno.techmeme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RadioTest.Engine.class)
public class RadioTest {
	/**
	 * Robolectric's TextToSpeech shadow, with isSpeaking answered from a static flag so a test
	 * decides when the service sees speech as running or finished; because the flag is static and
	 * shared by every engine, setUp resets it to false.
	 */
	@Implements(TextToSpeech.class)
	public static class Engine extends ShadowTextToSpeech {
		static boolean speaking;

		@Implementation
		protected boolean isSpeaking() {
			return speaking;
		}
	}

	Application app;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		Engine.speaking = false;
		app = RuntimeEnvironment.getApplication();
	}

	Notification note() {
		// Null means nothing is posted under id 1000, which these tests take as the radio having
		// stopped.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1000);
	}

	ShadowTextToSpeech engine() {
		// This is the engine created most recently, so after a second start it is the newer one.
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
	}

	/**
	 * The settings are written before the service starts, each as a string such as "5", "All" or
	 * "true". afterStart runs after the start and before the engine is reported ready, so a test
	 * can catch the loading notification.
	 */
	List<String> play(String stories, boolean related, boolean excerpts, Runnable afterStart) throws Exception {
		Map m = new Map();
		m.Initialize();
		m.Put("Stories", stories);
		m.Put("Related", String.valueOf(related));
		m.Put("Excerpts", String.valueOf(excerpts));
		File.WriteMap(app.getFilesDir().getPath(), "settings", m);
		Host.start(new Intent(app, radioplay.class));
		afterStart.run();
		// The ready callback is sent by hand with SUCCESS; the engineNotReady test leaves it out.
		engine().getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// The first queued text is empty, since every expected script begins with "|", so a size
		// above one means the greeting and what follows have been queued.
		Host.waitFor(() -> engine().getSpokenTextList().size() > 1);
		return engine().getSpokenTextList();
	}

	/**
	 * replaceFirst reads this as a regex, so the greeting matches whichever of the three times of
	 * day was spoken; the parentheses group the alternatives and are not matched as text.
	 */
	static final String GREET = "Good (morning|afternoon|evening), this is the Tech Junkie radio, bringing you the latest news headlines from the world of technology";
	static final String END = "Thank you for listening to Tech Junkie radio. Your source, for human curated technology news that matters";

	static String heard(List<String> s) {
		// Joins the texts with "|" and then shortens them: the greeting becomes G, each of the
		// four lead-ins with its two trailing spaces becomes ~, and the closing line, replaced
		// literally, becomes E. For example, ["", greeting, "Today's top story is by  ...", ...,
		// closing] becomes "|G|Today's top story is by  ...|...|E", and the top-story and
		// signing-off lead-ins stay in full.
		return String.join("|", s).replaceFirst(GREET, "G").replaceAll("(Next we have a story from|Another report is by|Reporting now is a post from|Coming up next is a news report from)  ", "~").replace(END, "E");
	}

	// Start, loading notification, then greeting, 5 top stories with excerpts (related skipped), closing; the timer ends it after speech.
	@Test
	public void startReadsTheFrontPageAloudThenStops() throws Exception {
		Notification[] loading = new Notification[1];
		// A one-element array lets the lambda store the notification it sees.
		List<String> s = play("5", false, true, () -> loading[0] = note());
		assertEquals("Tech Junkie Radio", loading[0].extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(radioentry.class.getName(), shadowOf(loading[0].contentIntent).getSavedIntent().getComponent().getClassName());
		// Each story is spoken as a lead-in with author and site, then its title, then its
		// excerpt. The fifth and last story takes the signing-off lead-in instead of ~.
		assertEquals("|G|Today's top story is by  Ann Carter for Z D Net|Cloud office suite gets offline editing|Offline editing arrives for all paid plans."
				+ "|~Lena Fischer for Kernel Post|Chipmaker\u2019s new laptop processor doubles battery life|The new chip runs cooler and lasts up to 20 hours on a charge"
				+ "|~Signal Weekly|Carriers trade spectrum & towers in regional deal|Two regional carriers swap licences to fill coverage gaps"
				+ "|~Tom Reyes for Pixel Beat|Streaming service adds a cheaper tier with ads|Will rivals follow?"
				+ "|And we are signing off with a piece by  Mia Chen for Dev Wire|Open source database project changes its license|Contributors are split over the move to a source available license|E", heard(s));
		// Once speech is queued, the same notification id carries the playing title instead of the
		// loading one.
		assertEquals("Tech Junkie Radio Now Playing", note().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// Two seconds on the main looper let the timer run while the engine still reports silence,
		// and the service must survive that. It ends only after _startedspeaking is set and the
		// engine then reports silence again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Host.settle();
		assertTrue(radioplay.mostCurrent != null);
		Engine.speaking = true;
		Host.waitFor(() -> radioplay._startedspeaking);
		Engine.speaking = false;
		Host.waitFor(() -> radioplay.mostCurrent == null);
		assertNull(note());
	}

	// "All" reads every story, related ones too when Related is on; Excerpts off leaves the excerpts out.
	@Test
	public void allStoriesWithRelatedAndNoExcerpts() throws Exception {
		// With Related on, the Circuit Daily and Byte Ledger pieces follow right after the top
		// story. Excerpts off drops every excerpt line. "All" reaches a sixth top story, Startup
		// Sheet, which takes the signing-off lead-in, so Dev Wire now gets ~.
		assertEquals("|G|Today's top story is by  Ann Carter for Z D Net|Cloud office suite gets offline editing|~Circuit Daily|Hands-on with the new offline mode"
				+ "|~Raj Patel for Byte Ledger|Why offline editing took so long|~Lena Fischer for Kernel Post|Chipmaker\u2019s new laptop processor doubles battery life"
				+ "|~Signal Weekly|Carriers trade spectrum & towers in regional deal|~Tom Reyes for Pixel Beat|Streaming service adds a cheaper tier with ads"
				+ "|~Mia Chen for Dev Wire|Open source database project changes its license"
				+ "|And we are signing off with a piece by  Startup Sheet|Robotics startup raises 40 million dollars for warehouse arms|E", heard(play("All", true, false, () -> {})));
	}

	// Stories "1" reads the top story alone.
	@Test
	public void oneStory() throws Exception {
		// With a single story, the closing follows straight after the top story's excerpt and no
		// signing-off lead-in is spoken.
		assertEquals("|G|Today's top story is by  Ann Carter for Z D Net|Cloud office suite gets offline editing|Offline editing arrives for all paid plans.|E",
				heard(play("1", false, true, () -> {})));
	}

	// No network, or a download cut off, stops the radio and so removes the notification; a stale page is not read.
	@Test
	public void failedDownloadStopsTheRadio() throws Exception {
		List<String> s = play("10", true, true, () -> {});
		int queued = s.size();
		// The download's finish handler is called directly with false, after speech was queued;
		// the service must stop and queue nothing more, which the size check below confirms.
		radioplay._topresponse_streamfinish(false, 3000);
		Host.settle();
		assertNull(radioplay.mostCurrent);
		assertEquals(queued, engine().getSpokenTextList().size());
		// Binding port 0 on loopback and closing it at once gives a port number with nothing
		// listening. That number becomes http.proxyPort for the next start, whose download the
		// test expects to fail.
		java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		Host.start(new Intent(app, radioplay.class));
		// The notification is up straight after the start, before the failure removes it.
		assertTrue(note() != null);
		Host.waitFor(() -> radioplay.mostCurrent == null);
		assertNull(note());
	}

	// An engine that never reported ready gets nothing queued, only the toast.
	@Test
	public void engineNotReadyShowsTheToast() throws Exception {
		// The ready callback is never sent here, unlike in play, so the engine never reports
		// success.
		Host.start(new Intent(app, radioplay.class));
		Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Cannot initialise Text-To-Speech Engine", ShadowToast.getTextOfLatestToast());
		assertTrue(engine().getSpokenTextList().isEmpty());
	}

	// A second start while speaking stops the speech and removes the notification.
	@Test
	public void startWhileSpeakingStops() throws Exception {
		play("10", true, true, () -> {});
		// With the shadow reporting speech in progress, the next start acts as a stop instead of
		// beginning another reading.
		Engine.speaking = true;
		Host.start(new Intent(app, radioplay.class));
		assertNull(note());
		assertTrue(engine().isStopped() && engine().isShutdown());
	}

	// The phone leaving IDLE stops the speech and the service; IDLE itself does not.
	@Test
	public void callStopsTheRadio() throws Exception {
		play("10", true, true, () -> {});
		// "state" with "IDLE" or "OFFHOOK" are the literal values of TelephonyManager.EXTRA_STATE
		// and its idle and off-hook states.
		app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE").putExtra("state", "IDLE"));
		Host.settle();
		assertTrue(radioplay.mostCurrent != null && !engine().isStopped());
		app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE").putExtra("state", "OFFHOOK"));
		Host.settle();
		assertNull(radioplay.mostCurrent);
		assertTrue(engine().isStopped() && engine().isShutdown());
	}

	// The notification opens radioentry, which stops radioplay and finishes; destroy cancels notification, timer and listener.
	@Test
	public void radioentryStopsTheRadio() throws Exception {
		play("10", true, true, () -> {});
		// Builds radioentry from the intent saved in the notification's PendingIntent, as tapping
		// the notification would.
		radioentry a = Robolectric.buildActivity(radioentry.class, shadowOf(note().contentIntent).getSavedIntent()).setup().get();
		assertTrue(a.isFinishing());
		Host.settle();
		assertNull(radioplay.mostCurrent);
		assertNull(note());
		// A zero next-task time means nothing is left scheduled on the main looper, so the timer
		// is gone.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
		// No receiver for PHONE_STATE may remain registered once the service is destroyed.
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent("android.intent.action.PHONE_STATE")).isEmpty());
		assertTrue(engine().isStopped() && engine().isShutdown());
	}
}
