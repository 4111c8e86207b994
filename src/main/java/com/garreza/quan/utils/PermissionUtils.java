package com.garreza.quan.utils;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garreza.quan.application.MyApplication;
import com.garreza.quan.module.welcome.AppStartActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Asks for the manifest's permissions that are not granted yet, on the activity being started
     * (once it resumes); the answer reaches its onRequestPermissionsResult with
     * AppStartActivity.PERMISSION_REQUEST_CODE.
     */
    public static void getRequestPermissions() {
        final Application application = MyApplication.getInstance();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                application.unregisterActivityLifecycleCallbacks(this);
                String[] permissions = getDeniedPermissions(activity);
                if (permissions.length > 0) {
                    ActivityCompat.requestPermissions(activity, permissions, AppStartActivity.PERMISSION_REQUEST_CODE);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
            }
        });
    }

    private static String[] getDeniedPermissions(Activity activity) {
        List<String> denied = new ArrayList<>();
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        denied.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return denied.toArray(new String[0]);
    }
}
