/*
 * Lazily created singleton that sets up the ad SDKs. It initializes preferences first, reads any
 * stored ad host under spAdHostKey and falls back to the built-in default when none is stored,
 * then applies that host to AxAdConfig and initializes AxTogetherManager. It needs MyApplication
 * to have already stored its instance, since both steps take the context from it.
 */
package com.garreza.quan.application;

import com.ax.ad.cpc.sdk.AxAdConfig;
import com.ax.ad.cpc.util.PreferencesUtils;
import com.ax.mylibrary.AxTogetherManager;

public class InItSdk {
    private static InItSdk initSdk = null;

    public static InItSdk getInstance(){
        if (initSdk == null){initSdk = new InItSdk();
        }
        return initSdk;
    }
    /** 初始化所有sdk */
    public void initializeAllSdk() {
        initAxAd();
    }

    private void initAxAd(){
        PreferencesUtils.initPrefs(MyApplication.getInstance().getApplicationContext());
        final String host = "http://ads.app-server.example/";
        String adHost = PreferencesUtils.getString("spAdHostKey", host);
        AxAdConfig.getInstance().setHost(adHost);
        AxTogetherManager.Companion.initialize(MyApplication.getInstance().getApplicationContext(), "YOUR_APP_ID");
    }
}
