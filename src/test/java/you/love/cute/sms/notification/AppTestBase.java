/*
 * Gives each Robolectric test an app as a user would meet it. freshProcess runs before every test
 * and clears the static state of the activity and service classes. Tests may also call it mid-test
 * to simulate a restart, and files in the app's files directory stay across that call. The helpers
 * start activities, follow the intent the last one started, and advance the main looper with idle
 * so that posted and delayed work runs. answerDialogs queues answers that a background thread
 * posts back to the main looper, so it must be called before the action that shows the dialogs,
 * and an idle must follow. receiveSms builds a 3GPP SMS-DELIVER PDU with pdu, hands it to the
 * app's receiver and then starts the service that the receiver asked for.
 */
package you.love.cute.sms.notification;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import com.android.providers.contacts.ContactsProvider;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Runs the app as Android would: a fresh process for each test, contacts, dialogs answered by the user. */
public abstract class AppTestBase {
  /**
   * Set anew before each test, and the file, permission and service helpers all go through it.
   */
  protected Application app;

  @Before
  public void freshProcess() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // Only these classes are reset; static fields of any other class keep their values between
    // tests run in the same JVM.
    for (Class<?> c : new Class<?>[] {main.class, setting.class, noti.class, browsepopup.class, edit.class, about.class, nopermission.class}) {
      for (Field f : c.getDeclaredFields()) {
        // Instance fields and final constants are skipped, because only mutable statics outlive a
        // simulated process.
        if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) || java.lang.reflect.Modifier.isFinal(f.getModifiers())) continue;
        f.setAccessible(true);
        switch (f.getName()) {
          case "isFirst": f.set(null, true); break;
          case "processGlobalsRun": case "afterFirstLayout": f.set(null, false); break;
          case "processBA": case "mostCurrent": case "previousOne": f.set(null, null); break;
        }
      }
    }
    // Registers a real contacts provider so that addContact and the app's contact lookups share
    // one database.
    Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
  }

  protected void grant(String... permissions) {
    shadowOf(app).grantPermissions(permissions);
  }

  /** A user who accepted the policy and granted the permissions before. */
  protected void returningUser() throws Exception {
    // Together with privacy.pol, this lets main skip the policy dialog and both permission
    // requests.
    grant("android.permission.RECEIVE_SMS", "android.permission.READ_CONTACTS");
    file("privacy.pol").createNewFile();
  }

  protected File file(String name) {
    return new File(app.getFilesDir(), name);
  }

  protected void write(String name, String text) throws Exception {
    Files.writeString(file(name).toPath(), text);
  }

  protected static void idle() {
    // Advances the paused main looper's clock by 600 ms and runs every task that becomes due,
    // including delayed posts and timers.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
  }

  protected main startMain() {
    // setup() takes the activity through create, start and resume, and the idle then runs whatever
    // it posted.
    main m = Robolectric.buildActivity(main.class).setup().get();
    idle();
    return m;
  }

  protected <T extends android.app.Activity> T startNext(Class<T> cls) {
    // getNextStartedActivity consumes the intent, so each started activity can be followed only
    // once.
    Intent next = shadowOf(app).getNextStartedActivity();
    T a = Robolectric.buildActivity(cls, next).setup().get();
    idle();
    return a;
  }

  /** The messages of the dialogs answered so far, in order. */
  protected final List<String> answered = new ArrayList<>();

  /** The user answers the next dialogs shown: a button (DialogInterface.BUTTON_*) or, in a list, an item (0 and up). */
  protected void answerDialogs(int... choices) {
    // Dialogs already showing before this call are never answered, because the thread waits for a
    // dialog other than this one.
    AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
    Thread t = new Thread(() -> {
      AlertDialog last = before;
      for (int choice : choices) {
        // Polls every 5 ms until a dialog appears that is newer than the last one answered and is
        // showing.
        AlertDialog d;
        while ((d = ShadowAlertDialog.getLatestAlertDialog()) == last || d == null || !d.isShowing()) sleep();
        last = d;
        AlertDialog dialog = d;
        // The answer is posted to the main looper, so it lands only when the test next idles the
        // looper, and answered is only touched on that thread.
        new Handler(Looper.getMainLooper()).post(() -> {
          CharSequence msg = shadowOf(dialog).getMessage();
          // An empty message falls back to the title, so list-only dialogs are recorded by their
          // title.
          answered.add(String.valueOf(msg != null && msg.length() > 0 ? msg : shadowOf(dialog).getTitle()));
          // The DialogInterface.BUTTON_* constants are negative, so a choice of zero or more is
          // read as a list index and anything else as a button.
          if (choice >= 0) shadowOf(dialog).clickOnItem(choice);
          else dialog.getButton(choice).performClick();
        });
      }
    });
    // Daemon, so that a thread still waiting for a dialog does not keep the JVM alive after the
    // tests.
    t.setDaemon(true);
    t.start();
  }

  private static void sleep() {
    try { Thread.sleep(5); } catch (InterruptedException e) { throw new RuntimeException(e); }
  }

  protected Uri addContact(String name, String number) {
    ContentValues c = new ContentValues();
    c.put(ContactsContract.Contacts.DISPLAY_NAME, name);
    Uri contact = app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, c);
    ContentValues p = new ContentValues();
    // The new contact's id is the last segment of the returned URI, and it links the phone row to
    // that contact.
    p.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, Long.parseLong(contact.getLastPathSegment()));
    p.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
    app.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, p);
    return contact;
  }

  /** An SMS-DELIVER PDU (3GPP) from an international number, text in UCS-2, sent 2026-12-12 10:30:00 UTC. */
  protected static byte[] pdu(String from, String text) {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    // Only the digits are encoded; the plus sign is carried by the international type byte written
    // below.
    String digits = from.replace("+", "");
    // These are, in order, no SMSC address, the SMS-DELIVER first octet, the sender length counted
    // in digits, and the international number type.
    b.write(0); b.write(4); b.write(digits.length()); b.write(0x91);
    // Semi-octets need an even count, so an odd number is padded with F. For example, 12345
    // becomes 12345F.
    String padded = digits.length() % 2 == 1 ? digits + "F" : digits;
    // Each digit pair is written swapped. For example, "15550100" gives the bytes 0x51, 0x55,
    // 0x10, 0x00.
    for (int i = 0; i < padded.length(); i += 2) b.write(Integer.parseInt("" + padded.charAt(i + 1) + padded.charAt(i), 16));
    // Protocol id 0 and data coding 8, which selects UCS-2.
    b.write(0); b.write(8);
    for (int x : new int[] {0x62, 0x21, 0x21, 0x01, 0x03, 0x00, 0x00}) b.write(x);
    // With UCS-2 the length byte counts octets, so "Hi" gives 4.
    byte[] ud = text.getBytes(StandardCharsets.UTF_16BE);
    b.write(ud.length); b.write(ud, 0, ud.length);
    return b.toByteArray();
  }

  /** The phone delivers an SMS: the app's receiver gets the broadcast and Android starts the service it asks for. */
  protected ServiceController<noti> receiveSms(String from, String text) {
    Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
    sms.putExtra("pdus", new Object[] {pdu(from, text)});
    // The receiver is called directly instead of through a broadcast, so only its own handling is
    // exercised.
    new noti.noti_BR().onReceive(app, sms);
    // Returns the service intent that the receiver started, which is then used to build the noti
    // service.
    Intent start = shadowOf(app).getNextStartedService();
    // startCommand(0, 1) passes no flags and a start id of 1, as the first start of the service.
    ServiceController<noti> s = Robolectric.buildService(noti.class, start).create().startCommand(0, 1);
    idle();
    return s;
  }

  /** Every view under the root, depth first. */
  protected static List<View> views(View root) {
    List<View> all = new ArrayList<>();
    all.add(root);
    // Pre-order: each group comes before its children, which are walked in child index order.
    if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all.addAll(views(((ViewGroup) root).getChildAt(i)));
    return all;
  }
}
