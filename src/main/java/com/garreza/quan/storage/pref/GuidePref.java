/*
 * Keeps guide flags that read as true until a setter stores false, and a list of chapter content
 * ids packed into one '#'-separated string.
 */
package com.garreza.quan.storage.pref;

import com.garreza.quan.model.ChapterInfo;

import java.util.ArrayList;

@PrefName(PrefNames.Guide)
public class GuidePref extends BasePref {

	private static final String SHOW_GUIDE = "show_guide";
	private static final String SHOW_INCOME_GUIDE = "show_income_guide";
	private static final String SHOW_COMMUNITY_GUIDE  = "show_community_guide";
	private static final String CHAPTER_CONTENT_ID = "chapter_content_id";

	public static void setShowGuide(boolean isShow) {
		edit().putBoolean(SHOW_GUIDE, isShow).commit();
	}

	public static boolean isShowGuide() {
		return getPref().getBoolean(SHOW_GUIDE, true);
	}

	public static boolean isShowIncomeGuide() {
		return getPref().getBoolean(SHOW_INCOME_GUIDE, true);
	}

	public static void setShowIncomeGuide(boolean isShow) {
		edit().putBoolean(SHOW_INCOME_GUIDE, isShow).commit();
	}

	public static void setShowCommunityGuide(boolean isShow) {
		edit().putBoolean(SHOW_COMMUNITY_GUIDE, isShow).commit();
	}

	public static boolean isShowCommunityGuide() {
		return getPref().getBoolean(SHOW_COMMUNITY_GUIDE, true);
	}

	/**
	 * Uses apply, unlike the setters, so the clear completes in the background.
	 */
	public static void clear() {
		edit().clear().apply();
	}

	public static void setChapterList(ArrayList<ChapterInfo> list) {
		// A null or empty list leaves the ids already stored unchanged.
		if(list!=null&&list.size()>0) {
			String ids = "";
			for(ChapterInfo ci:list) {
				// Ids 12 and 34 become "12#34#", with a trailing '#'.
				ids += ci.content_id;
				ids += "#";
			}
			edit().putString(CHAPTER_CONTENT_ID, ids).commit();
		}
	}

	public static String[] getChapterList() {
		String ids = getPref().getString(CHAPTER_CONTENT_ID, "");
		// split drops trailing empty strings, so "12#34#" yields {"12", "34"}; with nothing
		// stored, "" yields one empty string.
		return ids.split("#");
	}
}
