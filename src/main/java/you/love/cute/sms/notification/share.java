/*
 * Holds a static slot of its own type and a hook that returns an empty string.
 */
package you.love.cute.sms.notification;

public class share {
	public static share mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
