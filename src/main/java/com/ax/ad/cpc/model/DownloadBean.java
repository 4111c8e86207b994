/*
 * Carries an app-download ad's package details and tracker URL lists, parsed from the ad's
 * download JSON object.
 */
package com.ax.ad.cpc.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadBean implements Serializable {

    public String url;
    public String adid;
    public String appName;
    public String appMsgUrl;
    public String authorityUrl;
    public String packageName;
    public String privacyPolicyUrl;
    public String developer;
    public List<String> startDownloadUrlList;
    public List<String> finishDownloadUrlList;
    public List<String> startInstallUrl;
    public List<String> finishInstallUrl;
    /**
     * The only field given a value even when no JSON object is passed.
     */
    public List<String> urlList = new ArrayList<String>();

    /**
     * Not read from JSON; AXDownloadManager sets it first to the download directory and then to
     * the finished file's path.
     */
    public String filePath;
    public String process_name;
    public String runtime;

    public DownloadBean(JSONObject object) {
        // A null object leaves every parsed field null; otherwise missing string keys become ""
        // through optString and each tracker list is non-null, possibly empty.
        if (object != null) {
            url = object.optString("url");
            appName = object.optString("app_name");
            appMsgUrl = object.optString("appmsg_url");
            authorityUrl = object.optString("authority_url");
            packageName = object.optString("package_name");
            developer = object.optString("developer");
            privacyPolicyUrl = object.optString("privacypolicy_url");
            startDownloadUrlList = jsonArrayConvertList(object.optJSONArray("start_download_trackers"));
            finishDownloadUrlList = jsonArrayConvertList(object.optJSONArray("finish_download_trackers"));
            startInstallUrl = jsonArrayConvertList(object.optJSONArray("start_install_trackers"));
            finishInstallUrl = jsonArrayConvertList(object.optJSONArray("finish_install_trackers"));
        }
    }

    public DownloadBean() {
    }

    /**
     * Copies array elements as strings in order, returning an empty list for a null or empty
     * array.
     */
    public List<String> jsonArrayConvertList(JSONArray array) {
        List<String> result = new ArrayList<>();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                result.add(array.optString(i));
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "DownloadBean{" +
                "url='" + url + '\'' +
                ", startDownloadUrlList=" + startDownloadUrlList +
                ", finishDownloadUrlList=" + finishDownloadUrlList +
                ", startInstallUrl=" + startInstallUrl +
                ", finishInstallUrl=" + finishInstallUrl +
                ", urlList=" + urlList +
                '}';
    }
}
