// Stand-in for the BASIC-for-Android runtime's Timer, written for this project from its callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
	private BA ba;
	private String event;
	private long interval;
	private final Runnable tick = new Runnable() {
		public void run() {
			BA.handler.postDelayed(this, interval);
			ba.raiseEvent(Timer.this, event);
		}
	};

	public void Initialize(BA ba, String eventName, long interval) {
		this.ba = ba;
		this.event = eventName + "_tick";
		this.interval = interval;
	}

	public void setEnabled(boolean enabled) {
		BA.handler.removeCallbacks(tick);
		if (enabled)
			BA.handler.postDelayed(tick, interval);
	}
}
