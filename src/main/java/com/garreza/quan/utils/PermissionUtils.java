/*
 * Tracks the activity on screen and asks it for every permission the app's manifest declares that
 * is not granted yet. TRACKER writes the shared static sShowing when an activity is created or
 * resumed, and clears it when that same activity is destroyed. getRequestPermissions reads
 * sShowing, so TRACKER must be registered before any request. With no activity showing, or nothing
 * denied, no request is made. getDeniedPermissions filters the manifest's list through the current
 * grant state.
 */
package com.garreza.quan.utils;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garreza.quan.module.welcome.AppStartActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Strong reference to the activity; stays null until the first create or resume.
     */
    private static Activity sShowing;

    /**
     * Registered once by MyApplication: keeps the activity that is showing (last created or
     * resumed).
     */
    public static final Application.ActivityLifecycleCallbacks TRACKER = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            sShowing = activity;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            sShowing = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The identity check keeps a newer activity: if B resumes before A is destroyed,
            // sShowing stays B.
            if (sShowing == activity) sShowing = null;
        }
    };

    /**
     * Asks for the manifest's permissions that are not granted yet, on the activity that is showing;
     * the answer reaches its onRequestPermissionsResult with AppStartActivity.PERMISSION_REQUEST_CODE.
     */
    public static void getRequestPermissions() {
        // A null activity becomes an empty array, so the length check below skips the request.
        String[] permissions = sShowing == null ? new String[0] : getDeniedPermissions(sShowing);
        if (permissions.length > 0) {
            ActivityCompat.requestPermissions(sShowing, permissions, AppStartActivity.PERMISSION_REQUEST_CODE);
        }
    }

    private static String[] getDeniedPermissions(Activity activity) {
        List<String> denied = new ArrayList<>();
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled; the field is null
            // when the manifest declares none.
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    // Permissions granted at install pass this check, so only those still missing
                    // are asked for.
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        denied.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the list stays empty and no request follows.
            e.printStackTrace();
        }
        return denied.toArray(new String[0]);
    }
}
