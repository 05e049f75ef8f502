/*
 * Offers only a process-globals hook, which returns an empty string.
 */
package you.love.cute.sms.notification;

public class starter {
public static String  _process_globals() throws Exception{
return "";
}
}
