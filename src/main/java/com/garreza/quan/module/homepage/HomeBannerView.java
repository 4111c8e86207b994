/*
 * A header view that loads banners from HomeBannerInfoApi and shows their images in an
 * auto-playing, looping BannerView. refreshView replaces the kept banner list with only those that
 * have a non-empty image URL. It hands their URLs to the carousel in the same order, so a carousel
 * position indexes mBanners directly. The view starts hidden and shows only when at least one
 * banner passes the filter.
 */
package com.garreza.quan.module.homepage;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garreza.quan.R;
import com.garreza.quan.api.HomeBannerInfoApi;
import com.garreza.quan.dto.HomeBannerInfoDTO;
import com.garreza.quan.model.home.HomeBannerInfo;
import com.garreza.quan.network.HttpDelegate;
import com.garreza.quan.utils.UiNavigation;
import com.mia.commons.widget.BannerView;

import java.util.ArrayList;

/**
 * List header with a carousel of the catalogue banners; a tap opens the banner's page. Hidden
 * while there is no banner with an image.
 */
public class HomeBannerView extends FrameLayout implements BannerView.OnItemClickListener {
    private BannerView mBannerView;
    /**
     * Same order and size as the URL list last given to the carousel; onItemClick relies on that.
     */
    private ArrayList<HomeBannerInfo> mBanners = new ArrayList<>();

    public HomeBannerView(Context context) {
        super(context);
        mBannerView = new BannerView(context);
        mBannerView.setAutoPlay(true);
        mBannerView.setLoopSlide(true);
        mBannerView.setContentAspectRatio(2.44f);
        mBannerView.setOnItemClickListener(this);
        mBannerView.setItemAdapter(new BannerView.ItemAdapter() {
            @Override
            public View getItem(Context context, String data, int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Glide ties the load to this view; the placeholder shows until the image arrives.
                Glide.with(HomeBannerView.this).load(data).placeholder(R.drawable.place_holder).into(imageView);
                return imageView;
            }
        });
        addView(mBannerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void refreshView() {
        HomeBannerInfoApi.getHomeBannerInfo(new HttpDelegate<HomeBannerInfoDTO>() {
            @Override
            public void onRequestSuccess(HomeBannerInfoDTO dto) {
                // A fresh list on each load, so banners from an earlier load do not linger.
                mBanners = new ArrayList<>();
                ArrayList<String> urls = new ArrayList<>();
                if (dto.data != null) {
                    for (HomeBannerInfo info : dto.data) {
                        // A null entry or one without an image is dropped from both lists
                        // together, keeping their indexes aligned.
                        if (info != null && info.getImageUrl() != null && !info.getImageUrl().isEmpty()) {
                            mBanners.add(info);
                            urls.add(info.getImageUrl());
                        }
                    }
                }
                // E.g. three entries of which one has no image give two slides and a visible
                // header; none gives a hidden header.
                setVisibility(urls.isEmpty() ? GONE : VISIBLE);
                mBannerView.setData(urls);
            }

            @Override
            protected boolean needShowError() {
                // Returning false tells the delegate not to show this request's errors; on failure
                // the header keeps its current state.
                return false;
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Guards a position past the kept list, e.g. a click before any banners are loaded.
        if (position < mBanners.size()) {
            HomeBannerInfo info = mBanners.get(position);
            UiNavigation.startWebViewActivity(getContext(), info.getTargetUrl(), true, info.name);
        }
    }
}
