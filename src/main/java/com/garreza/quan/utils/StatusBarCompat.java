package com.garreza.quan.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class StatusBarCompat {

    /**
     * When the window draws under the status bar, pushes the top navigation view's content below
     * it by growing its top padding (and a fixed height) by the status bar height.
     */
    public static void adjustTopNavigationHeight(Activity activity, View view) {
        boolean translucent = (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        boolean fullscreen = (activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
        // The window does not draw under the status bar, so the view already sits below it.
        if (!translucent && !fullscreen) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed height (> 0) grows, e.g. 48 px plus a 24 px bar gives 72 px. MATCH_PARENT
        // (-1) and WRAP_CONTENT (-2) are left alone.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        // Each call adds the bar height again, so call this once per view.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource gives 0, and the adjustment changes nothing.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
