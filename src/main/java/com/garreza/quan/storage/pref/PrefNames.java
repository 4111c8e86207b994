/*
 * SharedPreferences file names given to @PrefName; two classes given the same value would read and
 * write one shared file.
 */
package com.garreza.quan.storage.pref;

public interface PrefNames {
	String CurrentUser = "current_user";
	String Guide = "user_guide";
	String Search = "search_historys";
	String BrowseHistory = "browse_history";
	String PayMethod = "pay_method";
	String Generic = "generic";
	String AdPage = "ad_pages_sp";
	String User = "user_number";
	String Log = "mia_log";
	String Permission = "permission";

}
