/*
 * Checks the overlay popups that the noti service opens when an SMS arrives. It tests which of the
 * two windows opens and when none does, and the HTML they show. It also covers dragging, the close
 * and reply buttons, how the reply button behaves on the lock screen, and the fallback screen when
 * a popup cannot be built. setup prepares a returning user with Alice as a contact, the given
 * rules, the running flag and optionally settings.dat. In these tests reply2popup opens when
 * settings.dat is absent, and replypopup opens when overlockscreen is False.
 */
package you.love.cute.sms.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.SmsMessage;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import anywheresoftware.b4a.keywords.DateTime;
import b4a.flm.overlaywdw.OverlayWindow;
import flm.b4a.betterimageview.BetterImageView;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupTest extends AppTestBase {
  /**
   * A rule line is a name, "=", a popup design number and the matched digits inside [[ ]]; an
   * empty list is used with All Contacts.
   */
  private static final String ALICE = "Alice=7 [[15550100]]\n";

  private void setup(String rules, String overLockScreen) throws Exception {
    returningUser();
    addContact("Alice", "+1 555-0100");
    write("rule.map", rules);
    write("running.flag", "1");
    // The remaining three keys carry the first-run defaults, so only the choice of window changes.
    if (overLockScreen != null) write("settings.dat", "overlockscreen=" + overLockScreen + "\nmarkasread=True\nfsize=2\nfcolor=#FF0000\n");
  }

  private static <T extends View> List<T> all(OverlayWindow w, Class<T> c) {
    // The panel root itself is included before filtering by type.
    return views(w.getPanel().getObject()).stream().filter(c::isInstance).map(c::cast).collect(Collectors.toList());
  }

  private static String html(OverlayWindow w) {
    // Returns the HTML most recently loaded into the popup's first WebView.
    return shadowOf(all(w, WebView.class).get(0)).getLastLoadDataWithBaseURL().data;
  }

  @Test
  public void smsFromContactWithRuleShowsItsDesign() throws Exception {
    setup("All Contacts=3 [[]]\n" + ALICE, null);
    receiveSms("+15550100", "Hi <you> & me");
    assertTrue(noti._reply2popup.IsOpen());
    assertFalse(noti._replypopup.IsOpen());
    // The same PDU with empty text carries the same fixed timestamp, so SmsMessage yields the time
    // the app sees. That time is formatted with DateTime.Date and DateTime.Time for the expected
    // header.
    long t = SmsMessage.createFromPdu(pdu("+15550100", ""), "3gpp").getTimestampMillis();
    String h = html(noti._reply2popup);
    assertTrue(h, h.contains(">" + DateTime.Date(t) + " " + DateTime.Time(t) + "</FONT><BR><B>Alice</B><BR><BR>"));
    // The message is HTML-escaped: <, > and & become entities.
    assertTrue(h, h.contains("Hi &lt;you&gt; &amp; me</FONT>"));
    BitmapDrawable design = (BitmapDrawable) all(noti._reply2popup, BetterImageView.class).get(0).getBackground();
    // Checks one pixel of the design image at (200, 250) against a fixed colour.
    assertEquals(0xFFF4EFCD, design.getBitmap().getPixel(200, 250));
  }

  @Test
  public void strangerGetsThePopupOnlyThroughAllContacts() throws Exception {
    setup(ALICE, "False");
    // The sender matches no contact and no rule, so nothing opens.
    receiveSms("+15550199", "Hello");
    assertFalse(noti._replypopup.IsOpen() || noti._reply2popup.IsOpen());
    // rule.map is read again on the next SMS, with no restart needed.
    write("rule.map", "All Contacts=3 [[]]\n");
    receiveSms("+15550199", "Hello");
    assertTrue(noti._replypopup.IsOpen());
    assertFalse(noti._reply2popup.IsOpen());
    // With no contact, the raw sender number is shown in bold.
    assertTrue(html(noti._replypopup).contains("<B>+15550199</B>"));
  }

  @Test
  public void ruleForNumberNoContactHasStaysAndShows() throws Exception {
    setup(ALICE + "Bob=5 [[15550199]]\n", "False");
    receiveSms("+15550199", "Hello");
    // No contact has this number, so the name comes from the rule. The rule file is left exactly
    // as written.
    assertTrue(html(noti._replypopup).contains("<B>Bob</B>"));
    assertEquals(ALICE + "Bob=5 [[15550199]]\n", Files.readString(file("rule.map").toPath()));
  }

  private void replyCloseAndDrag(String overLockScreen) throws Exception {
    setup(ALICE, overLockScreen);
    receiveSms("+15550100", "Hi");
    OverlayWindow w = overLockScreen == null ? noti._reply2popup : noti._replypopup;
    View panel = w.getPanel().getObject();
    // The touch starts 5 pixels above the bottom edge of the panel.
    int x = w.getX(), y = w.getY(), bottom = w.getPanel().getHeight() - 5;
    panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bottom, 0));
    // A move of 40 right and 30 down shifts the window by the same amounts.
    panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 45, bottom + 30, 0));
    assertEquals(x + 40, w.getX());
    assertEquals(y + 30, w.getY());
    List<Button> b = all(w, Button.class);
    // The second button closes the window.
    b.get(1).performClick();
    assertFalse(w.IsOpen());
    receiveSms("+15550100", "Again");
    assertTrue(w.IsOpen());
    assertTrue(html(w).contains("Again"));
    // The reopened window is back at its original x, so the dragged position is not kept.
    assertEquals(x, w.getX());
    // The first button replies: it closes the window and opens an sms: URI with the sender's
    // number.
    b.get(0).performClick();
    assertFalse(w.IsOpen());
    Intent i = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, i.getAction());
    assertEquals("sms:+15550100", i.getDataString());
  }

  @Test
  public void lockScreenPopupReplyCloseAndDrag() throws Exception {
    replyCloseAndDrag(null);
  }

  @Test
  public void popupReplyCloseAndDrag() throws Exception {
    replyCloseAndDrag("False");
  }

  @Test
  public void lockScreenPopupHidesReplyWhileLocked() throws Exception {
    setup(ALICE, null);
    receiveSms("+15550100", "Hi");
    Button reply = all(noti._reply2popup, Button.class).get(0);
    assertEquals("reply2", reply.getTag());
    app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    // Only the looper is drained here, without advancing the clock, which is enough to deliver the
    // broadcast.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(reply.getVisibility() == View.VISIBLE || reply.isEnabled());
    app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(reply.getVisibility() == View.VISIBLE && reply.isEnabled());
    // The keyguard shadow changes without any broadcast, so the test advances the clock 600 ms
    // before checking.
    shadowOf(app.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);
    idle();
    assertEquals(View.GONE, reply.getVisibility());
    shadowOf(app.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(false);
    idle();
    assertEquals(View.VISIBLE, reply.getVisibility());
  }

  @Test
  public void failingPopupAsksForOverlayPermission() throws Exception {
    setup(ALICE, null);
    // A popup.dat that is not a valid zip makes building the popup fail.
    write("popup.dat", "not a zip");
    receiveSms("+15550100", "Hi");
    assertFalse(noti._reply2popup.IsOpen());
    assertEquals(nopermission.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
    nopermission n = startNext(nopermission.class);
    // The first button on the fallback screen opens the overlay-permission settings for this
    // package.
    views(n.getWindow().getDecorView()).stream().filter(v -> v instanceof Button).findFirst().get().performClick();
    Intent i = shadowOf(app).getNextStartedActivity();
    assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, i.getAction());
    assertEquals("package:you.love.cute.sms.notification", i.getDataString());
  }
}
