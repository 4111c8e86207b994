/*
 * Stores a login name kept for logging and four URLs, each read as null until saved. All setters
 * but the login name commit at once.
 */
package com.garreza.quan.storage.pref;

@PrefName(PrefNames.User)
public class UserPref extends BasePref {

    private static final String KEY_USER_LOGIN_NAME = "log_user_login_name";
    private static final String USER_STORE_INFO = "user_store_info";
	private static final String SERVICE_URL = "service_url";//客服
	private static final String ABOUT_US_URL = "about_us_url";//关于我们
	private static final String INVITE_URL = "invite_url";//推广
	private static final String BILL_URL = "bill_url";//账单

    public static void clear() {
        // BasePref.clear() walks the stack to the first frame outside BasePref, which is this
        // method, so it empties the file named by UserPref's @PrefName.
        BasePref.clear();
    }


    /**
     * 用于日志收集
     * @param loginName
     */
    public static void saveLoginName4Log(String loginName) {
        // apply returns before the value reaches disk, unlike the commit used by the URL setters.
        edit().putString(KEY_USER_LOGIN_NAME, loginName).apply();

    }

    public static String getLoginName4Log() {
        return getPref().getString(KEY_USER_LOGIN_NAME, null);

    }


	public static void saveServiceUrl(String url) {
		edit().putString(SERVICE_URL, url).commit();
	}

	public static String getServiceUrl() {
		return getPref().getString(SERVICE_URL, null);
	}
	public static void saveAboutUsUrl(String url) {
		edit().putString(ABOUT_US_URL, url).commit();
	}

	public static String getAboutUsUrl() {
		return getPref().getString(ABOUT_US_URL, null);
	}

	public static void saveInviteUrl(String url) {
		edit().putString(INVITE_URL, url).commit();
	}

	public static String getInviteUrl() {
		return getPref().getString(INVITE_URL, null);
	}

	public static void saveBillUrl(String url) {
		edit().putString(BILL_URL, url).commit();
	}

	public static String getBillUrl() {
		return getPref().getString(BILL_URL, null);
	}

}
