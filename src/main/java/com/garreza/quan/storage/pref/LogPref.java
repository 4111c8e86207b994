/*
 * Stores on/off switches under keys the caller chooses, plus several status values, in the file
 * named by this class's @PrefName. Statuses are saved as ints and read back as booleans that are
 * true only when the stored value is 1. isToday compares a saved exam time with the current day.
 */
package com.garreza.quan.storage.pref;

import android.text.format.DateUtils;

@PrefName(PrefNames.Log)
public class LogPref extends BasePref {

	private static final String SHOW_GUIDE = "show_guide";
	private static final String SHOW_INCOME_GUIDE = "show_income_guide";
	private static final String SHOW_COMMUNITY_GUIDE  = "show_community_guide";

	private static String signing_status="signing_status";
	private static String exam_status="exam_status";
	private static String exam_time = "exam_time";
	private static String is_community="is_community";

	/**
	 * Any key string is accepted, and it shares the file with the status keys of this class.
	 */
	public static void saveSwitch(String key, boolean flag) {
		edit().putBoolean(key, flag).commit();
	}

	public static boolean isSwitchOpened(String key) {
		return getPref().getBoolean(key, false);
	}

	public static void saveSigningStatus(int status) {
		edit().putInt(signing_status,status).commit();
	}
	public static boolean isSigning(){
		// Any value other than 1, such as 2 or -1, reads as false.
		return getPref().getInt(signing_status,0)==1;
	}
	public static void saveExamStatus(int status){
		edit().putInt(exam_status,status).commit();
	}
	public static boolean isExam(){
		return getPref().getInt(exam_status,0)==1;
	}
	public static void saveExamDate(long time){
		edit().putLong(exam_time,time).commit();
	}
	/**
	 * Returns true when no time was saved (0) or the saved time is not today, and false only when
	 * it falls on today; a time saved earlier today gives false, one from yesterday gives true.
	 */
	public static boolean isToday(){
		long val = getPref().getLong(exam_time,0L);
		if(val ==0){
			return true;
		}else {
			//判断当前是否为测评日
			boolean flag=DateUtils.isToday(val);
			if(!flag){
				return true;
			}
		}

		return false;
	}
	public static void saveCommunityStatus(int status){
		edit().putInt(is_community,status).commit();
	}
	public static boolean isCommunity(){
		return getPref().getInt(is_community,0)==1;
	}

	public static void clear() {
		edit().clear().apply();
	}

}
