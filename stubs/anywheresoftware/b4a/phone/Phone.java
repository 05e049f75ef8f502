// Stand-in for the phone library's Phone object: the running SDK version.
package anywheresoftware.b4a.phone;

public class Phone {
	public int getSdkVersion() {
		return android.os.Build.VERSION.SDK_INT;
	}

	public static class PhoneId {
	}
}
