// Test helper: plays the device's part under Robolectric (starts and stops the services the app asks for, waits for the network).
package com.valbeno.techmeme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

class Host {
	static final HashMap<String, ServiceController<? extends Service>> running = new HashMap<>();

	// A fresh process: the generated modules keep their state in statics.
	static void reset() throws Exception {
		running.clear();
		main.isFirst = article.isFirst = true;
		main.processBA = article.processBA = radioplay.processBA = widget2.processBA = null;
		radiowidget.processBA = null;
		java.lang.reflect.Field f = main.class.getDeclaredField("processGlobalsRun");
		f.setAccessible(true);
		f.set(null, false);
		site.SiteServer.start();
	}

	@SuppressWarnings("unchecked")
	static Service start(Intent intent) throws Exception {
		ServiceController<? extends Service> sc = running.get(intent.getComponent().getClassName());
		if (sc == null) {
			sc = Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent).create();
			running.put(intent.getComponent().getClassName(), sc);
		}
		sc.withIntent(intent).startCommand(0, 1);
		return sc.get();
	}

	// Runs the service starts and stops that the app asked for, as the system would.
	static void settle() throws Exception {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		for (boolean busy = true; busy;) {
			shadowOf(Looper.getMainLooper()).idle();
			busy = false;
			for (Intent i; (i = app.getNextStartedService()) != null; busy = true)
				start(i);
			for (Intent i; (i = app.getNextStoppedService()) != null; busy = true) {
				ServiceController<? extends Service> sc = running.remove(i.getComponent().getClassName());
				if (sc != null)
					sc.destroy();
			}
		}
	}

	// Settles services and moves the clock on until the condition holds (background threads deliver on the main looper).
	static void waitFor(BooleanSupplier condition) throws Exception {
		for (int i = 0; !condition.getAsBoolean(); i++) {
			if (i == 1000)
				throw new AssertionError("timed out");
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			settle();
		}
	}
}
