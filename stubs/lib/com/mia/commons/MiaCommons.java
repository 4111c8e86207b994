/*
 * Replacement of the entry point of the "mia commons" library (com.mia.commons) that the app calls,
 * written from its callers: it keeps the application for the library's utilities.
 */
package com.mia.commons;

import android.app.Application;

public class MiaCommons {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
