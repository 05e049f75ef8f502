/*
 * Calls the static helpers of code directly with a BA built on the test application, without
 * starting any screen. It checks that settings load with first-run defaults and survive a save,
 * and it tests the number and substring text helpers, including a failing case. It also covers
 * image fitting, rotation, tiled and rounded backgrounds, and the home-screen and lock-screen
 * helpers. loaded blanks the four noti setting fields before each load, so any value it returns
 * can only come from the load itself.
 */
package you.love.cute.sms.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodeTest extends AppTestBase {
  private BA ba(android.content.Context c) {
    // The last two arguments are this app's package and the fully qualified name of its main
    // class.
    return new BA(c, null, null, "you.love.cute.sms.notification", "you.love.cute.sms.notification.main");
  }

  private List<String> loaded() throws Exception {
    noti._usesecondpopup = noti._markasread = noti._fontsize = noti._fontcolor = "";
    code._loadsettings(ba(app));
    return Arrays.asList(noti._usesecondpopup, noti._markasread, noti._fontsize, noti._fontcolor);
  }

  @Test
  public void settingsRoundTripWithFirstRunDefaults() throws Exception {
    // In order these are use second popup, mark as read, font size and font colour, as they stand
    // on a first run with no settings file.
    List<String> defaults = Arrays.asList("True", "True", "2", "#FF0000");
    assertEquals(defaults, loaded());
    // A second load must give the same values, so the first-run path stays stable when repeated.
    assertEquals(defaults, loaded());
    noti._usesecondpopup = noti._markasread = "False";
    noti._fontsize = "4";
    noti._fontcolor = "#00FF00";
    code._savesettings(ba(app));
    assertEquals(Arrays.asList("False", "False", "4", "#00FF00"), loaded());
  }

  @Test
  public void textSubs() throws Exception {
    BA ba = ba(app);
    // The spaces, plus sign, brackets, hyphen and the full-width nine are all dropped, leaving the
    // eight ASCII digits.
    assertEquals("15550100", code._formatnumber(ba, "+1 (555) 01-00\uFF19"));
    assertEquals("", code._formatnumber(ba, ""));
    // "[" is found at index 1 and "]y" at index 4, so the text between them is "ab". The "]" at
    // index 6 is ignored.
    assertEquals("ab", code.substringBetween(ba, "x[ab]y]z", "[", "]y"));
    // No "]" follows the "[", so the extraction fails. The helper returns "" and records the
    // exception in the BA instead of throwing it.
    assertEquals("", code.substringBetween(ba, "x]y[z", "[", "]"));
    assertTrue(ba.getLastException() instanceof StringIndexOutOfBoundsException);
  }

  private Bitmap filled(String asset, int w, int h, Rect expected) throws Exception {
    BA ba = ba(app);
    ImageViewWrapper iv = new ImageViewWrapper();
    iv.Initialize(ba, "");
    // The layout params give the view its w by h size before fillImageView runs.
    new BALayout(app).addView(iv.getObject(), new BALayout.LayoutParams(0, 0, w, h));
    code.fillImageView(ba, iv, File.getDirAssets(), asset);
    Bitmap want = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    // The expected picture is the asset scaled into the expected rectangle on a transparent bitmap
    // of the view's size.
    new Canvas(want).drawBitmap(BitmapFactory.decodeStream(app.getAssets().open(asset)), null, expected, null);
    Bitmap got = ((BitmapDrawable) iv.getObject().getBackground()).getBitmap();
    assertTrue(got.sameAs(want));
    return got;
  }

  @Test
  public void viewSubs() throws Exception {
    // In a 100 by 100 view the image fills the full width and 72 pixels of height, centred with a
    // 14 pixel band above and below.
    filled("reply.png", 100, 100, new Rect(0, 14, 100, 86));
    // In a 100 by 50 view the image takes a centred 50 by 50 box, leaving 25 pixels on each side.
    Bitmap bmp = filled("about.png", 100, 50, new Rect(25, 0, 75, 50));
    ConcreteViewWrapper v = AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), new View(app));
    code.setViewRotation(ba(app), v, 30f);
    assertEquals(30f, v.getObject().getRotation(), 0);
    code.setTiledBackground(ba(app), v, AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), bmp));
    BitmapDrawable tiled = (BitmapDrawable) v.getBackground();
    // The tiled drawable wraps the very bitmap that was passed in.
    assertSame(bmp, tiled.getBitmap());
    assertEquals(Shader.TileMode.REPEAT, tiled.getTileModeX());
    assertEquals(Shader.TileMode.REPEAT, tiled.getTileModeY());
    // Starts from a plain colour, so the radius helper has to carry that colour over into a new
    // drawable.
    v.setBackground(new ColorDrawable(0xFF112233));
    code._changebackgroundcornerradius(ba(app), v, 12f);
    GradientDrawable g = (GradientDrawable) v.getBackground();
    assertEquals(12f, g.getCornerRadius(), 0);
    // A zero radius still leaves a GradientDrawable, and the original colour survives both
    // changes.
    code._changebackgroundcornerradius(ba(app), v, 0f);
    g = (GradientDrawable) v.getBackground();
    assertEquals(0f, g.getCornerRadius(), 0);
    assertEquals(0xFF112233, g.getColor().getDefaultColor());
  }

  @Test
  public void deviceSubs() throws Exception {
    code.goToHomeScreen(ba(Robolectric.buildActivity(Activity.class).setup().get()));
    Intent i = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_MAIN, i.getAction());
    assertTrue(i.hasCategory(Intent.CATEGORY_HOME));
    // Only the NEW_TASK bit is checked; other flags may also be set.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    assertFalse(code._isscreenlocked(ba(app)));
    // Robolectric's keyguard shadow makes the screen report as locked.
    shadowOf(app.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);
    assertTrue(code._isscreenlocked(ba(app)));
  }
}
