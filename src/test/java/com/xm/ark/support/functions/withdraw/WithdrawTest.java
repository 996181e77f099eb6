/*
 * Checks WithdrawActivity and WithdrawProvider against JSON answers set on SdkServerStandIn. The
 * open helper queues an answer, starts the activity through the support service and waits until
 * the latest dialog is dismissed, so screen texts are read only after the account request has
 * finished. The fields ok and err catch the provider's callbacks, and the signed-in WeChat and
 * Alipay users are cleared after each test.
 */
package com.xm.ark.support.functions.withdraw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;
import com.xm.ark.adcore.core.*;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.*;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import server.SdkServerStandIn;
import signin.*;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
  Application app = RuntimeEnvironment.getApplication();
  WithdrawActivity a;
  JSONObject ok;
  WithdrawError err;

  @BeforeClass public static void up() throws Exception { SdkServerStandIn.start(); }
  @AfterClass public static void down() { SdkServerStandIn.stop(); }
  @After public void out() { WxSignIn.signIn(null); AliSignIn.signIn(null); }

  WithdrawActivity open(String answer) throws Exception {
    SdkServerStandIn.answerJson(answer);
    ModuleService.getService(ISupportService.class).launchWithdrawActivity(app);
    a = Robolectric.buildActivity(WithdrawActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    Await.until(() -> shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
    return a;
  }

  String text(int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

  /**
   * Returns the drawable resource id the withdraw button's background was created from, which
   * tells the active look from the disabled one.
   */
  int bg() { return shadowOf(a.findViewById(R.id.sceneadasdk_withdraw_dialog_withdraw_btn).getBackground()).getCreatedFromResId(); }

  void tap() { a.findViewById(R.id.sceneadasdk_withdraw_dialog_withdraw_btn).performClick(); }

  @Test public void openingShowsAccountFailureHidesLoading() throws Exception {
    // Coins, today's reward and balance fill three texts, and with 12000 coins the button uses the
    // active background.
    open("{\"userCoin\":{\"coin\":12000,\"todayCoin\":300},\"balance\":1.2}");
    assertEquals("12000", text(R.id.sceneadsdk_withdraw_total_coin_tv));
    assertEquals("今日奖励 300 金币", text(R.id.sceneadsdk_withdraw_today_reward_tv));
    assertEquals("¥1.2 可提现", text(R.id.sceneadsdk_withdraw_dialog_can_withdraw_tv));
    assertEquals(R.drawable.sceneadsdk_winning_dialog_double_reward_btn_bg, bg());
    // An unparsable answer leaves the coin text empty.
    open("x");
    assertEquals("", text(R.id.sceneadsdk_withdraw_total_coin_tv));
  }

  @Test public void tapAsksQualificationThenWithdrawsFromTenThousand() throws Exception {
    // Exactly 10000 coins still gets the active background.
    open("{\"userCoin\":{\"coin\":10000,\"todayCoin\":0},\"balance\":1}");
    assertEquals(R.drawable.sceneadsdk_winning_dialog_double_reward_btn_bg, bg());
    // The first tap only asks about qualification, and a qualified answer sets the qualification
    // flag in SdkEnvironment.
    SdkServerStandIn.answerJson("{\"qualified\":true}");
    tap();
    Await.until(SdkEnvironment::hasWithdrawQualification);
    // Once qualified, a tap shows a dialog while the withdraw request runs. An unparsable answer
    // hides the dialog again and keeps the coin count at 10000.
    SdkServerStandIn.answerJson("x");
    tap();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
    assertEquals("10000", text(R.id.sceneadsdk_withdraw_total_coin_tv));
    // A successful answer replaces the coin count with remainderCoin and the amount with
    // extractableMoney. Since 9999 is below 10000, the button turns to the disabled background.
    SdkServerStandIn.answerJson("{\"remainderCoin\":9999,\"extractableMoney\":0.5}");
    tap();
    Await.until(() -> text(R.id.sceneadsdk_withdraw_total_coin_tv).equals("9999"));
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertEquals("¥0.5 可提现", text(R.id.sceneadsdk_withdraw_dialog_can_withdraw_tv));
    assertEquals(R.drawable.sceneadsdk_withdraw_dialog_disable, bg());
    assertNull(ShadowToast.getLatestToast());
    // Tapping the disabled button only shows a toast and opens no dialog.
    tap();
    assertEquals("", ShadowToast.getTextOfLatestToast());
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  WithdrawProvider p() {
    // The success and fail callbacks store their results in the test's ok and err fields.
    return (WithdrawProvider) WithdrawProvider.create().success(r -> ok = r).fail(e -> err = e);
  }

  void init(SceneAdParams params) { SdkEnvironment.init(app, params); }

  @Test public void providerChecksParams() {
    // When either the WeChat secret or the app id is missing, both withdraw and
    // customizeWithdrawApply throw NullPointerException.
    for (SceneAdParams q : new SceneAdParams[] {new SceneAdParams().setWxSecret("s"), new SceneAdParams().setWxAppId("w")}) {
      init(q);
      assertThrows(NullPointerException.class, () -> p().withdrawId(1).withdraw());
      assertThrows(NullPointerException.class, () -> p().customizeWithdrawApply(2, 1, 1));
    }
  }

  @Test public void providerWithdrawsForBoundUserElseAsksSignIn() throws Exception {
    init(new SceneAdParams().setWxAppId("w").setWxSecret("s"));
    // With no signed-in user, the fail callback receives "not signed in" and success is never
    // called.
    p().withdrawId(5).withdraw();
    assertEquals("not signed in", err.getMessage());
    assertNull(ok);
    // Once a WeChat user is signed in, the withdraw id is sent in the JSON request body, read back
    // here as an int.
    WxSignIn.signIn(new WxUserLoginResult("c"));
    SdkServerStandIn.answerJson("{\"r\":1}");
    p().withdrawId(5).withdraw();
    Await.until(() -> ok != null);
    assertEquals(5, new JSONObject(new String(SdkServerStandIn.lastBody())).getInt(""));
    WxSignIn.signIn(null);
    ok = null;
    // The four-argument customizeWithdrawApply needs no sign-in and sends trade_no, withdrawType,
    // money and activityId exactly as given.
    p().customizeWithdrawApply("t", 1, 0.3, 4);
    Await.until(() -> ok != null);
    assertEquals(1, ok.getInt("r"));
    assertEquals("{\"trade_no\":\"t\",\"withdrawType\":1,\"money\":0.3,\"activityId\":4}", new String(SdkServerStandIn.lastBody()));
    ok = null;
    p().withdrawTasks();
    Await.until(() -> ok != null);
    err = null;
    // The three-argument form fails when no user is signed in. An Alipay sign-in alone is enough
    // for it to succeed, and an unparsable answer reaches the fail callback.
    p().customizeWithdrawApply(2, 1, 4);
    assertEquals("not signed in", err.getMessage());
    AliSignIn.signIn(new AliLoginResult());
    p().customizeWithdrawApply(2, 1, 4);
    Await.until(() -> ok != null);
    SdkServerStandIn.answerJson("x");
    err = null;
    p().customizeWithdrawApply(2, 1, 4);
    Await.until(() -> err != null);
  }
}
