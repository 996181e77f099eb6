/*
 * Checks how SDK data beans behave: AdWorkerParams merges event data into the first JSON object it
 * was given, fastjson maps JSON names onto differently named fields, MdidInfo equality depends on
 * its six ids, and AnalyticsConfig.Builder copies its fields into each config it builds and sets
 * the static debug switches. The tests share no state apart from those debug switches, which each
 * build sets.
 */
package com.xm.ark.adcore;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.data.*;
import com.xm.ark.adcore.core.*;
import java.lang.reflect.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class BeansTest {
  /**
   * The first object set is the one kept. The second call merges its keys into it, so "b" goes
   * from 1 to 2 and "c" is added. The flag from markFromAdNotice then lands in that same object,
   * which the assertSame below confirms.
   */
  @Test public void eventDataKeepsFirstObjectAndMergesLater() throws Exception {
    AdWorkerParams p = new AdWorkerParams();
    JSONObject first = new JSONObject("{\"a\":1,\"b\":1}");
    p.setEventDataJsonObject(first);
    p.setEventDataJsonObject(new JSONObject("{\"b\":2,\"c\":3}"));
    p.markFromAdNotice();
    assertSame(first, p.getEventDataJsonObject());
    assertEquals("{\"a\":1,\"b\":2,\"c\":3,\"\":true}", first.toString());
    // When no event data was set beforehand, markFromAdNotice creates an object that holds only
    // its own flag.
    p = new AdWorkerParams();
    p.markFromAdNotice();
    assertEquals("{\"\":true}", p.getEventDataJsonObject().toString());
  }

  @Test public void beansParseUnderJsonNames() {
    // JSON "count" fills adLoadQueueSize, and each list entry's "positionId" and "mixPositionId"
    // fill adPosId and vAdPosId.
    PreLoadBean p = JSON.parseObject("{\"count\":3,\"positionList\":[{\"positionId\":\"p\",\"mixPositionId\":\"v\"}]}", PreLoadBean.class);
    assertEquals(3, p.adLoadQueueSize);
    assertEquals("p", p.positionList.get(0).adPosId);
    assertEquals("v", p.positionList.get(0).vAdPosId);
    // One payload feeds two bean types. HighEcpmPositionConfigBean reads all four lists, and
    // BottomAdPoolConfig reads only the first two.
    String s = "{\"poolConfigs\":[{\"positionId\":\"a\",\"stgId\":\"s\",\"adPositionType\":4,\"bidEcpm\":1.5,\"baseAdCount\":2}],"
        + "\"errorPoolConfigs\":[{\"msg\":\"e\"}],\"basePoolConfigs\":[{\"baseAdCount\":5}],\"errorBasePoolConfigs\":[{\"msg\":\"f\"}]}";
    HighEcpmPositionConfigBean h = JSON.parseObject(s, HighEcpmPositionConfigBean.class);
    // "poolConfigs" maps to successPoolConfigs. Items from the success lists report isSuccess true
    // and items from the error lists report false, with "msg" arriving as errorMsg.
    HighEcpmPositionConfigBean.HighEcpmPositionConfigItem hs = h.successPoolConfigs.get(0), he = h.errorPoolConfigs.get(0);
    // "bidEcpm" arrives as bidLimitEcpm, and in base-pool items "baseAdCount" arrives as
    // minCacheAdCount.
    assertTrue(hs.isSuccess() && hs.bidLimitEcpm == 1.5 && hs.positionId.equals("a") && hs.stgId.equals("s") && hs.adPositionType == 4);
    assertTrue(!he.isSuccess() && he.errorMsg.equals("e"));
    assertTrue(h.basePoolConfigs.get(0).isSuccess() && h.basePoolConfigs.get(0).minCacheAdCount == 5);
    assertTrue(!h.errorBasePoolConfigs.get(0).isSuccess() && h.errorBasePoolConfigs.get(0).errorMsg.equals("f"));
    BottomAdPoolConfig b = JSON.parseObject(s, BottomAdPoolConfig.class);
    assertTrue(b.successPoolConfigs.get(0).isSuccess() && b.successPoolConfigs.get(0).minCacheAdCount == 2);
    assertTrue(!b.errorPoolConfigs.get(0).isSuccess() && b.errorPoolConfigs.get(0).errorMsg.equals("e"));
  }

  /**
   * Fills the ids in a fixed order: udid, oaid, vaid, aaid, deviceid, cdid. Callers must pass at
   * least six values.
   */
  static MdidInfo mdid(String... v) {
    MdidInfo m = new MdidInfo();
    m.setUdid(v[0]); m.setOaid(v[1]); m.setVaid(v[2]); m.setAaid(v[3]); m.setDeviceid(v[4]); m.setCdid(v[5]);
    return m;
  }

  @Test public void mdidInfoEqualByAllSixIds() {
    String[] v = {"u", "o", "v", "a", "d", "c"};
    assertEquals(mdid(v), mdid(v.clone()));
    assertEquals(mdid(v).hashCode(), mdid(v.clone()).hashCode());
    // Changing any single id to "x" must break both equals and hashCode, which shows that every
    // one of the six ids takes part in both.
    for (int i = 0; i < 6; i++) {
      String[] w = v.clone();
      w[i] = "x";
      assertNotEquals(mdid(v), mdid(w));
      assertNotEquals(mdid(v).hashCode(), mdid(w).hashCode());
    }
  }

  @Test public void analyticsBuildCopiesEveryBuilderField() throws Exception {
    AnalyticsConfig.Builder b = new AnalyticsConfig.Builder();
    // Each public builder field gets a value chosen by its type: its own name for a String, the
    // name's length for an int, true for a boolean, this test class for a Class, a fresh Object,
    // or else a do-nothing dynamic proxy, which only works for interface types. Because every
    // boolean is set to true, the debug switches end up on, as checked below.
    for (Field f : b.getClass().getFields()) {
      Class<?> t = f.getType();
      f.set(b, t == String.class ? f.getName() : t == int.class ? (Object) f.getName().length()
          : t == boolean.class ? true : t == Class.class ? getClass()
          : t == Object.class ? new Object() : Proxy.newProxyInstance(t.getClassLoader(), new Class<?>[] {t}, (o, m, a) -> null));
    }
    AnalyticsConfig c = b.build();
    for (Field f : b.getClass().getFields()) // the config has no sourceTag
      if (!f.getName().equals("sourceTag")) assertSame(f.getName(), f.get(b), AnalyticsConfig.class.getField(f.getName()).get(c));
    assertTrue(DebugLogger.isDebugEnabled() && SdkSwitches.isDebugEnabled());
  }

  @Test public void analyticsDeviceModelFallsBackToReferrerOnEveryBuild() {
    // deviceModel is never set here, so build falls back to the referrer.
    AnalyticsConfig.Builder b = new AnalyticsConfig.Builder().withReferrer("r1").withDebugEnabled(false).withAutoTrack(true);
    AnalyticsConfig c = b.build();
    assertEquals("r1", c.getDeviceModel());
    assertFalse(DebugLogger.isDebugEnabled() || SdkSwitches.isDebugEnabled());
    // The builder is reused here. The second build returns a new config with the new referrer, the
    // first config keeps "r1", and the builder's own deviceModel stays empty, so the fallback is
    // applied to each built config and not to the builder.
    AnalyticsConfig d = b.withReferrer("r2").build();
    assertNotSame(c, d);
    assertEquals("r1", c.getDeviceModel());
    assertEquals("r2", d.getDeviceModel());
    assertEquals("", b.deviceModel);
  }
}
