/*
 * Stores app-wide values: a channel code with its update time and an applied flag, plus two
 * account strings. Each setter commits at once; getters give null, 0, false or an empty string
 * when a key is missing.
 */
package com.garreza.quan.storage.pref;

@PrefName(PrefNames.Generic)
public class GenericPref extends BasePref {

    private interface Key {
		String ChannelCode = "mia_channel_code";
		String ChannelUpdateTime = "mia_channel_update_time";
        String ChannelCodeAlreadyApply = "mia_channel_already_apply";
        String MYRecentLandAccount = "my_recent_land_account";
        String LatestLoginAccount = "latest_loginAccount";
	}

    /**
     * All three values go in one commit, so the code, its time and the applied flag are written
     * together.
     */
    public static void saveChannelCode(String code) {
        edit().putString(Key.ChannelCode, code)
                .putLong(Key.ChannelUpdateTime, System.currentTimeMillis())
                .putBoolean(Key.ChannelCodeAlreadyApply, true).commit();
    }

    /**
     * The applied flag is not removed, so isChannelCodeAlreadyApply keeps returning true after the
     * code is cleared.
     */
    public static void clearChannelCode() {
        edit().remove(Key.ChannelCode)
                .remove(Key.ChannelUpdateTime)
                .commit();
    }

    public static String getChannelCode() {
        return getPref().getString(Key.ChannelCode, null);
    }

    public static long getChannelUpdateTime() {
        return getPref().getLong(Key.ChannelUpdateTime, 0);
    }
    public static boolean isChannelCodeAlreadyApply(){
        return getPref().getBoolean(Key.ChannelCodeAlreadyApply,false);
    }

    public static void saveRecentLandAccount(String account){
        edit().putString(Key.MYRecentLandAccount, account).commit();
    }

    /**
     * Defaults to an empty string rather than null, as getLatestLoginAccount does.
     */
    public static String getRecentLandAccount(){
        return getPref().getString(Key.MYRecentLandAccount, "");
    }

    public static void saveLatestLoginAccount(String account){
        edit().putString(Key.LatestLoginAccount, account).commit();
    }

    public static String getLatestLoginAccount(){
        return getPref().getString(Key.LatestLoginAccount, "");
    }
}
