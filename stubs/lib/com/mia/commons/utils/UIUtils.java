/*
 * Replacement of the UI helpers of the "mia commons" library (com.mia.commons.utils.UIUtils) that the
 * app calls, written from its callers: the application context, dp/px, colours, ids by name, screen size.
 */
package com.mia.commons.utils;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mia.commons.MiaCommons;

public class UIUtils {

    public static Context getContext() {
        return MiaCommons.getApplication();
    }

    public static int dp2px(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getColor(int colorResId) {
        return ContextCompat.getColor(getContext(), colorResId);
    }

    /**
     * The id of the app's view resource with this name, e.g. "image_0".
     */
    public static int getIdByName(String name) {
        return getContext().getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    public static int getScreenWidth() {
        return getScreenWidth(getContext());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Sets the view's background to the colour resource with the given alpha (0-255).
     */
    public static void setBackgroundAlphaColor(View view, int alpha, int colorResId) {
        view.setBackgroundColor((alpha << 24) | (getColor(colorResId) & 0xFFFFFF));
    }
}
