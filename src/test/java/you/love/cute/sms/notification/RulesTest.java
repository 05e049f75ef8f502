/*
 * Covers adding, replacing and deleting rules through the screens, and checks each change both in
 * rule.map and in the popup an SMS then gets. addRule goes from main's add button to the
 * browsepopup screen, queues the answer to the who-for dialog and taps a design image by its tag.
 * The edit screen lists one tagged row per rule and deletes a rule after a yes. rules reads
 * rule.map back as a B4A map for comparison and gives null once the file is gone.
 */
package you.love.cute.sms.notification;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import anywheresoftware.b4a.objects.streams.File;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTestBase {
  private String rules() throws Exception {
    // file("") gives the app's files directory.
    return file("rule.map").exists() ? File.ReadMap(file("").getPath(), "rule.map").getObject().toString() : null;
  }

  private List<View> tagged(android.app.Activity a, Class<?> type) {
    // Untagged views are skipped, which leaves only design images or rule rows.
    return views(a.getWindow().getDecorView()).stream().filter(v -> type.isInstance(v) && v.getTag() != null).collect(Collectors.toList());
  }

  /** Add button, then a tap on a design and the given answer to "Who is this popup for?". */
  private browsepopup addRule(String design, int answer) {
    // Needs main already started, since it clicks main's add button.
    main.mostCurrent._addbutton.getObject().performClick();
    browsepopup b = startNext(browsepopup.class);
    answerDialogs(answer);
    tagged(b, ImageView.class).stream().filter(v -> v.getTag().equals(design)).findFirst().get().performClick();
    idle();
    return b;
  }

  @Test
  public void addedRuleShowsItsDesignForThatContactUntilDeleted() throws Exception {
    returningUser();
    addContact("Alice", "+1 555-0100");
    addContact("Bob", "+44 20 7946 0000");
    startMain();
    main.mostCurrent._faceswitch.performClick();
    idle();
    // Design 7, with list item 1 choosing Alice in this test.
    browsepopup b = addRule("7", 1);
    assertEquals(41, b._scrollview.getPanel().getObject().getChildCount());
    assertEquals("[Who is this popup for?]", answered.toString());
    assertEquals("{Alice=7 [[15550100]]}", rules());
    assertEquals("Rule saved", ShadowToast.getTextOfLatestToast());
    assertTrue(b.isFinishing());

    receiveSms("+15550100", "Hi");
    assertEquals("7", noti._ruletitle);
    assertTrue(noti._reply2popup.IsOpen());
    // The close button of the reply2 window is found by its tag.
    views(noti._reply2popup.getPanel().getObject()).stream().filter(v -> "close2".equals(v.getTag())).findFirst().get().performClick();

    main.mostCurrent._editbutton.getObject().performClick();
    edit e = startNext(edit.class);
    answerDialogs(BUTTON_POSITIVE);
    // Yes on the only rule removes rule.map entirely and closes the edit screen.
    tagged(e, TextView.class).get(0).performClick();
    idle();
    assertNull(rules());
    assertTrue(e.isFinishing());
    receiveSms("+15550100", "Hi again");
    assertFalse(noti._reply2popup.IsOpen());
  }

  @Test
  public void newRuleReplacesTheOldOneAndCancelKeepsRules() throws Exception {
    returningUser();
    addContact("Alice", "+1 555-0100");
    startMain();
    // Item 0 is All Contacts, and the second rule for it replaces the first.
    addRule("3", 0);
    addRule("9", 0);
    assertEquals("{All Contacts=9 [[]]}", rules());
    // NEUTRAL cancels: the rules stay as they were and the browse screen stays open.
    browsepopup b = addRule("5", BUTTON_NEUTRAL);
    assertEquals("{All Contacts=9 [[]]}", rules());
    assertFalse(b.isFinishing());
  }

  @Test
  public void editDeletesTheRuleTappedOnlyOnYes() throws Exception {
    returningUser();
    write("rule.map", "Alice=7 [[15550100]]\nAll Contacts=2 [[]]\n");
    startMain();
    main.mostCurrent._editbutton.getObject().performClick();
    edit e = startNext(edit.class);
    List<View> rows = tagged(e, TextView.class);
    assertEquals("  Alice  -  popup 7|  All Contacts  -  popup 2", rows.stream().map(v -> ((TextView) v).getText()).collect(Collectors.joining("|")));
    // NEGATIVE on the first tap keeps the rule, and POSITIVE on the second tap deletes it.
    answerDialogs(BUTTON_NEGATIVE, BUTTON_POSITIVE);
    rows.get(0).performClick();
    idle();
    assertEquals("{Alice=7 [[15550100]], All Contacts=2 [[]]}", rules());
    rows.get(0).performClick();
    idle();
    assertEquals("[Delete the rule for Alice?, Delete the rule for Alice?]", answered.toString());
    assertEquals("{All Contacts=2 [[]]}", rules());
    // One row remains, so the edit screen stays open.
    assertEquals(1, tagged(e, TextView.class).size());
    assertFalse(e.isFinishing());
  }

  @Test
  public void editWithoutRulesOffersToAddOne() throws Exception {
    returningUser();
    startMain();
    // With no rules, the edit button asks instead of opening, and POSITIVE leads to the browse
    // screen.
    answerDialogs(BUTTON_POSITIVE);
    main.mostCurrent._editbutton.getObject().performClick();
    idle();
    assertTrue(answered.get(0).contains("no rule"));
    assertEquals(browsepopup.class.getName(), org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }
}
