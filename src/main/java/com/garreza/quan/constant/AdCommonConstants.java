/*
 * Holds the ad slot ids as non-final public static strings, one for each placement named in its
 * field comment.
 */
package com.garreza.quan.constant;

public class AdCommonConstants {
    /**
     * 开屏广告id
     */
    public static String INTER_ADID = "1009804000001";

    /**
     * 首页信息流广告id
     */
    public static String DATAFLOW_ADID = "1009803000001";

    /**
     * 全屏广告id
     */
    public static String FULL_ADID = "1009802000001";

    /**
     * 首页焦点图广告id
     */
    public static String FOCUS_ADID = "1009801000002";

    /**
     * 首页横幅广告id
     */
    public static String BANNER_ADID = "1009801000001";

}
