// Stand-in for the StartApp ad SDK: does nothing.
package com.startapp.android.publish.b4a;

import anywheresoftware.b4a.BA;

public class StartAppSDKWrapper {
	public static void init(BA ba, String appId, boolean returnAds) {
	}
}
