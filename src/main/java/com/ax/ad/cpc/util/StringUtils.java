package com.ax.ad.cpc.util;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return AXAdUtil.isEmpty(s);
    }

    /**
     * The number in s, or 0 when s holds none.
     */
    public static int str2int(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
