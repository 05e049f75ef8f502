/*
 * Drives the main screen the way a user would across process restarts. It covers the
 * privacy-policy dialog on a first start, the explanations and runtime requests for the SMS and
 * contacts permissions, the popup switch, the About button and the back key. State between starts
 * lives in files: privacy.pol marks an accepted policy, running.flag mirrors the switch and
 * rule.map holds the rules. Tests create these files to skip or trigger steps. Answers are queued
 * with answerDialogs before the action that shows a dialog, and assertions read each dialog's
 * message from answered in order.
 */
package you.love.cute.sms.notification;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.nightonke.faceofftogglebutton.FaceOffToggleButton;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTestBase {
  /**
   * The policy address, which is matched as a substring in the first dialog and on the About
   * screen.
   */
  static final String POLICY = "http://apps.example/privacypolicy.html";

  private static String texts(Activity a) {
    // Buttons are left out because Button is a TextView subclass, and the remaining texts are
    // joined with "|".
    return views(a.getWindow().getDecorView()).stream().filter(v -> v instanceof TextView && !(v instanceof Button))
        .map(v -> ((TextView) v).getText().toString()).collect(Collectors.joining("|"));
  }

  private void permissionResult(main m, String permission, boolean granted) {
    // The permission is granted before the result arrives, so any later check by the app agrees
    // with what it is told.
    if (granted) grant(permission);
    // Request code 1. A result of 0 means granted and -1 means denied.
    m.onRequestPermissionsResult(1, new String[] {"android.permission." + permission}, new int[] {granted ? 0 : -1});
    idle();
  }

  private String requested(main m) {
    // The first permission of the most recent request.
    return shadowOf(m).getLastRequestedPermission().requestedPermissions[0];
  }

  private void back(main m) {
    // The key goes straight to onKeyDown and is not dispatched through the window.
    m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    idle();
  }

  private void writeRule() throws Exception {
    // One rule: Alice, popup design 7, and the digits of the number that addContact stores for her
    // in formatted form.
    write("rule.map", "Alice=7 [[15550100]]\n");
  }

  /** Fails if more than n dialogs were answered; else the answer kept for none goes to a dialog of ours. */
  private void noDialogAfter(int n) {
    assertEquals(n, answered.size());
    // The dialog has an empty message, so its title is recorded. The loop idles until the one
    // leftover queued answer lands on it.
    new AlertDialog.Builder(app).setMessage("").setNeutralButton("OK", null).show();
    while (answered.size() == n) idle();
  }

  @Test
  public void firstStartAcceptedShowsScreenAndIsRemembered() throws Exception {
    grant("android.permission.RECEIVE_SMS", "android.permission.READ_CONTACTS");
    // NEUTRAL is the answer that accepts the policy here, which creates privacy.pol and keeps the
    // screen open.
    answerDialogs(BUTTON_NEUTRAL);
    main m = startMain();
    assertTrue(answered.get(0).contains(POLICY));
    assertTrue(file("privacy.pol").exists());
    assertFalse(m.isFinishing());
    TextView title = main.mostCurrent._titlelabel.getObject();
    assertTrue(title.isShown() && title.length() > 0);
    List<View> all = views(m.getWindow().getDecorView());
    assertEquals(1, all.stream().filter(v -> v instanceof FaceOffToggleButton).count());
    // The screen shows one toggle switch and four buttons.
    assertEquals(4, all.stream().filter(v -> v instanceof Button).count());
    // After a restart with privacy.pol present no dialog may appear, so this queued answer must
    // still be unused when noDialogAfter(1) runs.
    answerDialogs(BUTTON_NEUTRAL);
    freshProcess();
    startMain();
    noDialogAfter(1);
  }

  @Test
  public void firstStartDeclinedClosesAndReadNowOpensPolicy() throws Exception {
    // NEGATIVE declines the policy on the first start, and POSITIVE on the restart is the read-now
    // answer.
    answerDialogs(BUTTON_NEGATIVE, BUTTON_POSITIVE);
    main m = startMain();
    assertTrue(m.isFinishing());
    assertFalse(file("privacy.pol").exists());
    freshProcess();
    grant("android.permission.RECEIVE_SMS", "android.permission.READ_CONTACTS");
    answerDialogs(BUTTON_POSITIVE);
    assertFalse(startMain().isFinishing());
    // Read-now opens the policy in a VIEW intent without accepting it, so privacy.pol is still
    // absent.
    Intent view = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals(POLICY, view.getDataString());
    assertFalse(file("privacy.pol").exists());
  }

  @Test
  public void permissionsAskedInTurnAndRefusalCloses() throws Exception {
    // The policy is already accepted, so the first dialog is the explanation for the SMS
    // permission.
    file("privacy.pol").createNewFile();
    answerDialogs(BUTTON_POSITIVE);
    main m = startMain();
    assertTrue(answered.get(0).contains("\"Receive and view SMS\""));
    assertEquals("android.permission.RECEIVE_SMS", requested(m));
    answerDialogs(BUTTON_POSITIVE);
    permissionResult(m, "RECEIVE_SMS", true);
    assertTrue(answered.get(1).contains("\"Read Contacts\""));
    assertEquals("android.permission.READ_CONTACTS", requested(m));
    assertFalse(m.isFinishing());
    answerDialogs(BUTTON_POSITIVE);
    // Refusing contacts shows a closing dialog, and answering it finishes the screen.
    permissionResult(m, "READ_CONTACTS", false);
    assertTrue(answered.get(2).startsWith("You did not accept permission \"Read Contacts\""));
    assertTrue(m.isFinishing());
  }

  @Test
  public void smsPermissionRefusedClosesAndContactsAloneAsked() throws Exception {
    file("privacy.pol").createNewFile();
    answerDialogs(BUTTON_POSITIVE, BUTTON_POSITIVE);
    main m = startMain();
    permissionResult(m, "RECEIVE_SMS", false);
    assertTrue(answered.get(1).startsWith("You did not accept permission \"Receive and view SMS\""));
    assertTrue(m.isFinishing());
    freshProcess();
    // SMS is already granted from before, so only the contacts permission is explained and
    // requested.
    grant("android.permission.RECEIVE_SMS");
    answerDialogs(BUTTON_POSITIVE);
    m = startMain();
    assertTrue(answered.get(2).contains("\"Read Contacts\""));
    assertEquals("android.permission.READ_CONTACTS", requested(m));
  }

  @Test
  public void popupSwitchShownOnStartWritesFlagAndGatesPopup() throws Exception {
    returningUser();
    addContact("Alice", "+1 555-0100");
    writeRule();
    // With the flag present, the switch comes up on.
    file("running.flag").createNewFile();
    startMain();
    assertTrue(main.mostCurrent._faceswitch.isChecked());
    View sw = main.mostCurrent._faceswitch.getObject();
    sw.performClick();
    idle();
    // Turning the switch off deletes running.flag, and a matching SMS then opens neither popup.
    assertFalse(file("running.flag").exists());
    receiveSms("+15550100", "Hi");
    assertFalse(noti._reply2popup.IsOpen());
    assertFalse(noti._replypopup.IsOpen());
    sw.performClick();
    idle();
    assertTrue(file("running.flag").exists());
    receiveSms("+15550100", "Hi");
    // No settings.dat exists, so the defaults apply and the reply2 window is the one that opens.
    assertTrue(noti._reply2popup.IsOpen());
  }

  @Test
  public void aboutButtonOpensAbout() throws Exception {
    returningUser();
    startMain();
    main.mostCurrent._aboutbutton.getObject().performClick();
    // peek leaves the intent in place, so startNext can still follow it.
    assertEquals(about.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
    String t = texts(startNext(about.class));
    assertTrue(t.contains("About"));
    assertTrue(t.contains(POLICY));
  }

  @Test
  public void backKeyWarnsWhenSwitchOffWithRules() throws Exception {
    returningUser();
    writeRule();
    main m = startMain();
    back(m);
    // Rules exist but the flag is absent, so a toast warns before the screen closes.
    assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" is not running"));
    assertTrue(m.isFinishing());
  }

  @Test
  public void backKeyClosesQuietlyOtherwise() throws Exception {
    returningUser();
    main m = startMain();
    back(m);
    assertTrue(m.isFinishing());
    writeRule();
    file("running.flag").createNewFile();
    // This answer must stay unused, because with rules and the switch on the back key shows no
    // dialog.
    answerDialogs(BUTTON_NEUTRAL);
    back(m = startMain());
    assertTrue(m.isFinishing());
    assertNull(ShadowToast.getTextOfLatestToast());
    noDialogAfter(0);
  }

  @Test
  public void backKeyWithSwitchOnAndNoRuleAsks() throws Exception {
    returningUser();
    file("running.flag").createNewFile();
    main m = startMain();
    // One answer per back press: NEUTRAL stays put, POSITIVE opens the browse screen and NEGATIVE
    // closes.
    answerDialogs(BUTTON_NEUTRAL, BUTTON_POSITIVE, BUTTON_NEGATIVE);
    back(m);
    assertFalse(m.isFinishing());
    assertNull(shadowOf(app).getNextStartedActivity());
    back(m);
    assertEquals(browsepopup.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertFalse(m.isFinishing());
    back(m);
    assertTrue(m.isFinishing());
    assertTrue(answered.get(0).contains("didn't add any rules"));
    assertEquals(3, answered.size());
  }
}
