// Stand-in for the AdMob library: a banner view and an interstitial that load and show no ad and
// raise no event.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
	public static final Object SIZE_SMART_BANNER = "SMART_BANNER";

	public void Initialize2(BA ba, String EventName, String adUnitId, Object adSize) {
		setObject(new View(ba.context));
	}

	public void LoadAd() {
	}

	public void Pause() {
	}

	public void Resume() {
	}

	public static class InterstitialAdWrapper {
		public void Initialize(BA ba, String EventName, String adUnitId) {
		}

		public void LoadAd() {
		}
	}
}
