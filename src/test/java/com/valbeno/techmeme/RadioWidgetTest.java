/*
 * Checks the radiowidget home-screen widget. Before each test, widget 7 is bound to radiowidget's
 * nested broadcast receiver with radiowidget_layout as its first layout. Update and disabled
 * broadcasts go straight to a new receiver instance, and taps are simulated on the drawn base
 * panel. Host.running, keyed by class name, holds Robolectric service controllers: the tests read
 * it to see which services run, and tearDown destroys every one.
 */
package com.valbeno.techmeme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class RadioWidgetTest {
	/**
	 * Binary name of the nested class radiowidget.radiowidget_BR, with "$" marking nesting, used
	 * as the widget's provider component.
	 */
	static final String BR = "com.valbeno.techmeme.radiowidget$radiowidget_BR";
	Application app = RuntimeEnvironment.getApplication();
	ShadowAppWidgetManager wm = shadowOf(AppWidgetManager.getInstance(app));

	@Before
	public void setUp() throws Exception {
		Host.reset();
		AppWidgetProviderInfo info = new AppWidgetProviderInfo();
		info.provider = new ComponentName(app, BR);
		info.initialLayout = R.layout.radiowidget_layout;
		// Until an update arrives, widget 7 has no view, as the first check in
		// updateDrawsTheLayout shows.
		wm.addBoundWidget(7, info);
	}

	@After
	public void tearDown() {
		Host.running.values().forEach(ServiceController::destroy);
	}

	void send(String action) throws Exception {
		// onReceive is called directly on a new receiver instead of broadcasting, with the intent
		// addressed to that receiver class.
		new radiowidget.radiowidget_BR().onReceive(app, new Intent(action).setClassName(app, BR));
		Host.settle();
	}

	void tap() throws Exception {
		// Needs an update sent first, since before that getViewFor(7) gives null.
		wm.getViewFor(7).findViewById(R.id.radiowidget_pnlbase).performClick();
		Host.settle();
	}

	boolean running(Class<?> c) {
		return Host.running.containsKey(c.getName());
	}

	// The home screen's update draws radiowidget_layout on the placed widget.
	@Test
	public void updateDrawsTheLayout() throws Exception {
		assertNull(wm.getViewFor(7));
		send(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		assertEquals(R.id.radiowidget_pnlbase, wm.getViewFor(7).getId());
	}

	// Tapping toggles: starts radioplay, then opens radioentry and stops it, then (stopped again) starts it.
	@Test
	public void tapTogglesRadioplay() throws Exception {
		send(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		tap();
		assertTrue(running(radioplay.class));
		// The first tap only starts the service; no activity is opened.
		assertNull(shadowOf(app).getNextStartedActivity());
		tap();
		// A tap while radioplay runs opens radioentry instead, and radioplay is no longer running
		// afterwards.
		assertEquals(radioentry.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertFalse(running(radioplay.class));
		tap();
		assertTrue(running(radioplay.class));
	}

	// Removing the last widget stops radiowidget's service.
	@Test
	public void disabledStopsTheService() throws Exception {
		send(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		// The update broadcast also starts radiowidget's own service, which the disabled broadcast
		// then stops.
		assertTrue(running(radiowidget.class));
		send(AppWidgetManager.ACTION_APPWIDGET_DISABLED);
		assertFalse(running(radiowidget.class));
	}
}
