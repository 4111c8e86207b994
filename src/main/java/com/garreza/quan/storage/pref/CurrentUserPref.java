/*
 * Keeps the current user as one JSON string from JSonUtil under a single key of this class's file.
 */
package com.garreza.quan.storage.pref;

import android.text.TextUtils;

import com.garreza.quan.model.UserInfo;
import com.garreza.quan.utils.JSonUtil;

@PrefName(PrefNames.CurrentUser)
public class CurrentUserPref extends BasePref {

    private static final String KEY_USER_JSON = "user_json";

    public static void save(UserInfo info) {
        String json = JSonUtil.toJson(info);
        edit().putString(KEY_USER_JSON, json).commit();
    }

    public static UserInfo read() {
        String json = getPref().getString(KEY_USER_JSON, null);
        // Missing and empty strings both read as no user.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        return JSonUtil.fromJson(json, UserInfo.class);
    }

    /**
     * Hides BasePref.clear() and empties the whole file with apply, which finishes in the
     * background.
     */
    public static void clear() {
        edit().clear().apply();

    }

}
