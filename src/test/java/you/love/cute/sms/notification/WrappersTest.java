/*
 * Checks the two designer custom-view wrappers against main's subs. Each wrapper is built by
 * DesignerCreateView over a placeholder panel inside a BALayout. It must take the panel's place
 * and layout params and apply the designer properties. A click on the view must then reach main,
 * which the test sees through whether running.flag exists. App state and startup come from
 * AppTestBase helpers.
 */
package you.love.cute.sms.notification;

import static org.junit.Assert.*;

import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import com.leaking.slideswitch.SlideSwitch;
import com.nightonke.faceofftogglebutton.FaceOffToggleButton;
import de.torviro.FaceOffToggleButtonWrapper;
import de.torviro.SlideSwitchWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WrappersTest extends AppTestBase {
  private BALayout parent;

  /**
   * Builds a BA with no parent, so it gets a fresh sub table and shared state, and fills it with
   * main's static subs keyed by name, e.g. _foo_click under "foo_click". It must be unpaused,
   * because a new shared state starts paused and raiseEvent2 drops every event while paused.
   */
  private BA mainBA() {
    BA ba = new BA(app, null, null, "you.love.cute.sms.notification", "you.love.cute.sms.notification.main");
    ba.loadHtSubs(main.class);
    ba.setActivityPaused(false);
    return ba;
  }

  /**
   * The plain View added first puts the panel at index 1 with left 10, top 20, width 100 and
   * height 50. This lets the tests see the created view take exactly that slot and those params.
   */
  private PanelWrapper base(BA ba) {
    PanelWrapper p = new PanelWrapper();
    p.Initialize(ba, "");
    parent = new BALayout(app);
    parent.addView(new View(app));
    parent.addView(p.getObject(), new BALayout.LayoutParams(10, 20, 100, 50));
    return p;
  }

  @Test
  public void faceSwitchFromDesignerRaisesItsStateChange() throws Exception {
    returningUser();
    main m = startMain();
    BA ba = mainBA();
    FaceOffToggleButtonWrapper f = new FaceOffToggleButtonWrapper();
    f.Initialize(ba, "FaceSwitch");
    m._faceswitch = f;
    Map props = new Map();
    props.Initialize();
    props.Put("Checked", true);
    String[] colours = {"Background", "LeftBackground", "RightBackground", "LeftFace", "RightFace", "LeftEye", "RightEye", "LeftMouth", "RightMouth"};
    // Each colour gets a distinct value, from Background 1 up to RightMouth 9, so the array check
    // below shows that every getter was fed its own property.
    for (int i = 0; i < colours.length; i++) props.Put(colours[i] + "Color", i + 1);
    props.Put("FaceRadius", 7f);
    f.DesignerCreateView(base(ba), null, props);
    FaceOffToggleButton v = f.getObject();
    assertSame(v, parent.getChildAt(1));
    assertEquals(2, parent.getChildCount());
    assertEquals(20, ((BALayout.LayoutParams) v.getLayoutParams()).top);
    assertTrue(v.isChecked());
    assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9}, new int[] {v.getBackgroundColor(), v.getLeftBackgroundColor(), v.getRightBackgroundColor(),
        v.getLeftFaceColor(), v.getRightFaceColor(), v.getLeftEyeColor(), v.getRightEyeColor(), v.getLeftMouthColor(), v.getRightMouthColor()});
    assertEquals(7f, v.getFaceRadius(), 0);
    // After idling, the flag is expected because Checked was true; one click turns the switch off,
    // and the event raised through mainBA must remove it.
    idle();
    assertTrue(file("running.flag").exists());
    v.performClick();
    idle();
    assertFalse(file("running.flag").exists());
  }

  @Test
  public void slideSwitchFromDesignerRaisesOpenAndClose() throws Exception {
    BA ba = mainBA();
    SlideSwitchWrapper s = new SlideSwitchWrapper();
    s.Initialize(ba, "SlideSwitch");
    PanelWrapper base = base(ba);
    s.DesignerCreateView(base, null, null);
    SlideSwitch v = s.getObject();
    assertSame(parent, v.getParent());
    assertNull(base.getObject().getParent());
    BALayout.LayoutParams lp = (BALayout.LayoutParams) v.getLayoutParams();
    assertArrayEquals(new int[] {10, 20, 100, 50}, new int[] {lp.left, lp.top, lp.width, lp.height});
    // setLeft and setTop write into the same LayoutParams object fetched above, so lp shows the
    // move without being read again.
    s.setLeft(30);
    s.setTop(40);
    assertArrayEquals(new int[] {30, 40}, new int[] {lp.left, lp.top});
    s.setRounded(true);
    assertEquals(2, v.getShapeType());
    s.setRounded(false);
    assertEquals(1, v.getShapeType());
    s.setColor(Colors.Green);
    assertEquals(Colors.Green, v.getColorTheme());
    s.setToken(1);
    v.performClick();
    assertTrue(file("running.flag").exists());
    assertNotEquals(Colors.Green, v.getColorTheme());
    // The first click moved the theme away from Green, so it is set back to Green; the check after
    // the second click then proves a fresh change.
    s.setColor(Colors.Green);
    v.performClick();
    assertFalse(file("running.flag").exists());
    assertNotEquals(Colors.Green, v.getColorTheme());
  }
}
