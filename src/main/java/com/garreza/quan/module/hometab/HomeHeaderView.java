/*
 * Builds the home list's header: an auto-playing, looping banner carousel and up to four activity
 * images, each filled from its own server request. Banner entries without an image are dropped. A
 * native ad is then requested, and if it returns an image it is inserted midway through the list
 * before the carousel is shown. The carousel's pages and its click handling both index the shared
 * mBanners list by position, so the data given to the carousel and mBanners must stay in the same
 * order. Activity images carry their data as view tags.
 */
package com.garreza.quan.module.hometab;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ax.ad.cpc.util.LogUtils;
import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.helper.AdHelperNativePro;
import com.ax.mylibrary.core.listener.NativeListener;
import com.garreza.quan.R;
import com.garreza.quan.api.HomeActivityListApi;
import com.garreza.quan.api.HomeBannerInfoApi;
import com.garreza.quan.dto.HomeActivityListDTO;
import com.garreza.quan.dto.HomeBannerInfoDTO;
import com.garreza.quan.model.home.HomeActivityListInfo;
import com.garreza.quan.model.home.HomeBannerInfo;
import com.garreza.quan.network.HttpDelegate;
import com.garreza.quan.utils.UiNavigation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.UIUtils;
import com.mia.commons.widget.BannerView;

import java.util.ArrayList;

