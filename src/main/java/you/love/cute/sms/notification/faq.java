/*
 * Holds only an empty process-globals routine and a static mostCurrent slot.
 */
package you.love.cute.sms.notification;

public class faq {
	public static faq mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
