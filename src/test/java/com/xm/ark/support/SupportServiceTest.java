/*
 * Calls each launch method of ISupportService and checks which activity the started intent names
 * and what the opened screen shows. The shows helper takes the next intent the application
 * started, builds that activity, reads its plain content text and closes it with the close button.
 * Because each read removes an intent from the queue, every launch must be followed by exactly one
 * shows or next call, or later checks read the wrong intent.
 */
package com.xm.ark.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.WinningDialog.*;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.views.others.AddCoinDialog;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import server.SdkServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class SupportServiceTest {
  /**
   * Scene path whose two parts appear joined as "e/s" in the screens' text.
   */
  static final SceneAdPath P = new SceneAdPath("e", "s");
  Application app = RuntimeEnvironment.getApplication();
  ISupportService s = ModuleService.getService(ISupportService.class);

  @BeforeClass public static void up() throws Exception { SdkServerStandIn.start(); }
  @AfterClass public static void down() { SdkServerStandIn.stop(); }

  Intent next() { return shadowOf(app).getNextStartedActivity(); }

  /**
   * Fails if the intent names a different activity, and the close click must finish the activity.
   */
  void shows(Class<? extends Activity> c, String text) {
    Intent i = next();
    assertEquals(c.getName(), i.getComponent().getClassName());
    Activity a = Robolectric.buildActivity(c, i).setup().get();
    assertEquals(text, ((TextView) a.findViewById(R.id.sceneadsdk_plain_content)).getText().toString());
    a.findViewById(R.id.sceneadsdk_plain_close_btn).performClick();
    assertTrue(a.isFinishing());
  }

  @Test public void launchMethodsOpenTheirScreens() throws Exception {
    // The JSON overload and the bean overload open the same dialog, and every dialog that takes a
    // path shows it as "e/s".
    s.showGeneralWinningDialog("{\"\":\"w\"}", P);
    shows(GeneralWinningDialog.class, ": e/s");
    s.showGeneralWinningDialog(new GeneralWinningDialogBean("t", 5), P);
    shows(GeneralWinningDialog.class, ": e/s");
    s.showGeneralWinningDialog2(new GeneralWinningDialogBean("t", 5), P);
    shows(GeneralWinningDialog2.class, ": e/s");
    s.showQzxSignInDialog(new QzxSignInDialogBean(2, 9), P);
    shows(QzxSignInDialog.class, ": e/s");
    s.showSignInDialog(new SignInDialogBean(2, 9), P);
    shows(SignInDialog.class, ": e/s");
    s.showZjtxNewUserDialog("{}");
    shows(ZjtxNewUserDialog.class, ": {}");
    s.openAddCoinDialog(app, new JSONObject("{\"c\":7}"));
    shows(AddCoinDialog.class, "params: {\"c\":7}");
    s.openJddDialog(app, 3, 50L, P);
    // JddFirstDialog lists the amount, the entry and the path on separate lines.
    shows(JddFirstDialog.class, "amount: 50\nentry: 3\nscenePath: e/s");
    s.openSignFuliActivity(app, new Intent().putExtra("k", "v"));
    shows(SceneSdkSignFuliActivity.class, "k: v");
    // The withdraw screen and the web pages are checked only through their intents: the component
    // name for the screen, and the URL in the data string for the pages.
    s.launchWithdrawActivity(app);
    assertEquals(WithdrawActivity.class.getName(), next().getComponent().getClassName());
    s.launchAgreementPage(app);
    assertEquals("https://greathit.example/agreement.html", next().getDataString());
    s.launchPolicyPage(app);
    assertEquals("https://greathit.example/policy.html", next().getDataString());
  }

  @Test public void dialogPickedByRdayAndTypeBadJsonStartsNothing() {
    // The second argument picks the dialog: 2 opens GeneralWinningDialog2 and 1 opens
    // GeneralWinningDialog.
    s.LaunchGeneralDialog(app, 2, "x", P);
    shows(GeneralWinningDialog2.class, ": e/s");
    s.LaunchGeneralDialog(app, 1, "x", P);
    shows(GeneralWinningDialog.class, ": e/s");
    // In the JSON form of showSignInDialog, a value of 1 opens ZjtxSignInDialog and a value of 2
    // opens SignInDialog.
    s.showSignInDialog("{\"\":1}", P);
    shows(ZjtxSignInDialog.class, ": e/s");
    s.showSignInDialog("{\"\":2}", P);
    shows(SignInDialog.class, ": e/s");
    // Unparsable JSON starts no activity, so neither call leaves an intent in the queue.
    s.showSignInDialog("bad", P);
    s.showGeneralWinningDialog("bad", P);
    assertNull(next());
  }

  @Test public void playEndDialogFollowsBeanAndRecordedTime() {
    long now = System.currentTimeMillis();
    // A null bean, or one with its flag off, never needs the dialog.
    assertFalse(s.needShowPlayEndDialog(null));
    assertFalse(s.needShowPlayEndDialog(new AdModuleExcitationBean(false, 0)));
    // With the flag on and no time recorded, the dialog is needed. After a time is recorded, a
    // 60000 ms interval blocks it while an interval of 0 does not. A time recorded 61000 ms ago
    // passes, since 61000 is at least 60000.
    assertTrue(s.needShowPlayEndDialog(new AdModuleExcitationBean(true, 60_000)));
    s.recordLastAutoShowRewardDialogTime(String.valueOf(now));
    assertFalse(s.needShowPlayEndDialog(new AdModuleExcitationBean(true, 60_000)));
    assertTrue(s.needShowPlayEndDialog(new AdModuleExcitationBean(true, 0)));
    s.recordLastAutoShowRewardDialogTime(String.valueOf(now - 61_000));
    assertTrue(s.needShowPlayEndDialog(new AdModuleExcitationBean(true, 60_000)));
  }
}
