package com.garreza.quan.api;

import com.garreza.quan.model.UserInfo;
import com.garreza.quan.storage.pref.CurrentUserPref;

/**
 * The logged-in user, kept in CurrentUserPref.
 */
public class CurrentUserApi {

    /**
     * Reads the preference on every call, so the answer follows the last save or clear.
     */
    public static boolean isLogin() {
        return getCurrentUser() != null;
    }

    /**
     * Returns null when nobody is logged in.
     */
    public static UserInfo getCurrentUser() {
        return CurrentUserPref.read();
    }

    public static void setCurrentUser(UserInfo userInfo) {
        CurrentUserPref.save(userInfo);
    }

    public static void clear() {
        CurrentUserPref.clear();
    }
}
