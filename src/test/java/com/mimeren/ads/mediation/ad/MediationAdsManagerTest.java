/*
 * Robolectric tests of MediationAdsManager's strategy handling. init saves a strategy string under
 * strategy_sp and runs initSDK, which parses it into unit orders, per-unit ad ids and per-platform
 * init info held in MediationConfigurationItem. Both objects are singletons, so state carries
 * between tests, and each test starts with init.
 */
package com.mimeren.ads.mediation.ad;

import static org.junit.Assert.*;

import android.app.Application;
import com.mimeren.ads.mediation.ad.config.MediationConfigurationItem;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testutil.Await;
import testutil.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class MediationAdsManagerTest {
    /**
     * An unfinished JSON prefix in single quotes: appending "1'}}}" closes it with admob init info
     * a1, and appending "2'}}}" closes it with a2.
     */
    static final String S = "{'data':{'adid':{'top':{'admob':'u1'}},'top':['baidu','admob'],"
            + "'initinfo':{'applovin':7,'admob':'a";
    final Application app = RuntimeEnvironment.getApplication();
    final MediationAdsManager m = MediationAdsManager.getInstance();
    final MediationConfigurationItem c = MediationConfigurationItem.getInstance();

    void init(String strategy) {
        app.getSharedPreferences("strategy_sp", 0).edit().putString("strategy", strategy).commit();
        m.initSDK(app, new PhoneStatusInfo());
    }

    @Test
    public void initSdkAppliesSavedStrategy() {
        init(S + "1'}}}");
        assertEquals(Arrays.asList("baidu", "admob"), m.parseStrategyFromLocale("top"));
        assertEquals("u1", c.getAdIdByPlatformAndAdunit("admob", "top"));
        // A numeric init value comes back as a string.
        assertEquals("7", c.getInitInfoByPlatform("applovin"));
    }

    @Test
    public void requestAdStrategoryFetchesSavesAndApplies() throws Exception {
        init(S + "1'}}}");
        String reply = "{'data':{'adid':{'top':{'admob':'u2'}},'top':['admob'],'initinfo':{}}}";
        // The local server answers the strategy path with reply and proxies the app's traffic, so
        // requestAdStrategory reaches it; the wait lasts until the new id is applied.
        try (LocalServer s = new LocalServer().answer("/push/addispsort.json", reply).proxy()) {
            m.requestAdStrategory();
            Await.until(() -> c.getAdIdByPlatformAndAdunit("admob", "top").equals("u2"));
            assertTrue(s.requests.get(0).getQuery().contains("pkgname=com.zenlanor.cma"));
        }
        assertEquals(Arrays.asList("admob"), m.parseStrategyFromLocale("top"));
        // The fetched reply is saved verbatim as the new stored strategy.
        assertEquals(reply, app.getSharedPreferences("strategy_sp", 0).getString("strategy", ""));
    }

    @Test
    public void initAdmobUsesConfiguredId() {
        init(S + "1'}}}");
        m.initAdmob("caller");
        m.updateCurrentStrategy();
        assertEquals("u1", c.getAdIdByPlatformAndAdunit("admob", "top"));
        // After initAdmob, reapplying a strategy whose admob init info changed from a1 to a2
        // leaves the admob top id empty.
        init(S + "2'}}}");
        m.updateCurrentStrategy();
        assertEquals("", c.getAdIdByPlatformAndAdunit("admob", "top"));
    }

    @Test
    public void unitFallbacksAndUnparsableStrategy() {
        init(S + "1'}}}");
        // An unparsable stored strategy keeps the values parsed earlier.
        init("{bad");
        assertEquals(Arrays.asList("baidu", "admob"), m.parseStrategyFromLocale("top"));
        assertEquals("u1", c.getAdIdByPlatformAndAdunit("admob", "top"));
        assertNull(m.parseStrategyFromLocale(""));
        // An empty unit gives null, and a unit the strategy lacks falls back to facebook, admob,
        // baidu.
        assertEquals(Arrays.asList("facebook", "admob", "baidu"), m.parseStrategyFromLocale("none"));
    }
}
