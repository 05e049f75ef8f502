package you.love.cute.sms.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupTest extends AppTestBase {
  @Test
  public void smsFromContactWithRuleShowsItsDesign() throws Exception {
    org.robolectric.shadows.ShadowLog.stream = System.out;
    returningUser();
    addContact("Alice", "+1 555-0100");
    startMain();
    anywheresoftware.b4a.keywords.Common.File.WriteString(file("").getPath(), "rule.map", "Alice=7 [[15550100]]\n");
    file("running.flag").createNewFile();
    receiveSms("+15550100", "Hi there");
    assertTrue(noti._reply2popup.IsOpen());
    WebView w = (WebView) views(noti._reply2popup.getPanel().getObject()).stream().filter(v -> v instanceof WebView).findFirst().get();
    System.out.println(shadowOf(w).getLastLoadDataWithBaseURL().data);
  }
}
