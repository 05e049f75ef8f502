// Stand-in for the phone library's PhoneEvents: raises <EventName>_ScreenOff(Intent) and
// <EventName>_UserPresent(Intent) from the system's broadcasts.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
	public void InitializeWithPhoneState(final BA ba, String EventName, Phone.PhoneId phoneId) {
		final String eventName = EventName.toLowerCase(BA.cul);
		// Only these two broadcasts are heard, unlike B4A's PhoneEvents, which also reports
		// battery and connectivity changes.
		IntentFilter f = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		f.addAction(Intent.ACTION_USER_PRESENT);
		ba.context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				IntentWrapper iw = new IntentWrapper();
				iw.setObject(intent);
				ba.raiseEvent(PhoneEvents.this, eventName + (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) ? "_screenoff" : "_userpresent"), iw);
			}
		}, f);
	}
}
