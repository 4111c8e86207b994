/*
 * Tests initialize against the config host. The first test waits for the splash id, then checks
 * the ids stored for other providers in TogetherPreferencesUtils and in idMapAx. The second test
 * removes this app's entry from the server's "adconfig" data, so no usable config comes back. It
 * then checks that /getApp is called exactly four times and that no splash id is stored. The entry
 * is put back in finally because the server data is shared between tests.
 */
package com.ax.mylibrary;

import static org.junit.Assert.assertEquals;


import com.alibaba.fastjson.JSONObject;
import com.ax.mylibrary.ax.TogetherAdAx;
import com.ax.mylibrary.core.utils.TogetherPreferencesUtils;
import com.garreza.quan.StandIn;
import com.garreza.quan.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AxTogetherManagerTest {
    /**
     * Host that answers /getApp; it is counted apart from the ad host.
     */
    private static final String HOST = "app.adconfig.example";

    @Test
    public void initializeStoresTheReceivedIds() {
        StandIn.server();
        // Cleared so the wait below can end only on ids from this initialize.
        TogetherAdAx.idMapAx.clear();
        AxTogetherManager.Companion.initialize(RuntimeEnvironment.getApplication(), "");
        // The splash id serves as the signal that the whole response has been stored.
        StandIn.waitFor(() -> "ax-splash-1".equals(TogetherAdAx.idMapAx.get("ad_splash")));

        TogetherPreferencesUtils.Companion prefs = TogetherPreferencesUtils.Companion;
        assertEquals("csj-native-1", prefs.getCsjNativeId());
        assertEquals("gdt-banner-1", prefs.getGdtBannerId());
        assertEquals("ax-inter-1", prefs.getAxInterId());
        assertEquals("ax-native-1", TogetherAdAx.idMapAx.get("ad_native_simple"));
    }

    @Test
    public void aStateOtherThanOneIsAskedAgainAtMostThreeTimes() throws Exception {
        StandInServer server = StandIn.server();
        JSONObject apps = server.data("adconfig");
        // Without this package's entry, the answer is expected to carry a state other than one.
        Object app = apps.remove("com.garreza.quan");
        try {
            int before = server.requests(HOST, "/getApp").size();
            AxTogetherManager.Companion.initialize(RuntimeEnvironment.getApplication(), "");
            // Four requests are the first one plus three repeats.
            StandIn.waitFor(() -> server.requests(HOST, "/getApp").size() == before + 4);
            // After 300 ms the count must still be four, which catches a late fifth request.
            Thread.sleep(300);
            StandIn.waitFor(() -> true);
            assertEquals(before + 4, server.requests(HOST, "/getApp").size());
            // An empty string means no splash id was stored, since no config arrived.
            assertEquals("", TogetherPreferencesUtils.Companion.getAxSplashId());
        } finally {
            apps.put("com.garreza.quan", app);
        }
    }
}
