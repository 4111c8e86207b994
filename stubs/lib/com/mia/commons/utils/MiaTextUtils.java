/*
 * Replacement of the text helpers of the "mia commons" library (com.mia.commons.utils.MiaTextUtils)
 * that the app calls, written from its callers.
 */
package com.mia.commons.utils;

public class MiaTextUtils {

    public static String getString(int resId) {
        return UIUtils.getContext().getString(resId);
    }
}
