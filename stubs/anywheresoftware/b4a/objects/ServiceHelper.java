// Stand-in for B4A's ServiceHelper. This app's starter service has no work, so the starter
// helper always lets a module go ahead at once.
package anywheresoftware.b4a.objects;

import android.app.Service;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public ServiceHelper(Service service) {
	}

	public static void init() {
	}

	public static class StarterHelper {
		public static Runnable waitForLayout;

		public static boolean startFromActivity(BA ba, Runnable waitForLayout, boolean b) {
			return true;
		}

		public static boolean startFromServiceCreate(BA ba, boolean b) {
			return true;
		}

		public static boolean onStartCommand(BA ba) {
			return true;
		}
	}
}
