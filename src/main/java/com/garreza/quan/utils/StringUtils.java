package com.garreza.quan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * Formats a millisecond time with the given SimpleDateFormat pattern.
     */
    public static String dateConvert(long millis, String pattern) {
        // New formatter per call, since one SimpleDateFormat instance must not be shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
