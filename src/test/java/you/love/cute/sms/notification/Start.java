/*
 * Starts the main activity under Robolectric and prints what a new user would see, without
 * asserting anything. A daemon thread answers each dialog by posting a click to the main looper,
 * where a modal Msgbox keeps dispatching messages until it is answered. After setup, each new
 * permission request is granted and handed back to the activity, with fake time run after each
 * one. Finally the content view tree is printed.
 */
package you.love.cute.sms.notification;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app as Android's launcher does, answering as a new user would, and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void start() {
    // Polls every 5 ms rather than waiting for a callback, because a modal dialog holds the main
    // thread until it is answered. An interrupt during the sleep is the only way out of the loop.
    Thread user = new Thread(() -> {
      AlertDialog last = null;
      while (true) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Without last, the same dialog would be clicked again on every poll until it closed.
        if (d != null && d != last && d.isShowing()) {
          last = d;
          new Handler(Looper.getMainLooper()).post(() -> {
            Button b = d.getButton(DialogInterface.BUTTON_NEUTRAL);
            // Neutral is chosen only when it is visible and contains lowercase "accept"; the match
            // is case-sensitive, so "Accept" falls through to the positive button.
            boolean accept = b != null && b.getVisibility() == View.VISIBLE && b.getText().toString().contains("accept");
            System.out.println("Dialog: " + shadowOf(d).getMessage() + "\n  user answers: " + (accept ? b.getText() : d.getButton(DialogInterface.BUTTON_POSITIVE).getText()));
            (accept ? b : d.getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
          });
        }
        try { Thread.sleep(5); } catch (InterruptedException e) { return; }
      }
    });
    // Being a daemon, the endless polling thread does not keep the JVM alive after the test.
    user.setDaemon(true);
    user.start();
    main m = Robolectric.buildActivity(main.class).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // done holds the request already answered. getLastRequestedPermission keeps returning it until
    // the app asks again, so the loop stops once idling brings no new request.
    for (PermissionsRequest r, done = null; (r = shadowOf(m).getLastRequestedPermission()) != null && r != done; done = r) {
      System.out.println("Permission asked: " + String.join(", ", r.requestedPermissions) + "\n  user grants it");
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
      m.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
    System.out.println("Screen of " + m.getClass().getSimpleName() + ":");
    print(m.getWindow().getDecorView().findViewById(android.R.id.content), "");
  }

  /**
   * Prints depth-first, each parent before its children, indented two more spaces per level;
   * getLeft and getTop are relative to the parent view.
   */
  private static void print(View v, String indent) {
    System.out.println(indent + v.getClass().getSimpleName() + " at " + v.getLeft() + "," + v.getTop() + " size " + v.getWidth() + "x" + v.getHeight()
        + (v instanceof TextView && ((TextView) v).getText().length() > 0 ? " text \"" + ((TextView) v).getText() + "\"" : ""));
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
  }
}
