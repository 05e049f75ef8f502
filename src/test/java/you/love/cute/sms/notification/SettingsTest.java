/*
 * Opens the settings screen from main's settings button. It checks that each control writes its
 * noti field at once and saves settings.dat, that a restart reads the values back, and that the
 * back key closes the colour palette before the screen. swatches takes the twenty views that
 * follow the palette panel root in depth-first order, and paletteShown needs both palette panels
 * visible.
 */
package you.love.cute.sms.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import anywheresoftware.b4a.objects.streams.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {
  private setting openSettings() {
    startMain();
    main.mostCurrent._settingbutton.getObject().performClick();
    return startNext(setting.class);
  }

  private static String preview(setting s) {
    return shadowOf((WebView) s._wb_preview.getObject()).getLastLoadDataWithBaseURL().data;
  }

  private static List<View> swatches(setting s) {
    return views(s._scrollview.getPanel().getObject()).subList(1, 21);
  }

  private static boolean paletteShown(setting s) {
    return s._colorselectpanel.getVisible() && s._blackpanel.getVisible();
  }

  @Test
  public void settingsAreSavedAndReadBackOnNextStart() throws Exception {
    returningUser();
    setting s = openSettings();
    // The defaults are a checked box and a slider value of 1.
    assertTrue(s._cb.getChecked());
    assertEquals(1, s._size.getValue());
    s._cb.getObject().performClick();
    // Unchecking the box updates the field at once.
    assertEquals("False", noti._usesecondpopup);
    s._btcolor.getObject().performClick();
    assertTrue(paletteShown(s));
    // Picking the fourth swatch sets blue and hides the palette.
    swatches(s).get(3).performClick();
    assertEquals("#0000FF", noti._fontcolor);
    assertFalse(paletteShown(s));
    assertTrue(preview(s).contains("COLOR='#0000FF'"));
    s._size.setValue(4);
    // The font size is the slider value plus one. For example, the default 1 gives "2" and 4 gives
    // "5".
    assertEquals("5", noti._fontsize);
    assertTrue(preview(s).startsWith("<FONT SIZE='5' COLOR='#0000FF'>"));
    assertEquals("{overlockscreen=False, markasread=True, fsize=5, fcolor=#0000FF}", File.ReadMap(file("").getPath(), "settings.dat").getObject().toString());

    freshProcess();
    s = openSettings();
    assertFalse(s._cb.getChecked());
    assertEquals(4, s._size.getValue());
    // The selected swatch index is restored as 3.
    assertEquals(3, setting._selectedindex);
    assertTrue(preview(s).startsWith("<FONT SIZE='5' COLOR='#0000FF'>"));
  }

  @Test
  public void eachSwatchSetsItsOwnColour() throws Exception {
    returningUser();
    setting s = openSettings();
    List<View> all = swatches(s);
    int[] colours = all.stream().mapToInt(v -> ((ColorDrawable) v.getBackground()).getColor()).toArray();
    for (int i = 0; i < 20; i++) {
      // The palette is reopened each time, because a pick hides it.
      s._btcolor.getObject().performClick();
      all.get(i).performClick();
      // The low 24 bits are formatted as six uppercase hex digits. For example, 0xFF0000FF gives
      // "#0000FF".
      assertEquals(String.format("#%06X", colours[i] & 0xFFFFFF), noti._fontcolor);
    }
  }

  @Test
  public void backClosesThePaletteFirstThenTheScreen() throws Exception {
    returningUser();
    setting s = openSettings();
    s._btcolor.getObject().performClick();
    // The first back only closes the palette.
    s.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    idle();
    assertFalse(paletteShown(s));
    assertFalse(s.isFinishing());
    s.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    idle();
    assertTrue(s.isFinishing());
  }
}
