/*
 * Drives the SDK network controllers against SdkServerStandIn and checks both what they send and
 * what reaches their listeners. The server keeps only the last request body and header, so before
 * each test the code waits for the global config request to be answered, which keeps that traffic
 * out of later assertions. After each test, reset sets an empty protobuf answer so one test's
 * answer does not carry into the next. The call helper turns the Volley callback style into a
 * blocking result, and a server-down test checks the failure paths.
 */
package com.xm.ark.adcore.ad.controller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import com.android.volley.NoConnectionError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto.AdConfigRequest;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto.AdConfigResp;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.xm.ark.adcore.ad.loader.cache.GlobalConfigCache;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEnvironment;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.commonsdk.aliapi.AliLoginNetController;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import server.SdkServerStandIn;
import testsupport.Await;
import unnamed.OperationCounter;

@RunWith(RobolectricTestRunner.class)
public class NetControllerTest {
  /**
   * Account JSON that the JSON endpoints are expected to pass to their success listener. It is
   * compared against the toString of the value that listener receives.
   */
  static final String ACCOUNT = "{\"userCoin\":{\"coin\":12000,\"todayCoin\":300},\"balance\":1.2}";
  Application app;

  @BeforeClass public static void up() throws Exception { SdkServerStandIn.start(); }
  @AfterClass public static void down() { SdkServerStandIn.stop(); }

  /**
   * Clears the cached global config and waits until it is filled again, so the start-up request
   * has been answered before the test sends requests of its own.
   */
  @Before public void drainStart() throws Exception {
    app = RuntimeEnvironment.getApplication();
    GlobalConfigCache.setGlobalConfig(null);
    Await.until(() -> GlobalConfigCache.getGlobalConfig() != null);
  }

  @After public void reset() { SdkServerStandIn.answerProtobuf(new byte[0]); }

  /**
   * Matches the shape of each controller method that takes a success listener and a fail listener,
   * so method references and lambdas can be passed to call.
   */
  @SuppressWarnings("rawtypes")
  interface Call { void go(Listener s, ErrorListener f); }

  @SuppressWarnings("unchecked")
  static Object call(Call c) throws Exception {
    AtomicReference<Object> r = new AtomicReference<>();
    c.go(r::set, r::set);
    Await.until(() -> r.get() != null);
    return r.get();
  }

  /**
   * Decodes the last request body with the platform's default charset.
   */
  static String body() { return new String(SdkServerStandIn.lastBody()); }

  static String header() { return SdkEnvironment.getRequestHeader().toString(); }

  IModuleSceneAdService sdk() { return ModuleService.getService(IModuleSceneAdService.class); }

  @Test public void globalConfigAtInitIsCachedAndRead() throws Exception {
    // An activity is started first so that the operation count asserted below is positive.
    Robolectric.buildActivity(Activity.class).setup();
    SdkServerStandIn.answerProtobuf(GlobalConfigBeanPb.Resp.newBuilder().addFilterUploadEventList("e1")
        .setOnlySpecialGroupUploadStatistics(1).putPreloadStrategy("p1", "s1").build().toByteArray());
    GlobalConfigCache.setGlobalConfig(null);
    // Running init again with group packages supported sends a new global config request, which
    // gets the protobuf answer prepared above. The body that reached the server is then parsed
    // back as GlobalConfigBeanPb.Req.
    SdkEnvironment.init(app, new SceneAdParams().setSupportGroupPackages(true));
    Await.until(() -> GlobalConfigCache.getGlobalConfig() != null);
    GlobalConfigBeanPb.Req req = GlobalConfigBeanPb.Req.parseFrom(SdkServerStandIn.lastBody());
    assertTrue(req.getSupportGroupPackages());
    assertEquals(OperationCounter.getInstance().getOperationCount(), req.getOperationCount());
    assertTrue(req.getOperationCount() > 0);
    assertEquals(header(), SdkServerStandIn.lastHeader());
    // Values from the answer become readable through the ad service and GlobalConfigCache: the
    // filter list, the flag 1 read as true, and preload strategy "s1" under position "p1".
    assertEquals(Arrays.asList("e1"), sdk().getFilterUploadEventList());
    assertTrue(sdk().onlySpecialGroupUploadStatistics());
    assertEquals("s1", GlobalConfigCache.getPreloadStrategyId("p1"));
  }

  @Test public void positionConfigCallsGetServerJson() throws Exception {
    PositionConfigNetController pc = new PositionConfigNetController(app);
    // The plain request sends an empty JSON object as its body.
    assertEquals(ACCOUNT, call(pc::requestPositionConfig).toString());
    assertEquals("{}", body());
    assertEquals(ACCOUNT, call(pc::requestPositionConfigFallback).toString());
    Robolectric.buildActivity(Activity.class).setup();
    assertEquals(ACCOUNT, call(pc::requestPositionConfigWithCount).toString());
    // The with-count variant sends the current operation count as the only value in its JSON body.
    assertEquals("{\"\":" + OperationCounter.getInstance().getOperationCount() + "}", body());
    assertEquals(header(), SdkServerStandIn.lastHeader());
  }

  @Test public void adConfigGivesPositionConfigBean() throws Exception {
    SdkServerStandIn.answerProtobuf(AdConfigResp.newBuilder().setPositionId("p1").setStgId("s9")
        .setAdPositionType(3).build().toByteArray());
    // The protobuf AdConfigResp is turned into a PositionConfigBean that carries the same position
    // id, strategy id and position type.
    PositionConfigBean b = (PositionConfigBean) call((s, f) ->
        new PositionConfigNetController(app).requestAdConfig(new AdRequestInfo().setPosition("p1"), s, f));
    assertEquals("p1", b.positionId);
    assertEquals("s9", b.stgId);
    assertEquals(3, b.adPositionType);
  }

