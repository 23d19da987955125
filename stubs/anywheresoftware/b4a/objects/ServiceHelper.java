// Stand-in for the BASIC-for-Android runtime's ServiceHelper, written for this project from its callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public ServiceHelper(android.app.Service service) {
	}

	public static void init() {
		// nothing to set up per process: the BA of each service holds what it needs
	}

	// This app has no starter service, so every start goes ahead at once.
	public static class StarterHelper {
		public static boolean startFromActivity(BA ba, Runnable waitForLayout, boolean fromOnCreate) {
			return true;
		}

		public static boolean startFromServiceCreate(BA ba, boolean create) {
			return true;
		}

		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			r.run();
		}

		public static void removeWaitForLayout() {
			// addWaitForLayout keeps nothing waiting
		}
	}
}
