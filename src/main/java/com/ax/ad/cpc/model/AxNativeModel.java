/*
 * Holds one native ad parsed from a JSON object and wires a container view to report its
 * impression and clicks. Missing keys get defaults, and nested objects go to DeepBean, ImgBean,
 * VideoBean and DownloadBean. setInterstitialViewAbstract must run before setAdEventListener or
 * getView; while the NativeViewAbstract is null, the first does nothing and the second returns
 * null. Impressions are reported at most once per instance and click trackers at most once every
 * two minutes, while every click still reaches AdClickView.
 */
package com.ax.ad.cpc.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ax.ad.cpc.sdk.AdSlot;
import com.ax.ad.cpc.sdk.AxNativeAd;
import com.ax.ad.cpc.sdk.AxTouchListener;
import com.ax.ad.cpc.util.LogUtils;
import com.ax.ad.cpc.util.WebUtil;
import com.ax.ad.cpc.view.AbstractAxView;
import com.ax.ad.cpc.view.AdClickView;
import com.ax.ad.cpc.view.NativeViewAbstract;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AxNativeModel implements Serializable {

    public String adType;
    public String adTitle;
    public String adDesc;
    public int landingPageType;
    public int[] interactionType;
    public String landingPageUrl;
    public List<String> clickUrls;
    public List<String> impUrls;
    public DeepBean deepInfo;
    public List<ImgBean> imgInfos;
    public VideoBean videoInfo;
    public DownloadBean downloadInfo;
    public String icon;
    public String wechatAppId;
    public String wechatAppPath;

    /**
     * Only the JSON constructor sets this; it stays null for the no-argument constructor and is
     * passed to AdClickView on each click.
     */
    private Activity mActivity;
    private NativeViewAbstract mInterstitialViewAbstract;
    /**
     * Set on the first attach of a listened container; it guards the impression report for the
     * life of this instance.
     */
    private boolean mShown;

    public AxNativeModel(JSONObject bean, Activity context) throws JSONException {
        parseBean(bean);
        mActivity = context;
    }

    public AxNativeModel() {
    }

    private void parseBean(JSONObject bean) throws JSONException {
        // Missing string keys become "", a missing target_type becomes 0, and interactionType
        // stays null when interaction_type is absent.
        adType = bean.optString("ad_type", "");
        adTitle = bean.optString("title", "");
        adDesc = bean.optString("desc", "");
        landingPageType = bean.optInt("target_type");
        JSONArray interactionTypeArray = bean.optJSONArray("interaction_type");
        if (interactionTypeArray != null) {
            interactionType = new int[interactionTypeArray.length()];
            for (int i = 0; i < interactionTypeArray.length(); i++) {
                int type = interactionTypeArray.optInt(i);
                interactionType[i] = type;
            }
        }
        landingPageUrl = bean.optString("target_url", "");
        icon = bean.optString("icon", "");
        wechatAppId = bean.optString("wechatapp_id", "");
        wechatAppPath = bean.optString("wechatapp_path", "");
        clickUrls = jsonArrayConvertList(bean.optJSONArray("click_trackers"));
        impUrls = jsonArrayConvertList(bean.optJSONArray("imp_trackers"));
        JSONArray imgInfoArray = bean.optJSONArray("imgs");
        // deepInfo, videoInfo and downloadInfo are constructed even when their key is missing,
        // receiving a null object.
        deepInfo = new DeepBean(bean.optJSONObject("deep"));
        // imgInfos is always a list, empty when imgs is missing or empty; an element that is not
        // an object reaches ImgBean as null.
        imgInfos = new ArrayList<>();
        if (imgInfoArray != null && imgInfoArray.length() > 0) {
            for (int i = 0; i < imgInfoArray.length(); i++) {
                ImgBean imgBean = new ImgBean(imgInfoArray.optJSONObject(i));
                imgInfos.add(imgBean);
            }
        }
        videoInfo = new VideoBean(bean.optJSONObject("video"));
        downloadInfo = new DownloadBean(bean.optJSONObject("download"));
    }

    /**
     * Returns a new list in array order, empty for a null or empty array; non-string elements are
     * converted by optString.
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

    public void setInterstitialViewAbstract(Activity context, AdSlot adSlot) {
        this.mInterstitialViewAbstract = new NativeViewAbstract(context, adSlot, this);
    }

    public void setAdEventListener(final ViewGroup adViewContainer, final AxNativeAd.AdInteractionListener adInteractionListener) {

        if (mInterstitialViewAbstract != null) {
            //曝光
            final View.OnAttachStateChangeListener attachStateChangeListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Shown once: a later attach or binding reports no impression again.
                    v.removeOnAttachStateChangeListener(this);
                    // mShown, not only the removed listener, blocks repeats, because calling
                    // setAdEventListener again registers a fresh listener.
                    if (!mShown) {
                        mShown = true;
                        WebUtil.reportUrl(impUrls);
                        adInteractionListener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            };
            // The impression fires when the container is attached to a window, not when this
            // method runs.
            adViewContainer.addOnAttachStateChangeListener(attachStateChangeListener);
            final AxTouchListener touchListener = new AxTouchListener();
            //广告点击，通知客户点击
            adViewContainer.setOnTouchListener(touchListener);
            final View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Touch details from the touch listener are captured before clickAd so the
                    // click report can carry them.
                    mClickTouchBean = touchListener.getClickTouchBean();
                    clickAd();
                    adInteractionListener.onAdClicked();
                }
            };
            adViewContainer.setOnClickListener(clickListener);
        }
    }

    public View getView() {
        if (mInterstitialViewAbstract != null) {
            return mInterstitialViewAbstract.getView();
        }
        return null;
    }

    public long lastClickTime;
    private ClickTouchBean mClickTouchBean;

    private void clickAd() {

        // parseBean always sets clickUrls, so null only occurs after the no-argument constructor,
        // and the click is then neither reported nor handled.
        if (clickUrls == null) {
            LogUtils.d("click url is empty");
            return;
        }

        // Without a recorded touch an empty ClickTouchBean is sent, so the report never receives
        // null.
        if (mClickTouchBean == null) {
            mClickTouchBean = new ClickTouchBean();
        }
        // 两分钟内只上报一次点击
        long clickTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click reports; clicks at t, t+60000 and t+120000
        // ms report only at t and t+120000.
        if (clickTime - lastClickTime >= 120000L) {
            lastClickTime = clickTime;
            AbstractAxView.reportUrl(clickUrls, mClickTouchBean);
        }

        // Runs on every click, outside the two-minute throttle.
        AdClickView.judgeAdClick(this, mActivity);
    }

    @Override
    public String toString() {
        return "ADBean{" +
                "adType='" + adType + '\'' +
                ", adTitle='" + adTitle + '\'' +
                ", adDesc='" + adDesc + '\'' +
                ", interactionType=" + interactionType +
                ", landingPageUrl='" + landingPageUrl + '\'' +
                ", clickUrls=" + clickUrls +
                ", impUrls=" + impUrls +
                ", deepInfo=" + deepInfo +
                ", imgInfos=" + imgInfos +
                ", videoInfo=" + videoInfo +
                ", downloadInfo=" + downloadInfo +
                ", icon='" + icon + '\'' +
                '}';
    }
}
