package com.ax.ad.cpc.contract;

/**
 * Ids of the views the SDK builds in code.
 */
public class ViewIDConstants {
    public static final int ID_FULL_CONTENT = 0x0A0C0001;
    public static final int ID_FUll_IMAGE = 0x0A0C0002;
    public static final int ID_FULL_TIMING = 0x0A0C0003;
    public static final int ID_FULL_LOGO = 0x0A0C0004;
    public static final int ID_VIDEO_VIEW = 0x0A0C0005;
    public static final int ID_NATIVE_CLOSE = 0x0A0C0006;
}
