/*
 * Holds a static slot of its own type and a hook that returns an empty string.
 */
package you.love.cute.sms.notification;

public class replacepopup {
	public static replacepopup mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
