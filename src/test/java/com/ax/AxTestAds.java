package com.ax;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ax.ad.cpc.sdk.AxAdConfig;
import com.ax.mylibrary.AxTogetherManager;
import com.ax.mylibrary.ax.TogetherAdAx;
import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.helper.AdHelperNativePro;
import com.ax.mylibrary.core.listener.AxNativeADEventListener;
import com.ax.mylibrary.core.listener.BannerListener;
import com.ax.mylibrary.core.listener.InterListener;
import com.ax.mylibrary.core.listener.NativeListener;
import com.ax.mylibrary.core.listener.SplashListener;
import com.garreza.quan.StandIn;
import com.garreza.quan.standin.StandInServer;
import com.qq.e.comm.util.AdError;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Shared set-up of the ad SDK's tests: the stand-in, the SDK initialized from the ad config, the AX host. */
public final class AxTestAds {
    /**
     * Ads, trackers and landing pages come from this host; tracked() counts the requests it got.
     */
    public static final String HOST = "ads.app-server.example";

    /** Sets the SDK up as InItSdk does and returns a shown activity whose content is an empty FrameLayout. */
    public static Activity start() {
        // StandIn's server is in place before the SDK makes its first request.
        StandIn.server();
        AxTogetherManager.Companion.setStopAd(false);
        // Stop flag and ids are static and may be left by an earlier test; cleared so the wait
        // below sees this initialize's ids.
        TogetherAdAx.idMapAx.clear();
        // Set before initialize so the SDK's requests go to HOST.
        AxAdConfig.getInstance().setHost("http://" + HOST + "/");
        AxTogetherManager.Companion.initialize(RuntimeEnvironment.getApplication(), "");
        // initialize returns before the config arrives; the splash id showing up means the ids are
        // stored.
        StandIn.waitFor(() -> "ax-splash-1".equals(TogetherAdAx.idMapAx.get("ad_splash")));
        // setup() takes the activity through create, start and resume, so it is showing.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Ads are added to android.R.id.content, which needs a view group.
        activity.setContentView(new FrameLayout(activity));
        return activity;
    }

    /** Fetches the native ad and shows it in a new container added to the activity's content; returns the container. */
    public static FrameLayout showNative(Activity activity) {
        Events events = new Events();
        new AdHelperNativePro(activity).getNative(events);
        StandIn.waitFor(() -> events.response != null);
        FrameLayout container = new FrameLayout(activity);
        // Bound before the container is attached, so exposure comes when it is added.
        events.response.setAxNativeADEventListener(container, events);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        return container;
    }

    /** Leaves no ids or stop behind for the next test (the SDK's state is static). */
    public static void finish() {
        TogetherAdAx.idMapAx.clear();
        AxTogetherManager.Companion.setStopAd(false);
    }

    /** How many tracker requests of that kind (imp, click, download/start, ...) the AX host got for the ad. */
    public static int tracked(String kind, String ad) {
        int count = 0;
        for (StandInServer.Request r : StandIn.server().requests(HOST, "/track/" + kind)) {
            // Requests without an "ad" parameter are not counted; ad must not be null.
            if (ad.equals(r.param("ad"))) count++;
        }
        return count;
    }

    /** Every ad listener at once, recording "what:provider" (e.g. "loaded:ax", "failedAll"). */
    public static class Events extends ArrayList<String> implements SplashListener, NativeListener, BannerListener, InterListener, AxNativeADEventListener {
        public AxNativeResponse response;

        public void onAdStartRequest(String type) { add("start:" + type); }
        public void onAdLoaded(String type) { add("loaded:" + type); }
        /**
         * Kept so showNative and tests can bind and read the ad.
         */
        public void onAdLoaded(String type, AxNativeResponse r) { response = r; add("loaded:" + type); }
        public void onAdFailed(String type, String msg) { add("failed:" + type); }
        public void onAdFailedAll() { add("failedAll"); }
        public void onAdExposure(String type) { add("exposed:" + type); }
        public void onAdExpose(String type) { add("exposed:" + type); }
        public void onAdClicked(String type) { add("clicked:" + type); }
        public void onAdDismissed(String type) { add("dismissed:" + type); }
        public void onAdClose(String type) { add("closed:" + type); }
        public void onADExposed() { add("exposed"); }
        public void onADClicked() { add("clicked"); }
        public void onADError(AdError error) { add("error"); }
        public void onADStatusChanged() { }
    }

    private AxTestAds() {
    }
}
