/*
 * Checks the SDK's service facades and debug tools against the params given to
 * SdkEnvironment.init: the ad service's getters and request header, the debug option that
 * overrides the app version code, the config service, the ad test screen, and the six items of the
 * debug model. Each init replaces the static params, so every test reads whatever the last init
 * set. signOut clears the WeChat sign-in after each test.
 */
package com.xm.ark.adcore.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.loader.cache.GlobalConfigCache;
import com.xm.ark.base.beans.wx.*;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.*;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debug.*;
import com.xm.ark.debugtools.model.DebugModel;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import server.SdkServerStandIn;
import signin.WxSignIn;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class SdkServicesTest {
  final Application app = RuntimeEnvironment.getApplication();

  @BeforeClass public static void up() throws Exception { SdkServerStandIn.start(); }
  @AfterClass public static void down() { SdkServerStandIn.stop(); }
  @After public void signOut() { WxSignIn.signIn(null); }

  void init(SceneAdParams p) { SdkEnvironment.init(app, p); }
  static IModuleSceneAdService ad() { return ModuleService.getService(IModuleSceneAdService.class); }
  Activity act() { return Robolectric.buildActivity(Activity.class).setup().get(); }
  /**
   * Builds SplashTestActivity from the intent the given activity last started, so it must follow a
   * launch call made on that activity.
   */
  static SplashTestActivity start(Activity a) {
    return Robolectric.buildActivity(SplashTestActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
  }
  static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
  /**
   * Sets ANDROID_ID to "dev" before building the model, so debug items that clear the id fall back
   * to "dev".
   */
  DebugModel model() {
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev");
    return InformationEdit.buildDebugModel(act());
  }

  @Test public void sceneAdServiceReturnsStartParams() throws Exception {
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev");
    GlobalConfigCache.setGlobalConfig(null);
    Await.until(() -> GlobalConfigCache.getGlobalConfig() != null); // the start's own request is done
    MdidInfo m = new MdidInfo();
    m.setOaid("oa"); m.setCdid("cd"); m.setDeviceid("md");
    init(new SceneAdParams().setChannel("ch").setPrdId("99").setActivityChannel("ac").setNetMode(2)
        .setTest(true).setMdidInfo(m).setPolicyPageUrl("p").setAgreementPageUrl("a")
        .setMustangSecurityKey("sk").setMustangAppKey("ak"));
    IModuleSceneAdService s = ad();
    // The expected values are listed in getter order. isDebug is false because setDebug is never
    // called, and 23512 and 100 do not come from the params set here.
    assertArrayEquals(new Object[] {"ch", "99", "ac", 2, false, true, "dev", "oa", "cd", "md", 23512, 100, "p", "a", "sk", "ak"},
        new Object[] {s.getCurChannel(), s.getPrdId(), s.getActivityChannel(), s.getNetMode(), s.isDebug(),
            s.isTest(), s.getDeviceId(), s.getOaId(), s.getCdId(), s.getMidInfoDeviceId(), s.getSDKVersionCode(),
            s.getAppVersionCode(), s.getPolicyPageUrl(), s.getAgreementPageUrl(), s.getSk(), s.getAk()});
    JSONObject h = s.getRequestHeader();
    assertEquals("99", h.get("prdid"));
    // The header object handed out is the one sent with requests. The wait ends once a request
    // carrying this header has reached the server.
    Await.until(() -> h.toString().equals(SdkServerStandIn.lastHeader()));
    java.lang.reflect.Field f = SdkEnvironment.class.getDeclaredField("params"); // as before the start
    f.setAccessible(true);
    // Clearing the static params field makes isSceneAdParamEmpty return true and the key getters
    // return null.
    f.set(null, null);
    assertTrue(ad().isSceneAdParamEmpty());
    assertNull(ad().getSk());
    assertNull(ad().getAk());
  }

  @Test public void debugOptionOverridesAppVersionCodeOnlyInDebugWhenPositive() {
    // Only a debug init lets item 5 of the debug model change the app version code. Setting "0"
    // restores 100 because only positive values apply, and a later non-debug init ignores the
    // stored "7".
    init(new SceneAdParams().setDebug(true));
    assertEquals(100, ad().getAppVersionCode());
    DebugModel m = model();
    m.changeValue(5, "7");
    assertEquals(7, ad().getAppVersionCode());
    m.changeValue(5, "0");
    assertEquals(100, ad().getAppVersionCode());
    m.changeValue(5, "7");
    init(new SceneAdParams());
    assertEquals(100, ad().getAppVersionCode());
  }

  @Test public void configServiceCityOfWxUserAndFixedAnswers() {
    ISdkConfigService c = ModuleService.getService(ISdkConfigService.class);
    assertNull(c.getCity());
    // The city comes from the signed-in WeChat user once the login authorize call has run. Before
    // any sign-in it is null.
    WxSignIn.signIn(new WxUserLoginResult("hz"));
    SdkEnvironment.callWxLoginAuthorize(app, new IWxCallback() {
      public void onWxLoginAuthorizeResult(WxLoginResult r) {}
      public void loginCallback(WxUserLoginResult u) {}
    });
    assertEquals("hz", c.getCity());
    String[] fail = {null};
    // requestConfigIfNone calls onFail synchronously, and both the click limit and the show limit
    // read -1.
    c.requestConfigIfNone(app, new ICommonRequestListener<Boolean>() {
      public void onSuccess(Boolean b) {}
      public void onFail(String msg) { fail[0] = msg; }
    });
    assertEquals("", fail[0]);
    assertEquals(-1, c.getAdClickTimes(app));
    assertEquals(-1, c.getAdShowTimes(app));
  }

  @Test public void adTestScreenShowsAdClosesWithItAndStaysOnFailure() {
    Activity a = act();
    SplashTestActivity.launch(a, "123");
    SplashTestActivity s = start(a);
    assertEquals("123", text(s, R.id.test_ad_num));
    assertEquals("position 123: placeholder ad shown", text(s, R.id.debug_message));
    ViewGroup c = s.findViewById(R.id.fl_ad_container);
    ((ViewGroup) c.getChildAt(0)).getChildAt(0).performClick();
    assertTrue(s.isFinishing());
    // Launching through the ad service with an empty position shows a message, adds no ad view and
    // leaves the screen open.
    ad().launch(a, "");
    s = start(a);
    assertEquals("position empty: no ad to load", text(s, R.id.debug_message));
    assertEquals(0, ((ViewGroup) s.findViewById(R.id.fl_ad_container)).getChildCount());
    assertFalse(s.isFinishing());
  }

  @Test public void debugModelItemsApplyOrRefuseValues() {
    DebugModel m = model();
    // The six items are addressed by index. Item 0 sets the Android id, and an empty value falls
    // back to "dev". Item 2 accepts only digits for the configured version. Item 3 shows a version
    // code as a dotted toast, so 23512 becomes 2.35.12. Item 4 sets a non-empty user id. Item 5
    // stores a numeric debug option value.
    assertEquals(6, m.getItems().size());
    assertTrue(m.changeValue(0, "id0"));
    assertEquals("id0", Machine.getAndroidId(app));
    assertTrue(m.changeValue(1, ""));
    assertEquals("dev", Machine.getAndroidId(app));
    assertTrue(m.changeValue(2, "23600"));
    assertFalse(m.changeValue(2, "v2"));
    assertEquals("23600", SdkEnvironment.getConfiguredVersion());
    assertTrue(m.changeValue(3, "23512"));
    assertEquals("2.35.12", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
    assertFalse(m.changeValue(3, "x"));
    assertTrue(m.changeValue(4, "u7"));
    assertFalse(m.changeValue(4, ""));
    assertEquals("u7", SdkEnvironment.getParams().getUserId());
    assertTrue(m.changeValue(5, "42"));
    assertFalse(m.changeValue(5, "x"));
    assertEquals("42", DebugOptions.getInstance().getValue("", null));
  }
}