  /**
   * Writes the given int into the application meta-data that requestAdConfig reads. With 220 the
   * bidding fields are sent, and with 219 they are left out.
   */
  void version(int v) {
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
        .applicationInfo.metaData.putInt("", v);
  }

  /**
   * Sends one ad config request and returns the body that reached the server, parsed as
   * AdConfigRequest. The response itself is ignored.
   */
  AdConfigRequest adRequest(AdRequestInfo info) throws Exception {
    call((s, f) -> new PositionConfigNetController(app).requestAdConfig(info, s, f));
    return AdConfigRequest.parseFrom(SdkServerStandIn.lastBody());
  }

  @Test public void adConfigRequestFieldsFollowRules() throws Exception {
    SdkServerStandIn.answerProtobuf(GlobalConfigBeanPb.Resp.newBuilder()
        .putPreloadStrategy("p1", "s1").build().toByteArray());
    // A fresh init whose answer maps "p1" to "s1", so a request for "p1" can carry that value as
    // preStgId.
    GlobalConfigCache.setGlobalConfig(null);
    SdkEnvironment.init(app, new SceneAdParams());
    Await.until(() -> GlobalConfigCache.getGlobalConfig() != null);
    Robolectric.buildActivity(Activity.class).setup();
    Map<String, Double> bids = Map.of("a", 2.0);
    version(220);
    // realTimeBidType 1 also sets the realtimeBid flag in the request.
    AdConfigRequest r = adRequest(new AdRequestInfo().setPosition("p1").setSessionId("x")
        .setRealTimeBidType(1).setStgType(2).setCachePrice(1.5).setMaxBidEcpmMap(bids));
    assertEquals("p1", r.getPosition());
    assertEquals("x", r.getSessionId());
    assertTrue(r.getRealtimeBid());
    assertEquals(1, r.getRealTimeBidType());
    assertEquals(OperationCounter.getInstance().getOperationCount(), r.getOperationCount());
    assertEquals("s1", r.getPreStgId());
    assertTrue(r.getBidSupport());
    assertEquals(2, r.getStgType());
    assertEquals(1.5, r.getCachePrice(), 0);
    assertEquals(bids, r.getMaxBidEcpmMapMap());
    version(219);
    // With version 219 and only a position given, preStgId, bidSupport, stgType and cachePrice are
    // all unset and the bid map is empty. "p2" also has no preload strategy in the cache.
    r = adRequest(new AdRequestInfo().setPosition("p2"));
    assertEquals("p2", r.getPosition());
    assertFalse(r.hasPreStgId() || r.hasBidSupport() || r.hasStgType() || r.hasCachePrice());
    assertTrue(r.getMaxBidEcpmMapMap().isEmpty());
  }

  @Test public void aliLoginCallsPostToCommerceHost() throws Exception {
    AliLoginNetController ali = new AliLoginNetController(app);
    // bindAli posts a JSON body holding only the nickname and passes the server's answer to the
    // success listener.
    assertEquals(ACCOUNT, call((s, f) -> ali.bindAli("id", "nick", s, f)).toString());
    assertEquals("{\"\":\"nick\"}", body());
    assertEquals(header(), SdkServerStandIn.lastHeader());
    // uploadAlipayResult takes no listeners, so the test waits for its body to appear at the
    // server instead.
    ali.uploadAlipayResult("o1", "done");
    Await.until(() -> body().equals("{\"\":\"done\"}"));
    assertEquals(ACCOUNT, call(ali::getAiLoginSign).toString());
    assertEquals("", body());
  }

  @Test public void trackEventAndErrorReachServer() throws Exception {
    sdk().trackEvent("play", new JSONObject().put("k", 1));
    // trackEvent sends the event name and its properties. trackError then sends the single value
    // it was given as both adId and errorMessage.
    Await.until(() -> body().equals("{\"event\":\"play\",\"properties\":{\"k\":1}}"));
    assertEquals(header(), SdkServerStandIn.lastHeader());
    sdk().trackError(new JSONObject().put("", "boom"));
    Await.until(() -> body().equals("{\"eventType\":\"\",\"adId\":\"boom\",\"errorMessage\":\"boom\"}"));
  }

  @Test public void serverDownReachesFailListeners() throws Exception {
    // With the server stopped, every request fails to connect. The finally block restarts the
    // server so later tests in this class still have it.
    SdkServerStandIn.stop();
    try {
      PositionConfigNetController pc = new PositionConfigNetController(app);
      AliLoginNetController ali = new AliLoginNetController(app);
      for (Call c : new Call[] {
          new GlobalConfigNetController(app)::requestGlobalConfig, pc::requestPositionConfig,
          pc::requestPositionConfigFallback, pc::requestPositionConfigWithCount,
          (s, f) -> pc.requestAdConfig(new AdRequestInfo(), s, f),
          (s, f) -> ali.bindAli("id", "nick", s, f), ali::getAiLoginSign}) {
        // Each request that takes listeners must report a NoConnectionError to its fail listener.
        assertTrue(call(c) instanceof NoConnectionError);
      }
      SdkEnvironment.init(app, new SceneAdParams());
      sdk().trackEvent("play", null);
      sdk().trackError(new JSONObject());
      ali.uploadAlipayResult("o1", "done");
      // Calls made without listeners leave only log entries, so the test waits until the expected
      // number of entries appears under each tag.
      Await.until(() -> ShadowLog.getLogsForTag("StatisticsReporter").size() == 2
          && ShadowLog.getLogsForTag("SdkEnvironment").size() == 1);
    } finally {
      SdkServerStandIn.start();
    }
  }
}