public class HomeHeaderView extends FrameLayout implements BannerView.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.banner_view)
    BannerView mBannerView;
    /**
     * Four image slots, found by the ids image_0 to image_3 and hidden until activity data fills
     * them.
     */
    private SimpleDraweeView[] mImages;
    /**
     * Null until the first banner response with entries; each such response replaces it, and an ad
     * entry may be inserted afterwards.
     */
    private ArrayList<HomeBannerInfo> mBanners;

    public HomeHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public HomeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before binding, as the binding looks up the
        // banner view inside it.
        inflate(context, R.layout.home_headre_view, this);
        ButterKnife.bind(this);

        mImages = new SimpleDraweeView[4];
        for (int i = 0; i < mImages.length; i++) {
            // Clicks on every slot go to onClick, which reads the tag set in refreshActivityView.
            mImages[i] = findViewById(UIUtils.getIdByName("image_" + i));
            mImages[i].setVisibility(GONE);
            mImages[i].setOnClickListener(this);
        }

        mBannerView.setAutoPlay(true);
        mBannerView.setLoopSlide(true);
        mBannerView.setOnItemClickListener(this);
        mBannerView.setItemAdapter(new BannerView.ItemAdapter() {
            @Override
            public View getItem(Context context, String data, int position) {
                // The data string is unused; the page is built from mBanners at the same position,
                // and a position past its end gets an empty banner layout.
                if (mBanners.size() > position) {
                    return initiateBannerView(context, mBanners.get(position));
                } else {
                    return initiateBannerView(context, null);
                }

            }
        });
    }

    private View initiateBannerView(Context context, Object item) {
        // A null item yields the banner layout with nothing loaded into it.
        if (item == null) {
            return LayoutInflater.from(context).inflate(R.layout.layout_banner_view, null);
        }
        HomeBannerInfo info = (HomeBannerInfo) item;
        View bannerWidget = LayoutInflater.from(context).inflate(R.layout.layout_banner_view, null);
        ImageView imageView = bannerWidget.findViewById(R.id.banner_image_view);
        TextView adTagView = bannerWidget.findViewById(R.id.banner_ad_tag_view);
        Glide.with(this).load(info.getImageUrl()).into(imageView);
        // The ad tag shows only on the entry built from a native ad, which is the one with mADBean
        // set.
        adTagView.setVisibility(info.mADBean == null ? View.GONE : View.VISIBLE);
        return bannerWidget;
    }


    /**
     * Starts the banner and activity requests independently; neither waits for the other. The
     * carousel is refreshed only from the ad callbacks, so banners appear once the ad request
     * ends, with or without an ad.
     */
    public void refreshHeaderData() {
        HomeBannerInfoApi.getMZHomeBannerInfo(new HttpDelegate<HomeBannerInfoDTO>() {
            @Override
            public void onRequestSuccess(HomeBannerInfoDTO dto) {
                super.onRequestSuccess(dto);
                ArrayList<HomeBannerInfo> banners = dto.data;
                // An empty or missing banner list returns here, leaving the carousel and mBanners
                // as they were.
                if (banners == null || banners.isEmpty()) {
                    return;
                }
                mBanners = new ArrayList<>();
                for (int i = 0; i < banners.size(); i++) {
                    HomeBannerInfo info = banners.get(i);
                    if (!info.isNoImage()) {
                        mBanners.add(info);
                    }
                }
                getBannerAdData();
            }
        });

        // Asks for page 1 of the activity list.
        HomeActivityListApi.getActivityList(1, new HttpDelegate<HomeActivityListDTO>() {
            @Override
            public void onRequestSuccess(HomeActivityListDTO dto) {
                ArrayList<HomeActivityListInfo> activitysList = dto.data;
                refreshActivityView(activitysList);
            }
        });
    }

    private void refreshBannerView() {
        // Hides the carousel when there are no banners, in which case getImageUrl also returns
        // null for its data.
        mBannerView.setVisibility(mBanners == null || mBanners.isEmpty() ? GONE : VISIBLE);
        mBannerView.setData(getImageUrl());
        mBannerView.setContentAspectRatio(2.44f);
    }

    private void refreshActivityView(ArrayList<HomeActivityListInfo> list) {
        // A null or empty list leaves the slots as they were.
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < mImages.length; i++) {
            SimpleDraweeView imageView = mImages[i];
            // Slots past the list's size are hidden: a list of two shows slots 0 and 1 and hides 2
            // and 3, and entries past the fourth are ignored.
            if (i < list.size()) {
                imageView.setVisibility(VISIBLE);
                HomeActivityListInfo imageInfo = list.get(i);
                // A null entry leaves its slot visible with whatever image and tag it held before.
                if (imageInfo != null) {
                    Glide.with(this).load(imageInfo.image_url).apply(getOptions()).into(imageView);
                    imageView.setTag(imageInfo);
                }
            } else {
                imageView.setVisibility(GONE);
            }
        }
    }

    /**
     * Returns one URL per entry of mBanners, in the same order, or null when there is none.
     */
    public ArrayList<String> getImageUrl() {
        if (mBanners == null || mBanners.isEmpty()) {
            return null;
        }
        ArrayList<String> urls = new ArrayList<>();
        for (HomeBannerInfo b : mBanners) {
            urls.add(b.getImageUrl());
        }
        return urls;
    }

    private RequestOptions getOptions() {
        // Rounds the activity images' corners with a 16 pixel radius.
        return RequestOptions.bitmapTransform(new RoundedCorners(16));
    }

    @Override
    public void onItemClick(int position) {
        // The carousel position indexes mBanners directly, which holds because its data came from
        // the same list. Clicks on the ad entry do nothing here; other entries open their target
        // URL in the web view.
        HomeBannerInfo bannerInfo = mBanners.get(position);
        if (bannerInfo.mADBean != null) {
            return;
        }
        UiNavigation.startWebViewActivity(getContext(), bannerInfo.getTargetUrl(), true, "资讯详情");
    }

    @Override
    public void onClick(View v) {
        HomeActivityListInfo info = (HomeActivityListInfo) v.getTag();
    }

    private void getBannerAdData() {
        // The context is cast to Activity, so this view must be created from an Activity context.
        Activity context = (Activity) getContext();
        AdHelperNativePro ahNative = new AdHelperNativePro(context);
        ahNative.getNative(new NativeListener() {
            @Override
            public void onAdStartRequest(String providerType) {
                LogUtils.d("onAdStartRequest: " + providerType);
            }

            @Override
            public void onAdFailedAll() {
                // When every ad provider fails, the banners are shown without an ad.
                LogUtils.d("原生广告全部请求失败了");
                refreshBannerView();

            }

            @Override
            public void onAdFailed(String providerType, String failedMsg) {
                // A single provider's failure is only logged and does not refresh the carousel.
                LogUtils.d("原生广告单个提供商请求失败了，" + providerType + ", " + failedMsg);
            }

            @Override
            public void onAdLoaded(String providerType, AxNativeResponse axAd) {
                // Ignores an ad that arrives while no banner list has been set.
                if (mBanners == null) {
                    return;
                }

                // An ad without images is not shown; the banners are displayed as they are.
                if (axAd.getImageUrl() == null || axAd.getImageUrl().isEmpty()) {
                    refreshBannerView();
                } else {
                    // 在列表中间位置插入广告
                    int pos = mBanners.size() / 2;
                    // Always true, since size / 2 is at most size; an empty list takes the ad at 0.
                    if (mBanners.size() >= pos) {
                        // Example: with five banners pos is 2, so the ad becomes the third of six
                        // entries, using its first image as the banner picture.
                        HomeBannerInfo info = new HomeBannerInfo();
                        info.mADBean = axAd;
                        info.img = axAd.getImageUrl().get(0);
                        mBanners.add(pos,info);
                        refreshBannerView();
                    }
                }
            }
        });
    }
}
