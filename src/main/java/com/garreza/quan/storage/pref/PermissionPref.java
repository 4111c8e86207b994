/*
 * Holds two one-way flags: whether permissions are still to be requested for the first time, and
 * whether the privacy protocol was accepted. Each save method only moves its flag away from its
 * default, and nothing here sets it back.
 */
package com.garreza.quan.storage.pref;

@PrefName(PrefNames.Permission)
public class PermissionPref extends BasePref {
    public static final String Permission_Request = "permission_request";
    public static final String Protocol_Privacy = "protocol_privacy";


    public static boolean isFirstRequestPermission(){
        return getPref().getBoolean(Permission_Request,true);
    }

    public static void saveRequestPermissionState(){
        getPref().edit().putBoolean(Permission_Request,false).commit();
    }

    public static boolean isAgreeProtocolPrivacy(){
        return getPref().getBoolean(Protocol_Privacy,false);
    }

    public static void saveAgreeProtocolPrivacyState(){
        getPref().edit().putBoolean(Protocol_Privacy,true).commit();
    }

}
