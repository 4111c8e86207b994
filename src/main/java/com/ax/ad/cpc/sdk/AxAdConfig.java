package com.ax.ad.cpc.sdk;

/**
 * The SDK's settings: the host its ad requests go to.
 */
public class AxAdConfig {
    private static final AxAdConfig INSTANCE = new AxAdConfig();
    private String host = "";

    public static AxAdConfig getInstance() {
        return INSTANCE;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }
}
