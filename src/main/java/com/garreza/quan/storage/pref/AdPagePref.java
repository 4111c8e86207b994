/*
 * Persists ad-page data, a guide display count and a set of video URLs in the file named by this
 * class's @PrefName. Ad data is kept as one Gson JSON string beside its save time, and readAdData
 * turns it back into an AdPagesModel. Every write uses commit, so it finishes before the method
 * returns.
 */
package com.garreza.quan.storage.pref;

import android.text.TextUtils;

import com.garreza.quan.dto.AdPagesDto;
import com.garreza.quan.model.AdPagesModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashSet;
import java.util.Set;

@PrefName(PrefNames.AdPage)
public class AdPagePref extends BasePref{



    /**
     * Only dto.data is serialized, not the whole dto; a data object with a non-empty imageUrl is
     * written under ad_pages_data with the current milliseconds beside it.
     */
    public static void saveAdData(AdPagesDto dto){
        // A null dto, missing data or empty imageUrl removes the stored ad only; the guide count
        // and video URLs stay.
        if(dto ==null || dto.data == null || TextUtils.isEmpty(dto.data.imageUrl)){
            edit().remove(Key.AdPageDataJson).remove(Key.AdPageSaveUpdateTimestamp).commit();
            return;
        }
        long time = System.currentTimeMillis();
        String json = new Gson().toJson(dto.data);
        edit().putString(Key.AdPageDataJson,json)
                .putLong(Key.AdPageSaveUpdateTimestamp,time).commit();
    }

    public static AdPagesModel readAdData(){
        String json = getPref().getString(Key.AdPageDataJson, null);
        if(json == null){
            return null;
        }
        // Gson fills AdPagesModel from the keys written for dto.data, so a field comes back only
        // when its name matches one of those keys.
        return new Gson().fromJson(json,new TypeToken<AdPagesModel>(){}.getType());
    }

    public static void saveUserStateGuideShowCount(int count){
        edit().putInt(Key.UserStateGuideShowCount,count).commit();
    }

    public static int getUserStateGuideShowCount(){
        return getPref().getInt(Key.UserStateGuideShowCount,0);
    }

    /**
     * Returns 0 when nothing was saved or after saveAdData removed the entry.
     */
    private static long getSaveUpdateTime(){
        return getPref().getLong(Key.AdPageSaveUpdateTimestamp,0);
    }

    /**
     * The URL itself is used as the key; the set stored under Key.VideoUrl is left unchanged.
     */
    public static void removeVideoModel(String videoUrl) {
        edit().remove(videoUrl).commit();
    }

    public static void saveVideoUrl(String url) {
        // Copies into a new HashSet before adding, because the set returned by getStringSet must
        // not be modified; adding a URL already present leaves the set as it was.
        Set<String> set = new HashSet<>(getVideoUrls());
        set.add(url);
        edit().putStringSet(Key.VideoUrl, set).commit();
    }

    public static void saveVideoUrl(Set<String> set){
        edit().putStringSet(Key.VideoUrl, set).commit();
    }

    public static Set<String> getVideoUrls() {
        return getPref().getStringSet(Key.VideoUrl, new HashSet<>());
    }

    private interface Key{

        /** 广告页 **/
        String AdPageDataJson = "ad_pages_data";
        String AdPageSaveUpdateTimestamp = "ad_pages_runtime";
        String UserStateGuideShowCount = "user_state_guide_show_count";
        String VideoUrl = "video_url";

    }


}
