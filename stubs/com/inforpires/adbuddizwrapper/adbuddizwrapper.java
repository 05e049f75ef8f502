// Stand-in for the AdBuddiz ad library: caches and shows no ad and raises no event.
package com.inforpires.adbuddizwrapper;

import anywheresoftware.b4a.BA;

public class adbuddizwrapper {
	public final Object AdBuddizLogLevel_Info = "Info";

	public void Initialize(BA ba, String EventName, String publisherKey, boolean testMode, Object logLevel) {
	}

	public void cacheAds() {
	}
}
