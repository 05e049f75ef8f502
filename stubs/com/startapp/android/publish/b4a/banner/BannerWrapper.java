// Stand-in for the StartApp banner: adds no banner.
package com.startapp.android.publish.b4a.banner;

import anywheresoftware.b4a.BA;

public class BannerWrapper {
	public static void addBannerWithPosition(BA ba, String position) {
	}

	public static class BannerPositionWrapper {
	}
}
